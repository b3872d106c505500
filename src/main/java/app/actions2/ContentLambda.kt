/*
 * Renders one of many Compose screen fragments from a single callable object that the Compose
 * runtime can invoke as a (Composer, Int) -> Unit. The kind value picks the body, and the three
 * untyped slots primary, secondary and tertiary hold whatever values that body needs. Each body
 * casts the slots to its own expected types at composition time, so the caller must put the right
 * values in the right slots; a mismatch throws ClassCastException while composing. The secondary
 * constructors only reorder arguments into the same three slots.
 */
@file:Suppress("UNCHECKED_CAST")

package app.actions2

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.applications.ApplicationItem
import app.applications.ApplicationTexts
import app.applications.ApplicationViewModel
import app.attempt.AttemptAnswers
import app.attempt.AttemptUiState
import app.attempt.QuestionNavChip
import app.attempt.QuestionNavState
import app.calling.CallingTexts
import app.calling.OutgoingCall
import app.calls.BoardActions
import app.calls.BoardSelection
import app.calls.CallStatus
import app.calls.CallTexts
import app.calls.CallViewModel
import app.calls.RejectTexts
import app.calls.RejectionSummary
import app.counter.CounterState
import app.counter.CounterTexts
import app.insights.InsightsState
import app.insights.SummaryText
import app.journey.ui2.GuideNote
import app.journey.GuideNoteTexts
import app.journey.JourneyTexts
import app.journey.JourneyUiState
import app.journey.JourneyViewModel
import app.meet.CallActions
import app.meet.FormValueState
import app.meet.MeetPanel
import app.meet.ParticipantTexts
import app.navigation.Navigator
import app.offers.OfferTexts
import app.prefs.UserPrefs
import app.ranking.RankRow
import app.reviews.CompanyReviewInfo
import app.reviews.ReviewPanelState
import app.schedule.ScheduleFieldTexts
import app.schedule.ScheduleTexts
import app.schedule.ScheduleViewModel
import app.sheets.SheetTexts
import app.theme.Tone
import app.ui.ActionFab
import app.ui.Avatar
import app.ui.ClaimIcon
import app.ui.InlineProgress
import app.ui.ReviewIcon
import app.ui.StatusChip
import app.widgets.DateTimeField
import app.widgets.GuidedPathSection
import app.widgets.HintText
import app.widgets.LifeMapSection
import com.fenlelix.onecareer.core.data.repo.AuthState
import com.fenlelix.onecareer.feature.campus.Campus
import com.fenlelix.onecareer.feature.journey.GuidedPath
import com.fenlelix.onecareer.feature.journey.LifeMap
import com.fenlelix.onecareer.feature.meet.MeetParticipant
import com.fenlelix.onecareer.feature.offers.OfferDto
import java.time.Instant

/**
 * Composable content shared by several screens; [kind] selects which body runs and
 * [primary], [secondary] and [tertiary] carry the values it captured.
 */
