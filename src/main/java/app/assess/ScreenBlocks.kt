/*
 * Stateless Compose building blocks for several screens: exam status and submit label, the selfie
 * intro before an exam, a test-taking view, a calendar action label, campus and alumni pieces,
 * roster membership, links, negotiation practice and its debrief, credits, reviews, plan and
 * readiness summaries, and a job filter bar. Each block only reads the state, view model or
 * callbacks it is given and sends user actions back through view model methods, callbacks or
 * caller-owned mutable state. Most are extensions on RowScope, ColumnScope, LazyItemScope or
 * FlowRowScope, so they can only be called inside that kind of layout. Some use scope-only
 * modifiers such as weight.
 */
package app.assess

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.AssistChip
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import calendar.CalendarUiState
import com.fenlelix.onecareer.feature.assess.CertExam
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.campus.AlumniRow
import com.fenlelix.onecareer.feature.campus.Announcement
import com.fenlelix.onecareer.feature.campus.Campus
import com.fenlelix.onecareer.feature.campus.CampusFeedViewModel
import com.fenlelix.onecareer.feature.campus.CampusViewModel
import com.fenlelix.onecareer.feature.campus.Drive
import com.fenlelix.onecareer.feature.campus.Institution
import com.fenlelix.onecareer.feature.campus.RosterEntry
import com.fenlelix.onecareer.feature.events.EventsViewModel
import com.fenlelix.onecareer.feature.grow.GrowEditViewModel
import com.fenlelix.onecareer.feature.grow.GrowViewModel
import com.fenlelix.onecareer.feature.grow.TargetRole
import app.ui3.AppCard
import components.EmptyState
import components.ErrorState
import components.LoadingState
import components.PrimaryButton
import components.QuestionInput
import components.ReadinessRing
import components.ScreenHeader
import components.SecondaryButton
import components.panelScroll
import components.rememberPanelScroll
import app.credits.CreditsSummary
import credits.CreditsViewModel
import design.BillingConfig
import design.Dimens
import errors.AppError
import errors.UnknownAppError
import filters.FilterOptions
import app.evrevan.Filters
import app.ui2.GrowStatusLabels
import grow.PlanFormat
import grow.PlanMetrics
import app.rating.ScreenState
import icons.AppIcons
import links.LinksState
import navigation.AppNavigator
import coach.Debrief
import coach.NegotiationViewModel
import practice.PracticePrompt
import practice.PracticeSessionViewModel
import app.reviews.PartyType
import app.reviews.ReviewOptions
import reviews.ReviewSummary
import reviews.ReviewsViewModel
import roster.RosterViewModel
import app.rating.FormatUtils
import shared.ListUiState
import shared.StarRating
import shared.ratingBar
import theme.Tone
import time.AppClock
import widgets.ChipSelector
import widgets.DebriefPanel
import widgets.LinkCaption
import widgets.NoticeBanner
import widgets.ReviewCard
import widgets.TestProgressHeader
import widgets.TimeLabels
import java.util.Locale
import kotlin.math.floor

/**
 * Shows the exam error with a retry that calls viewModel.retry when the state carries an error.
 * Otherwise it shows an inline loading placeholder, so every state without an error looks like
 * loading here.
 */
@Composable
fun CertExamStatusContent(pad: PaddingValues, viewModel: CertExamViewModel, state: State<CertExamUiState>) {
    Box(Modifier.padding(pad)) {
        if (state.value.error != null) {
            ErrorState(error = state.value.error!!, onRetry = { viewModel.retry() })
        } else {
            LoadingState(fullScreen = false)
        }
    }
}

/**
 * The submitting flag is checked first, so a practice exam that is being scored reads "Scoring…"
 * rather than "Finish practice"; only when not submitting does the practice flag pick between the
 * two finish labels.
 */
@Composable
fun RowScope.SubmitExamLabel(state: CertExamUiState, exam: CertExam) {
    Text(if (state.submitting) "Scoring…" else if (exam.practice) "Finish practice" else "Submit exam")
}

