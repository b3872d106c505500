package app.resume

/**
 * Display data for one template. serif is off unless a template sets it.
 */
data class ResumeTemplate(
    val code: String,
    val name: String,
    val tag: String,
    val desc: String,
    val ats: Boolean,
    val preview: Preview,
    // Accent colour as a hex string.
    val accent: String,
    val serif: Boolean = false,
)
