package app.review

/**
 * One graded row: its letter and score, the confidence label and the sample behind them.
 */
data class GradeRow(val key: String, val name: String, val slug: String?, val industry: String?, val letter: String?, val score: Double?, val confidence: String, val sample: Int, val reviews: Int?, val companies: Int?)