/**
 * Holds no state of its own; both buttons only call the callbacks passed in, so the caller decides
 * what taking the selfie or cancelling leads to.
 */
@Composable
fun SelfieIntroContent(pad: PaddingValues, onTakeSelfie: () -> Unit, onCancel: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(pad).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ScreenHeader(
            title = "One quick selfie",
            eyebrow = "Before your exam",
            body = "It's compared with your Northwind ID photo so your certificate can be trusted. Hold the phone at eye level in good light.",
            icon = AppIcons.camera,
            tone = Tone.Info,
        )
        Text(
            "The exam timer is already running on the server, so this takes a few seconds.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        PrimaryButton(label = "Take the selfie", onClick = { onTakeSelfie() }, modifier = Modifier.fillMaxWidth())
        TextButton(onClick = onCancel, modifier = Modifier.fillMaxWidth().height(48.dp)) {
            Text("Not now")
        }
    }
}

/**
 * Picks one of four layouts from state.status. Only ACTIVE shows a question, and every user action
 * is forwarded to the view model: dismissing a notice, flagging, answering and retrying.
 */
@Composable
fun TestContent(pad: PaddingValues, state: TestUiState, viewModel: TestViewModel) {
    when (state.status) {
        TestStatus.LOADING -> Box(Modifier.padding(pad)) {
            LoadingState(fullScreen = false)
        }
        TestStatus.ACTIVE -> Column(Modifier.fillMaxSize().padding(pad)) {
            TestProgressHeader(state)
            state.notice?.let { notice ->
                NoticeBanner(notice, onDismiss = viewModel::dismissNotice)
            }
            // A null current question is treated as an empty test and shows a message instead of
            // the question area.
            val question = state.currentQuestion()
            if (question == null) {
                EmptyState(
                    icon = AppIcons.quiz,
                    title = "No questions",
                    message = "This test has no questions. Please contact the recruiter.",
                )
            } else {
                // weight(1f) gives the question area all the height left under the progress header
                // and any notice, and the panel scroll keeps long prompts inside that space.
                Column(
                    Modifier.weight(1f).panelScroll(rememberPanelScroll()).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    val attempt = state.attempt
                    // With no attempt the total falls back to 0, so the label would read "Question
                    // 1 of 0" rather than fail.
                    val total = attempt?.questions?.size ?: 0
                    // Falls back to the raw section key when the attempt has no title for it.
                    val sectionTitle = attempt?.sections?.firstOrNull { it.key == question.section }?.title
                        ?: question.section
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val points = question.points
                        // Whole-number points are shown without a decimal part.
                        val pointsLabel = if (points == floor(points)) points.toLong().toString() else points.toString()
                        // Blank parts are dropped before joining with " · ", so a blank section
                        // key leaves only the counter and points. For example, section "Algebra",
                        // index 2, 10 questions and 2.0 points gives "Algebra · Question 3 of 10 ·
                        // 2 points". Only exactly 1.0 takes the singular, so 0.5 reads "0.5
                        // points".
                        Text(
                            listOf(
                                sectionTitle,
                                "Question ${state.index + 1} of $total",
                                "$pointsLabel ${if (question.points == 1.0) "point" else "points"}",
                            ).filter { !it.isBlank() }.joinToString(" · "),
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelMedium,
                        )
                        // A question with no entry in the flags map counts as not flagged.
                        val flagged = state.flags[question.itemId] == true
                        OutlinedButton(
                            onClick = { viewModel.toggleFlag(question) },
                            modifier = Modifier.height(48.dp),
                            border = BorderStroke(
                                1.dp,
                                if (flagged) Tone.Warning.color else MaterialTheme.colorScheme.outlineVariant,
                            ),
                        ) {
                            Text(if (flagged) "Flagged" else "Flag")
                        }
                    }
                    Text(
                        question.prompt,
                        modifier = Modifier.semantics { heading() },
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                    )
                    // Keying on itemId makes Compose drop any remembered state inside
                    // QuestionInput when the current question changes, so typing from one question
                    // does not carry over into the next.
                    key(question.itemId) {
                        val answer = state.answers[question.itemId]
                        // The saving indicator is shown only on the question whose answer is being
                        // saved, not on every question.
                        val saving = state.savingItemId == question.itemId
                        // An answer error only belongs to the question it was raised for.
                        val answerError = state.answerError?.takeIf { it.first == question.itemId }?.second
                        // The trailing lambda receives the new answer value and passes it with the
                        // question to viewModel.setAnswer.
                        QuestionInput(question, answer, viewModel, saving, answerError) {
                            viewModel.setAnswer(question, it)
                        }
                    }
                }
            }
        }
        // Shown while the answers are being sent; the polite live region lets screen readers
        // announce the text without interrupting.
        TestStatus.SUBMITTING -> Column(
            Modifier.fillMaxSize().padding(pad),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LoadingState(rows = 1, fullScreen = false)
            Text("Submitting your answers…", Modifier.semantics { liveRegion = LiveRegionMode.Polite })
        }
        // Uses a generic "Please try again." when the state has no error message, and the action
        // calls viewModel.retry.
        TestStatus.ERROR -> Box(Modifier.padding(pad)) {
            EmptyState(
                icon = AppIcons.quiz,
                title = "Couldn't load the test",
                message = state.errorMessage ?: "Please try again.",
                actionLabel = "Try again",
                onAction = { viewModel.retry() },
            )
        }
    }
}

