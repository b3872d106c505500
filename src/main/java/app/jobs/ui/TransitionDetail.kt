package app.jobs.ui

/** Full transition with its checklist items. */
data class TransitionDetail(
    val id: String,
    val kind: String,
    val title: String,
    val status: String,
    val employer: String?,
    val role: String?,
    val country: String?,
    val startPlanned: String?,
    val startActual: String?,
    val lastDay: String?,
    val noticeDays: Int?,
    val offerId: String?,
    val offerCompany: String?,
    val items: ArrayList<KitItem>,
)
