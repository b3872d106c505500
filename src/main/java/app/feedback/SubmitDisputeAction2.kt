package app.feedback

import A0.j0_2
import A0.n0_2
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import p9.c_2
import s0.a_2
import ui.Snackbars
import w0.e5_2

/** Sends a dispute with the given text for the `id` in [json]; on success clears [input] and shows a confirmation. */
class SubmitDisputeAction2(
    private val repository: Repository,
    /**
     * Holds the `id` the dispute is sent for.
     */
    private val json: JsonObject,
    private val input: j0_2,
    private val navigator: n0_2,
    private val context: c_2,
    private val view: e5_2,
) {
    /**
     * Returns null on success, otherwise the error message for the caller to show.
     */
    suspend operator fun invoke(text: String): String? {
        // Empty ids and the literal "null" count as missing
        val id = (json["id"] as? JsonPrimitive)
            ?.takeIf { it !is JsonNull }
            ?.content
            ?.takeIf { it.isNotEmpty() && it != "null" }!!
        val err = repository.runCatchingSuspend { repository.submitDispute(id, text) }
        // Input is cleared only on success, so a failed send keeps the typed text.
        if (err == null) {
            input.setValue(null)
            a_2.r(navigator, 1)
            Snackbars.show(context, view, "Dispute sent. A reviewer will look at it; you'll be notified.")
        }
        return err
    }
}