/**
 * Shows the same error panel as the ERROR branch of TestContent, but only for ERROR; any other
 * status, ACTIVE included, shows the loading placeholder.
 */
@Composable
fun TestLoadingContent(pad: PaddingValues, viewModel: TestViewModel, state: State<TestUiState>) {
    Box(Modifier.padding(pad)) {
        if (state.value.status == TestStatus.ERROR) {
            EmptyState(
                icon = AppIcons.quiz,
                title = "Couldn't load the test",
                message = state.value.errorMessage ?: "Please try again.",
                actionLabel = "Try again",
                onAction = { viewModel.retry() },
            )
        } else {
            LoadingState(fullScreen = false)
        }
    }
}

/**
 * The progress text shows only for the row whose id equals calendar.markingId; the icon has no
 * content description because the text beside it already labels the button.
 */
@Composable
fun RowScope.MarkDoneLabel(calendar: CalendarUiState, row: CalRow) {
    Icon(Icons.Outlined.Check, contentDescription = null)
    Spacer(Modifier.width(8.dp))
    Text(if (calendar.markingId == row.id) "Marking done…" else "Mark done")
}

/**
 * listOfNotNull drops null entries before joining, so an announcement without an org shows only
 * the relative time label.
 */
@Composable
fun ColumnScope.announcementCard(announcement: Announcement, clock: AppClock) {
    Text(
        announcement.title,
        modifier = Modifier.semantics { heading() },
        style = MaterialTheme.typography.titleMedium,
    )
    Text(
        listOfNotNull(announcement.org, TimeLabels.ago(announcement.createdAt, clock)).joinToString(" · "),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium,
    )
    Text(announcement.body, Modifier.padding(top = 6.dp), style = MaterialTheme.typography.bodyLarge)
}

/**
 * The retry button refreshes the whole feed through the view model.
 */
@Composable
fun LazyItemScope.CampusFeedError(error: AppError, viewModel: CampusFeedViewModel) {
    ErrorState(error = error, onRetry = { viewModel.refresh() })
}

