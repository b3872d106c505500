/*
 * Activity link; buildPlan keeps it only when both ids are UUIDs and entityType is at most 40
 * characters.
 */
package app.attachments2

internal data class Pair3(
    val activityId: String,
    val entityType: String,
    val entityId: String,
)
