package app.ui3

// The pieces of the skills screen (SkillScreensKt.kt) that it calls and no file holds, written from
// their callers: the list with its progress header, the add and detail forms, and the row actions
// over SkillRepository and the offline store's user_skills rows.

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.status.JsonFieldReader
import app.ai.ui.HapticHelper
import app.data.LocalRecord
import app.data.RowKeys
import app.data.OutboxSpec
import app.ai.chat.SupabaseRestClient
import app.ai.chat.SignedOutChatException
import app.feature.Navigator
import app.hiring.EmptyState
import app.nav.graph.SkillRepository
import app.ui.icons.AppIcons
import com.fenlelix.onecareer.feature.badges.ShelfBadge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private val LEVELS = listOf("1" to "Beginner", "2" to "Working", "3" to "Strong", "4" to "Expert")

private fun levelName(level: Int?): String = LEVELS.getOrNull((level ?: 2).coerceIn(1, 4) - 1)?.second ?: "Working"

/** The user_skills rows kept on the device, as SkillRepository.addSkill writes them. */
private val SKILL_KEYS = RowKeys("id", "name", "updated_at")

/** A bottom sheet titled [title]; [fullHeight] opens it fully expanded. */
@Composable
fun TitledDialog(title: String, onClose: () -> Unit, fullHeight: Boolean, content: @Composable ColumnScope.() -> Unit) =
    AppSheet(title, onClose, fullHeight) {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), content = content)
    }

/** The top bar's add action. */
@Composable
fun AddSkillAction(showAddDialog: MutableState<Boolean>) {
    IconButton(onClick = { showAddDialog.value = true }) { Icon(AppIcons.Skills, contentDescription = "Add skill") }
}

/** Fetches the user's skills (each row flattened with its term's name and category) into the offline store. */
suspend fun refreshSkills(refreshing: MutableState<Boolean>, repository: SkillRepository) {
    refreshing.value = true
    // A failed refresh keeps the rows already on the device.
    runCatching {
        val c = repository.container
        val uid = c.authRepository.currentUserId() ?: throw SignedOutChatException()
        c.store.fetchAndStore("user_skills", null, SKILL_KEYS) {
            val rows = JsonFieldReader.asObjectList(
                c.rest.select(
                    "user_skills",
                    "select=term_id,level,years,is_top,wants_challenges,proven_level,challenges_done,updated_at," +
                        "term:taxonomy_terms(name,category)&user_id=eq.$uid",
                ),
            )
            JsonArray(
                rows.mapNotNull { row ->
                    val termId = JsonFieldReader.getString("term_id", row) ?: return@mapNotNull null
                    val term = JsonFieldReader.getObject("term", row)
                    JsonObject(
                        row - "term" + mapOf(
                            "id" to JsonPrimitive(termId),
                            "name" to JsonPrimitive(JsonFieldReader.getString("name", term) ?: "Skill"),
                            "category" to (JsonFieldReader.getString("category", term)?.let { JsonPrimitive(it) } ?: JsonNull),
                        ),
                    )
                },
            )
        }
    }
    refreshing.value = false
}

/** Opens the skill a link named, once its row has loaded. */
fun openSkillFromRoute(
    openSkillId: String?,
    selectedSkill: MutableState<LocalRecord<JsonObject>?>,
    records: State<List<LocalRecord<JsonObject>>?>,
) {
    if (openSkillId == null || selectedSkill.value != null) return
    records.value?.firstOrNull { it.id == openSkillId }?.let { selectedSkill.value = it }
}

/**
 * Names matching the typed text (search_terms) after a short pause, as app/nav/graph/SkillsLoadCoroutine.kt
 * searches: only while [enabled]; a failed search lists none.
 */
suspend fun loadSkillSuggestions(
    enabled: Boolean,
    repository: SkillRepository,
    skillName: MutableState<String>,
    suggestedTopics: MutableState<List<String>>,
) {
    if (!enabled) return
    delay(180)
    suggestedTopics.value = runCatching { repository.searchSkills(skillName.value) }
        .getOrElse { if (it is kotlinx.coroutines.CancellationException) throw it; emptyList() }
        .mapNotNull { JsonFieldReader.getString("name", it) }
}

