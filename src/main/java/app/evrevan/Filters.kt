/*
 * Holds the board's search and filter choices. activeCount ignores blank strings and any grade
 * other than A, B or C.
 */
package app.evrevan

data class Filters(
 val q: String? = null,
 val kind: String? = null,
 val mode: String? = null,
 val grade: String? = null,
 val responsive: Boolean = false,
) {
 val validGrade get() = grade?.takeIf { it in listOf("A", "B", "C") }
 val activeCount: Int
  get() = listOf(
   !q.isNullOrBlank(), !kind.isNullOrBlank(),
   !mode.isNullOrBlank(), validGrade != null, responsive,
  ).count { it }
}
