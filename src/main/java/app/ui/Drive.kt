/*
 * One drive's listing data: optional company, amount, currency and dates, plus registered and
 * placed counts.
 */
package app.ui

data class Drive(val id: String, val title: String, val company: String?, val institution: String?, val companyStatus: String?, val status: String, val ctc: Double?, val currency: String?, val driveDate: String?, val registrationCloses: String?, val registered: Int, val placed: Int)
