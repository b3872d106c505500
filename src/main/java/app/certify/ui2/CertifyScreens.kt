/*
 * Provides the four certification screens: the catalogue, a program's rules and start, the exam
 * runner, and the result with its appeal, all over a CertifyRepository built from the app
 * container. Each screen loads in a LaunchedEffect keyed on its id, its filter or a reload
 * counter, and keeps its data and error text in remembered state. Navigation between the screens
 * passes only ids. Starting an exam opens the runner through a started flag, submitting opens the
 * result through a submitted flag, and attemptRoute sends a recent attempt to the runner or the
 * result depending on its status. The runner also reports time spent away from the screen through
 * ProctorSession.
 */
package app.certify.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ai.chat.SupabaseRestClient
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.ui.AppScaffold
import com.fenlelix.onecareer.feature.certificates.CertificatesRoute
import com.fenlelix.onecareer.feature.certify.Attempt
import com.fenlelix.onecareer.feature.certify.Catalog
import com.fenlelix.onecareer.feature.certify.CertResult
import com.fenlelix.onecareer.feature.certify.CertifyProgramRoute
import com.fenlelix.onecareer.feature.certify.CertifyResultRoute
import com.fenlelix.onecareer.feature.certify.CertifyRunnerRoute
import com.fenlelix.onecareer.feature.certify.ProgramCard
import com.fenlelix.onecareer.feature.certify.SignalResult
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import proctor.IntegrityEvent
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/*
 * The destinations CertifyFeature registers, in their smallest working form over
 * CertifyRepository: the catalogue, a program's rules and start, the exam runner and the result
 * with its appeal. The fuller forms (CertifyScreenKt, ExamScreens, the ui2 lambdas) wait on
 * left-out.tsv; their texts and rules are the ones used here (CertifyLabels).
 */

@Composable
private fun rememberCertify(): CertifyRepository {
    val container = LocalAppContainer.current
    // Keyed on the container, so recomposition reuses one repository and a new REST client is
    // built only when the container changes.
    return remember(container) { CertifyRepository(container.restClient()) }
}

/** Attempts still running reopen the runner; every other status opens the result. */
private fun attemptRoute(id: String, status: String): Any =
    if (status == "in_progress" || status == "preparing") CertifyRunnerRoute(id) else CertifyResultRoute(id)

/**
 * Shows the program catalogue grouped by skill, a chip row that narrows it to one of the user's
 * skills, and the user's recent attempts.
 */
