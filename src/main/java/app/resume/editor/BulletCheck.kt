package app.resume.editor

/** Outcome of a bullet check: whether it passed, and the hints collected. */
data class BulletCheck(
    val ok: Boolean,
    val hints: List<Any?>,
)
