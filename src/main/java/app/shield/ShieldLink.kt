package app.shield

/** An action link (label + href) for a shield item. */
data class ShieldLink(val label: String, val href: String)
