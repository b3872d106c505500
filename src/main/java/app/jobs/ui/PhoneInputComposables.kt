/*
 * Compose input fields for a searchable currency picker, an amount field with digit grouping and a
 * short scaled form, and a phone entry made of a country dial-code dropdown and a digits-only
 * number box. All three take their lookup tables and formatting helpers from CurrencyInfo and
 * report values upward through onChange. Menu state and search text live in remember and are
 * cleared whenever a menu closes. The phone field also keeps its own country and national-number
 * state, seeded once from the initial value. Every change to either part is sent up through
 * onPhoneNumberChanged.
 */
package app.jobs.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.money.CurrencyInfo
import java.util.Currency

/**
 * Currency, amount and phone-number input composables, backed by [app.money.CurrencyInfo].
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CurrencyDropdown(
    value: String,
    onChange: (String) -> Unit,
    modifier: Modifier,
    label: String? = "Currency",
    hint: String? = null
) {
    // Local UI state. The selected code itself is not held here; it always comes from the value
    // parameter.
    var expanded by remember { mutableStateOf(false) }
    var searchText by remember { mutableStateOf("") }

    // Build currencies list — order: featured first, then all others
    val currencies = remember(hint) {
        // Featured codes keep the order given by supportedCurrencies, and the LinkedHashSet drops
        // repeats while keeping each code's first position. The whole list is rebuilt only when
        // hint changes.
        val featured = LinkedHashSet<String>().apply { addAll(CurrencyInfo.supportedCurrencies) }
        // Every code known to the JDK is sorted alphabetically, minus those already featured, so
        // each code appears once in the combined list.
        val others = Currency.getAvailableCurrencies().map { it.currencyCode }.sorted().filter { it !in featured }
        featured.toList() + others
    }

    // The query is trimmed and lowercased and matched as a substring of either the code or its
    // name. For example, " usd " becomes "usd" and matches "USD". A blank query shows the full
    // list.
    val filtered = remember(searchText, currencies) {
        val q = searchText.trim().lowercase()
        if (q.isEmpty()) currencies
        else currencies.filter { code ->
            code.lowercase().contains(q) || CurrencyInfo.currencyNameOf(code).lowercase().contains(q)
        }
    }

    // Closing the menu through the anchor also clears the search, so reopening it shows every
    // currency.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = it
            if (!it) searchText = ""
        },
        modifier = modifier
    ) {
        // The anchor is read-only and ignores edits. The value changes only when a menu item's
        // click calls onChange.
        OutlinedTextField(
            value = value,
            onValueChange = {},
            modifier = Modifier.menuAnchor().fillMaxWidth(),
            readOnly = true,
            label = if (label != null) { { Text(label) } } else null,
            placeholder = if (hint != null) { { Text(hint) } } else null,
            singleLine = true
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
                searchText = ""
            }
        ) {
            // The search box sits inside the menu, and each keystroke recomputes filtered.
            OutlinedTextField(
                value = searchText,
                onValueChange = { searchText = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )
            // Each row shows the code, two spaces and the name. A click reports the code, closes
            // the menu and clears the search.
            filtered.forEach { code ->
                DropdownMenuItem(
                    text = { Text("$code  ${CurrencyInfo.currencyNameOf(code)}") },
                    onClick = {
                        onChange(code)
                        expanded = false
                        searchText = ""
                    }
                )
            }
        }
    }
}


/**
 * Amount field that shows a short form of the typed value below the input.
 * E.g. typing 15000 for a rupee currency shows the symbol followed by "15 thousand".
 * Keeps the digits as the raw value.
 */
