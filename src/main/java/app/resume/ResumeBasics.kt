/*
 * Immutable set of basic resume details; every field has a default, so any subset can be given.
 */
package app.resume

data class ResumeBasics(
    val name: String = "",
    val headline: String = "",
    val email: String = "",
    val phone: String = "",
    val location: String = "",
    val links: List<String> = emptyList(),
)
