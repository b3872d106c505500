/*
 * Acts as a one-argument callback that writes its input into a single MutableState. caseIndex is
 * fixed per instance and picks how the input is cast and shaped first. Depending on the case, the
 * input is stored as is, truncated to a character cap, filtered to digits, dropped when null or
 * blank, or wrapped. A cast that does not match the chosen case throws instead of writing.
 */
package app.screens

import androidx.compose.runtime.MutableState
import app.campaigns.ListBuilders
import app.storage.Pack
import com.fenlelix.onecareer.core.nav.WebRoute

/**
 * Any caseIndex outside 0 to 28 falls through to the else branch, which behaves like case 4.
 */
class StateSetter(val target: MutableState<Any?>, val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val input = p1 as WebRoute
                target.value = input
                Unit
            }
            1 -> {
                // Unlike the other cases, case 1 has no cast, so any value, null included, is
                // stored.
                val input = p1
                target.value = input
                Unit
            }
            2 -> {
                val input = p1 as String?
                when {
                    // Null or blank input leaves the target unchanged; "dev" stores Pair("dev",
                    // true).
                    input != null && !input.isBlank() -> {
                        target.value = Pair(input, true)
                        Unit
                    }
                    else -> Unit
                }
            }
            3 -> {
                val input = p1 as String
                // take keeps the first 200 characters: a 250-character string is stored as its
                // first 200, and shorter strings are unchanged.
                target.value = input.take(200)
                Unit
            }
            4 -> {
                val input = p1 as String
                // take counts UTF-16 chars, so a cap can split a surrogate pair at the boundary.
                target.value = input.take(4000)
                Unit
            }
            5 -> {
                val input = p1 as String
                target.value = input
                Unit
            }
            6 -> {
                val input = p1 as String
                val value = input
                // Reads roleChoices without using the result.
                roleChoices
                target.value = value
                Unit
            }
            7 -> {
                val input = p1 as String
                target.value = input
                Unit
            }
            8 -> {
                val input = p1 as String
                target.value = input
                Unit
            }
            9 -> {
                val input = p1 as String
                target.value = input
                Unit
            }
            10 -> {
                val input = p1 as String
                target.value = input.take(400)
                Unit
            }
            11 -> {
                val input = p1 as String
                target.value = input.take(80)
                Unit
            }
            12 -> {
                val input = p1 as String
                target.value = input
                Unit
            }
            13 -> {
                val input = p1 as String
                target.value = input
                Unit
            }
            14 -> {
                val input = p1 as String
                // Keeps only digits and decimal separators, at most four characters.
                target.value = buildString {
                    // Filtering runs before truncation, so dropped characters don't use up the
                    // four slots: "1a2b3.45" filters to "123.45" and is stored as "123.".
                    for (c in input) {
                        when {
                            c.isDigit() || c == '.' || c == ',' -> {
                                append(c)
                                Unit
                            }
                            else -> Unit
                        }
                    }
                }.take(4)
                Unit
            }
            15 -> {
                // A null input fails this cast and throws, so the target never becomes null here.
                val input = p1 as Boolean
                target.value = input
                Unit
            }
            16 -> {
                val input = p1 as Boolean
                target.value = input
                Unit
            }
            17 -> {
                val input = p1 as String
                target.value = input
                Unit
            }
            18 -> {
                val input = p1 as Pack
                target.value = input
                Unit
            }
            19 -> {
                // Only the Set type is checked at runtime; element types are not.
                val input = p1 as Set<String>
                target.value = input
                Unit
            }
            20 -> {
                val input = p1 as String
                // The result of ListBuilders.wrapSingleton is stored, not the raw string.
                target.value = ListBuilders.wrapSingleton(input)
                Unit
            }
            21 -> {
                val input = p1 as String
                target.value = input
                Unit
            }
            22 -> {
                val input = p1 as String
                target.value = input.take(200)
                Unit
            }
            23 -> {
                // Null is accepted and stored, which clears the target.
                val input = p1 as String?
                target.value = input
                Unit
            }
            24 -> {
                val input = p1 as String
                target.value = input.take(600)
                Unit
            }
            25 -> {
                val input = p1 as String
                target.value = input.take(1000)
                Unit
            }
            26 -> {
                val input = p1 as String?
                when {
                    // Null is ignored here, so the previous value is kept, unlike case 23.
                    input != null -> {
                        target.value = input
                        Unit
                    }
                    else -> Unit
                }
            }
            27 -> {
                val input = p1 as String
                target.value = input
                Unit
            }
            28 -> {
                val input = p1 as String
                target.value = input.take(200)
                Unit
            }
            else -> {
                // Same 4000-character cap as case 4.
                val input = p1 as String
                target.value = input.take(4000)
                Unit
            }
        }
    }

}