@Composable
fun AmountInWords(
    value: String,
    onChange: (String) -> Unit,
    currency: String,
    hint: String?,
    modifier: Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false
) {
    // The field only ever shows digits, and typed text is stripped again before onChange, so the
    // parent holds raw digits.
    val digits = CurrencyInfo.digitsOnly(value)

    // Compute indian/international short form
    val n = digits.toLongOrNull() ?: 0L
    // Empty input, zero, or a digit string too long for a Long gives n = 0, which leaves no
    // supporting text.
    val words = if (n <= 0) "" else {
        val curUpper = currency.uppercase()
        // Without a known symbol, the uppercased code plus a space is used instead.
        val sym = CurrencyInfo.currencySymbolOf(curUpper).ifEmpty { "$curUpper " }
        // Show symbol + formatted short-scale number
        if (curUpper in CurrencyInfo.rupeeCurrencies) {
            // Indian scale: a crore is 10,000,000 and a lakh is 100,000. For example, 2,500,000 /
            // 100,000 = 25.0 is passed to formatDecimal and followed by " lakh".
            when {
                n >= 10_000_000 -> "$sym${CurrencyInfo.formatDecimal(n.toDouble() / 10_000_000)} crore"
                n >= 100_000 -> "$sym${CurrencyInfo.formatDecimal(n.toDouble() / 100_000)} lakh"
                n >= 1000 -> "$sym${CurrencyInfo.formatDecimal(n.toDouble() / 1000)} thousand"
                else -> "$sym$n"
            }
        } else {
            // Short scale: 1,500,000 gives 1.5 and " million", while 2,500 gives 2.5 and a "k"
            // suffix with no space.
            when {
                n >= 1_000_000_000 -> "$sym${CurrencyInfo.formatDecimal(n.toDouble() / 1_000_000_000)} billion"
                n >= 1_000_000 -> "$sym${CurrencyInfo.formatDecimal(n.toDouble() / 1_000_000)} million"
                n >= 1000 -> "$sym${CurrencyInfo.formatDecimal(n.toDouble() / 1000)}k"
                else -> "$sym$n"
            }
        }
    }

    // The prefix symbol is looked up with currency exactly as passed. When it is empty, no prefix
    // is shown.
    val sym = CurrencyInfo.currencySymbolOf(currency)

    // Inserts digit group separators, Indian grouping for rupee currencies
    val grouping = VisualTransformation { text ->
        val raw = text.text
        // Indian grouping puts a comma before a digit when the count of digits from it to the end
        // is odd and at least 3, so "1234567" becomes "12,34,567". Otherwise a comma goes where
        // that count is a multiple of 3, giving "1,234,567".
        val indian = currency.uppercase() in CurrencyInfo.rupeeCurrencies
        val out = StringBuilder()
        // Entry i holds the output index of raw character i. The extra last slot covers the cursor
        // at the end of the text.
        val toTransformed = IntArray(raw.length + 1)
        raw.forEachIndexed { i, c ->
            val remaining = raw.length - i
            val separator = i > 0 &&
                if (indian) remaining >= 3 && remaining % 2 == 1 else remaining % 3 == 0
            if (separator) out.append(',')
            toTransformed[i] = out.length
            out.append(c)
        }
        toTransformed[raw.length] = out.length
        val mapping = object : OffsetMapping {
            // Original-to-transformed is a direct table lookup.
            override fun originalToTransformed(offset: Int): Int = toTransformed[offset]

            // This returns the first original index whose transformed position is not before the
            // offset. For "1,234" the table is [0,2,3,4,5], so offset 2 maps to 1, and a cursor
            // after the comma lands before the "2".
            override fun transformedToOriginal(offset: Int): Int {
                var original = 0
                while (original < raw.length && toTransformed[original] < offset) original++
                return original
            }
        }
        TransformedText(AnnotatedString(out.toString()), mapping)
    }

    Column(modifier = modifier) {
        // The raw digits are shown, and the grouping commas are only visual, so they never reach
        // onChange.
        OutlinedTextField(
            value = digits,
            onValueChange = { onChange(CurrencyInfo.digitsOnly(it)) },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = readOnly,
            label = { if (hint != null) Text(hint) },
            prefix = if (sym.isNotEmpty()) { { Text(sym) } } else null,
            supportingText = if (words.isNotEmpty()) { { Text(words) } } else null,
            visualTransformation = grouping,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
    }
}

// ── Phone number field ──────────────────────────────────────────────────────

/**
 * Phone number input with a country code dropdown prefix.
 * Value is reported as "+<dial code> <digits>", or empty when no digits are typed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhoneNumberField(
    value: String,
    onChange: (String) -> Unit,
    modifier: Modifier,
    label: String?,
    country: String? = null
) {
    // Split the initial value into a country ISO code and the national number
    val parsed = remember {
        // A two-letter country argument, uppercased, is the default. Otherwise the default is
        // "IN".
        val defaultIso = country?.uppercase()?.takeIf { it.length == 2 } ?: "IN"
        // Only '+' and digits are kept, and a leading "00" is rewritten as '+'. This block has no
        // remember keys, so later changes to value are not parsed again.
        var digits = value.filter { it == '+' || it.isDigit() }
        if (digits.startsWith("00")) digits = "+" + digits.drop(2)
        if (digits.startsWith("+")) {
            // Trying longer dial codes first means that when one code is a prefix of another, the
            // longer match wins.
            val rest = digits.drop(1)
            // Longer dial codes are tried first
            val entry = CurrencyInfo.countryDialCodes.entries
                .sortedByDescending { it.value.length }
                .firstOrNull { rest.startsWith(it.value) }
            // With no matching dial code, everything after '+' is kept as the national number
            // under the default country.
            if (entry == null) {
                Pair(defaultIso, rest)
            } else {
                // Several countries can share a dial code. The preferred one is used only if the
                // table gives it that same code; otherwise the matched entry's key is used. The
                // dial code is then removed from the number.
                val iso = CurrencyInfo.preferredCountryByDialCode[entry.value]
                    ?.takeIf { CurrencyInfo.countryDialCodes[it] == entry.value }
                    ?: entry.key
                Pair(iso, rest.drop(entry.value.length))
            }
        } else {
            // Without '+', leading zeros are dropped and the default country is assumed, so
            // "098765" becomes "98765".
            Pair(defaultIso, digits.trimStart('0'))
        }
    }

    // Both values are held as MutableState objects so onPhoneNumberChanged can read the current
    // country and digits directly.
    val countryISO = remember { mutableStateOf(parsed.first) }
    val dialIso = remember { mutableStateOf(parsed.second) } // store number part
    var expanded by remember { mutableStateOf(false) }
    var searchText by remember { mutableStateOf("") }

    // A country matches on an exact ISO code, a name substring or a dial-code substring. A blank
    // query shows all countries.
    val countries = remember(searchText) {
        val q = searchText.trim().lowercase()
        if (q.isEmpty()) CurrencyInfo.lazyCountries.value
        else CurrencyInfo.lazyCountries.value.filter { (iso, dial, name) ->
            iso.lowercase() == q || name.lowercase().contains(q) || dial.contains(q)
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = {
                expanded = it
                if (!it) searchText = ""
            },
            modifier = Modifier.width(132.dp)
        ) {
            // This shows '+' and the selected country's dial code, or just "+" when the ISO is
            // missing from the table.
            OutlinedTextField(
                value = "+${CurrencyInfo.countryDialCodes[countryISO.value] ?: ""}",
                onValueChange = {},
                modifier = Modifier.menuAnchor(),
                readOnly = true,
                singleLine = true
            )
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = {
                    expanded = false
                    searchText = ""
                }
            ) {
                OutlinedTextField(
                    value = searchText,
                    onValueChange = { searchText = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true
                )
                // Choosing a country sends the number again, so the parent gets the new dial code
                // with the digits already typed.
                countries.forEach { (iso, dial, name) ->
                    DropdownMenuItem(
                        text = { Text("$name (+$dial)") },
                        onClick = {
                            countryISO.value = iso
                            expanded = false
                            searchText = ""
                            onPhoneNumberChanged(onChange, countryISO, dialIso)
                        }
                    )
                }
            }
        }
        // Non-digit input is dropped before it is stored and reported.
        OutlinedTextField(
            value = dialIso.value,
            onValueChange = { input ->
                dialIso.value = input.filter { it.isDigit() }
                onPhoneNumberChanged(onChange, countryISO, dialIso)
            },
            modifier = Modifier.weight(1f),
            label = { if (label != null) Text(label) },
            placeholder = { Text("Phone number") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true
        )
    }
}

/**
 * The full number is built from the current state and passed to onChange. For example, dial code
 * "12" and digits "345" give "+12 345". With no digits the result is an empty string, and an ISO
 * missing from the table gives "+ 345".
 */
fun onPhoneNumberChanged(
    onChange: (String) -> Unit,
    countryISO: MutableState<String>,
    filtered: MutableState<String>
) {
    // Compute the full number and notify parent
    val digits = filtered.value.filter { it.isDigit() }
    val e164 = if (digits.isEmpty()) "" else {
        "+${CurrencyInfo.countryDialCodes[countryISO.value.uppercase()] ?: ""} $digits"
    }
    onChange(e164)
}
