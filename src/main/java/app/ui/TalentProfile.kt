/*
 * Holds one talent profile as built by the view model's mapper: nullable text fields, one list of
 * untyped entries per section, and contact and expiry values.
 */
package app.ui

data class TalentProfile(
    val name: String,
    val headline: String?,
    val place: String?,
    val bio: String?,
    val experience: ArrayList<Any?>,
    val education: ArrayList<Any?>,
    val projects: ArrayList<Any?>,
    val certificates: ArrayList<Any?>,
    val skills: ArrayList<Any?>,
    val languages: ArrayList<Any?>,
    val strength: Int?,
    val expiresAt: String?,
    val watermark: String?,
    val contactPolicy: String?,
    val contactRequested: Boolean,
)
