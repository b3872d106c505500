package app.country

/** A new country for the profile; a null [currency] keeps the stored one. */
data class CountryUpdate(val countryCode: String, val currency: String?)
