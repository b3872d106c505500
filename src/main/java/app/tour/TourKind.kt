package app.tour

/** What a tour step is about; every kind but INFO shows a badge with its [label]. */
enum class TourKind(val label: String) {
    INFO("Info"),
    PAY("Credits"),
    UNLOCK("Unlock"),
    PRIVACY("Privacy"),
}
