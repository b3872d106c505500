/*
 * Immutable state whose fields all default to null or empty values.
 */
package app.navigation

data class ProofUi(
    val current: GradeResult? = null,
    val code: String = "",
    val outputs: List<String> = emptyList(),
    val result: String? = null,
)
