/*
 * Shows a sheet where the user picks one of their interview rounds and adds a note to it, with
 * speech input handled through itemResetter. It observes the interview_rounds and job_applications
 * rows from the resume repository and starts one sync. It narrows the rounds to a short list
 * within a date window that still holds the current selection. selectedId starts from the route,
 * falls back to the first visible round, and survives recreation through rememberSaveable. All
 * state and callbacks go down to InterviewNoteContent, and onBack clears itemResetter before
 * popping the screen.
 */
package app.interview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import app.account.LocalAccount
import app.actions2.ActionHandler
import app.garvenex.LocalSnackbarHostState
import app.garvenex.SheetContent
import app.menu.NavController
import app.permissions.AppPermission
import app.screens.LocalAppContainer
import continuation.RowKeys
import app.ui.readiness
import app.ui.rememberPermissionRequest
import app.ui.state.rememberItemResetter
import com.fenlelix.onecareer.feature.practice.InterviewNoteRoute
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.time.Instant

/**
 * Tells the repository which interview_rounds columns hold the title, date and parent, and is
 * passed with each round update in saveInterviewNoteAction.
 */
val interviewRoundKeys = RowKeys(
    titleField  = "title",
    dateField   = "scheduled_at",
    parentField = "application_id"
)

@Composable
fun InterviewNoteScreen(route: InterviewNoteRoute, nav: NavController) {
    val container = LocalAppContainer.current
    val itemResetter = rememberItemResetter()
    val scope = rememberCoroutineScope()
    val snackbarState = LocalSnackbarHostState.current
    val actions: ActionHandler = readiness()
    val account = LocalAccount.current.account()
    // The state is null until the first emission, which visibleRounds reads as no rounds; the flow
    // is only rebuilt when container changes.
    val interviewRounds = remember(container) {
        container.getResumeRepository().observeRows("interview_rounds")
    }.collectAsState(null)
    val applications = remember(container) {
        container.getResumeRepository().observeRows("job_applications")
    }.collectAsState(emptyList())
    val selectedId = rememberSaveable { mutableStateOf(route.roundId) }
    val isSaving = remember { mutableStateOf(false) }
    val errorState = remember { mutableStateOf<String?>(null) }
    val transcript = itemResetter.transcript.collectAsState()
    val isListening = itemResetter.isListening.collectAsState()
    val partialTranscript = itemResetter.partialTranscript.collectAsState()
    val micError = itemResetter.micError.collectAsState()
    val onMicPermission = remember(itemResetter) {
        { granted: Boolean -> itemResetter.onMicPermissionResult(granted) }
    }
    val requestMicrophone = rememberPermissionRequest(AppPermission.MICROPHONE, onMicPermission)

    // Keyed on Unit, so the sync runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        container.getResumeRepository().sync()
    }

    // Application id -> "role at company"
    val applicationLabels = remember(applications.value) {
        // A row with no id gets the key "", and a later row with a duplicate id replaces the
        // earlier one; a row with role Designer and no company gets the label Designer.
        applications.value.associateBy(
            { getString("id", it) ?: "" },
            { listOfNotNull(getString("role", it), getString("company", it)).joinToString(" at ") }
        )
    }

    val now = remember { Instant.now() }

    // Non-cancelled rounds from the last 21 days up to 36 hours ahead (sorted), then undated ones,
    // at most 12; the selected round is always kept in the list.
    val visibleRounds = remember(interviewRounds.value, selectedId.value) {
        val active = (interviewRounds.value ?: emptyList()).filter { getString("status", it) != "cancelled" }
        val scheduledAt: (JsonObject) -> Instant? = { row ->
            getString("scheduled_at", row)?.let(Instant::parse)
        }
        // 86400 * 21 is 1,814,400 seconds, which reaches 21 days back; 129600 seconds reaches 36
        // hours ahead, both measured from the remembered now.
        val from = now.minusSeconds(86400 * 21L)
        val until = now.plusSeconds(129600L)
        val (dated, undated) = active.partition { scheduledAt(it) != null }
        var shown = (dated.filter {
            // This is non-null because partition placed only rows with a scheduled_at in dated.
            val at = scheduledAt(it)!!
            at >= from && at <= until
        }.sortedBy { scheduledAt(it) } + undated).take(12)
        // The selection is only looked up among non-cancelled rows, so a cancelled selection is
        // not added back; when it is prepended, the list can hold 13 rows.
        val selected = active.firstOrNull { getString("id", it) == selectedId.value }
        if (selected != null && shown.none { getString("id", it) == selectedId.value }) {
            shown = listOf(selected) + shown
        }
        shown
    }

    LaunchedEffect(visibleRounds) {
        // Only an empty selection is filled in, so a round chosen by the route or by the user is
        // never replaced when the list changes.
        if (selectedId.value == null) {
            selectedId.value = visibleRounds.firstOrNull()?.let { getString("id", it) }
        }
    }

    val onBack = remember(itemResetter, nav) {
        {
            itemResetter.clear()

            nav.back()
        }
    }

    SheetContent(
        title      = "After your interview",
        subtitle   = "Add a note while it's fresh",
        onDismiss  = onBack,
        scrollable = false
    ) {
        InterviewNoteContent(
            rounds            = visibleRounds,
            nav               = nav,
            partialTranscript = partialTranscript,
            itemResetter      = itemResetter,
            allRounds         = interviewRounds,
            selectedId        = selectedId,
            scope             = scope,
            transcript        = transcript,
            container         = container,
            actions           = actions,
            snackbarState     = snackbarState,
            applicationLabels = applicationLabels,
            account           = account,
            requestMicrophone = requestMicrophone,
            micError          = micError,
            isListening       = isListening,
            errorState        = errorState,
            isSaving          = isSaving
        )
    }
}

// A JSON null reads as a missing value.
fun getString(key: String, row: JsonObject): String? {
    // Arrays and objects give null here, and numbers and booleans come back as their text.
    // JsonNull is itself a JsonPrimitive, so it is filtered out before content, which would
    // otherwise return the text null.
    val primitive = row[key] as? JsonPrimitive
    return primitive?.takeUnless { it is JsonNull }?.content
}
