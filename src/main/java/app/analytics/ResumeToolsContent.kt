/*
 * Draws the resume tools: the job-description match with AI tailoring, the tailored version with
 * Save as a new resume, a read-only preview with PDF export, and the design picker. The screens'
 * state lives with the caller and arrives as plain values and MutableState holders. These
 * functions read that state and write it from buttons, running repository calls, PDF export and
 * template application in coroutines on the caller's scope. The match screen stores a tailored
 * ResumeContent in aiVersion. AiVersionContent saves it as a new resume and clears aiVersion on
 * success.
 */
package app.analytics

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ai.ui.HapticHelper
import app.feature.Navigator
import app.resume.ApplyTemplateCoroutine
import app.resume.AtsResult
import app.resume.ResumePdfShareJob
import app.resume.editor.ResumeContent
import app.resume.editor.ResumeTemplate
import app.resume.editor.TemplateCatalog
import com.fenlelix.onecareer.feature.resumes.ResumeMatchRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import com.fenlelix.onecareer.feature.resumes.ResumeTemplatesRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** [collectAsLoadState] under the name the resume tools call. */
@Composable
fun <T> load(flow: kotlinx.coroutines.flow.Flow<T>, initial: T) = collectAsLoadState(flow, initial)

/** The job check: the job description, the resume's ATS match against it once it is 80 characters or more, and Tailor with AI. */
@Composable
fun ColumnScope.JobCheckContent(
    jobDescription: MutableState<String?>,
    loading: MutableState<Boolean>,
    aiVersion: MutableState<ResumeContent?>,
    result: AtsResult?,
    parsed: ResumeContent?,
    haptic: HapticHelper,
    repository: ResumeRepository,
    row: ResumeRow?,
    jd: String,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
) {
    // The field shows jd but writes to jobDescription, so it shows what was typed only when the
    // caller passes the updated text back in as jd.
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(jd, { jobDescription.value = it }, label = { Text("Job description") }, minLines = 4, modifier = Modifier.fillMaxWidth())
        // A null result shows the hint in place of the score and the tailor button.
        if (result == null) {
            Text("Paste the job description (80 characters or more) to see how your resume matches.")
        } else {
            AtsSummary(result)
            // The button needs a row, parsed content and no call already running. The !! on parsed
            // relies on that check, made when the button was composed.
            Button(
                enabled = row != null && parsed != null && !loading.value,
                onClick = {
                    scope.launch {
                        // loading covers the whole call and clears after success or failure,
                        // switching the label to "Tailoring…" in the meantime.
                        loading.value = true
                        // On success, the tailored content goes to aiVersion with a confirm
                        // haptic. On failure, the snackbar shows the error message after a dash.
                        runCatching { repository.generateResumeContent(parsed!!, jd) }
                            .onSuccess { aiVersion.value = it; haptic.confirm() }
                            .onFailure { snackbar.showSnackbar("Couldn't tailor the resume — ${it.message}") }
                        loading.value = false
                    }
                },
            ) { Text(if (loading.value) "Tailoring…" else "Tailor with AI") }
        }
    }
}

@Composable
private fun AtsSummary(result: AtsResult) {
    // The score is shown out of 100. The found and missing lines appear only when their lists are
    // non-empty and list each keyword's term. Each suggestion gets its own bullet.
    Text("ATS match: ${result.score}/100", style = MaterialTheme.typography.titleMedium)
    if (result.keywordsMatched.isNotEmpty()) Text("Found: " + result.keywordsMatched.joinToString(", ") { it.term })
    if (result.keywordsMissing.isNotEmpty()) Text("Missing: " + result.keywordsMissing.joinToString(", ") { it.term })
    result.suggestions.forEach { Text("• $it", style = MaterialTheme.typography.bodySmall) }
}

/** The AI version's match beside the original's, and Save as a new resume (the original stays as it is). */
@Composable
fun ColumnScope.AiVersionContent(
    result: AtsResult,
    original: AtsResult?,
    content: ResumeContent,
    row: ResumeRow?,
    scope: CoroutineScope,
    repository: ResumeRepository,
    jd: String,
    nav: Navigator,
    snackbar: SnackbarHostState,
    aiVersion: MutableState<ResumeContent?>,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // With no original result, the left side reads 0, as in "0 → 72".
        Text("ATS match: ${original?.score ?: 0} → ${result.score}")
        Button(
            enabled = row != null,
            onClick = {
                scope.launch {
                    // row is nullable, so it is read again inside the coroutine; with none, the
                    // launch ends without saving.
                    val base = row ?: return@launch
                    runCatching {
                        // The copy takes the original's title plus " – tailored", its template
                        // code and target job, the job description and the new score, so the
                        // original row is left as it is.
                        repository.createResume("${base.title} – tailored", base.template.code, content, base.targetJobTitle, jd, atsScore = result.score)
                    }.onSuccess { id ->
                        aiVersion.value = null
                        // aiVersion is cleared first, and navigation runs on Dispatchers.Main
                        // whichever thread the save resumed on.
                        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { nav.openResume(id) }
                    }.onFailure { snackbar.showSnackbar("Couldn't save the resume — ${it.message}") }
                }
            },
        ) { Text("Save as a new resume") }
    }
}

