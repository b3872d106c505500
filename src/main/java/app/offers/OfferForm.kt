package app.offers

import java.time.LocalDate

/** Unsaved form state of an offer. Amounts are kept as the user typed them. */
data class OfferForm(
    val company: String = "",
    val role: String = "",
    val location: String = "",
    val workMode: String? = null,
    val currency: String,
    val ctcTotal: String = "",
    val fixed: String = "",
    val variable: String = "",
    val joiningBonus: String = "",
    val noticeDays: String = "",
    val joiningDate: LocalDate? = null,
    val respondBy: LocalDate? = null,
    val notes: String = "",
)
