package app.resume

// Result of checking a bullet: whether it passes, and the hints to show if it doesn't.
data class BulletCheck(val ok: Boolean, val hints: List<String>)
