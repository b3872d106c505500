/*
 * Holds the resume header fields, each defaulting to empty, with its links.
 */
package app.resume.editor

data class ResumeBasics(
    val name: String = "",
    val headline: String = "",
    val email: String = "",
    val phone: String = "",
    val location: String = "",
    val links: List<BasicsLink> = emptyList(),
)
