/*
 * Immutable value describing one intro: sender details, optional scores, skills, message, status
 * and feedback.
 */
package app.ui

data class Intro(
	val id: String,
	val name: String,
	val matchScore: Int?,
	val strength: Int?,
	val senderKind: String?,
	val headline: String?,
	val city: String?,
	val country: String?,
	val skills: ArrayList<String>,
	val message: String?,
	val status: String,
	val feedback: String?,
	val createdAt: String?,
)
