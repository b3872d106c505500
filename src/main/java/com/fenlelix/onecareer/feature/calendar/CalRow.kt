/*
 * Holds one calendar entry that kotlinx.serialization decodes from or encodes to JSON, mapping
 * snake_case keys onto Kotlin properties through SerialName.
 */
package com.fenlelix.onecareer.feature.calendar

import calendar.ResetPasswordContinuation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and onDate lack defaults, so decoding fails without them; other missing keys take
 * defaults, such as grp becoming "tasks", allDay true, and isMandatory and needsAction false,
 * while optional links and text stay null.
 */
@Serializable
data class CalRow(
    override val id: String,
    override val grp: String = "tasks",
    val kind: String = "",
    override val title: String = "",
    @SerialName("starts_at") override val startsAt: String? = null,
    @SerialName("ends_at") override val endsAt: String? = null,
    @SerialName("all_day") override val allDay: Boolean = true,
    @SerialName("on_date") override val onDate: String,
    override val status: String = "",
    @SerialName("source_type") val sourceType: String? = null,
    @SerialName("source_id") val sourceId: String? = null,
    val href: String? = null,
    @SerialName("color_key") val colorKey: String? = null,
    @SerialName("is_mandatory") val isMandatory: Boolean = false,
    @SerialName("needs_action") val needsAction: Boolean = false,
    val location: String? = null,
    @SerialName("online_url") val onlineUrl: String? = null,
    val detail: String? = null
) : ResetPasswordContinuation