/** The resume as it reads: name, headline and contact, then each shown section with its text and items. */
@Composable
fun ResumePreview(row: ResumeRow?) {
    // With no row, or no parsed content, the preview draws nothing.
    val content = row?.parsed ?: return
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(content.basics.name, style = MaterialTheme.typography.headlineSmall)
        if (content.basics.headline.isNotBlank()) Text(content.basics.headline)
        // Blank contact fields are dropped and the rest are joined with " · ". If all three are
        // blank, no contact line appears.
        listOf(content.basics.email, content.basics.phone, content.basics.location).filter { it.isNotBlank() }
            .takeIf { it.isNotEmpty() }?.let { Text(it.joinToString(" · "), style = MaterialTheme.typography.bodySmall) }
        // Hidden sections are skipped. An item's heading joins title and subtitle without blanks,
        // and blank bullets are skipped.
        content.sections.filter { !it.hidden }.forEach { section ->
            Text(section.title, style = MaterialTheme.typography.titleMedium)
            if (section.text.isNotBlank()) Text(section.text)
            section.items.forEach { item ->
                Text(listOf(item.title, item.subtitle).filter { it.isNotBlank() }.joinToString(" · "), style = MaterialTheme.typography.titleSmall)
                item.bullets.filter { it.isNotBlank() }.forEach { Text("• $it") }
            }
        }
    }
}

/** The preview's top-bar actions: the design picker and the job check. */
@Composable
fun PreviewActions(nav: Navigator, id: String) {
    TextButton(onClick = { nav.openRoute(ResumeTemplatesRoute(id)) }) { Text("Design") }
    TextButton(onClick = { nav.openRoute(ResumeMatchRoute(id)) }) { Text("Check against a job") }
}

/** The preview's Export PDF: the resume PDF job draws the resume in its design and hands the file to the share sheet. */
@Composable
fun PreviewBottomBar(row: ResumeRow?, scope: CoroutineScope, haptic: HapticHelper, snackbar: SnackbarHostState, context: Context, exporting: MutableState<Boolean>) {
    Button(enabled = row != null && !exporting.value, modifier = Modifier.fillMaxWidth().padding(16.dp), onClick = {
        if (row != null) {
            // exporting turns on before the job launches, which disables the button.
            // ResumePdfShareJob is handed the same holder.
            exporting.value = true
            scope.launch { ResumePdfShareJob(haptic, snackbar, context, row, exporting).run() }
        }
    }) { Text("Export PDF") }
}

/** The chosen design: its name, kind and description, and whether job portals read it safely. */
@Composable
fun ColumnScope.DesignOptions(row: ResumeRow?, template: ResumeTemplate, selectedId: String) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(template.name, style = MaterialTheme.typography.headlineSmall)
        // The category line gains " · ATS-safe" only for designs marked atsSafe.
        Text(template.category + if (template.atsSafe) " · ATS-safe" else "")
        Text(template.description)
        // Compares the resume's current template id with the picked id, so "In use" shows only
        // when the pick is the design already applied.
        if (row != null && row.template.id == selectedId) Text("In use on ${row.title}", style = MaterialTheme.typography.bodySmall)
    }
}

/** The designs to pick from and Use this design, which applies the pick ([ApplyTemplateCoroutine]). */
@Composable
fun DesignBottomBar(
    selectedId: String,
    selected: MutableState<String?>,
    haptic: HapticHelper,
    row: ResumeRow?,
    template: ResumeTemplate,
    scope: CoroutineScope,
    repository: ResumeRepository,
    snackbar: SnackbarHostState,
    nav: Navigator,
) {
    Column(Modifier.padding(8.dp)) {
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // A chip tap only records the pick in selected; nothing is applied until Use this
            // design.
            TemplateCatalog.templates.forEach { t ->
                FilterChip(selected = t.id == selectedId, onClick = { selected.value = t.id }, label = { Text(t.name) })
            }
        }
        Button(enabled = row != null, modifier = Modifier.fillMaxWidth(), onClick = {
            if (row != null) scope.launch(block = ApplyTemplateCoroutine(row, template.code, repository, haptic, snackbar, template, nav))
        }) { Text("Use this design") }
    }
}
