package app.meet

/**
 * A warning raised during a call: its [kind], [level] and [message], the time [at] and the
 * server's id for it, if any.
 */
internal data class CallWarning(
    val kind: String,
    val level: Int,
    val message: String,
    val at: Long,
    val serverId: Long?,
) {
    /**
     * Prints as Warning(...) instead of the default CallWarning(...) form.
     */
    override fun toString(): String =
        "Warning(kind=$kind, level=$level, message=$message, at=$at, serverId=$serverId)"
}
