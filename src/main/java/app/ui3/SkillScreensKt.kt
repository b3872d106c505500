/*
 * Builds the skills screen and its add and detail dialogs in Compose. SkillsScreen observes the
 * "user_skills" records, loads progress through a cache keyed by a refresh counter, and keeps
 * which dialog is open in remembered state: the add dialog while showAddDialog is true, the detail
 * dialog while selectedSkill is non-null. Dialog callbacks lead to skillAdded, saveSkill,
 * deleteSkill and openSkill. The detail dialog reads loosely typed JSON fields into text and
 * boolean state for its form to edit.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.ai.ui.AppScaffold
import app.ai.ui.LocalSnackbar
import app.data.LocalRecord
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.learn.isCompactLayout
import app.learn.rememberCachedResource
import app.nav.graph.SkillRepository
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Dialog for adding a new skill.
 */
@Composable
public fun showAddSkillDialog(
    repository: SkillRepository,
    compact: Boolean,
    onClose: () -> Unit,
    onAdded: (String) -> Unit,
) {
    val skillName = remember { mutableStateOf("") }
    val suggestedTopics = remember { mutableStateOf<List<String>>(emptyList()) }
    val subjectPicked = remember { mutableStateOf<String?>(null) }
    val selectedLevel = remember { mutableStateOf("2") }
    val addError = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val haptics = rememberHapticHelper()
    // Keyed on the typed name and the layout, so each keystroke cancels the running lookup and
    // starts a new one, which writes into the state holders it is given.
    LaunchedEffect(skillName.value, compact) {
        loadSkillSuggestions(compact, repository, skillName, suggestedTopics)
    }
    TitledDialog("Add a skill", onClose, false) {
        AddSkillForm(compact, scope, repository, haptics, onAdded, subjectPicked, skillName, suggestedTopics, saving, addError, selectedLevel)
    }
}

/**
 * Dialog showing and editing a single skill entry.
 */
@Composable
public fun SkillDetailsDialog(
    skill: JsonObject?,
    onDismiss: () -> Unit,
    onSave: (JsonObject) -> Unit,
    onDelete: () -> Unit,
    onOpen: () -> Unit,
) {
    // Level is kept as text in the range 1..4, defaulting to 2.
    val level = remember {
        // These remember blocks have no key, so the fields are read once when the dialog enters
        // composition. Accepts a whole number or numeric text: "3.7" becomes 3, 9 becomes 4, 0
        // becomes 1, and a missing field becomes 2.
        val levelPrimitive = skill?.get("level") as? JsonPrimitive
        val levelNumber = levelPrimitive?.let { it.longOrNull ?: it.content.toDoubleOrNull()?.toLong() }?.toInt()
        mutableStateOf((levelNumber ?: 2).coerceIn(1, 4).toString())
    }
    val isTop = remember {
        val topPrimitive = skill?.get("is_top") as? JsonPrimitive
        // Takes a JSON boolean, or text that is exactly "true" or "false"; anything else gives
        // null, so the flag is off.
        val top = topPrimitive?.let { it.booleanOrNull ?: it.content.toBooleanStrictOrNull() }
        mutableStateOf(top == true)
    }
    val wantsChallenges = remember {
        val challengesPrimitive = skill?.get("wants_challenges") as? JsonPrimitive
        val challenges = challengesPrimitive?.let { it.booleanOrNull ?: it.content.toBooleanStrictOrNull() }
        // Only an explicit false turns this off; a missing or unreadable field leaves it on.
        mutableStateOf(challenges != false)
    }
    // Whole numbers of years are shown without a fraction.
    val years = remember {
        val yearsPrimitive = skill?.get("years") as? JsonPrimitive
        val yearsNumber = yearsPrimitive?.let { it.doubleOrNull ?: it.content.toDoubleOrNull() }
        // For example 3.0 becomes "3" and 2.5 stays "2.5"; a missing field becomes empty text.
        val yearsText = yearsNumber?.let { if (it % 1.0 == 0.0) it.toInt().toString() else it.toString() }
        mutableStateOf(yearsText ?: "")
    }
    // Empty text and the literal text "null" are both rejected, so the title falls back to
    // "Skill".
    val name = (skill?.get("name") as? JsonPrimitive)
        ?.contentOrNull
        ?.takeIf { it.isNotEmpty() && it != "null" }
    TitledDialog(name ?: "Skill", onDismiss, false) {
        SkillDetailsForm(skill, onSave, level, years, isTop, wantsChallenges, onOpen, onDelete)
    }
}

/**
 * Screen listing the user's skills, with dialogs for adding and editing them.
 */
@Composable
public fun SkillsScreen(nav: Navigator, openSkillId: String?) {
    val container = LocalAppContainer.current
    val repository = remember { SkillRepository(container) }
    val compact = isCompactLayout()
    val snackbar = LocalSnackbar.current
    val scope = rememberCoroutineScope()
    // Incrementing this both reruns the refresh effect and changes the key of the cached progress
    // resource.
    val refreshKey = remember { mutableIntStateOf(0) }
    val refreshing = remember { mutableStateOf(false) }
    val filter = remember { mutableStateOf("all") }
    val showAddDialog = remember { mutableStateOf(false) }
    val selectedSkill = remember { mutableStateOf<LocalRecord<JsonObject>?>(null) }
    val removedIds = remember { mutableStateOf<Set<String>>(emptySet()) }
    // Remembered so recomposition keeps the same flow and does not resubscribe; the collected
    // value is null until the first emission.
    val userSkills = remember { repository.container.store.observeRecords("user_skills", JsonObject.serializer()) }
    val records = userSkills.collectAsState(null)
    val progress: JsonObject? = rememberCachedResource(
        "skills_progress",
        refreshKey.intValue,
        decode = { it as? JsonObject },
        fetch = { repository.loadProgress() },
    ).data
    LaunchedEffect(refreshKey.intValue) {
        refreshSkills(refreshing, repository)
    }
    // Reruns when the records arrive or change, so a skill id from the route can be opened after
    // loading.
    LaunchedEffect(records.value, openSkillId) {
        openSkillFromRoute(openSkillId, selectedSkill, records)
    }
    // Records removed in this session are hidden from the list.
    val visibleRecords = records.value?.filter { !removedIds.value.contains(it.id) }
    // While records are still null the list gets no skills, but visibleRecords itself stays null.
    val skills = visibleRecords?.map { it.data } ?: emptyList()
    // Remembered per navigator, so the same back callback is passed on each recomposition.
    val back = remember(nav) { nav::back }
    AppScaffold(
        title = "Skills",
        onBack = back,
        actions = { AddSkillAction(showAddDialog) },
    ) {
        SkillsListContent(refreshing, refreshKey, progress, skills, nav, visibleRecords, filter, showAddDialog, selectedSkill)
    }
    if (showAddDialog.value) {
        showAddSkillDialog(
            repository,
            compact,
            { showAddDialog.value = false },
            { name -> skillAdded(scope, showAddDialog, snackbar, name) },
        )
    }
    // Read into a local value so the callbacks below keep this record even after selectedSkill is
    // cleared.
    val selected = selectedSkill.value
    if (selected != null) {
        SkillDetailsDialog(
            selected.data,
            { selectedSkill.value = null },
            { changes -> saveSkill(scope, repository, selected, selectedSkill, changes) },
            { deleteSkill(scope, selectedSkill, snackbar, selected, removedIds, repository) },
            { openSkill(nav, selected) },
        )
    }
}
