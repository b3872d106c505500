/*
 * Takes a candidate from an assessment's overview through consent, a pre-check with a
 * data-protection notice chosen by region, and a start confirmation, then to a submitted view that
 * collects feedback ratings. AssessScreen reads the UI state and the exam session from an
 * AssessQueueViewModel tied to the assessment id. It picks one of three views: the exam once the
 * stage is EXAM and a session exists, the pre-check while it is requested and the stage is
 * PRECHECK, or otherwise a scaffold with details. Saveable local flags steer between these views.
 * Accommodation requests and ratings go straight to view-model calls.
 */
package app.assess.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.assess.AssessQueueViewModel
import app.assess.AssessScoring
import app.assess.AssessStage
import app.assess.AssessUi
import proctor.IntegrityLevel
import app.assess.RegionPolicy
import app.components.AppCard
import app.components.AppHeader
import app.components.FieldLabel
import app.components.PrecheckScreen
import app.components.StatTile
import app.components.StatusBadge
import app.components.StatusHeader
import app.di.LocalAppContainer
import app.env.LocalAppFeedback
import app.env.LocalAppServices
import app.icons.AppIcons
import app.layout.ScreenScaffold
import app.nav.AppNavigator
import app.proctor.ProctorChoice
import app.proctor.ProctoringMode
import app.theme.Accent
import app.time.DateDisplay
import com.fenlelix.onecareer.feature.assess.AssessOverview
import java.util.Locale

/**
 * Entry screen for one assessment id; the early returns mean only one of the exam, pre-check or
 * scaffold views is drawn per composition.
 */
@Composable
fun AssessScreen(id: String, nav: AppNavigator) {
    val container = LocalAppContainer.current
    // The "assess-$id" key gives each assessment id its own view model in the store, and the
    // factory runs only when no model with that key exists yet.
    val vm: AssessQueueViewModel = viewModel(key = "assess-$id") { AssessQueueViewModel(container, id) }
    val state by vm.state.collectAsState()
    val exam by vm.exam.collectAsState()
    val dateDisplay = LocalAppServices.current.dateDisplay()
    // These flags use rememberSaveable, so they survive recreation; proctorChoice below uses plain
    // remember, so after recreation the confirm dialog is closed.
    var precheckVisible by rememberSaveable { mutableStateOf(false) }
    var consentGiven by rememberSaveable { mutableStateOf(false) }
    var startPending by rememberSaveable { mutableStateOf(false) }
    var proctorChoice by remember { mutableStateOf<ProctorChoice?>(null) }

    // Copying the delegated value into a local lets the null check smart-cast it for ExamScreen.
    val session = exam
    if (state.stage == AssessStage.EXAM && session != null) {
        ExamScreen(session, nav)
        return
    }

    val overview = state.overview.dataOrNull()
    // If the stage is no longer PRECHECK, precheckVisible can still be true, but control falls
    // through to the scaffold.
    if (precheckVisible && overview != null && state.stage == AssessStage.PRECHECK) {
        // Picks the data-protection notice that applies to the assessment's region.
        val policy = remember(overview.region) {
            // Null becomes "GLOBAL", and Locale.ROOT keeps uppercasing independent of the device
            // locale; for example "gb" becomes "GB" and takes the "UK GDPR" branch.
            val region = (overview.region ?: "GLOBAL").uppercase(Locale.ROOT)
            if (region in RegionPolicy.gdprRegions) {
                // Only regions in gdprRegions reach this mapping; any listed region other than CH,
                // GB and UK gets plain "GDPR".
                val law = when (region) {
                    "CH" -> "Swiss FADP"
                    "GB", "UK" -> "UK GDPR"
                    else -> "GDPR"
                }
                RegionPolicy(
                    region,
                    law,
                    false,
                    180,
                    listOf(
                        "Monitoring is limited to what is needed to keep the test fair (data minimisation). No continuous video is recorded and no camera snapshots are taken.",
                        "An automated score is advisory. A person reviews results before any decision, and you can ask for human review of any automated assessment of you.",
                        "You can ask the organisation for a copy of your answers and the monitoring events.",
                    ),
                    region == "GB" || region == "UK",
                )
            } else if (region == "IN") {
                RegionPolicy(
                    region,
                    "Digital Personal Data Protection Act, 2023 (DPDP)",
                    true,
                    365,
                    listOf(
                        "Notice under the DPDP Act: your answers and monitoring events are processed only to run and review this assessment for the organisation that invited you.",
                        "You can withdraw consent before starting; you can raise a grievance with Lumora's grievance officer.",
                    ),
                    true,
                )
            } else if (region == "US") {
                RegionPolicy(
                    region,
                    "applicable US state privacy laws (e.g. CCPA/CPRA)",
                    true,
                    365,
                    listOf(
                        "This assessment may use automated scoring. Where local law requires it (for example New York City Local Law 144), the employer must give notice, publish a bias audit and offer an alternative selection process or accommodation on request.",
                        "Automated scores are advisory; a person makes every decision.",
                    ),
                    true,
                )
            } else {
                RegionPolicy(
                    region,
                    "applicable data-protection law",
                    true,
                    365,
                    listOf("Automated scores are advisory; a person reviews results before any decision."),
                    false,
                )
            }
        }
        // Runs again whenever error or busy changes; if an error is set, it clears the chosen
        // option and the pending flag, which closes the confirm dialog and keeps the scaffold from
        // switching to result content.
        LaunchedEffect(state.error, state.busy) {
            if (state.error != null) {
                proctorChoice = null
                startPending = false
            }
        }
        // Snapshots show as on only when both the overview and the policy allow them. The notice
        // puts the law before the notes, drops blank entries and joins them with ". ", for example
        // "applicable data-protection law. Automated scores are advisory; ...".
        PrecheckScreen(
            overview.title,
            overview.org,
            ProctoringMode.fromValue(overview.proctoring),
            overview.minutes,
            overview.snapshots && policy.snapshotsAllowed,
            overview.retentionDays,
            (listOf(policy.law) + policy.notes).filter { !it.isBlank() }.joinToString(". "),
            state.busy,
            state.error,
            { precheckVisible = false },
            { proctorChoice = it },
        )
        // The local copy lets the null check smart-cast, and the start lambda captures this fixed
        // choice.
        val choice = proctorChoice
        if (choice != null) {
            StartConfirmDialog(
                state.busy,
                overview.minutes,
                null,
                { if (!state.busy) proctorChoice = null },
                {
                    // Setting the flag before start means the scaffold shows result content
                    // instead of the consent form once the pre-check is left.
                    startPending = true
                    vm.start(choice)
                },
            )
        }
        return
    }

    val title = overview?.title ?: "Assessment"
    ScreenScaffold(title = title, onBack = nav::back, subtitle = overview?.org, scrollable = false) {
        // The overview is read again inside the content lambda, and nothing is drawn until it has
        // loaded.
        val loaded = state.overview.dataOrNull()
        if (loaded != null) {
            OverviewDetails(overview = loaded, format = dateDisplay)
            if (startPending) {
                ResultContent(vm, state, loaded, nav)
            } else {
                OverviewCard(loaded, consentGiven) { consentGiven = it }
                ExamBody(vm, state, loaded)
                // Continue stays disabled until the consent checkbox is ticked.
                Button(onClick = { precheckVisible = true }, enabled = consentGiven, modifier = Modifier.fillMaxWidth()) { Text("Continue") }
            }
        }
    }
}

