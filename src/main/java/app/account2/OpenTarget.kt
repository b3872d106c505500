package app.account2

/** Where opening an item leads: a link and/or an entity reference. */
data class OpenTarget(val link: String?, val entityType: String?, val entityId: String?)
