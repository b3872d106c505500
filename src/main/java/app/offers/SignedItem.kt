package app.offers

/**
 * Only kind is required; signedAt stays an unparsed string.
 */
data class SignedItem(val kind: String, val reference: String?, val signedAt: String?, val documentId: String?)

/** The offer repository's name for [SignedItem]. */
typealias HeaderDrawable = SignedItem