internal class ContentLambda(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Takes the String primary last and reorders it into the main constructor, so ContentLambda(0,
     * "b", "c", "a") yields primary "a", secondary "b" and tertiary "c"; the String parameter type
     * gives it a separate signature from the primary constructor.
     */
    constructor(kind: Int, secondary: Any?, tertiary: Any?, primary: String) :
        this(kind, primary, secondary, tertiary)

    /**
     * Always builds kind 25, placing the label in primary, the key in secondary and the map in
     * tertiary, which is the slot layout CountLabelContent casts from.
     */
    constructor(label: String, counts: Map<*, *>, key: String) :
        this(25, label, key, counts)

    /**
     * Built once per instance; since kind is a val, the same branch runs on every recomposition.
     * Kinds 0 to 28 have dedicated bodies, and any other value, negatives included, renders the
     * organisation header.
     */
    private val content: @Composable () -> Unit = {
        when (kind) {
            0 -> TitleTextContent()
            1 -> CounterButtonContent()
            2 -> DateFieldIfTextContent()
            3 -> ScheduleConfirmContent()
            4 -> SheetConfirmContent()
            5 -> CallingScreenContent()
            6 -> InternshipClaimContent()
            7 -> QuestionListContent()
            8 -> ApplicationConfirmContent()
            9 -> ReviewActionContent()
            10 -> ReviewEditActionContent()
            11 -> PaddedListContent()
            12 -> SubjectBlockContent()
            13 -> JourneyActionContent()
            14 -> LifeMapSectionContent()
            15 -> GuidedSectionContent()
            16 -> GuideNoteContent()
            17 -> RootScreenContent()
            18 -> MeetActionContent()
            19 -> ParticipantContent()
            20 -> OfferCardContent()
            21 -> DashedActionButtonIfContent()
            22 -> CallStatusContent()
            23 -> NoteFieldContent()
            24 -> MessageEditorContent()
            25 -> CountLabelContent()
            26 -> CardListContent()
            27 -> BoardListContent()
            28 -> CountTitleContent()
            else -> OrgHeaderContent()
        }
    }

    // A composable lambda runs as a (Composer, Int) -> Unit at runtime.
    override operator fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable private fun TitleTextContent() {
        // Each nullable slot is concatenated as-is, so a null slot prints as "null": ("A", null,
        // "C") renders "A null · C".
        Text((primary as String?) + " " + (secondary as String?) + " · " + (tertiary as String?))
    }

    @Composable private fun CounterButtonContent() {
        val counter = primary as CounterState
        // A positive count shows the number and runs the secondary callback; a count of zero or
        // below shows the empty label instead.
        if (counter.count() > 0L) {
            TextButton(onClick = secondary as () -> Unit, modifier = Modifier.height(48.dp)) {
                Text(counter.count().toString())
            }
        } else {
            // This branch runs the tertiary callback, so the two callbacks are never both
            // reachable in one composition.
            TextButton(
                onClick = tertiary as () -> Unit,
                modifier = Modifier.height(48.dp),
                content = CounterTexts.emptyLabel,
            )
        }
    }

    @Composable private fun DateFieldIfTextContent() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val dateTime = secondary as MutableState<Instant?>
            // The picker writes the chosen instant straight into the shared state, so the owner of
            // that state sees the new value without a separate callback.
            DateTimeField("New date & time", dateTime.value, primary as UserPrefs, { dateTime.value = it })
            val reason = tertiary as MutableState<String>
            OutlinedTextField(
                value = reason.value,
                onValueChange = { reason.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = ScheduleFieldTexts.reasonLabel,
            )
        }
    }

    @Composable private fun ScheduleConfirmContent() {
        val viewModel = primary as ScheduleViewModel
        val selection = secondary as MutableState<*>
        // Confirm stays disabled while the tertiary String state holds any non-null value, even an
        // empty string; only null enables it.
        TextButton(
            onClick = { viewModel.confirm(selection) },
            enabled = (tertiary as MutableState<String?>).value == null,
            content = ScheduleTexts.confirmLabel,
        )
    }

    @Composable private fun SheetConfirmContent() {
        val first = primary as MutableState<*>
        val sheetState = secondary
        val second = tertiary as MutableState<*>
        // The sheet state is passed on uncast, together with both MutableStates, and the button
        // itself changes no state.
        TextButton(onClick = { onSheetConfirm(sheetState, first, second) }, content = SheetTexts.confirmLabel)
    }

    @Composable private fun CallingScreenContent() {
        // The same callback serves both the system back gesture and the hang-up button, so both
        // ways of leaving end the call identically.
        BackHandler(onBack = primary as () -> Unit)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color(0xFF14324A), Color(0xFF0B1220))))
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(72.dp))
            val call = secondary as OutgoingCall
            Avatar(call.calleeName, size = 128.dp)
            Spacer(Modifier.height(18.dp))
            val textColor = Color.White
            Text(
                call.calleeName,
                color = textColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
            )
            Text(
                "Calling" + ".".repeat((tertiary as MutableState<Int>).value),
                modifier = Modifier.padding(top = 6.dp).semantics(mergeDescendants = false) {
                    contentDescription = call.calleeName
                },
                color = textColor.copy(alpha = 0.75f),
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                "You'll join as soon as they answer.",
                color = textColor.copy(alpha = 0.75f),
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(24.dp))
            FilledIconButton(
                onClick = primary as () -> Unit,
                modifier = Modifier.size(76.dp),
                colors = IconButtonDefaults.filledIconButtonColors(containerColor = Color(0xFFDC2626)),
                content = CallingTexts.hangUpIcon,
            )
            Spacer(Modifier.height(24.dp))
        }
    }

    @Composable private fun InternshipClaimContent() {
        // The exact, case-sensitive string "internships" must be selected before anything is
        // considered.
        if ((secondary as MutableState<String>).value == "internships") {
            val campus = primary as Campus?
            if (campus != null && campus.creditOrgs.isNotEmpty()) {
                val showClaim = tertiary as MutableState<Boolean>
                // The button appears only for a non-null campus with at least one credit
                // organisation, and a click only sets the flag to true; nothing here sets it back.
                ActionFab("Claim credit", ClaimIcon, false, { showClaim.value = true })
            }
        }
    }

    @Composable private fun QuestionListContent() {
        // One chip is emitted per entry in the order of entries, and the slot casts are repeated
        // on each pass.
        for (entry in (primary as QuestionNavState).entries) {
            val attempt = secondary as AttemptUiState
            val question = entry.question
            // Whether a question counts as answered depends on its type and on the answer stored
            // under its id; a missing answer is passed as null.
            val answered = AttemptAnswers.isAnswered(question.qtype, attempt.answers[question.id])
            // Comparing with true makes a missing map entry count as not flagged.
            val flagged = attempt.flagged[question.id] == true
            val current = entry.index == attempt.currentIndex
            val onSelect = tertiary as (Any?) -> Unit
            // The click hands the whole entry to the callback, not just its index.
            QuestionNavChip(entry.label, answered, flagged, current, question.combined, { onSelect(entry) })
        }
    }

    @Composable private fun ApplicationConfirmContent() {
        val viewModel = primary as ApplicationViewModel
        val item = secondary as ApplicationItem
        val dialogState = tertiary as MutableState<*>
        // Hands the item and the dialog state to the view model; the button itself changes no
        // state.
        TextButton(onClick = { viewModel.confirm(item, dialogState) }, content = ApplicationTexts.confirmLabel)
    }

    @Composable private fun ReviewActionContent() {
        // Primary is only null-checked and never cast, so any non-null value allows the button.
        if (primary != null) {
            val panelState = tertiary as MutableState<ReviewPanelState>
            if (panelState.value.target != null) {
                val navigator = secondary as Navigator
                // The target is read again from the state at click time, so the click uses the
                // latest target rather than the one seen when composing.
                ActionFab("Write a review", ReviewIcon, false, { navigator.openReview(panelState.value.target) })
            }
        }
    }

    @Composable private fun ReviewEditActionContent() {
        val info = primary as CompanyReviewInfo?
        if (info != null && info.company.access.canReview()) {
            // The label depends only on whether the tertiary state holds a value, and both labels
            // open the same editor flag.
            val label = if ((tertiary as MutableState<*>).value != null) "Edit my review" else "Write a review"
            val editorOpen = secondary as MutableState<Boolean>
            ActionFab(label, ReviewIcon, false, { editorOpen.value = true })
        }
    }

    @Composable private fun PaddedListContent() {
        // The caller's padding, such as scaffold insets, is combined with the screen's default
        // content padding.
        val padding = combinePadding(primary as PaddingValues, ScreenDefaults.contentPadding)
        val first = secondary as MutableState<*>
        val second = tertiary as MutableState<*>
        LazyColumn(
            contentPadding = padding,
            verticalArrangement = Arrangement.spacedBy(ScreenDefaults.listSpacing),
        ) {
            sectionItems(first, second)
        }
    }

    @Composable private fun SubjectBlockContent() {
        // The scroll state is remembered, so the scroll position survives recomposition.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            val subject = primary as String?
            if (subject != null) {
                // A null subject skips this line, but the spacer below is still added.
                Text("Subject: $subject", style = MaterialTheme.typography.labelLarge)
            }
            Spacer(Modifier.height(8.dp))
            val body = secondary as String
            SelectionContainer {
                Text(body)
            }
            Spacer(Modifier.height(8.dp))
            // The hint switches to the copied message once the tertiary flag is true.
            HintText(
                if ((tertiary as MutableState<Boolean>).value) {
                    "Copied. Paste it into your email or chat."
                } else {
                    "Nothing is sent for you — copy or share it yourself."
                },
            )
        }
    }

    @Composable private fun JourneyActionContent() {
        val viewModel = primary as JourneyViewModel
        val draft = secondary as MutableState<String>
        TextButton(
            onClick = { viewModel.send(draft) },
            enabled = !draft.value.isBlank() && (tertiary as JourneyUiState).inFlight == null,
            content = JourneyTexts.sendLabel,
        )
    }

    @Composable private fun LifeMapSectionContent() {
        // dataOrNull gives null until the life map is available, so nothing renders until then.
        val map: LifeMap? = (primary as MutableState<JourneyUiState>).value.lifeMap.dataOrNull()
        if (map != null) {
            LifeMapSection(map, secondary as UserPrefs, tertiary as Navigator)
        }
    }

    @Composable private fun GuidedSectionContent() {
        val uiState = primary as State<JourneyUiState>
        // As with the life map, the section is skipped until the guided path has data, and it
        // receives the whole UI state as well.
        val path: GuidedPath? = uiState.value.guidedPath.dataOrNull()
        if (path != null) {
            GuidedPathSection(path, uiState.value, secondary as JourneyViewModel, tertiary as Navigator)
        }
    }

    @Composable private fun GuideNoteContent() {
        Row(
            modifier = Modifier.padding(start = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val note = primary as GuideNote
            // Weight with fill = true gives the text all the width the buttons leave over, keeping
            // them at the row's end.
            Text(
                note.text,
                modifier = Modifier.weight(1f, fill = true).padding(vertical = 8.dp),
                color = if (note.isWarning) MaterialTheme.colorScheme.onErrorContainer else Tone.Muted.color(),
                style = MaterialTheme.typography.bodySmall,
            )
            val viewModel = secondary as JourneyViewModel
            val link = note.link
            // The link button appears only when the note carries a link; the dismiss button below
            // is always shown.
            if (link != null) {
                val navigator = tertiary as Navigator
                TextButton(onClick = { viewModel.openGuideLink(navigator, link) }) {
                    GuideNoteLinkLabel(note)
                }
            }
            TextButton(onClick = viewModel::dismissGuideNote, content = GuideNoteTexts.dismissLabel)
        }
    }

    @Composable private fun RootScreenContent() {
        val authState = secondary as State<AuthState>
        val value = authState.value
        // The target string keys the animation. A signed-in state uses the user id, so a switch
        // between users also animates, while signed-out and loading map to fixed keys.
        val target = when (value) {
            is AuthState.SignedIn -> (authState.value as AuthState.SignedIn).userId
            AuthState.SignedOut -> "out"
            AuthState.Loading -> "loading"
        }
        val title = primary as String?
        val onSignOut = tertiary as () -> Unit
        // A cross-fade runs whenever the target changes, and the route passed to RootScreen is
        // that target string.
        AnimatedContent(
            targetState = target,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "root",
        ) { route ->
            RootScreen(route, title, onSignOut)
        }
    }

    @Composable private fun MeetActionContent() {
        // Reading the value during composition subscribes this body, so the panel recomposes when
        // the form state changes.
        val state = (tertiary as MutableState<FormValueState>).value
        MeetPanel(primary as Navigator, secondary as CallActions, state)
    }

    @Composable private fun ParticipantContent() {
        val flagState = (primary as FormValueState).flagState
        val participant = secondary as MeetParticipant
        // A participant counts as updating while flagState contains "p:" followed by its id; for
        // id 7 that is "p:7".
        val updating = flagState.contains("p:" + participant.id)
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (updating) {
                InlineProgress(
                    "Updating " + (participant.displayName ?: "participant"),
                    Modifier.padding(end = 8.dp),
                )
            }
            val actions = tertiary as CallActions
            // Both buttons are disabled while an update is pending for this participant.
            TextButton(
                onClick = { actions.toggleMute(participant) },
                enabled = !updating,
                content = ParticipantTexts.muteLabel,
            )
            OutlinedButton(
                onClick = { actions.removeParticipant(participant) },
                enabled = !updating,
                content = ParticipantTexts.removeLabel,
            )
        }
    }

    @Composable private fun OfferCardContent() {
        val lastOpened = primary as MutableState<*>
        val navigator = secondary as Navigator
        val dto = tertiary as OfferDto
        // The open action receives the navigator, the offer and the state that records the last
        // opened offer.
        Button(onClick = { openOffer(navigator, dto, lastOpened) }, content = OfferTexts.openLabel)
    }

    @Composable private fun DashedActionButtonIfContent() {
        val label: @Composable RowScope.() -> Unit
        val onClick: Any?
        if ((primary as CallStatus) is CallStatus.Failed) {
            label = CallTexts.retryLabel
            onClick = secondary
        } else {
            label = CallTexts.closeLabel
            onClick = tertiary
        }
        TextButton(onClick = onClick as () -> Unit, content = label)
    }

    @Composable private fun CallStatusContent() {
        Column {
            // Starting and Ringing show fixed text, and Failed shows the message carried by the
            // status.
            when (val status = secondary as CallStatus) {
                CallStatus.Starting -> {
                    Text("Starting a secure in-app call…")
                }
                is CallStatus.Ringing -> {
                    Text("Ringing the candidate in One-Career. The room opens when they answer. Your number and theirs stay private.")
                }
                is CallStatus.Failed -> {
                    Text(status.message)
                }
            }
            // The join button appears only when a link is present, and the Context in tertiary is
            // what opening the link needs.
            val link = primary as String?
            if (link != null) {
                val context = tertiary as Context
                TextButton(onClick = { openLink(context, link) }, content = CallTexts.joinLabel)
            }
        }
    }

    @Composable private fun NoteFieldContent() {
        val note = secondary as MutableState<String>
        // Recomputed on each composition from the current note, so the button re-enables as soon
        // as non-blank text is typed.
        val enabled = !note.value.isBlank()
        val viewModel = primary as CallViewModel
        val saved = tertiary as MutableState<*>
        TextButton(
            onClick = { viewModel.saveNote(note, saved) },
            enabled = enabled,
            content = CallTexts.saveNoteLabel,
        )
    }

    @Composable private fun MessageEditorContent() {
        Column {
            val skipped = (primary as RejectionSummary).skipped
            // The skipped line appears only when the list is non-empty; 3 skipped entries render
            // "3 skipped (already closed)".
            if (skipped.isNotEmpty()) {
                Text("${skipped.size} skipped (already closed)", style = MaterialTheme.typography.bodySmall)
            }
            Text(
                "Each candidate is told respectfully. The reason stays internal.",
                style = MaterialTheme.typography.bodySmall,
            )
            val reason = secondary as MutableState<String>
            // Reason and message are edited in two separate states, and the message field starts
            // at two lines.
            OutlinedTextField(
                value = reason.value,
                onValueChange = { reason.value = it },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                label = RejectTexts.reasonLabel,
            )
            val message = tertiary as MutableState<String>
            OutlinedTextField(
                value = message.value,
                onValueChange = { message.value = it },
                modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                label = RejectTexts.messageLabel,
                minLines = 2,
            )
        }
    }

    @Composable private fun CountLabelContent() {
        // The key is looked up in the map, and an absent key gives null and so a count of 0. With
        // label "Open" and key "a" mapping to a two-item list, this shows "Open · 2".
        val items = (tertiary as Map<*, *>)[secondary as String?] as List<*>?
        val count = items?.size ?: 0
        Text((primary as String?) + " · " + count)
    }

    @Composable private fun CardListContent() {
        val items = primary as MutableState<*>
        // The item renderer is cast to a two-argument function without checking its parameter
        // types, and it is passed on to cardItems unchanged.
        val itemContent = secondary as Function2<*, *, *>
        val extra = tertiary
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = ScreenDefaults.contentPadding,
            verticalArrangement = Arrangement.spacedBy(ScreenDefaults.cardSpacing),
        ) {
            // cardItems receives the items state, the renderer and the uncast extra value.
            cardItems(items, itemContent, extra)
        }
    }

    @Composable private fun BoardListContent() {
        val items = primary as MutableState<*>
        val actions = secondary as BoardActions
        val selection = tertiary as BoardSelection
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = ScreenDefaults.contentPadding,
            verticalArrangement = Arrangement.spacedBy(ScreenDefaults.cardSpacing),
        ) {
            // The arguments are passed in the order selection, actions, items, which differs from
            // their slot order.
            boardItems(selection, actions, items)
        }
    }

    @Composable private fun CountTitleContent() {
        Text(
            SummaryText.format((primary as InsightsState).range, secondary as List<*>),
            modifier = Modifier.padding(10.dp).fillMaxWidth(),
            style = tertiary as TextStyle,
        )
    }

    @Composable private fun OrgHeaderContent() {
        Column(horizontalAlignment = Alignment.End) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // The first chip shows the primary label in the tone taken from tertiary.
                StatusChip(primary as String, tertiary as Tone)
                // The Organisation chip is added only when the row's organisation is non-null.
                if ((secondary as RankRow).organisation != null) {
                    StatusChip("Organisation", Tone.Info)
                }
            }
            val delta = (secondary as RankRow).delta
            Text(
                if (delta > 0) "+$delta" else "—",
                color = if (delta > 0) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}
