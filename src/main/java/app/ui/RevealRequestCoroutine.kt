package app.ui

import app.network.Rpc

/** Asks the backend to reveal one contact field of the app for the given purpose. */
internal fun revealRequest(
    model: VelviDorViewModel,
    field: String,
    purpose: String,
    note: String?,
    days: Int,
): suspend () -> Unit = {
    val repository = model.repository
    Rpc.call(
        repository.client,
        "request_contact_reveal_app",
        Rpc.params(
            "p_app" to model.appId,
            "p_field" to field,
            "p_purpose" to purpose,
            "p_note" to if (note == null || note.isBlank()) null else note,
            "p_days" to days,
        ),
    )
}
