/*
 * Applies one edited form value to an OfferForm and hands the copy to next. Index picks which
 * field the untyped value fills, and the value is cast to that field's type, so a value of the
 * wrong type makes the cast throw. Notes and company are cut to 4000 and 120 characters before
 * they are stored.
 */
package app.offers

import java.time.LocalDate

class OfferDraftUpdater(
    private val next: (OfferForm) -> Unit,
    private val offer: OfferForm,
    private val index: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        applyChange(p1)
    }

    private fun applyChange(p1: Any?) {
        // Any index not listed, including negatives and 10 or more, falls to the last branch and
        // sets signBy.
        when (index) {
            0 -> {
                val v = p1 as String
                next(offer.copy(currency = v))
            }

            1 -> {
                // This cast is nullable, as are the ones at index 9 and in the last branch, so a
                // null value clears the field.
                val d = p1 as LocalDate?
                next(offer.copy(respondBy = d))
            }

            2 -> {
                val s = p1 as String
                val clipped = s.take(4000)
                next(offer.copy(notes = clipped))
            }

            3 -> {
                val v = p1 as String
                next(offer.copy(role = v))
            }

            4 -> {
                val v = p1 as String
                next(offer.copy(location = v))
            }

            5 -> {
                val `it` = p1 as String
                next(offer.copy(workMode = `it`))
            }

            6 -> {
                val `it` = p1 as String
                next(offer.copy(ctcTotal = `it`))
            }

            7 -> {
                val s = p1 as String
                // Keeps only the digits and then the first three of them, so "1a2b3c4" becomes
                // "1234" and then "123".
                val digits = buildString {
                    for (ch in s) {
                        if (ch.isDigit()) {
                            append(ch)
                        }
                    }
                }
                next(offer.copy(noticeDays = digits.take(3)))
            }

            8 -> {
                val s = p1 as String
                val clipped = s.take(120)
                next(offer.copy(company = clipped))
            }

            9 -> {
                val `it` = p1 as String?
                next(offer.copy(employmentType = `it`))
            }

            else -> {
                val d = p1 as LocalDate?
                next(offer.copy(signBy = d))
            }
        }
    }
}
