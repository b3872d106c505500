package app.region

import androidx.compose.runtime.staticCompositionLocalOf
import java.util.Currency
import java.util.Locale

/** The device's region; [currencyCode] is its currency, or USD where the locale names none. */
class Region(private val locale: Locale) {
    fun currencyCode(): String = runCatching { Currency.getInstance(locale).currencyCode }.getOrDefault("USD")
}

val LocalRegion = staticCompositionLocalOf { Region(Locale.getDefault()) }
