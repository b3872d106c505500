package app.ui

// ── Interviewers ───────────────────────────────────────────────────────────
data class InterviewerStat(val id: String, val name: String, val rounds: Int, val scorecards: Int, val submitRate: Double?, val mean: Double?, val drift: Double?)
