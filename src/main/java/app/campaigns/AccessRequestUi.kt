/*
 * Compose screens for viewing one candidate and acting on them. CandidateRoute builds a
 * CollegeViewModel, collects its state, shows one-shot messages in a snackbar, and renders
 * RequestContent plus a call-status dialog. RequestContent keeps local flags for four dialogs:
 * stage move, message, note and access request. A button sets a flag to open its dialog, and the
 * confirm button calls the view model and then clears the flag. State flows down from
 * viewModel.state, and user actions flow back up through view model methods.
 */
package app.campaigns

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di.LocalRepository
import app.hiring.Candidate
import app.hiring.CandidateUi
import app.hiring.CollegeViewModel
import app.hiring.Marker
import app.hiring.PipelineStages
import app.hiring.RequestMessages
import app.jobs.ui.AppFloatingAction
import app.jobs.ui.LoadingPanel
import app.menu.NavController
import app.ui.LocalUiEnvironment
import app.ui.components.SectionCard
import java.time.Instant

/**
 * Shows a dialog for the current call marker, and nothing when it is null. While the marker is
 * REQUESTED, taps outside are ignored and the only button cancels the request. Any other marker
 * can be dismissed by an outside tap or by OK.
 */
@Composable
fun CallStatusPanel(
  marker: Marker?,
  text: String,
  onCancel: () -> Unit,
  onDismiss: () -> Unit,
) {
  // Returning before AlertDialog means no dialog is composed, so a null marker hides the panel.
  if (marker == null) return
  val context = LocalContext.current
  AlertDialog(
    onDismissRequest = { if (marker != Marker.REQUESTED) onDismiss() },
    confirmButton = {
      if (marker == Marker.REQUESTED) {
        TextButton(onClick = onCancel) { Text("Cancel request") }
      } else {
        TextButton(onClick = onDismiss) { Text("OK") }
      }
    },
    title = {
      Text(
        when (marker) {
          Marker.REQUESTED -> "Calling"
          Marker.NO_DEVICE -> "No device"
          else -> "Call"
        }
      )
    },
    text = {
      Column {
        Text(text, style = MaterialTheme.typography.bodyMedium)
        if (marker == Marker.NO_DEVICE) {
          // ACTION_DIAL with no data URI opens the dialer with an empty number; the button appears
          // only for NO_DEVICE.
          TextButton(onClick = { context.startActivity(Intent(Intent.ACTION_DIAL)) }) {
            Text("Open dialer")
          }
        }
      }
    },
  )
}

/**
 * Renders the candidate summary and action buttons, then whichever dialogs their state flags
 * request. Each dialog clears its own flag on confirm, cancel or outside dismissal, so the same
 * flag both opens and closes it.
 */
