package app.meet

import android.app.Activity
import android.content.Context
import android.media.projection.MediaProjectionManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di.LocalAppContainer
import app.feature.Navigator
import app.ui.AppScreen
import com.fenlelix.onecareer.feature.meet.MeetState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The meeting room (`/meet/{id}`, MeetRoute): MeetViewModel's state of the room. Before joining it
 * shows who is in the room and Join now (local media, then meeting_join); in the lobby it waits to
 * be let in; in the room it lists the participants with their raised hands, those waiting to join
 * (the staff admit or deny them, and remove those in the room), the caller's recording and transcript
 * consent, the live captions and the candidate's integrity mode, the staff's note on a moment, the chat (polled while in the room)
 * with its message field, and the screen share, hand, microphone and Leave controls; after leaving or the end it
 * says so, and an ended interview's overview opens on the web (`/meet/{id}/overview`).
 */
@Composable
fun MeetScreen(nav: Navigator, id: String, audio: Boolean, call: String?) {
    val container = LocalAppContainer.current
    val vm: MeetViewModel = viewModel(
        key = "meet-$id",
        factory = viewModelFactory { initializer { MeetViewModelFactory(container, id, audio, call.orEmpty())(this) } },
    )
    val ui by vm.state.collectAsState()
    val scope = rememberCoroutineScope()
    val meet = ui.meetState
    LaunchedEffect(ui.phase) {
        if (ui.phase != MeetPhase.ROOM) return@LaunchedEffect
        // The chat stays on screen in the room, so nothing counts as unread.
        vm.setChatOpen(true)
        while (true) {
            delay(CHAT_POLL_MS)
            vm.pollChat()
        }
    }
    AppScreen(title = meet?.session?.title ?: "Interview room", subtitle = meet?.session?.orgName, onBack = nav::back, scrollable = true) {
        ui.error?.let { error ->
            Text(error, color = MaterialTheme.colorScheme.error)
            TextButton(onClick = vm::clearError) { Text("OK") }
        }
        when {
            meet == null -> CircularProgressIndicator(Modifier.padding(32.dp))
            ui.phase == MeetPhase.LOADING -> {
                Participants(meet)
                Button(onClick = { vm.startMedia(); vm.askToJoin() }, modifier = Modifier.fillMaxWidth()) { Text("Join now") }
            }
            ui.phase == MeetPhase.LOBBY -> {
                Text("Waiting for the interviewer to let you in…", style = MaterialTheme.typography.titleMedium)
                TextButton(onClick = { vm.leave(false) }) { Text("Leave") }
            }
            ui.phase == MeetPhase.ROOM -> Room(vm, ui, meet, onHand = {
                scope.launch { runCatching { HandRaiseCoroutine(vm).run() } }
            }, onAdmit = { participant, admit ->
                scope.launch { runCatching { AdmitParticipantCoroutine(vm, participant, admit).run() } }
            }, onRemove = { participant ->
                scope.launch { runCatching { LeaveMeetingJob(vm, participant).execute() } }
            }, onConsent = { kind, agreed ->
                scope.launch { runCatching { vm.setConsent(kind, agreed) } }
            }, onIntegrity = { accept ->
                scope.launch { runCatching { if (accept == null) StopSessionJob(vm).run() else DecideIntegrityCoroutine(vm, accept).run() } }
            })
            else -> {
                val ended = ui.phase == MeetPhase.ENDED
                Text(if (ended) "This interview has ended." else "You left the room.", style = MaterialTheme.typography.titleMedium)
                // An ended interview's overview (question plan and AI summary) is on the web; the
                // interviewer who ended it for everyone has left the room when the end is read back.
                if (ended || meet.session.status == "ended") OutlinedButton(onClick = { nav.openExternal("/meet/$id/overview") }) { Text("Interview overview") }
                Button(onClick = nav::back) { Text("Done") }
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ColumnScope.Room(
    vm: MeetViewModel,
    ui: MeetUiState,
    meet: MeetState,
    onHand: () -> Unit,
    onAdmit: (String, Boolean) -> Unit,
    onRemove: (String) -> Unit,
    onConsent: (String, Boolean) -> Unit,
    onIntegrity: (Boolean?) -> Unit,
) {
    // The capture consent comes back from the system's screen-capture dialog (MeetControlsRow's share button).
    val context = LocalContext.current
    val capture = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) result.data?.let(vm::shareScreen)
    }
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        if (!ui.audioOnly) OutlinedButton(onClick = {
            if (ui.screenSharing) vm.stopSharing()
            else capture.launch((context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).createScreenCaptureIntent())
        }) { Text(if (ui.screenSharing) "Stop sharing" else "Share screen") }
        OutlinedButton(onClick = onHand) { Text(if (meet.me.handRaised) "Lower hand" else "Raise hand") }
        OutlinedButton(onClick = vm::toggleMic) { Text(if (ui.micOn) "Mute" else "Unmute") }
        if (meet.canAdmit) OutlinedButton(onClick = { vm.leave(true) }) { Text("End for everyone") }
        Button(onClick = { vm.leave(false) }) { Text("Leave") }
    }
    Participants(meet, onRemove.takeIf { meet.canAdmit })
    Consent(meet, onConsent)
    Integrity(meet, onIntegrity)
    if (ui.captionsOn || ui.captions.isNotEmpty()) {
        // The live captions (TranscriptSaveJob's lines of the transcript), newest last.
        Text("Captions", style = MaterialTheme.typography.titleSmall)
        ui.captions.forEach { line -> Text("${line.who}: ${line.translated ?: line.text}", style = MaterialTheme.typography.bodyMedium) }
    }
    if (meet.canAdmit && meet.waiting.isNotEmpty()) {
        Text("Waiting to join (${meet.waiting.size})", style = MaterialTheme.typography.titleSmall)
        meet.waiting.forEach { p ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(p.displayName ?: "Participant", Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                TextButton(onClick = { onAdmit(p.id, false) }) { Text("Deny") }
                Button(onClick = { onAdmit(p.id, true) }) { Text("Admit") }
            }
        }
    }
    HorizontalDivider()
    Text("Chat", style = MaterialTheme.typography.titleSmall)
    if (ui.chatMessages.isEmpty()) {
        Text(
            "No messages yet. Everyone in the room can read them.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
    ui.chatMessages.forEach { message ->
        val who = if (message.participantId == meet.me.id) "You" else meet.nameOf(message.participantId)
        Text("$who: ${message.body}", style = MaterialTheme.typography.bodyMedium)
    }
    if (meet.me.staff) MomentNote(vm)
    val draft = rememberSaveable { mutableStateOf("") }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(draft.value, { draft.value = it }, Modifier.weight(1f), label = { Text("Message") }, singleLine = true)
        Button(onClick = { vm.sendChat(draft.value, true); draft.value = "" }, enabled = draft.value.isNotBlank()) { Text("Send") }
    }
}

/** The staff's note on the moment, tagged with one of the note kinds (MeetViewModel.addNote). */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun MomentNote(vm: MeetViewModel) {
    val note = rememberSaveable { mutableStateOf("") }
    OutlinedTextField(note.value, { note.value = it }, Modifier.fillMaxWidth(), label = { Text("Note on this moment") })
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        NoteKind.entries.forEach { kind ->
            OutlinedButton(onClick = { vm.addNote(kind, kind.label, note.value.trim()); note.value = "" }, enabled = note.value.isNotBlank()) {
                Text(kind.label)
            }
        }
    }
    HorizontalDivider()
}

/**
 * The caller's recording and transcript consent where the session's policy asks for it
 * (meeting_set_consent through SetConsentJob.kt); it may be changed in the room at any time.
 */
@Composable
private fun Consent(meet: MeetState, onConsent: (String, Boolean) -> Unit) {
    val recording = meet.session.recordingPolicy == "consent"
    val transcript = meet.session.transcriptPolicy == "consent"
    if (!recording && !transcript) return
    Text("Recording and captions", style = MaterialTheme.typography.titleSmall)
    if (recording) {
        ConsentRow("I agree this interview may be recorded if everyone agrees.", meet.me.consentRecording) { onConsent("recording", it) }
    }
    if (transcript) {
        ConsentRow(
            "I agree to a live transcript of what I say (made by my own phone) for the interviewers' notes.",
            meet.me.consentTranscript,
        ) { onConsent("transcript", it) }
    }
}

/**
 * The candidate's integrity mode: asked for by the interviewer, turned on or declined
 * (meeting_integrity_decide through DecideIntegrityCoroutine.kt), and stopped at any time
 * (meeting_integrity_stop through StopSessionJob.kt); [onDecide] takes null to stop.
 */
@Composable
private fun Integrity(meet: MeetState, onDecide: (Boolean?) -> Unit) {
    if (meet.integrityAskPending) {
        Text("Turn on integrity mode?", style = MaterialTheme.typography.titleSmall)
        Text(
            "The interviewer may ask to turn on integrity mode. Nothing is monitored unless you agree in the room, and you can stop it any time.",
            style = MaterialTheme.typography.bodySmall,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { onDecide(false) }) { Text("Decline") }
            Button(onClick = { onDecide(true) }) { Text("Turn on") }
        }
    } else if (meet.integrityActiveForMe) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Integrity on", Modifier.weight(1f), color = MaterialTheme.colorScheme.tertiary)
            OutlinedButton(onClick = { onDecide(null) }) { Text("Stop integrity mode") }
        }
    }
}

@Composable
private fun ConsentRow(text: String, agreed: Boolean, onChange: (Boolean) -> Unit) {
    Row(
        Modifier.fillMaxWidth().toggleable(agreed, role = Role.Checkbox, onValueChange = onChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(agreed, null)
        Text(text, Modifier.padding(start = 8.dp), style = MaterialTheme.typography.bodyMedium)
    }
}

/** Everyone admitted to the room, with their role and a raised hand; [onRemove] (the staff's) takes one of the others out. */
@Composable
private fun Participants(meet: MeetState, onRemove: ((String) -> Unit)? = null) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("In the room (${meet.admitted.size})", style = MaterialTheme.typography.titleSmall)
        meet.admitted.forEach { p ->
            val name = if (p.id == meet.me.id) "You" else p.displayName ?: "Participant"
            val hand = if (p.handRaised) " · Hand raised" else ""
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("$name · ${p.role}$hand", Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                if (onRemove != null && p.id != meet.me.id) TextButton(onClick = { onRemove(p.id) }) { Text("Remove") }
            }
        }
    }
}

private const val CHAT_POLL_MS = 3000L
