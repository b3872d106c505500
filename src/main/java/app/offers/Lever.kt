package app.offers

/**
 * likelihood may be null; lever and ask are always present.
 */
data class Lever(val lever: String, val ask: String, val likelihood: String?)

/** The offer DTO's name for [Lever]. */
typealias NegotiationLever = Lever