@Composable
fun RequestContent(
  nav: NavController,
  candidate: Candidate,
  ui: CandidateUi,
  viewModel: CollegeViewModel,
  readOnly: Boolean,
  userId: String?,
) {
  val environment = LocalUiEnvironment.current
  val showDetails = remember { mutableStateOf(false) }
  // Holds the stage chosen in CandidateSummary; non-null means the move dialog is open.
  val pendingStage = remember { mutableStateOf<String?>(null) }
  val showMessage = remember { mutableStateOf(false) }
  val showNote = remember { mutableStateOf(false) }
  // Holds the user id to request access for; non-null means the access dialog is open.
  val pendingRequest = remember { mutableStateOf<String?>(null) }

  val stageId = candidate.card.stageId
  // Closed pipeline stages and "hired" both end the candidate's process.
  val isClosed = PipelineStages.closedStatuses.contains(stageId) || stageId == "hired"

  LoadingPanel(loading = ui.refreshing, onRetry = viewModel::refresh) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
      // Closed candidates get a read-only summary, which hides the stage buttons even when
      // readOnly is false.
      CandidateSummary(
        ui = ui,
        viewModel = viewModel,
        readOnly = readOnly || isClosed,
        onMoveStage = { pendingStage.value = it },
      )
      TextButton(onClick = { showDetails.value = !showDetails.value }) {
        Text(if (showDetails.value) "Hide details" else "Show details")
      }
      if (showDetails.value) {
        Text(candidate.card.name, style = MaterialTheme.typography.bodyMedium)
      }
      // Message, note and access actions appear only for editable, open candidates, and Request
      // access also needs a userId.
      if (!readOnly && !isClosed) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
          TextButton(onClick = { showMessage.value = true }) { Text("Message") }
          TextButton(onClick = { showNote.value = true }) { Text("Add note") }
          if (userId != null) {
            TextButton(onClick = { pendingRequest.value = userId }) { Text("Request access") }
          }
        }
      }
    }
  }

  val stage = pendingStage.value
  if (stage != null) {
    // Keying on stage resets the note when a different stage is picked, so a note typed for one
    // move does not carry into another.
    var note by remember(stage) { mutableStateOf("") }
    AlertDialog(
      onDismissRequest = { pendingStage.value = null },
      confirmButton = {
        TextButton(onClick = {
          viewModel.moveStage(stage, note)
          pendingStage.value = null
        }) { Text("Move") }
      },
      dismissButton = {
        TextButton(onClick = { pendingStage.value = null }) { Text("Cancel") }
      },
      title = { Text("Move ${candidate.card.name} to $stage") },
      text = {
        OutlinedTextField(value = note, onValueChange = { note = it }, label = { Text("Note") })
      },
    )
  }

  if (showMessage.value) {
    // These fields are remembered only while the dialog is composed, so closing it discards the
    // draft and reopening starts blank.
    var subject by remember { mutableStateOf("") }
    var body by remember { mutableStateOf("") }
    AlertDialog(
      onDismissRequest = { showMessage.value = false },
      confirmButton = {
        TextButton(onClick = {
          viewModel.sendMessage(subject, body)
          showMessage.value = false
        }) { Text("Send") }
      },
      dismissButton = {
        TextButton(onClick = { showMessage.value = false }) { Text("Cancel") }
      },
      title = { Text("Message ${candidate.card.name}") },
      text = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
          OutlinedTextField(value = subject, onValueChange = { subject = it }, label = { Text("Subject") })
          OutlinedTextField(value = body, onValueChange = { body = it }, label = { Text("Message") })
        }
      },
    )
  }

  if (showNote.value) {
    // Like the message draft, the note is dropped when the dialog closes.
    var note by remember { mutableStateOf("") }
    AlertDialog(
      onDismissRequest = { showNote.value = false },
      confirmButton = {
        TextButton(onClick = {
          viewModel.addNote(note)
          showNote.value = false
        }) { Text("Save") }
      },
      dismissButton = {
        TextButton(onClick = { showNote.value = false }) { Text("Cancel") }
      },
      title = { Text("Note on ${candidate.card.name}") },
      text = {
        OutlinedTextField(value = note, onValueChange = { note = it }, label = { Text("Note") })
      },
    )
  }

  // Copying to a local gives the onSend lambda a non-null id to pass to requestAccess.
  val request = pendingRequest.value
  if (request != null) {
    AccessRequestDialog(
      value = request,
      onSend = { purpose, days, note ->
        viewModel.requestAccess(request, purpose, days, note)
        pendingRequest.value = null
      },
      onDismiss = { pendingRequest.value = null },
    )
  }
}

/**
 * Entry point for a candidate screen. It scopes a view model to the app id and wires its state
 * into the scaffold, the content and the call dialog.
 */
@Composable
fun CandidateRoute(
  nav: NavController,
  app: String,
  userId: String?,
) {
  val repository = LocalRepository.current
  // The key makes each app id get its own instance. The factory runs only when no instance exists
  // for that key, so a later userId does not reach an existing view model.
  val viewModel: CollegeViewModel = viewModel(
    key = "org-cand-$app",
    factory = viewModelFactory {
      initializer { CollegeViewModel(repository, app, userId) }
    },
  )
  val state by viewModel.state.collectAsStateWithLifecycle()
  val snackbarHostState = remember { SnackbarHostState() }

  // Restarts whenever the message changes. showSnackbar suspends until the snackbar goes away, and
  // only then is clearMessage called. If a new message arrives first, this run is cancelled before
  // it clears anything.
  LaunchedEffect(state.message) {
    val message = state.message ?: return@LaunchedEffect
    snackbarHostState.showSnackbar(message)
    viewModel.clearMessage()
  }

  // Until the candidate loads, the title falls back to "Candidate".
  val candidate = state.candidate.orNull()
  val title = candidate?.card?.name ?: "Candidate"

  AppFloatingAction(
    title = title,
    onBack = nav::back,
    largeTitle = false,
    snackbarHostState = snackbarHostState,
  ) { contentPadding ->
    val current = state.candidate.orNull()
    Box(
      Modifier
        .fillMaxSize()
        .padding(contentPadding)
    ) {
      // No content is drawn until a candidate is present, so a failed first load leaves an empty
      // box.
      if (current != null) {
        RequestContent(
          nav = nav,
          candidate = current,
          ui = state,
          viewModel = viewModel,
          readOnly = false,
          userId = userId,
        )
      }
    }
  }

  // Drawn after the scaffold as its own dialog, so it sits over the screen whenever state.marker
  // is non-null.
  CallStatusPanel(
    marker = state.marker,
    text = state.callText,
    onCancel = viewModel::cancelCall,
    onDismiss = viewModel::dismissCall,
  )
}

