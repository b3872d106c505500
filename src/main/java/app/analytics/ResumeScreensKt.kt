/*
 * Three composable screens each look up one resume by id through a ResumeRepository built from the
 * current database, pass its flow to load with a null start value, and draw the row inside
 * AppScreen. The job check screen keeps an editable job description, scores the parsed resume
 * against it, and opens a sheet whenever an AI-written version is held in state. The preview
 * screen shares an exporting flag with its bottom bar. The design picker tracks a chosen template
 * id and hands it to the bottom bar and the options list.
 */
package app.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import app.components.ResultSheet
import app.components.rememberHaptics
import app.data.LocalAppDatabase
import app.feature.Navigator
import app.resume.ResumeAnalyzer
import app.resume.editor.ResumeContent
import app.resume.templateById
import app.ui.AppScreen
import app.ui.LocalSnackbarHostState
import com.fenlelix.onecareer.feature.resumes.ResumeRepository

@Composable
fun showJobCheck(id: String, nav: Navigator) {
    val db = LocalAppDatabase.current
    val repository = remember(db) { ResumeRepository(db) }
    // Keyed on id and repository, so recomposition reuses the same flow instead of starting a new
    // fetch each time.
    val flow = remember(id, repository) { repository.fetchResume(id) }
    val resumeState = load(flow, null)
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbarHostState.current
    val haptic = rememberHaptics()
    val row = resumeState.value?.data
    // Saveable, so typed text outlives recreation; null marks a description that has not been set
    // up yet.
    val jobDescriptionState = rememberSaveable { mutableStateOf<String?>(null) }
    // Sets the description to an empty string only while it is still null, so a restored
    // description is not wiped when the row loads.
    LaunchedEffect(row?.id) {
        if (row != null && jobDescriptionState.value == null) {
            jobDescriptionState.value = ""
        }
    }
    val jd = jobDescriptionState.value ?: ""
    // Keyed on content, so parsing is redone only when the resume body changes.
    val parsed = remember(row?.content) { row?.parsed }
    // Only score against the job once the description is long enough.
    val atsResult = remember(jd, parsed) {
        // Trimming means padding does not count: 79 real characters give null, and 80 run the
        // analysis.
        if (parsed != null && jd.trim().length >= 80) ResumeAnalyzer.analyze(parsed, jd) else null
    }
    // Plain remember, so the loading flag and any AI version are lost on recreation.
    val loading = remember { mutableStateOf(false) }
    val aiVersion = remember { mutableStateOf<ResumeContent?>(null) }
    AppScreen(
        title = "Check against a job",
        onBack = nav::back,
        subtitle = row?.title,
        scrollable = false,
    ) {
        JobCheckContent(
            jobDescriptionState, loading, aiVersion, atsResult, parsed,
            haptic, repository, row, jd, scope, snackbar,
        )
    }
    val aiContent = aiVersion.value
    if (aiContent != null) {
        // Scored against the same description as atsResult, so the two results can be compared;
        // dismissing the sheet clears aiVersion, which hides it.
        val aiResult = remember(aiContent, jd) { ResumeAnalyzer.analyze(aiContent, jd) }
        ResultSheet("AI version is ready", { aiVersion.value = null }, false) {
            AiVersionContent(
                aiResult, atsResult, aiContent, row, scope,
                repository, jd, nav, snackbar, aiVersion,
            )
        }
    }
}

@Composable
fun showResumePreview(id: String, nav: Navigator) {
    val db = LocalAppDatabase.current
    val repository = remember(db) { ResumeRepository(db) }
    val flow = remember(id, repository) { repository.fetchResume(id) }
    val resumeState = load(flow, null)
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbarHostState.current
    val haptic = rememberHaptics()
    // Shared with the bottom bar, which can read and set it.
    val exporting = remember { mutableStateOf(false) }
    val row = resumeState.value?.data
    AppScreen(
        title = "Preview",
        onBack = nav::back,
        subtitle = if (row != null) "${row.template.name} design" else null,
        scrollable = false,
        actions = { PreviewActions(nav, id) },
        bottomBar = { PreviewBottomBar(row, scope, haptic, snackbar, context, exporting) },
    ) {
        ResumePreview(row)
    }
}

@Composable
fun showDesignPicker(id: String, nav: Navigator) {
    val db = LocalAppDatabase.current
    val repository = remember(db) { ResumeRepository(db) }
    val flow = remember(id, repository) { repository.fetchResume(id) }
    val resumeState = load(flow, null)
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbarHostState.current
    val haptic = rememberHaptics()
    val row = resumeState.value?.data
    val selectedState = rememberSaveable { mutableStateOf<String?>(null) }
    // Falls back to the resume's current template, then to the default design.
    val selectedId = selectedState.value ?: row?.template?.id ?: "meridian"
    val template = templateById(selectedId)
    AppScreen(
        title = "Choose a design",
        onBack = nav::back,
        scrollable = false,
        bottomBar = {
            DesignBottomBar(
                selectedId, selectedState, haptic, row, template,
                scope, repository, snackbar, nav,
            )
        },
    ) {
        DesignOptions(row, template, selectedId)
    }
}