/**
 * Writes one of three fixed strings into the caller-owned kind state. The Referral and Mentoring
 * chips appear only when the alumni row offers them, while General is always present, so there is
 * at least one choice. Each chip is at least 48 dp tall.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.ReferralFilters(row: AlumniRow, kind: MutableState<String>) {
    if (row.offersReferrals) {
        FilterChip(
            selected = kind.value == "referral",
            onClick = { kind.value = "referral" },
            label = { Text("Referral") },
            modifier = Modifier.heightIn(min = 48.dp),
        )
    }
    if (row.offersMentoring) {
        FilterChip(
            selected = kind.value == "mentoring",
            onClick = { kind.value = "mentoring" },
            label = { Text("Mentoring") },
            modifier = Modifier.heightIn(min = 48.dp),
        )
    }
    FilterChip(
        selected = kind.value == "general",
        onClick = { kind.value = "general" },
        label = { Text("General") },
        modifier = Modifier.heightIn(min = 48.dp),
    )
}

/**
 * Falls back to an UnknownAppError when the state has no error, so ErrorState always receives an
 * error to show; retry calls refresh.
 */
@Composable
fun LazyItemScope.CampusError(viewModel: CampusViewModel, state: State<ScreenState>) {
    ErrorState(error = state.value.error ?: UnknownAppError(), onRetry = { viewModel.refresh() })
}

/**
 * Builds one chip per entry of campus.creditOrgs. Selection compares the org key, not the label,
 * and a click stores that key in the caller-owned state.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.campusState(campus: Campus, selectedOrg: MutableState<String>) {
    for ((org, label) in campus.creditOrgs) {
        FilterChip(
            selected = selectedOrg.value == org,
            onClick = { selectedOrg.value = org },
            label = { Text(label) },
            modifier = Modifier.heightIn(min = 48.dp),
        )
    }
}

/**
 * The busy marker is "reg-" followed by the drive id, so for drive id "42" the label switches to
 * "Registering…" only while busyId is "reg-42".
 */
@Composable
fun RowScope.RegisterLabel(busyId: String?, drive: Drive) {
    Text(if (busyId == "reg-${drive.id}") "Registering…" else "Register")
}

/**
 * Only an entry whose status is exactly "invited" gets the invitation wording; a null entry or any
 * other status gets the join wording.
 */
@Composable
fun ColumnScope.institutionState(entry: RosterEntry?, institution: Institution) {
    val invited = entry?.status == "invited"
    Text(
        if (invited) "${institution.name} invited you to its placement cell"
        else "Join ${institution.name}'s placement cell",
        style = MaterialTheme.typography.titleMedium,
    )
    LinkCaption("Tap to review what it sees and join.")
}

/**
 * Null branch or graduation year are dropped from the line, and the CGPA appears only when
 * shareCgpa is set. For example, branch "CSE", no year, CGPA not shared and 2 backlogs gives "CSE
 * · CGPA not shared · 2 backlogs".
 */