/** The add-a-skill form: the name (with suggestions), its level, and Add. */
@Composable
fun AddSkillForm(
    compact: Boolean,
    scope: CoroutineScope,
    repository: SkillRepository,
    haptics: HapticHelper,
    onAdded: (String) -> Unit,
    subjectPicked: MutableState<String?>,
    skillName: MutableState<String>,
    suggestedTopics: MutableState<List<String>>,
    saving: MutableState<Boolean>,
    addError: MutableState<String?>,
    selectedLevel: MutableState<String>,
) {
    OutlinedTextField(
        skillName.value,
        { skillName.value = it; subjectPicked.value = null },
        label = { Text("Skill") },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
    suggestedTopics.value.forEach { name ->
        TextButton(onClick = { skillName.value = name; subjectPicked.value = name }) { Text(name) }
    }
    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        LEVELS.forEach { (key, label) ->
            FilterChip(selected = selectedLevel.value == key, onClick = { selectedLevel.value = key }, label = { Text(label) })
        }
    }
    addError.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    Button(
        enabled = !saving.value,
        modifier = Modifier.fillMaxWidth(),
        onClick = {
            saving.value = true
            addError.value = null
            scope.launch {
                try {
                    // The typed name is resolved to its catalogue term (as app/nav/graph/AddSkillContinuation.kt
                    // reads resolve_term's answer), then added (as EditSkillContinuation.kt does).
                    val term = repository.resolveSkill(skillName.value)
                    val termId = JsonFieldReader.getString("id", term)
                    when {
                        term == null || JsonFieldReader.getBoolean("rejected", term) == true ->
                            addError.value = JsonFieldReader.getString("note", term)
                                ?: "That name isn't accepted as a skill. Try another wording."
                        termId == null ->
                            addError.value = "You've added many new skills today. Pick one from the list, or try tomorrow."
                        else -> {
                            val name = JsonFieldReader.getString("name", term) ?: skillName.value.trim()
                            repository.addSkill(termId, name, JsonFieldReader.getString("category", term) ?: "", selectedLevel.value.toInt())
                            haptics.confirm()
                            onAdded("$name added")
                        }
                    }
                } catch (e: kotlinx.coroutines.CancellationException) {
                    throw e
                } catch (e: Exception) {
                    addError.value = e.message?.takeIf { it.isNotBlank() } ?: "That didn't work. Please try again."
                } finally {
                    saving.value = false
                }
            }
        },
    ) { Text(if (saving.value) "Adding\u2026" else "Add") }
}

/** The skill sheet's form: level, years, top skill and challenges, with Save, Remove and the skill's page. */
@Composable
fun SkillDetailsForm(
    skill: JsonObject?,
    onSave: (JsonObject) -> Unit,
    level: MutableState<String>,
    years: MutableState<String>,
    isTop: MutableState<Boolean>,
    wantsChallenges: MutableState<Boolean>,
    onOpen: () -> Unit,
    onDelete: () -> Unit,
) {
    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        LEVELS.forEach { (key, label) ->
            FilterChip(selected = level.value == key, onClick = { level.value = key }, label = { Text(label) })
        }
    }
    OutlinedTextField(years.value, { years.value = it }, label = { Text("Years") }, singleLine = true, modifier = Modifier.fillMaxWidth())
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(isTop.value, { isTop.value = it })
        Text("Top skill")
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(wantsChallenges.value, { wantsChallenges.value = it })
        Text("Send me challenges")
    }
    Button(modifier = Modifier.fillMaxWidth(), onClick = {
        onSave(
            buildJsonObject {
                put("level", level.value.toInt())
                put("years", years.value.trim().toDoubleOrNull())
                put("is_top", isTop.value)
                put("wants_challenges", wantsChallenges.value)
            },
        )
    }) { Text("Save") }
    Row {
        TextButton(onClick = onOpen) { Text("About this skill") }
        TextButton(onClick = onDelete) { Text("Remove", color = MaterialTheme.colorScheme.error) }
    }
}

