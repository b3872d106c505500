package app.actions

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.campaigns.showUndoSnackbar
import app.me.JsonFields.str
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Snackbar confirmation for removing a skill, with undo support. */
suspend fun SkillRemovalSnackbar(
    snackbarHost: SnackbarHostState,
    skill: JsonObject,
    items: MutableState<List<JsonObject>>,
    repository: SkillRepository,
) {
    // An empty name or the literal "null" counts as missing
    val name = (skill["name"] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" }
    // The visible list is read and replaced through items, and the removal runs through
    // repository.removeSkill using this skill's id.
    showUndoSnackbar(
        snackbar = snackbarHost,
        message = "${name ?: "Skill"} removed",
        getCurrent = { items.value },
        applyList = { list -> items.value = list },
        buildMutation = { repository.removeSkill(skill.str("id") ?: "") },
    )
}