@Composable
fun CertifyCatalogScreen(nav: Navigator) {
    val repository = rememberCertify()
    val catalog = remember { mutableStateOf<Catalog?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val term = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    // Runs the catalogue fetch again each time the skill filter changes, and a null filter is sent
    // as an empty term. A failure only sets the error text, so the last loaded catalogue stays on
    // screen, and a later success does not clear that text.
    LaunchedEffect(term.value) {
        runCatching { repository.getCatalog(term.value ?: "", null) }.onSuccess { catalog.value = it }
            .onFailure { error.value = "Couldn't load the certification programs." }
    }
    AppScaffold("Certification exams", onBack = nav::back, subtitle = "Pro Certificate or Precision Challenge, levels 1–4") {
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // Until the first catalogue arrives, the body shows at most the error line, because this
        // return ends the content lambda.
        val data = catalog.value ?: return@AppScaffold
        // The user's skills pick one skill's programs: a skill opens once cert_open_skill says so
        // (skillOpenTask); picking it again shows every skill.
        data.mySkills.forEach { skill ->
            FilterChip(selected = term.value == skill.termId, label = { Text(skill.name) }, onClick = {
                if (term.value == skill.termId) term.value = null
                else scope.launch {
                    // The filter changes only after isSkillOpen returns true. Changing term then
                    // restarts the load effect above with the new skill.
                    if (repository.isSkillOpen(skill.termId)) { error.value = null; term.value = skill.termId }
                    else error.value = "Couldn't open this skill. Please try again."
                }
            })
        }
        // Programs whose tier is not in CertifyLabels.certTypes are dropped before grouping. The
        // empty message therefore also shows when every loaded program has another tier.
        val programs = data.programs.filter { it.tier in CertifyLabels.certTypes }
        if (programs.isEmpty()) Text("Certification programs are being added. Check back soon!", Modifier.padding(16.dp))
        // groupBy keeps skills in the order they first appear. Within a skill, rows are sorted by
        // level and then by tier, so every level-1 program comes before any level-2 one.
        programs.groupBy { it.skill }.forEach { (skill, rows) ->
            Text(skill.uppercase(), Modifier.padding(top = 12.dp), style = MaterialTheme.typography.labelSmall)
            rows.sortedWith(compareBy({ it.level }, { it.tier })).forEach { p ->
                ListItem(
                    headlineContent = { Text(p.title.ifBlank { CertifyLabels.programName(p.tier) }) },
                    supportingContent = { Text(CertifyLabels.programShortLabel(p.tier, p.level) + " · " + CertifyLabels.formatMinutes(p.rules.durationMin)) },
                    modifier = Modifier.clickable { nav.openRoute(CertifyProgramRoute(p.id)) },
                )
            }
        }
        if (data.recent.isNotEmpty()) Text("Your recent attempts", Modifier.padding(top = 12.dp), style = MaterialTheme.typography.titleSmall)
        // Each recent attempt reopens through attemptRoute. For example, status "preparing" goes
        // to the runner and "passed" goes to the result.
        data.recent.forEach { a ->
            ListItem(
                headlineContent = { Text(listOfNotNull(a.skill, CertifyLabels.programShortLabel(a.tier, a.level)).joinToString(" · ")) },
                trailingContent = { Text(CertifyLabels.statusInfo(a.status).label) },
                modifier = Modifier.clickable { nav.openRoute(attemptRoute(a.id, a.status)) },
            )
        }
    }
}

@Composable
private fun AgreeRow(checked: Boolean, label: String, onChange: (Boolean) -> Unit) {
    // Tapping anywhere on the row flips the box. The Checkbox itself passes its new value straight
    // to onChange.
    Row(Modifier.fillMaxWidth().clickable { onChange(!checked) }, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onChange)
        Text(label, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Shows a program's rules and eligibility, gathers the consent boxes, and starts an attempt. The
 * runner opens once the start call returns an attempt id.
 */
@Composable
fun CertifyProgramScreen(id: String, nav: Navigator) {
    val repository = rememberCertify()
    val scope = rememberCoroutineScope()
    val card = remember { mutableStateOf<ProgramCard?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val rulesOk = remember { mutableStateOf(false) }
    val negativeOk = remember { mutableStateOf(false) }
    val busy = remember { mutableStateOf(false) }
    // Holds the id of a started attempt until the effect below consumes it. The effect clears the
    // value before navigating, so the runner opens only once for each start.
    val started = remember { mutableStateOf<String?>(null) }
    // The runner opens from composition once an attempt has started (as CertifyScreenKt does).
    LaunchedEffect(started.value) { started.value?.let { started.value = null; nav.openRoute(CertifyRunnerRoute(it)) } }
    LaunchedEffect(id) {
        runCatching { repository.getProgram(id) }.onSuccess { card.value = it }
            .onFailure { error.value = "Couldn't load this examination." }
    }
    val p = card.value
    AppScaffold(p?.title ?: "Examination instructions", onBack = nav::back, subtitle = p?.let { it.skill + " · " + CertifyLabels.programShortLabel(it.tier, it.level) }) {
        // Before the card loads, only the error is shown, and the rest of the body is skipped.
        if (p == null) { error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }; return@AppScaffold }
        val rules = p.rules
        // The eligibility's fee wins, then the rules' fee, then 0. For example, with no
        // eligibility and rules.feeCredits of 50, the fee is 50.
        val fee = p.eligibility?.feeCredits ?: rules.feeCredits ?: 0
        p.summary?.takeUnless { it.isBlank() }?.let { Text(it) }
        Text("Total time: " + CertifyLabels.formatMinutes(rules.durationMin))
        Text("Pass mark: " + CertifyLabels.formatNumber(rules.passPct) + "%")
        CertifyLabels.markingNotes[p.tier]?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        // Shown only when eligibility is present and says the user cannot start. The message is
        // built from the reason, the retry time and the 30-day limit, and a resume link appears
        // when an attempt is still open.
        p.eligibility?.takeUnless { it.canStart }?.let { el ->
            Text(CertifyLabels.eligibilityMessage(el.reason, el.retryAt, el.maxPer30d), color = MaterialTheme.colorScheme.error)
            el.openAttempt?.let { open -> TextButton(onClick = { nav.openRoute(CertifyRunnerRoute(open)) }) { Text("Resume attempt") } }
        }
        AgreeRow(rulesOk.value, "I have read and understood the examination instructions, marking system, negative-marking rules where applicable, monitoring requirements, and examination conditions. I agree to follow the rules.") { rulesOk.value = it }
        if (rules.negativeEnabled) AgreeRow(negativeOk.value, "I accept the negative-marking rules") { negativeOk.value = it }
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The rules box is always required, and the negative-marking box only when negative
        // marking is on. With negativeEnabled false, rulesOk alone is enough.
        val ticked = rulesOk.value && (!rules.negativeEnabled || negativeOk.value)
        // Start also needs eligibility to be present with canStart true. busy is set before the
        // coroutine starts, so a second tap cannot send a second start call.
        Button(enabled = ticked && p.eligibility?.canStart == true && !busy.value, modifier = Modifier.fillMaxWidth(), onClick = {
            busy.value = true
            scope.launch {
                // The consent records both boxes as they stand, with monitoring always false.
                val consent = buildJsonObject { put("rules", rulesOk.value); put("negative", negativeOk.value); put("monitoring", false) }
                // A new random UUID is sent with each start call.
                runCatching { repository.startCertification(p.id, consent, UUID.randomUUID().toString()) }
                    .onSuccess { r ->
                        val attempt = r.attemptId
                        // Only a result that is ok and carries an attempt id moves on. Otherwise
                        // the message comes from r.error, then from the eligibility reason, then
                        // from the code "error".
                        if (r.ok && attempt != null) started.value = attempt
                        else error.value = CertifyLabels.eligibilityMessage(r.error ?: r.eligibility?.reason ?: "error")
                    }
                    .onFailure { error.value = "Couldn't start the examination. Please try again." }
                // runCatching catches a failed call, so busy is cleared after both outcomes and
                // the button becomes usable again.
                busy.value = false
            }
        }) { Text("Start certification") }
        // Once every box is ticked, this line shows the duration and the fee. A fee of 0 reads
        // "free" and a fee of 20 reads "20 credits".
        Text(
            if (ticked) CertifyLabels.formatMinutes(rules.durationMin) + " · " + (if (fee == 0) "free" else "$fee credits")
            else "Tick every box above to enable the start button.",
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Runs an attempt. It loads the questions and earlier answers, saves each answer change as it
 * happens, reports time spent away to ProctorSession, and submits.
 */
@Composable
fun CertifyRunnerScreen(id: String, nav: Navigator) {
    val repository = rememberCertify()
    val scope = rememberCoroutineScope()
    val attempt = remember { mutableStateOf<Attempt?>(null) }
    // Answers keyed by question id. The map is seeded from the saved answers when the attempt
    // loads and updated before each save goes out.
    val answers = remember { mutableStateMapOf<String, JsonElement>() }
    val error = remember { mutableStateOf<String?>(null) }
    val savedAt = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    // The time the runner first composed. Each save sends the milliseconds elapsed since then.
    val opened = remember { System.currentTimeMillis() }
    // Saves wait on this lock, so two quick answer changes never reach the server at the same
    // time.
    val saving = remember { Mutex() }
    val submitted = remember { mutableStateOf(false) }
    // Set once submission succeeds. The effect then opens the result from composition.
    LaunchedEffect(submitted.value) { if (submitted.value) nav.openRoute(CertifyResultRoute(id)) }
    val container = LocalAppContainer.current
    // The attempt's integrity signals go to cert_signal through ProctorSession: each return to the
    // exam screen is a tab_hidden event of the time away, and the server's warning shows.
    val proctor = remember(id) { ProctorSession(container, id, null) }
    // The server's latest integrity warning, shown above the questions.
    val warning = proctor.warning.collectAsState()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Starts the proctor session in the container's scope, which is not tied to this screen.
    // leftAt belongs to this effect run and starts at 0 for every new lifecycle or id.
    DisposableEffect(lifecycle, id) {
        proctor.start(container.scope)
        var leftAt = 0L
        // ON_STOP records a time only while the attempt is running. The next ON_START sends the
        // time away and resets leftAt, so each absence is reported once. For example, stopping at
        // 10000 ms and returning at 13500 ms sends 3500.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP && attempt.value?.running == true) leftAt = System.currentTimeMillis()
            if (event == Lifecycle.Event.ON_START && leftAt > 0L) {
                proctor.add(IntegrityEvent("tab_hidden", System.currentTimeMillis() - leftAt))
                leftAt = 0L
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
            // The poll runs in the container's scope, so it still runs after this screen's own
            // scope is cancelled.
            container.scope.launch { proctor.poll() }
        }
    }
    LaunchedEffect(id) {
        runCatching {
            // A paper still being written is fetched (cert-paper), then the attempt is read again.
            repository.getAttempt(id).takeUnless { it.preparing } ?: repository.getPaper(id).let { repository.getAttempt(id) }
        }.onSuccess { a ->
            attempt.value = a
            // Only saved answers whose value a is non-null are copied into the map.
            a.answers.forEach { (q, saved) -> saved.a?.let { answers[q] = it } }
        }.onFailure { error.value = "Couldn't open this attempt." }
    }
    val a = attempt.value
    // The countdown converts remainingSec to milliseconds. For example, 90 seconds is formatted
    // from 90000.
    AppScaffold(a?.let { it.skill + " · " + CertifyLabels.programShortLabel(it.tier, it.level) } ?: "Examination", onBack = nav::back,
        subtitle = a?.let { "Time left " + CertifyLabels.formatCountdown(it.remainingSec * 1000L) }) {
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        warning.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        if (a == null) return@AppScaffold
        // An attempt that is not running shows only its status label and meaning, with no
        // questions and no submit button.
        if (!a.running) {
            CertifyLabels.statusInfo(a.status).let { Text(it.label, style = MaterialTheme.typography.titleMedium); Text(it.meaning) }
            return@AppScaffold
        }
        // Combined questions are skipped, and the numbering counts only the questions shown. The
        // second question shown reads "2." even if a combined one sat between.
        a.questions.filter { !it.combined }.forEachIndexed { i, q ->
            Text("${i + 1}. ${q.stem}", Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyLarge)
            // The local map is updated first, so the choice stays on screen even if the save
            // fails. Every change launches its own save.
            val save = { value: JsonElement ->
                answers[q.id] = value
                scope.launch {
                    runCatching { saving.withLock { repository.saveAnswer(id, q.id, value, null, (System.currentTimeMillis() - opened).toInt()) } }
                        .onSuccess { r -> if (r.ok) savedAt.value = r.savedAt else error.value = CertifyLabels.statusInfo(r.error ?: r.status).label }
                        .onFailure { error.value = "Couldn't save your answer. It stays on this screen \u2014 try again in a moment." }
                }
            }
            // A question with options is answered by picking one chip, which stores the option id.
            // A question without options gets a text field that saves on every keystroke.
            val options = q.content.options.orEmpty()
            if (options.isNotEmpty()) {
                options.forEach { o ->
                    FilterChip(selected = (answers[q.id] as? JsonPrimitive)?.content == o.id, label = { Text(o.text) }, onClick = { save(JsonPrimitive(o.id)) })
                }
            } else {
                OutlinedTextField((answers[q.id] as? JsonPrimitive)?.content ?: "", { save(JsonPrimitive(it)) }, Modifier.fillMaxWidth(), label = { Text("Your answer") })
            }
        }
        // Shown once any save has succeeded. A later failure does not hide it.
        savedAt.value?.let { Text("All answers saved", style = MaterialTheme.typography.bodySmall) }
        // busy blocks a second submit while one is running and is cleared after both outcomes.
        Button(enabled = !busy.value, modifier = Modifier.fillMaxWidth(), onClick = {
            busy.value = true
            scope.launch {
                // The check compares the JSON text of "ok", so only a JSON boolean true (or a bare
                // true) passes, and a missing field or a null reply fails.
                runCatching { repository.submitCert(id) }
                    .onSuccess { r -> if (r?.get("ok")?.toString() == "true") submitted.value = true else error.value = "Couldn't submit just now." }
                    .onFailure { error.value = "Couldn't submit just now. Your saved answers are kept \u2014 try again in a moment." }
                busy.value = false
            }
        }) { Text("Submit examination") }
    }
}

/** The appeal's error codes as the result screen words them (SubmitAppealJob). */
private fun appealMessage(code: String?): String = when (code) {
    "appeal_window_closed" -> "The 30-day appeal window for this result has closed."
    "already_open" -> "You already have an open appeal on this attempt. We will notify you when it is decided."
    "not_final" -> "You can appeal once the result is final."
    "not_found" -> "This attempt could not be found."
    else -> "The appeal could not be filed. Please try again."
}

/**
 * Shows a result, grades written answers that are still pending, and takes an appeal once the
 * result is final.
 */
@Composable
fun CertifyResultScreen(id: String, nav: Navigator) {
    val repository = rememberCertify()
    val scope = rememberCoroutineScope()
    val result = remember { mutableStateOf<CertResult?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val reason = remember { mutableStateOf("") }
    val appealNote = remember { mutableStateOf<String?>(null) }
    // A counter. Bumping it restarts the load effect and fetches the result again.
    val reload = remember { mutableStateOf(0) }
    LaunchedEffect(id, reload.value) {
        runCatching { repository.getResult(id) }.onSuccess { result.value = it }.onFailure { error.value = "Couldn't load this result." }
    }
    val r = result.value
    val container = LocalAppContainer.current
    val grading = remember { mutableStateOf<String?>(null) }
    // Written answers still pending are graded now through ai-gateway's cert.grade, then the result
    // is read again (GradeRefreshJob; nothing_pending means another call finished it).
    LaunchedEffect(r?.status, r?.pendingItems) {
        // Runs only while the status is pending_practical with at least one pending item. It is
        // keyed on those two values, so a reload that changes neither does not start grading
        // again.
        if (r == null || r.status != "pending_practical" || r.pendingItems <= 0) return@LaunchedEffect
        grading.value = "Evaluating your code and written answers\u2026"
        runCatching {
            container.restClient().invokeFunction("ai-gateway", SupabaseRestClient.jsonParams("feature" to "cert.grade", "input" to mapOf("attempt_id" to id)))
        }.onFailure { e -> if (e.message?.contains("nothing_pending") != true) { grading.value = e.message; return@LaunchedEffect } }
        // Reached on success, or when the error mentions nothing_pending. Any other failure leaves
        // its message on screen and does not reload. Here the note is cleared and the result is
        // read again.
        grading.value = null
        reload.value++
    }
    AppScaffold("Result", onBack = nav::back, subtitle = r?.let { it.skill + " · " + CertifyLabels.programShortLabel(it.tier, it.level) }) {
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        if (r == null) return@AppScaffold
        val info = CertifyLabels.statusInfo(r.status)
        Text(info.label, style = MaterialTheme.typography.titleLarge)
        Text(info.meaning)
        grading.value?.let { Text(it) }
        // The score line shows only when netPct is present.
        r.netPct?.let { Text("Score: " + CertifyLabels.formatNumber(it) + "% (pass mark " + CertifyLabels.formatNumber(r.passPct) + "%)") }
        // Counts missing from the result are shown as 0.
        Text("Correct ${r.correct ?: 0} · Incorrect ${r.incorrect ?: 0} · Unanswered ${r.unanswered ?: 0}")
        r.competencies.orEmpty().forEach { c -> Text(c.competency + ": " + CertifyLabels.formatNumber(c.earned) + " / " + CertifyLabels.formatNumber(c.max), style = MaterialTheme.typography.bodySmall) }
        r.certificate?.let { cert -> Text("Certificate " + cert.serial); TextButton(onClick = { nav.openRoute(CertificatesRoute()) }) { Text("My certificates") } }
        // Retake appears only when the result allows it and names a program, and it opens that
        // program's start screen.
        if (r.canRetake) r.programId?.let { program -> TextButton(onClick = { nav.openRoute(CertifyProgramRoute(program)) }) { Text("Retake") } }
        r.appeals.forEach { ap -> Text("Appeal " + CertifyLabels.statusInfo(ap.status).label.lowercase() + ": " + ap.reason, style = MaterialTheme.typography.bodySmall) }
        // The appeal form appears only for final results, and filing needs a non-blank reason. A
        // success shows a note and reloads, so the new appeal is listed above. A failure maps its
        // error code through appealMessage, and a thrown error gets the general message.
        if (r.isFinal) {
            Text("Request a reconsideration", Modifier.padding(top = 12.dp), style = MaterialTheme.typography.titleSmall)
            OutlinedTextField(reason.value, { reason.value = it }, Modifier.fillMaxWidth(), label = { Text("Why should this result be reviewed?") })
            appealNote.value?.let { Text(it) }
            Button(enabled = reason.value.isNotBlank(), onClick = {
                scope.launch {
                    runCatching { repository.submitAppeal(id, reason.value, null) }
                        .onSuccess { res -> if (res.ok) { appealNote.value = "Appeal filed. We will notify you when it is decided."; reload.value++ } else appealNote.value = appealMessage(res.error) }
                        .onFailure { appealNote.value = appealMessage(null) }
                }
            }) { Text("File appeal") }
        }
    }
}
