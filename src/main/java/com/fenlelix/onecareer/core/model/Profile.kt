/*
 * Holds a user's profile as a serializable record with snake_case keys, a first name derived from
 * the full name, and a comma-separated list of its column names.
 */
package com.fenlelix.onecareer.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required; any other key absent from the input decodes to null.
 */
@Serializable
data class Profile(
    val id: String,
    @SerialName("full_name")    val fullName: String? = null,
    val locale: String? = null,
    @SerialName("ui_mode")      val uiMode: String? = null,
    @SerialName("life_stage")   val lifeStage: String? = null,
    @SerialName("account_type") val accountType: String? = null,
    @SerialName("country_code") val countryCode: String? = null,
    val currency: String? = null,
    @SerialName("date_format")  val dateFormat: String? = null,
    @SerialName("avatar_path")  val avatarPath: String? = null,
    val timezone: String? = null,
) {
    /** First space-separated word of the trimmed full name, or null if there is none. */
    val firstName: String? get() = fullName?.trim()?.split(' ')?.firstOrNull()?.takeIf { it.isNotBlank() }

    companion object {
        /**
         * Lists the eleven serial names of the constructor's fields in order, with no spaces, so a
         * field added above must be added here too.
         */
        const val COLUMNS =
            "id,full_name,locale,ui_mode,life_stage,account_type,country_code," +
                "currency,date_format,avatar_path,timezone"
    }
}
