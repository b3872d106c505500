package app.ui

// ── Job Descriptions ────────────────────────────────────────────────────────
data class JdStat(val openingId: String, val title: String, val quality: Int?, val applications: Int, val interviewRate: Double?)
