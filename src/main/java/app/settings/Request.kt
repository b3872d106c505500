package app.settings

/** The country change the settings send: the country update under the name sendRequest gives it. */
typealias Request = app.country.CountryUpdate
