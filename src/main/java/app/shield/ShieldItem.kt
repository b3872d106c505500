package app.shield

/** One shield item with an optional action link. */
data class ShieldItem(
    val key: String, val title: String, val detail: String,
    val link: ShieldLink? = null, val urgent: Boolean = false,
)