/**
 * Draws a single checkbox row labelled with the title; the callback gets the new checked value,
 * which AssessScreen stores as consent.
 */
@Composable
fun OverviewCard(overview: AssessOverview, integrityAgreed: Boolean, onStart: (Boolean) -> Unit) {
    AppCard {
        SelectableOption(overview.title, integrityAgreed, onStart)
    }
}

/**
 * Draws nothing when scoring is null; otherwise it draws a "Scoring" checkbox row whose checked
 * state is the visible flag.
 */
@Composable
fun InfoCard(scoring: AssessScoring?, visible: Boolean, onDismiss: (Boolean) -> Unit) {
    if (scoring == null) return
    AppCard {
        SelectableOption("Scoring", visible, onDismiss)
    }
}

/**
 * Draws the header, the time and question tiles, and an optional integrity badge.
 */
@Composable
private fun OverviewDetails(overview: AssessOverview, format: DateDisplay) {
    val opens = formatDateTime(overview.opensAt, format)
    val closes = formatDateTime(overview.closesAt, format)
    // listOfNotNull drops a missing open or close time, so only the known ends of the window
    // appear.
    val window = listOfNotNull(
        opens?.let { "Opens $it" },
        closes?.let { "Closes $it" },
    )
    // Parts are joined with a middle dot, for example org "X" that is verified gives "X · verified
    // organisation"; with no org and no verification the string is empty and the subtitle becomes
    // null.
    val orgLine = listOfNotNull(
        overview.org,
        if (overview.orgVerified) "verified organisation" else null,
    ).joinToString(" \u00b7 ")
    val description = overview.description?.takeUnless { it.isBlank() }
    val windowText = window.joinToString(" \u00b7 ")
    // Puts the description and the window on separate lines, and turns an empty result into a null
    // body.
    val body = listOfNotNull(description, windowText.takeUnless { it.isBlank() }).joinToString("\n")
    AppHeader(
        title = overview.title,
        subtitle = orgLine.takeUnless { it.isBlank() },
        body = body.takeUnless { it.isBlank() },
        icon = AppIcons.assessment,
        accent = Accent.Neutral,
    )
    // Adds up the section counts, so an empty section list shows 0 questions.
    val questions = overview.sections.sumOf { it.count }
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        // The minutes are shown as given; the extra-time note appears only for a positive
        // percentage.
        StatTile(
            "Time",
            "${overview.minutes} min",
            Modifier.weight(1f),
            if (overview.extraTimePct > 0) "includes +${overview.extraTimePct}% extra time" else null,
            Accent.Info,
        )
        val sectionsText = overview.sections.joinToString(" \u00b7 ") { "${it.count} ${it.title}" }
        StatTile(
            "Questions",
            questions.toString(),
            Modifier.weight(1f),
            sectionsText.takeUnless { it.isBlank() },
            Accent.Secondary,
        )
    }
    // No badge when integrityLabel returns null; STRICT uses the warning accent.
    integrityLabel(overview.level)?.let {
        StatusBadge(it, if (overview.level == IntegrityLevel.STRICT) Accent.Warning else Accent.Neutral)
    }
}

