/*
 * Holds one contact request; the candidate and job title may be absent.
 */
package app.ui

data class ContactReq(
    val id: String,
    val candidate: String?,
    val jobTitle: String?,
    val status: String,
)