/** The list: progress, a filter (all, top skills, proven ones), and the skills; an empty list offers Add a skill. */
@Composable
fun ColumnScope.SkillsListContent(
    refreshing: MutableState<Boolean>,
    refreshKey: MutableIntState,
    progress: JsonObject?,
    skills: List<JsonObject>,
    nav: Navigator,
    visibleRecords: List<LocalRecord<JsonObject>>?,
    filter: MutableState<String>,
    showAddDialog: MutableState<Boolean>,
    selectedSkill: MutableState<LocalRecord<JsonObject>?>,
) {
    val stats = JsonFieldReader.getObject("progress", progress)
    if (stats != null) {
        Text(
            "${JsonFieldReader.getLong("xp", stats) ?: 0} XP \u00b7 ${JsonFieldReader.getLong("weekly_streak", stats) ?: 0}-week streak",
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(16.dp),
        )
    }
    // my_target_roles' list of the caller's target roles ([{role_term_id, name, ...}]), which loadProgress keeps under "roles".
    val roles = JsonFieldReader.getArray("roles", progress).mapNotNull { JsonFieldReader.getString("name", it) }
    if (roles.isNotEmpty()) {
        Text("Target roles: " + roles.joinToString(", "), style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(horizontal = 16.dp))
    }
    BadgeShelf(stats)
    Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        listOf("all" to "All", "top" to "Top", "proven" to "Proven").forEach { (key, label) ->
            FilterChip(selected = filter.value == key, onClick = { filter.value = key }, label = { Text(label) })
        }
    }
    if (visibleRecords != null && visibleRecords.isEmpty() && !refreshing.value) {
        EmptyState(
            icon = AppIcons.Skills,
            title = "No skills yet",
            message = "Add the skills you have, and how well you know them.",
            actionLabel = "Add a skill",
            onAction = { showAddDialog.value = true },
        )
        return
    }
    val shown = (visibleRecords ?: emptyList()).filter { record ->
        when (filter.value) {
            "top" -> JsonFieldReader.getBoolean("is_top", record.data) == true
            "proven" -> (JsonFieldReader.getInt("proven_level", record.data) ?: 0) > 0
            else -> true
        }
    }
    LazyColumn(Modifier.fillMaxWidth()) {
        items(shown, key = { it.id }) { record ->
            val skill = record.data
            ListItem(
                headlineContent = { Text(JsonFieldReader.getString("name", skill) ?: "Skill") },
                supportingContent = {
                    val proven = JsonFieldReader.getInt("proven_level", skill) ?: 0
                    Text(levelName(JsonFieldReader.getInt("level", skill)) + if (proven > 0) " \u00b7 proven ${levelName(proven)}" else "")
                },
                trailingContent = { if (JsonFieldReader.getBoolean("is_top", skill) == true) Text("Top") },
                modifier = Modifier.clickable { selectedSkill.value = record },
            )
        }
    }
}

/**
 * The badge shelf of user_progress.badges, each a ShelfBadge: the earned ones by name, a hidden one not
 * yet earned as a mystery badge, the others with their progress.
 */
@Composable
private fun BadgeShelf(stats: JsonObject?) {
    val badges = (stats?.get("badges") as? JsonArray)?.mapNotNull {
        runCatching { SupabaseRestClient.json.decodeFromJsonElement(ShelfBadge.serializer(), it) }.getOrNull()
    } ?: emptyList()
    if (badges.isEmpty()) return
    Column(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
        Text("Badges: ${badges.count { it.earned }} of ${badges.size} earned", style = MaterialTheme.typography.titleSmall)
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            badges.forEach { badge ->
                Text(
                    when {
                        badge.earned -> "${badge.name} \u00b7 earned"
                        badge.mystery -> "Mystery badge"
                        else -> badge.name + (badge.progress?.let { " \u00b7 ${it.now}/${it.target}" } ?: "")
                    },
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/** Closes the add sheet and shows the add form's message ("<name> added"). */
fun skillAdded(scope: CoroutineScope, showAddDialog: MutableState<Boolean>, snackbar: SnackbarHostState, message: String) {
    showAddDialog.value = false
    scope.launch { snackbar.showSnackbar(message) }
}

/** Saves [changes] to the skill: on the device at once, then the update and the score recompute through the outbox. */
fun saveSkill(
    scope: CoroutineScope,
    repository: SkillRepository,
    selected: LocalRecord<JsonObject>,
    selectedSkill: MutableState<LocalRecord<JsonObject>?>,
    changes: JsonObject,
) {
    selectedSkill.value = null
    scope.launch {
        val skill = selected.data
        val key = JsonFieldReader.getString("term_id", skill) ?: JsonFieldReader.getString("id", skill) ?: selected.id
        repository.container.store.saveBatch(
            "user_skills", key, JsonObject(skill + changes),
            arrayOf(
                OutboxSpec("update", "user_skills", "term_id=eq.$key", changes),
                OutboxSpec("rpc", "recompute_my_score", payload = SupabaseRestClient.EMPTY_JSON),
            ),
            SKILL_KEYS,
        )
    }
}

/** Removes the skill: hidden at once, then deleted through the outbox. */
fun deleteSkill(
    scope: CoroutineScope,
    selectedSkill: MutableState<LocalRecord<JsonObject>?>,
    snackbar: SnackbarHostState,
    selected: LocalRecord<JsonObject>,
    removedIds: MutableState<Set<String>>,
    repository: SkillRepository,
) {
    selectedSkill.value = null
    removedIds.value = removedIds.value + selected.id
    scope.launch {
        repository.removeSkill(selected.id)
        snackbar.showSnackbar("Removed ${JsonFieldReader.getString("name", selected.data) ?: "skill"}")
    }
}

/** The skill's page in the skills and roles catalogue. */
fun openSkill(nav: Navigator, selected: LocalRecord<JsonObject>) =
    nav.openLink("/catalogue?kind=skill&q=" + java.net.URLEncoder.encode(JsonFieldReader.getString("name", selected.data) ?: "", "UTF-8"))
