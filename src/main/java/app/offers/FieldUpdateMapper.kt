package app.offers

import java.time.LocalDate

// Every edit is applied to a copy of the draft, with text fields cut to their
// maximum length, and the new draft is handed to the callback.
private class FieldUpdateMapper(
    private val onUpdate: (OfferForm) -> Unit,
    private val draft: OfferForm,
    private val fieldIndex: Int,
) : (Any?) -> Unit {
    /**
     * Any index other than 0–9 updates startDate; a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        onUpdate(
            when (fieldIndex) {
                // Uppercased, then cut, so "usdx" becomes "USD".
                0 -> draft.copy(
                    currency = (value as String)
                        .uppercase().take(3)
                )
                1 -> draft.copy(joiningDate = value as LocalDate?)
                2 -> draft.copy(description = (value as String).take(4000))
                3 -> draft.copy(ctcTotal = (value as String).take(15))
                4 -> draft.copy(fixed = (value as String).take(15))
                5 -> draft.copy(variable = (value as String).take(15))
                6 -> draft.copy(allowance = (value as String).take(15))
                // Non-digits are dropped before cutting, so "1a20 days" gives "120".
                7 -> draft.copy(
                    noticeDays = (value as String).filter { it.isDigit() }
                        .take(3)
                )
                8 -> draft.copy(location = (value as String).take(120))
                9 -> draft.copy(workMode = value as String?)
                else -> draft.copy(startDate = value as LocalDate?)
            }
        )
    }
}
