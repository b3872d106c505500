package app.shield

/** One shield item with an optional action link. */
data class ShieldItem(
    val key: String, val title: String, val detail: String,
    val link: ShieldLink? = null, val urgent: Boolean = false,
) {
    /** The constructor as the Java checklist tables call it, with the defaults mask last. */
    constructor(key: String, title: String, detail: String, link: ShieldLink?, urgent: Boolean, mask: Int) :
        this(key, title, detail, link, urgent)
}
