package app.assess

/** Identity-check status: whether it is required and enforced, whether a card is stored, and its source. */
data class ExamIdStatus(val required: Boolean, val enforced: Boolean, val hasCard: Boolean, val from: String?)