/**
 * Card with the candidate name, a timestamp, one button per pipeline stage when editable, and a
 * refresh button.
 */
@Composable
fun CandidateSummary(
  ui: CandidateUi,
  viewModel: CollegeViewModel,
  readOnly: Boolean,
  onMoveStage: (String) -> Unit,
) {
  // Captured once when the card enters composition, so "As of" is not updated by Refresh or later
  // recompositions.
  val openedAt = remember { Instant.now() }
  SectionCard(modifier = Modifier.fillMaxWidth()) {
    val candidate = ui.candidate.orNull()
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
      Text(candidate?.card?.name ?: "Candidate", style = MaterialTheme.typography.titleMedium)
      Text("As of $openedAt", style = MaterialTheme.typography.bodySmall)
      if (!readOnly) {
        // Each button passes its stage string up to onMoveStage, which RequestContent stores to
        // open the move dialog.
        PipelineStages.stages.forEach { stage ->
          TextButton(onClick = { onMoveStage(stage) }) { Text(stage) }
        }
      }
      TextButton(onClick = viewModel::refresh) { Text("Refresh") }
    }
  }
}

/**
 * Collects purpose, expiry days and an optional note, and enables Send only when validation
 * passes. Sending passes the trimmed note.
 */
@Composable
fun AccessRequestDialog(
  value: String,
  onSend: (purpose: String, days: Int, note: String) -> Unit,
  onDismiss: () -> Unit,
) {
  // Defaults to the first purpose, so RequestMessages.purposes must be non-empty or first()
  // throws.
  var purpose by remember { mutableStateOf<String?>(RequestMessages.purposes.first().value) }
  var days by remember { mutableStateOf(30) }
  var note by remember { mutableStateOf("") }

  // The checks run in order and the first failure wins. For example, purpose "other" with a blank
  // note and days 30 gives "Say why you need it". Length is checked on the untrimmed note, so
  // trailing spaces count toward the 500 limit.
  val error = when {
    purpose == null || RequestMessages.purposes.none { it.value == purpose } -> "Pick a purpose"
    purpose == "other" && note.isBlank() -> "Say why you need it"
    days !in RequestMessages.expiryDays -> "Choose 7, 30 or 90 days"
    note.length > 500 -> "Keep the note under 500 characters"
    else -> null
  }

  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      TextButton(
        enabled = error == null,
        onClick = { purpose?.let { onSend(it, days, note.trim()) } },
      ) {
        Text("Send request")
      }
    },
    dismissButton = {
      TextButton(onClick = onDismiss) { Text("Cancel") }
    },
    title = { Text("Request access to $value") },
    text = {
      Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // One radio button per purpose; purpose holds the option's value string, not the option
        // itself.
        RequestMessages.purposes.forEach { option ->
          Row(verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = purpose == option.value, onClick = { purpose = option.value })
            Text(option.value)
          }
        }
        RequestMessages.expiryDays.forEach { option ->
          Row(verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = days == option, onClick = { days = option })
            Text("$option days")
          }
        }
        // isError marks the note field for any validation failure, including ones about purpose or
        // days.
        OutlinedTextField(
          value = note,
          onValueChange = { note = it },
          label = { Text("Note") },
          singleLine = false,
          maxLines = 4,
          isError = error != null,
          modifier = Modifier.fillMaxWidth(),
        )
        if (error != null) {
          Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
      }
    },
  )
}
