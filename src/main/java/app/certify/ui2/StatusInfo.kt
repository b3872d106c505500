package app.certify.ui2

/** Display text for a certification status: [label], its [meaning] and a [tone]. */
data class StatusInfo(val label: String, val meaning: String, val tone: String)
