package app.meet

import kotlinx.serialization.json.JsonObject

/**
 * An application message carried as a [SignalMessage], with a JSON object payload.
 */
data class AppMessage(
    override val from: String,
    override val to: String?,
    val app: String,
    val data: JsonObject,
) : SignalMessage {
    /**
     * Prints as App(...) and includes the whole JSON payload.
     */
    override fun toString(): String = "App(from=$from, to=$to, app=$app, data=$data)"
}
