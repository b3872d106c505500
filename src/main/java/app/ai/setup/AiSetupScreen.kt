/*
 * Builds the AI setup screen. AiSetup gets an ApiRepository view model, collects its two state
 * flows, starts the autofill and haptic effects, and passes everything to AiSetupBody inside a
 * Scaffold. While a proposal sits in the editing state, ItemEditor opens a dialog whose fields
 * depend on the proposal's table, and each saved change goes to vm.updateField. ItemDialog draws a
 * proposal card with pending edits laid over its data.
 */
package app.ai.setup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ai.ui.FeedComposables.LocalCoroutineScope
import app.ai.ui.FeedComposables.Scaffold
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.ui3.FieldValue
import app.ui3.PickerUtils
import app.ui3.PlanCard
import app.ui3.rememberHapticHelper
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * `app.ai.setup.AiSetupScreen` — conversational account personalization with guided prompts and typed review.
 */
@Composable
internal fun AiSetup(nav: Navigator) {
    val app = LocalAppContainer.current
    // The factory's initializer runs only when the owner has no ApiRepository yet, so the same
    // view model survives recomposition and keeps the app container it was created with.
    val vm: ApiRepository = viewModel(factory = viewModelFactory { initializer { ApiRepository(app) } })
    val state by vm.readOnlyState.collectAsStateWithLifecycle()
    val uiState = vm.uiState.collectAsStateWithLifecycle()
    // The account autofill runs when the screen opens, at most once a day (AiSetupAutofill).
    val autofillEnabled = true
    val context = LocalContext.current
    val coroutineScope = LocalCoroutineScope.current
    val haptics = rememberHapticHelper()
    val scope = rememberCoroutineScope()
    // rememberSaveable keeps the typed text across configuration changes, while editing below uses
    // plain remember and resets.
    val input = rememberSaveable { mutableStateOf("") }
    // Proposal currently opened in the edit dialog
    val editing = remember { mutableStateOf<Proposal2?>(null) }
    // Accepts PDFs and any image type; the chosen uri is handed to vm.readUri along with the
    // context.
    val picker = PickerUtils.rememberDocumentPicker(arrayOf("application/pdf", "image/*")) { uri ->
        vm.readUri(context, uri)
    }
    // The key is a constant, so this launches once when the screen enters composition;
    // AiSetupAutofill(...) returns a value that is invoked at once.
    LaunchedEffect(autofillEnabled) { AiSetupAutofill(autofillEnabled, vm, context)() }
    // Restarts, cancelling any previous run, each time state.thinking changes.
    LaunchedEffect(state.thinking) { DismissEffect.run(haptics, state) }
    // Takes state.percent first, then the count in uiState data, then 0; for example, a null
    // percent and a count of 3 give 3.
    val step = state.percent ?: uiState.value.data?.count ?: 0
    val back = remember(nav) { nav::back }
    Scaffold(
        title = "AI Setup",
        subtitle = "Ask once — AI fills your account",
        onBack = back,
    ) { pad ->
        AiSetupBody(pad, step, state, input, uiState, editing, nav, picker, haptics, vm, scope, coroutineScope, autofillEnabled)
    }
    // The editor exists only while editing holds a proposal; onDismiss clears it, which removes
    // the dialog on the next recomposition. edits is null when no ratings are stored under
    // item.index.
    editing.value?.let { item ->
        val edits = state.ratings[item.index]
        ItemEditor(
            o = item,
            edits = edits,
            onDismiss = { editing.value = null },
            onSave = { key, value -> vm.updateField(item, key, value) },
        )
    }
}

@Composable
internal fun ItemEditor(o: Proposal2, edits: Map<String, JsonElement>?, onDismiss: () -> Unit, onSave: (String, String) -> Unit) {
    // Profile fields come from the proposal's own keys, so "birth_year" is labelled "birth year"
    // and typed NUMBER, as is school_class. Other tables use fixed lists, and an unknown table
    // gives an empty form.
    val fields = when (o.table) {
        "profiles" -> o.data.keys.map { key ->
            Field2(key, key.replace('_', ' '), if (key == "birth_year" || key == "school_class") FieldType.NUMBER else FieldType.TEXT)
        }
        "education_records" -> listOf(
            Field2("institution_name", "School / college", FieldType.TEXT),
            Field2("course", "Course", FieldType.TEXT),
            Field2("start_date", "Started", FieldType.MONTH),
            Field2("end_date", "Finished", FieldType.MONTH),
            Field2("grade", "Marks", FieldType.TEXT),
        )
        "job_applications" -> listOf(
            Field2("company", "Company", FieldType.TEXT),
            Field2("role", "Role", FieldType.TEXT),
        )
        "employment_records" -> listOf(
            Field2("employer_name", "Company", FieldType.TEXT),
            Field2("title", "Role", FieldType.TEXT),
            Field2("start_date", "Joined", FieldType.MONTH),
            Field2("end_date", "Left", FieldType.MONTH),
        )
        "compensation" -> listOf(
            Field2("annual_total", "Yearly pay", FieldType.NUMBER),
            Field2("fixed", "Fixed", FieldType.NUMBER),
            Field2("currency", "Currency", FieldType.TEXT),
        )
        "user_skills" -> listOf(Field2("name", "Skill", FieldType.TEXT), Field2("level", "Level 1–4", FieldType.NUMBER))
        "projects" -> listOf(Field2("title", "Project", FieldType.TEXT), Field2("role", "Your role", FieldType.TEXT))
        "life_moments" -> listOf(Field2("title", "What happened", FieldType.TEXT), Field2("happened_on", "When", FieldType.MONTH))
        else -> emptyList()
    }
    FieldValue.Content("Fix this item", onDismiss, false) {
        ProposalForm(o, fields, onDismiss, edits, onSave)
    }
}

@Composable
internal fun ItemDialog(o: Proposal2, selected: Boolean, edits: Map<String, JsonElement>?, onSelectedChange: (Boolean) -> Unit, onClick: () -> Unit) {
    val title = ProposalText.proposalTitle(o)
    // Show the proposal with pending edits applied on top of its data
    var shown = o
    if (!edits.isNullOrEmpty()) {
        // Map plus lets edit keys override data keys: data {title:"A"} with edits {title:"B"}
        // shows "B".
        shown = o.copy(data = JsonObject(o.data + edits))
    }
    PlanCard(onClick = onClick, padding = 12) {
        // The title comes from the unedited o, while shown carries the merged values.
        ProposalRow(o, selected, onSelectedChange, title, shown)
    }
}

/**
 * Four ordered status messages here and four in DOCUMENT_STEPS; the trailing commas add no
 * entries.
 */
val ANSWER_STEPS = listOf("Reading your answer…", "Matching your records…",
        "Validating dates and details…", "Preparing what to save…",)

val DOCUMENT_STEPS = listOf("Checking what your account already knows…", "Reading your documents and payslips…",
        "Matching your records…", "Validating…",)
