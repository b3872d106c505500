package app.review

import app.common.ErrorState

/** Filter + page state for the industry grade board. */
data class Ui(
  val industry: String?,
  val industries: List<String> = emptyList(),
  val rows: List<GradeRow> = emptyList(),
  val total: Int = 0,
  val page: Int = 1,
  val loading: Boolean = true,
  val error: ErrorState? = null,
  val savedAt: Long? = null,
  val stale: Boolean = false,
)
