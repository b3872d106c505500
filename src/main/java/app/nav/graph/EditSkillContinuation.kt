package app.nav.graph

import androidx.compose.runtime.MutableState
import app.account.status.JsonCodec
import app.ai.chat.ChatException
import app.ai.ui.HapticHelper
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal suspend fun editSkillContinuation(
    repo: SkillRepository,
    row: JsonObject,
    years: MutableState<String>,
    level: MutableState<String>,
    haptic: HapticHelper,
    onDone: (String) -> Unit,
    errorState: MutableState<String?>,
    savingState: MutableState<Boolean>,
) {
    // Also catches a missing "id" and a non-numeric level. Either one reaches errorState instead
    // of crashing. savingState is reset after both outcomes.
    runCatching {
        // The typed text stands in for the name when the row has none.
        repo.addSkill(
            JsonCodec.getString("id", row)!!, JsonCodec.getString("name", row) ?: years.value,
            JsonCodec.getString("category", row), level.value.toInt(),
        )
    }.onSuccess {
        haptic.confirm()
        // The typed text when the name is absent, empty or the text "null", as saved above.
        val name = (row["name"] as? JsonPrimitive)
            ?.takeIf { it !is JsonNull }
            ?.content
            ?.takeIf { it.isNotEmpty() && it != "null" } ?: years.value
        onDone("$name added")
    }.onFailure {
        errorState.value = ChatException.userMessage(it)
    }; savingState.value = false
}
