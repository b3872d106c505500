/*
 * A required status string plus three optional strings, including validUntil.
 */
package app.credits

data class Student(
  val status: String,
  val institution: String?,
  val validUntil: String?,
  val note: String?,
)
