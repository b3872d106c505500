/*
 * Display label and emoji pair for an application status key.
 */
package feature.applications.ui

internal data class Meta(
    val label: String,
    val emoji: String,
)
