package app.ui

import app.ai.chat.ChatException
import kotlinx.serialization.json.JsonElement

/* ---------- State ---------- */

internal data class QbUi(
    val items: List<JsonElement>,
    val loading: Boolean,
    val error: ChatException?,
    val next: kotlinx.serialization.json.b_2?,
    val stale: Boolean,
    val q: String,
    val scope: String,
    val sort: String,
    val competency: String?,
    val competencies: List<JsonElement>,
    val saving: Boolean,
    val message: String?,
)