@Composable
fun ColumnScope.memberCard(entry: RosterEntry, viewModel: RosterViewModel) {
    Text("Member of ${entry.org}'s placement cell", style = MaterialTheme.typography.titleSmall)
    val year = entry.graduationYear?.toString()
    val cgpaLine = if (entry.shareCgpa) "${entry.cgpa} / ${entry.cgpaScale}" else "not shared"
    Text(
        listOfNotNull(entry.branch, year, "CGPA $cgpaLine", "${entry.backlogs} backlogs").joinToString(" · "),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
    // Leaving passes the whole entry to the view model; this block does not ask for confirmation.
    TextButton(onClick = { viewModel.leave(entry) }, modifier = Modifier.heightIn(min = 48.dp)) {
        Text("Leave")
    }
}

/**
 * The retry does not call a view model; it increments the caller-owned reloadKey counter, and
 * changing that value is how this block asks its caller to reload the links.
 */
@Composable
fun LazyItemScope.linksError(state: LinksState, reloadKey: MutableIntState) {
    EmptyState(
        icon = AppIcons.link,
        title = "Couldn't load your links",
        message = state.error.message,
        actionLabel = "Try again",
        onAction = { reloadKey.intValue++ },
    )
}

/**
 * Share reads transcript.value at the moment of the click, so it sends whatever the transcript
 * holds then. Both icons have no content description.
 */
@Composable
fun RowScope.NegotiationActions(viewModel: NegotiationViewModel, transcript: MutableState<String>) {
    IconButton(onClick = { viewModel.restart() }) {
        Icon(Icons.Outlined.Refresh, contentDescription = null)
    }
    IconButton(onClick = { viewModel.share(transcript.value) }) {
        Icon(Icons.Outlined.Share, contentDescription = null)
    }
}

/**
 * Each option becomes a full-width chip, and tapping one sends that option's text to
 * viewModel.choose.
 */
@Composable
fun LazyItemScope.PracticePromptSection(prompt: PracticePrompt, viewModel: NegotiationViewModel) {
    Column(Modifier.fillMaxWidth().padding(top = 12.dp)) {
        Text(
            prompt.title,
            modifier = Modifier.semantics { heading() },
            style = MaterialTheme.typography.titleLarge,
        )
        Text(
            prompt.subtitle,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(12.dp))
        for (option in prompt.options) {
            AssistChip(
                onClick = { viewModel.choose(option) },
                label = { Text(option) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Shows the overall score and then four named sub-scores as bars. The `!!` means each of the four
 * scores is expected to be present when this card is drawn.
 */
@Composable
fun ColumnScope.debriefCard(debrief: Debrief, onPracticeAgain: () -> Unit) {
    Text(
        "Debrief · ${debrief.overall}/100",
        modifier = Modifier.semantics { heading() },
        style = MaterialTheme.typography.headlineSmall,
    )
    Spacer(Modifier.height(10.dp))
    listOf(
        "Anchoring" to debrief.anchoring,
        "Justification" to debrief.justification,
        "Trading, not caving" to debrief.concessions,
        "Tone" to debrief.tone,
    ).forEach { (label, rawScore) ->
        val score = rawScore!!
        // Merging descendants makes the label, bar and number read as one node, for example "Tone:
        // 72 out of 100".
        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .semantics(mergeDescendants = true) { contentDescription = "$label: $score out of 100" },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            // The bar takes the score as a fraction of 100, so 72 fills 0.72 of the track.
            LinearProgressIndicator(progress = { score / 100f }, modifier = Modifier.weight(1f))
            Text("  $score", style = MaterialTheme.typography.labelLarge)
        }
    }
    Spacer(Modifier.height(8.dp))
    // Tips are shown in order, each as a bulleted line; an empty list shows nothing between the
    // scores and the button.
    debrief.tips.forEach { tip ->
        Text("• $tip", Modifier.padding(vertical = 2.dp), style = MaterialTheme.typography.bodyMedium)
    }
    Spacer(Modifier.height(10.dp))
    SecondaryButton("Practise again", onClick = onPracticeAgain)
}

/**
 * Shows the shared debrief panel, whose practise-again action restarts the session through the
 * view model.
 */
@Composable
fun LazyItemScope.DebriefItem(debrief: Debrief, viewModel: PracticeSessionViewModel) {
    DebriefPanel(debrief) { viewModel.restart() }
}

/**
 * Shows the error with a refresh when there is one, otherwise a four-row loading placeholder.
 */
@Composable
fun LazyItemScope.CreditsStatus(viewModel: CreditsViewModel, state: State<ListUiState>) {
    if (state.value.error != null) {
        ErrorState(error = state.value.error!!, onRetry = viewModel::refresh)
    } else {
        LoadingState(rows = 4)
    }
}

/**
 * Three equal-width cards share the row through weight(1f). Storage shows "–" when the quota is
 * null and drops its "used" subtitle when usage is null. Only the storage card is clickable.
 */
@Composable
fun LazyItemScope.creditsState(summary: CreditsSummary, navigator: AppNavigator) {
    Row(horizontalArrangement = Arrangement.spacedBy(Dimens.cardGap)) {
        AppCard(
            title = "Monthly",
            value = summary.wallet.monthly.toString(),
            modifier = Modifier.weight(1f),
            tone = Tone.Neutral,
        )
        AppCard(
            title = "Bought",
            value = summary.wallet.bought.toString(),
            modifier = Modifier.weight(1f),
            subtitle = "Never expire",
            tone = Tone.Success,
        )
        AppCard(
            title = "Storage",
            value = summary.storageQuota?.let { FormatUtils.humanBytes(it) } ?: "–",
            modifier = Modifier.weight(1f),
            subtitle = summary.storageUsed?.let { FormatUtils.humanBytes(it) + " used" },
            tone = Tone.Info,
            onClick = { navigator.openStorage() },
        )
    }
}

/**
 * The button hands the billing config to the navigator's checkout action; the text below explains
 * the wait before credits show.
 */
@Composable
fun LazyItemScope.buyCredits(billing: BillingConfig, navigator: AppNavigator) {
    Column {
        PrimaryButton(
            label = "Buy credits",
            onClick = { navigator.openCheckout(billing) },
            modifier = Modifier.fillMaxWidth(),
        )
        Text(
            "Checkout opens on northwind.example. Your credits appear here within a minute of paying.",
            modifier = Modifier.padding(top = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Same fallback as the other error blocks: UnknownAppError when the state has no error, with
 * refresh as the retry.
 */
@Composable
fun LazyItemScope.eventsState(viewModel: EventsViewModel, state: State<ScreenState>) {
    ErrorState(error = state.value.error ?: UnknownAppError(), onRetry = { viewModel.refresh() })
}

@Composable
fun LazyItemScope.ReviewsError(error: AppError, viewModel: ReviewsViewModel) {
    ErrorState(error = error, onRetry = viewModel::refresh)
}

/**
 * A review count below 1 shows only the empty message; otherwise it shows the average, stars,
 * topic bars, the newest review and, for companies, a pay link.
 */
@Composable
fun ColumnScope.reviewsSection(summary: ReviewSummary, onSeePay: () -> Unit) {
    Text("Reviews", modifier = Modifier.semantics { heading() }, style = MaterialTheme.typography.titleMedium)
    if (summary.reviewCount < 1) {
        Text("No reviews yet. Be the first — it's anonymous.", style = MaterialTheme.typography.bodyMedium)
    } else {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Locale.US keeps a dot as the decimal mark whatever the device locale, so 3.76 shows
            // as "3.8"; a null average shows "—".
            Text(
                summary.overall?.let { String.format(Locale.US, "%.1f", it) } ?: "—",
                style = MaterialTheme.typography.displaySmall,
            )
            Spacer(Modifier.width(12.dp))
            Column {
                StarRating(summary.overall, editable = false)
                // The recommend share is appended only when it is known, for example "12 reviews ·
                // 80% recommend".
                Text(
                    FormatUtils.pluralize(summary.reviewCount, "review") +
                        (summary.recommendPct?.let { " · $it% recommend" } ?: ""),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // The party type picks the list of topics; a type with no list gives no bars, and topics
        // without a score in dimensions are skipped.
        val type = summary.term.type
        // Only the topics this kind of party is rated on, and only those that have a score.
        val topics = (ReviewOptions.ratingTopics[type] ?: emptyList()).mapNotNull { (key, label) ->
            summary.dimensions[key]?.let { label to it }
        }
        if (topics.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            for ((label, value) in topics) {
                // Scores are on a five-point scale, so 4.0 fills the bar to 0.8 and is labelled
                // "4.0".
                ratingBar(label, (value / 5.0).toFloat(), String.format(Locale.US, "%.1f", value))
            }
        }
        // Only the first review of summary.latest is shown, under a divider; an empty list shows
        // neither.
        summary.latest.firstOrNull()?.let { latest ->
            HorizontalDivider(Modifier.padding(vertical = 10.dp))
            ReviewCard(latest, true)
        }
        // The pay ranges button appears only when the reviewed party is a company.
        if (type == PartyType.COMPANY) {
            TextButton(onClick = onSeePay, modifier = Modifier.height(48.dp)) {
                Text("See pay ranges")
            }
        }
    }
}

/**
 * Two or three equal-width cards sit in one row. The plan and weekly cards open their screens
 * through the navigator, and the weekly subtitle counts the plan's steps.
 */
@Composable
fun LazyItemScope.coachCard(plan: PlanMetrics, navigator: AppNavigator) {
    Row(horizontalArrangement = Arrangement.spacedBy(Dimens.cardGap)) {
        AppCard(
            title = "Plan",
            value = "${PlanFormat.formatHours(plan.totalHours)} h",
            modifier = Modifier.weight(1f),
            subtitle = "over ${plan.weeks} weeks",
            tone = Tone.Info,
            onClick = { navigator.openPlan() },
        )
        AppCard(
            title = "Each week",
            value = "${PlanFormat.formatHours(plan.weeklyHours)} h",
            modifier = Modifier.weight(1f),
            subtitle = PlanFormat.pluralize(plan.steps.size, "step"),
            tone = Tone.Neutral,
            onClick = { navigator.openWeeklyPlan() },
        )
        // Only shown once the shared plan saves at least an hour.
        if (plan.hoursSaved >= 1.0) {
            AppCard(
                title = "Time saved",
                value = "${PlanFormat.formatHours(plan.hoursSaved)} h",
                modifier = Modifier.weight(1f),
                subtitle = "one plan, all roles",
                tone = Tone.Success,
            )
        }
    }
}

/**
 * A null score draws an empty ring labelled "—"; a score of 65 fills 0.65 of the ring and reads
 * "65%".
 */
@Composable
fun ColumnScope.targetRoleCard(score: Int?, role: TargetRole) {
    ReadinessRing(
        progress = (score ?: 0) / 100f,
        size = 88.dp,
        label = score?.let { "$it%" } ?: "—",
    )
    Spacer(Modifier.height(8.dp))
    Text(role.name, maxLines = 2, style = MaterialTheme.typography.titleSmall)
    // A missing readiness is labelled with the "unknown" band, and the primary role gets " · main
    // goal" appended.
    val band = role.readiness?.band ?: "unknown"
    Text(
        GrowStatusLabels.labelFor(band) + if (role.isPrimary) " · main goal" else "",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * The save icon is disabled while the caller-owned saving flag is true, so repeat taps during a
 * save do nothing.
 */
@Composable
fun RowScope.GrowEditActions(viewModel: GrowEditViewModel, saving: MutableState<Boolean>) {
    IconButton(onClick = { viewModel.save() }, enabled = !saving.value) {
        Icon(Icons.Outlined.Check, contentDescription = null)
    }
}

/**
 * Falls back to UnknownAppError when the state has no error, and retry refreshes through the view
 * model.
 */
@Composable
fun LazyItemScope.GrowError(viewModel: GrowViewModel, state: State<ScreenState>) {
    ErrorState(error = state.value.error ?: UnknownAppError(), onRetry = { viewModel.refresh() })
}

/**
 * Holds no filter state. Each change builds a copy of the filters with one field replaced and
 * passes it to onChange, so the caller must pass the updated filters back for the new selection to
 * show. Null type, mode or grade are handed to the selectors as an empty string.
 */
@Composable
fun ColumnScope.FilterBar(filters: Filters, onChange: (Filters) -> Unit) {
    Text("Type", style = MaterialTheme.typography.labelLarge)
    ChipSelector(FilterOptions.types, filters.type ?: "") { onChange(filters.copy(type = it)) }
    Spacer(Modifier.height(8.dp))
    Text("Work mode", style = MaterialTheme.typography.labelLarge)
    ChipSelector(FilterOptions.modes, filters.mode ?: "") { onChange(filters.copy(mode = it)) }
    Spacer(Modifier.height(8.dp))
    Text("Company grade", style = MaterialTheme.typography.labelLarge)
    ChipSelector(FilterOptions.grades, filters.grade ?: "") { onChange(filters.copy(grade = it)) }
    Row(
        Modifier.fillMaxWidth().padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("Recruiters who respond", Modifier.weight(1f))
        Switch(checked = filters.response, onCheckedChange = { onChange(filters.copy(response = it)) })
    }
}
