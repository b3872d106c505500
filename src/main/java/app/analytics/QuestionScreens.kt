/*
 * Builds the question bank screens and a signature capture form in Compose. The add-question
 * dialog keeps an editable draft in local state, rechecks it on every recomposition, and passes it
 * to its save callback only once no error is left. The search screen filters the bank's loaded
 * items by a term that survives recreation. The organisation screens hand view models, an API
 * client and tab state to shared content composables. The signature form keeps draw, type and
 * upload input in separate remembered state, and its final button turns the active mode's input
 * into the arguments for its ready callback.
 */
package app.analytics

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.feature.Navigator
import app.ui.AppScaffold
import app.ui.InterviewViewModel
import app.ui.OrgApi
import app.ui.OrgMembership
import app.ui.OrgQuestionBankContent
import app.ui.OrgTabContent
import app.ui.QbDraft
import app.ui.QbItem
import app.ui.QbUi
import app.ui.QuestionBankParser
import app.ui.ReviewStatusContent
import app.ui.TalentProfileViewModel
import kotlin.math.roundToInt

/** The dialog for adding a single question. */
@Composable
fun AddQuestionDialog(state: QbUi, onDismiss: () -> Unit, onSave: (QbDraft) -> Unit) {
    // The draft starts with roundType "technical", qtype "open" and difficulty 3, and each field
    // edit replaces it with a copy so that Compose recomposes.
    var draft by remember { mutableStateOf(QbDraft(question = "", competency = "", skill = "", roundType = "technical", difficulty = 3, qtype = "open", followUps = "")) }
    // Only the first failing check is reported, in this order. For example, a 5-character question
    // with difficulty 9 shows just the length message.
    val error = when {
        draft.question.trim().length < 10 -> "Write the question (at least 10 characters)."
        draft.difficulty !in 1..5 -> "Difficulty is 1 to 5."
        draft.qtype !in QuestionBankParser.ROUND_TYPES -> "Pick a question type."
        draft.roundType !in QuestionBankParser.COMPETENCIES -> "Pick a round type."
        else -> null
    }
    val colors = CandidateTheme.current()

    Dialog(title = "Add a question", onDismiss = onDismiss, false) {
        FullTextField(draft.question, { draft = draft.copy(question = it) }, label = "Question",
            placeholder = "The question to ask…", minLines = 3)
        FullTextField(draft.competency, { draft = draft.copy(competency = it) }, label = "Competency",
            placeholder = "System Design")
        // Tapping the chip that is already selected sets the value to "", which then has to pass
        // the membership check below before saving.
        ChipPicker(QuestionBankParser.ROUND_TYPES, draft.qtype, "Question type") {
            draft = draft.copy(qtype = if (draft.qtype == it) "" else it)
        }
        ChipPicker(QuestionBankParser.COMPETENCIES, draft.roundType, "Round type") {
            draft = draft.copy(roundType = if (draft.roundType == it) "" else it)
        }
        FullTextField(draft.skill, { draft = draft.copy(skill = it) }, label = "Related skill",
            placeholder = "Distributed systems")

        // The index is clamped to 0..4, so difficulty 3 reads DIFFICULTY_NAMES[2] and an
        // out-of-range value still finds a name.
        Text(
            "Difficulty · ${DIFFICULTY_NAMES[(draft.difficulty - 1).coerceIn(0, 4)]}",
            color = colors.mutedText,
            fontSize = 11.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.6.sp
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The slider works on 0..1, so difficulty 3 shows at 0.6. A drag to 0.7 gives 3.5,
            // which rounds to 4, and a drag to 0.05 gives 0, which is clamped up to 1.
            Slider(
                value = draft.difficulty / 5f,
                onValueChange = { draft = draft.copy(difficulty = (it * 5).roundToInt().coerceIn(1, 5)) },
                colors = SliderDefaults.colors(thumbColor = colors.primary, activeTrackColor = colors.primary),
                modifier = Modifier.weight(1f)
            )
            Text(
                "${draft.difficulty}/5",
                color = colors.mutedText,
                fontSize = 12.sp, fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(start = 10.dp)
            )
        }

        FullTextField(draft.followUps, { draft = draft.copy(followUps = it) },
            label = "Follow-up questions — separate with |",
            placeholder = "One follow-up per part of the question", minLines = 2)

        ErrorBanner(error)
        // Saving is blocked both while a save is busy and while any validation error remains.
        PrimaryButton(if (saveBusy(state)) "Saving…" else "Save question",
            enabled = !saveBusy(state) && error == null,
            onClick = { onSave(draft) })
    }
}

