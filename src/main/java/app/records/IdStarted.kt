package app.records

/**
 * Carries the full id together with its masked form; orgName may be null.
 */
data class Started(val id: String, val masked: String, val orgName: String?)

/** The identity repository's name for [Started]. */
typealias IdStarted = Started

/** The affiliation check's name for [Started] (ResendCodeResult, ResendAffiliationCodeRequest). */
typealias AffiliationRecord = Started
