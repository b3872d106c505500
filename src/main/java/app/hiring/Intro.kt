/*
 * Holds one intro: a required id, name and status, nullable scores, profile text, skills, message
 * and feedback.
 */
package app.hiring

data class Intro internal constructor(
    val id: String,
    val name: String,
    val matchScore: Int?,
    val strength: Int?,
    val senderKind: String?,
    val headline: String?,
    val city: String?,
    val country: String?,
    val skills: ArrayList<Any>,
    val message: String?,
    val status: String,
    val feedback: String?,
    val createdAt: String?,
)
