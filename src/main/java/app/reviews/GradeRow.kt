package app.reviews

/**
 * One row of a grade leaderboard.
 *
 * @property key Stable identity key of the row.
 * @property name Display name.
 * @property slug Company slug, or null.
 * @property industry Industry, or null.
 * @property letter Letter grade, or null when there is no grade.
 * @property score Numeric grade score, or null.
 * @property confidence Confidence label of the grade.
 * @property sample Sample size behind the grade.
 * @property reviews Number of reviews behind the grade, or null.
 * @property companies Number of companies behind the row, or null.
 */
data class GradeRow(val key: String,
    val name: String,
    val slug: String?,
    val industry: String?,
    val letter: String?,
    val score: Double?,
    val confidence: String,
    val sample: Int,
    val reviews: Int?,
    val companies: Int?
)
