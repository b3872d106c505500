package app.dashboard2

/**
 * Strukturált pulzus-sor: szöveg, hozzá a [tone] árnyalat.
 */
data class PulseLine(
    val text: String,
    val tone: PulseTone = PulseTone.INFO,
    /** Opcionális útvonal a sorhoz. */
    val href: String? = null,
)
