/*
 * Returns an initial value chosen by index, for use as a lazy initialiser: a route object, a
 * Compose mutable state using structural equality, or a sorted list for currency, country and
 * dial-code pickers. Each mutable state is newly created per call, so a caller must keep the
 * returned object for its edits to persist.
 */
package app.hiring

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.money.CountryCodes
import app.money.SortComparator
import com.fenlelix.onecareer.feature.org.OrgVerificationRoute
import com.fenlelix.onecareer.feature.tortevan.TorteVanRoute
import com.fenlelix.onecareer.feature.portfolio.PortfolioRoute
import com.fenlelix.onecareer.feature.profile.SignatureRoute
import java.util.Currency
import java.util.Locale

class SettingsSupplier(val index: Int) : () -> Any? {
	override fun invoke(): Any? {
		// Indexes above 28, and negative ones, fall through to the signature route.
		return when (index) {
			0 -> OrgVerificationRoute.create()
			1 -> mutableStateOf("drives", structuralEqualityPolicy())
			2 -> mutableStateOf("", structuralEqualityPolicy())
			3 -> mutableStateOf("", structuralEqualityPolicy())
			4 -> mutableStateOf(0, structuralEqualityPolicy())
			5 -> mutableStateOf(false, structuralEqualityPolicy())
			6 -> mutableStateOf("profiles", structuralEqualityPolicy())
			7 -> mutableStateOf(null, structuralEqualityPolicy())
			8 -> mutableStateOf(false, structuralEqualityPolicy())
			9 -> TorteVanRoute.create()
			10 -> {
				// Three-letter ISO codes; X-codes only when they are real currencies.
				val availableCurrencies = Currency.getAvailableCurrencies()
				// "USD" is kept, "XAU" is dropped by the X rule, and "XOF" is restored by the
				// explicit set.
				availableCurrencies
					.map { it.currencyCode }
					.filter { (it.length == 3 && it[0] != 'X') || setOf("XAF", "XOF", "XCD", "XPF").contains(it) }
					.sorted()
			}
			// Country codes are ordered with SortComparator(0).
			11 -> Locale.getISOCountries().toList().sortedWith(SortComparator(0))
			12 -> {
				// Each dial-code key becomes a triple of the key, its value prefixed with "+", and
				// its label, ordered with SortComparator(1).
				val dialCodes = CountryCodes.dialCodes
				dialCodes.keys
					.map { Triple(it, "+" + dialCodes[it], CountryCodes.label(it)) }
					.sortedWith(SortComparator(1))
			}
			13 -> PortfolioRoute.create()
			// These numeric settings are held as strings, unlike index 4, which holds an Int.
			14 -> mutableStateOf("5", structuralEqualityPolicy())
			15 -> mutableStateOf(true, structuralEqualityPolicy())
			16 -> mutableStateOf("", structuralEqualityPolicy())
			17 -> mutableStateOf(false, structuralEqualityPolicy())
			18 -> mutableStateOf("today", structuralEqualityPolicy())
			19 -> mutableStateOf("8", structuralEqualityPolicy())
			20 -> mutableStateOf("20", structuralEqualityPolicy())
			21 -> mutableStateOf("", structuralEqualityPolicy())
			22 -> mutableStateOf(null, structuralEqualityPolicy())
			23 -> mutableStateOf(false, structuralEqualityPolicy())
			24 -> mutableStateOf(null, structuralEqualityPolicy())
			25 -> mutableStateOf("", structuralEqualityPolicy())
			26 -> mutableStateOf(false, structuralEqualityPolicy())
			27 -> mutableStateOf(null, structuralEqualityPolicy())
			28 -> mutableStateOf(false, structuralEqualityPolicy())
			else -> SignatureRoute.create()
		}
	}
}
