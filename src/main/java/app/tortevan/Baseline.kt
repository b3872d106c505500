package app.tortevan

/** The user's current position: years, title, company, grade, pay and currency. */
data class Baseline(
    val years: Double? = null, val title: String? = null, val company: String? = null,
    val grade: String? = null, val pay: Double? = null, val currency: String? = null,
)