/** Question search over the current question bank state. */
@Composable
fun QuestionSearchScreen(state: QbUi, vm: InterviewViewModel) {
    // The term is seeded from state.query once and then kept across configuration changes, so
    // later changes to state.query do not overwrite it.
    var term by rememberSaveable { mutableStateOf(state.query) }
    AppCard(false, vm::search) {
        FullField(term, { term = it }, placeholder = "Search the question…", label = "Search")

        // The empty text depends on context. A blank term with no loaded items asks the user to
        // search or open a bank; any other empty result says nothing matches. Matching is a
        // case-insensitive substring test on the question text over state.items only.
        LayoutList(
            if (term.isBlank() && state.items.isEmpty()) "Type to search across the pool, or open a bank first." else "No questions match that yet — try another word.",
            state.items.filter { term.isBlank() || it.question.contains(term, ignoreCase = true) },
        ) { item ->
            FillScreenContainer(item)
        }
    }
}

/** Full-width card showing a single question bank item. */
@Composable
fun FillScreenContainer(item: QbItem) {
    SectionCard(Modifier.fillMaxWidth()) {
        ReviewStatusContent(item)
    }
}

/** Question bank for an organisation membership. */
@Composable
fun OrgQboScreen(nav: Navigator, member: OrgMembership) {
    val container = LocalAppContainer.current
    // One view model per organisation, keyed by the membership id.
    val vm: TalentProfileViewModel = viewModel(key = "org-qbo-" + member.id) {
        TalentProfileViewModel(container, member)
    }
    // The lambda below reads uiState.value when the action fires, so it passes the state current
    // at click time rather than at composition.
    val uiState = vm.uiState.collectAsState()
    val apiContainer = LocalAppContainer.current
    // The OrgApi is rebuilt only when the container instance changes, not on every recomposition.
    val api = remember(apiContainer) { OrgApi(apiContainer.rest) }

    OrgQuestionBankContent(vm, null, 0) { bankId, action ->
        vm.onBankAction(api, member, uiState.value, bankId, action, nav)
    }
}

/** Question bank screen with its tab bar, add action and content. */
@Composable
fun QuestionBankScreen(nav: Navigator) {
    // showAdd uses plain remember, so an open add dialog closes on configuration change, while the
    // selected tab is kept through rememberSaveable.
    var showAdd by remember { mutableStateOf(false) }
    var tab by rememberSaveable { mutableStateOf(0) }

    AppScaffold(
        nav,
        "Question bank",
        bottomBar = { OrgTabContent(nav, selected = 2) },
        actions = {
            if (tab == 0) {
                // The Add action is offered only on the first tab.
                TextButton(onClick = { showAdd = true }) { Text("Add") }
            }
        },
    ) {
        QuestionBankTabs(nav, tab, { tab = it }, showAdd, { showAdd = false })
    }
}

/**
 * Signature capture: draw it on a white pad, type it, or upload a photo of it.
 */
