/*
 * Pairs an app id, status and optional name with mutable doc and message lists.
 */
package app.ui

data class Verification(
    val appId: String,
    val status: String,
    val name: String?,
    val docs: ArrayList<AppDoc>,
    val messages: ArrayList<AppMsg>,
)
