package app.locale

import java.util.Locale

/**
 * Compares, hashes and prints a Locale by its language tag alone, so any two Locales with the same
 * tag make equal keys.
 */
class LocaleKey(val locale: Locale) {
    override fun equals(other: Any?): Boolean =
        when {
            other == null -> false

            other !is LocaleKey -> false

            this === other -> true

            else -> locale.toLanguageTag() == other.locale.toLanguageTag()
        }

    override fun hashCode(): Int = locale.toLanguageTag().hashCode()

    override fun toString(): String = locale.toLanguageTag()
}
