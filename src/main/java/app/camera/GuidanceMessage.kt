package app.camera

/** A guidance line: `key` identifies it, `text` is what is shown, at [level]. */
internal data class Instruction(val key: String, val text: String, val level: QualityLevel)