/**
 * Accommodation request form; it opens already expanded when the overview has extra time.
 */
@Composable
fun ExamBody(vm: AssessQueueViewModel, ui: AssessUi, overview: AssessOverview) {
    var expanded by rememberSaveable { mutableStateOf(overview.extraTimePct > 0) }
    // Holds the overview's extra-time percentage from first composition, and that value is what
    // the request sends.
    val extraTime by rememberSaveable { mutableStateOf(overview.extraTimePct) }
    var reason by rememberSaveable { mutableStateOf("") }
    // While collapsed only the button is drawn; nothing collapses the form again.
    if (!expanded) {
        OutlinedButton(onClick = { expanded = true }, modifier = Modifier.height(48.dp)) { Text("Request accommodation") }
        return
    }
    AppCard {
        OutlinedTextField(value = reason, onValueChange = { reason = it }, modifier = Modifier.fillMaxWidth())
        // Disabled while the view model is busy, so a second request can't be sent during one in
        // flight.
        Button(onClick = { vm.requestAccommodation(extraTime, reason) }, enabled = !ui.busy) { Text("Send request") }
    }
}

/**
 * The whole row handles the toggle with a checkbox role; the Checkbox has no handler, so each tap
 * is handled once and the row reads as one control.
 */
@Composable
internal fun SelectableOption(label: String, selected: Boolean, onSelect: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp).toggleable(value = selected, enabled = true, role = Role.Checkbox, onValueChange = onSelect),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = selected, onCheckedChange = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(label, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Five chips valued 1 to 5; a selected value of 0 highlights none, and the selected semantics are
 * set on each chip for accessibility.
 */
@Composable
fun RatingScale(label: String, selected: Int, onSelect: (Int) -> Unit) {
    FieldLabel(label)
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        for (value in 1..5) {
            FilterChip(
                selected = selected == value,
                onClick = { onSelect(value) },
                label = { Text(value.toString()) },
                modifier = Modifier.size(52.dp, 48.dp).semantics { this.selected = selected == value },
            )
        }
    }
}

@Composable
fun ResultContent(vm: AssessQueueViewModel, ui: AssessUi, overview: AssessOverview, nav: AppNavigator) {
    val feedback = LocalAppFeedback.current
    // A Unit key fires the submitted feedback once each time this content enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) { feedback.assessmentSubmitted() }
    StatusHeader(
        icon = AppIcons.assessment,
        title = if (overview.state == "graded") "Reviewed" else "Submitted",
        message = "Your answers are saved. The organisation reviews every result \u2014 automated scores are only advisory. You'll be notified about next steps.",
    )
    val message = ui.resultMessage
    if (message != null) {
        AppCard(color = MaterialTheme.colorScheme.tertiaryContainer) { Text(message) }
    }
    if (overview.state == "graded") {
        Button(onClick = { nav.openReview(overview) }, modifier = Modifier.fillMaxWidth().height(48.dp)) { Text("View review") }
    }
    // Feedback controls show only when not yet rated and not graded; once rated, a thank-you
    // shows; graded and unrated shows neither.
    val rated = ui.rated
    if (!rated && overview.state != "graded") {
        FeedbackButtons(vm = vm, busy = ui.rating)
    } else if (rated) {
        Text("Thanks for the feedback.", color = MaterialTheme.colorScheme.primary)
    }
    OutlinedButton(onClick = { nav.back() }, modifier = Modifier.height(48.dp)) { Text("Done") }
}

@Composable
private fun FeedbackButtons(vm: AssessQueueViewModel, busy: Boolean) {
    // Each score starts at 0, and 0 is what gets sent for any scale the user leaves unpicked.
    var clarity by rememberSaveable { mutableIntStateOf(0) }
    var fairness by rememberSaveable { mutableIntStateOf(0) }
    var relevance by rememberSaveable { mutableIntStateOf(0) }
    var comment by rememberSaveable { mutableStateOf("") }
    AppCard {
        RatingScale("Clarity", clarity) { clarity = it }
        RatingScale("Fairness", fairness) { fairness = it }
        RatingScale("Relevance", relevance) { relevance = it }
        OutlinedTextField(value = comment, onValueChange = { comment = it }, modifier = Modifier.fillMaxWidth())
        // Sends the current scores and comment; disabled while a rating is in flight.
        Button(onClick = { vm.rate(clarity, fairness, relevance, comment) }, enabled = !busy) { Text("Send feedback") }
    }
}