@Composable
fun SignatureCaptureScreen(
    onReady: (String?, String?, String) -> Unit,
    sending: Boolean
) {
    val context = LocalContext.current
    var mode by remember { mutableStateOf("draw") }
    // Finished strokes live in a snapshot list. The stroke being drawn is kept apart so each drag
    // event can replace it with a new list and trigger a redraw.
    val strokes = remember { mutableStateListOf<List<Offset>>() }
    var currentStroke by remember { mutableStateOf<List<Offset>>(emptyList()) }
    // The pad's measured pixel size is passed with the strokes when they are turned into a PNG.
    var padSize by remember { mutableStateOf(IntSize.Zero) }
    var typedName by remember { mutableStateOf("") }
    var photoPreview by remember { mutableStateOf<Bitmap?>(null) }
    // This holds the one error message shown under the inputs. Switching mode or reading a photo
    // successfully clears it.
    var attribution by remember { mutableStateOf<String?>(null) }
    val inkColor = MaterialTheme.colorScheme.onSurface

    // A null uri means the picker was dismissed, and nothing changes. The stream is closed by use,
    // and an image that fails to decode keeps any earlier preview and sets the message.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            val decoded = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            if (decoded != null) {
                photoPreview = decoded
                attribution = null
            } else {
                attribution = "Couldn't read that image."
            }
        }
    }

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ChoiceRow(
            listOf("draw" to "Draw", "type" to "Type", "upload" to "Upload"),
            mode,
            { mode = it; attribution = null },
            null
        )

        when (mode) {
            "draw" -> {
                val padHeight = 160.dp
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(padHeight)
                        .background(Color.White, MaterialTheme.shapes.medium)
                        .border(1.dp, MaterialTheme.colorScheme.outline, MaterialTheme.shapes.medium)
                        .onSizeChanged { padSize = it }
                        .semantics { contentDescription = "Signature pad" }
                        .pointerInput(Unit) {
                            // A stroke begins with the touch-down point and grows by one point per
                            // drag event. It is moved into strokes only on drag end.
                            detectDragGestures(
                                onDragStart = { currentStroke = listOf(it) },
                                onDragEnd = {
                                    strokes.add(currentStroke)
                                    currentStroke = emptyList()
                                },
                                onDrag = { change, _ -> currentStroke = currentStroke + change.position },
                            )
                        }
                ) {
                    Canvas(Modifier.fillMaxWidth().height(padHeight)) {
                        // The in-progress stroke is drawn along with the finished ones so the line
                        // follows the finger. zipWithNext draws a segment between each pair of
                        // neighbouring points, so a one-point stroke draws nothing.
                        for (stroke in strokes + listOf(currentStroke)) {
                            stroke.zipWithNext { from, to ->
                                drawLine(Color.Black, from, to, strokeWidth = 3.dp.toPx(), cap = StrokeCap.Round)
                            }
                        }
                    }
                }
                Row {
                    // Clear empties only the finished strokes.
                    TextButton(onClick = { strokes.clear() }) { Text("Clear") }
                }
            }
            "type" -> {
                OutlinedTextField(
                    typedName,
                    { typedName = it },
                    Modifier.fillMaxWidth(),
                    label = { Text("Your full name") },
                    singleLine = true
                )
                // The cursive preview appears only once the name has non-blank text.
                if (!typedName.isBlank()) {
                    Text(
                        typedName,
                        color = inkColor,
                        style = MaterialTheme.typography.headlineMedium.copy(fontFamily = FontFamily.Cursive)
                    )
                }
            }
            else -> {
                // Any mode other than draw and type, including "upload", reaches this branch.
                Button(onClick = { launcher.launch("image/*") }) {
                    Text(if (photoPreview == null) "Choose a photo" else "Choose another photo")
                }
                val photo = photoPreview
                if (photo != null) {
                    Image(
                        photo.asImageBitmap(),
                        "Uploaded signature",
                        Modifier.fillMaxWidth().height(120.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                HintText("Sign on white paper, take a sharp photo in good light.")
            }
        }

        val message = attribution
        if (message != null) {
            Text(message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }

        // The mode decides what reaches onReady: a base64 PNG as the first argument for draw and
        // upload, the trimmed name as the second for type, and the mode as the third. An empty
        // input sets the message instead of calling onReady.
        Button(
            onClick = {
                when (mode) {
                    "draw" -> if (strokes.isEmpty()) {
                        attribution = "Draw your signature first."
                    } else {
                        attribution = null
                        onReady(strokesToPngBase64(strokes, padSize), null, mode)
                    }
                    "type" -> if (typedName.isBlank()) {
                        attribution = "Type your name first."
                    } else {
                        attribution = null
                        onReady(null, typedName.trim(), mode)
                    }
                    else -> {
                        val photo = photoPreview
                        if (photo == null) {
                            attribution = "Upload a photo of your signature first."
                        } else {
                            attribution = null
                            onReady(photo.toBase64Png(), null, mode)
                        }
                    }
                }
            },
            enabled = !sending
        ) {
            // The button is disabled while sending, so onReady cannot be triggered again until
            // sending turns false.
            Text(if (sending) "Recording…" else "Adopt and record signing")
        }
    }
}
