package app.offers

/** An offer in a keyed list (OfferFieldMapper kind 15 gives its [key] to the list). */
data class OfferItem(val key: String)
