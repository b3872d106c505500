package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Next step of the journey, with the link and optional label to open it.
 */
@Serializable
data class JourneyNext(
    val from: String = "guide",
    val id: String? = null,
    val key: String? = null,
    val title: String = "",
    val date: String? = null,
    val status: String? = null,
    val goal: String? = null,
    val why: String? = null,
    val href: String = "/dashboard/journey",
    val cta: String? = null,
    val module: String? = null,
    @SerialName("source_href") val sourceHref: String? = null,
    @SerialName("open_steps") val openSteps: Int = 0,
) {
    /**
     * Matches "plan" exactly; since from defaults to "guide", an instance built without it is
     * never a plan step, so overdue stays false too.
     */
    val isPlan: Boolean get() = from == "plan"

    /** Overdue applies only to a plan step. */
    val overdue: Boolean get() = isPlan && status == "overdue"
}
