package app.model

/** One entry of the country-pack list. */
data class CountryPackSummary(val code: String, val name: String, val currency: String?, val dateFormat: String?)
