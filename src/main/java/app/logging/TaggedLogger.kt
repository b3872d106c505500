package app.logging

import app.logcore.LoggerBase

/**
 * A logger that carries its own [tag].
 *
 * The [DEFAULT] instance is untagged and writes through [AndroidLogger].
 */
open class TaggedLogger(config: LoggerConfig, open val tag: String) : LoggerBase(config) {

    companion object {

        @JvmField
        val DEFAULT: Config = Config(
            LoggerConfig().apply {
                minLevel = LoggingDefaults.minLevel
                // This is the only writer; console output happens only through AndroidLogger's
                // fallback when Log throws.
                writers = listOf<Accumulator>(AndroidLogger())
            },
            "",
        )
    }
}
