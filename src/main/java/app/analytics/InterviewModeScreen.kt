/*
 * Runs a spoken mock-interview screen that moves from setup through questions to results. Setup
 * fields are saved across recreation, while the stage, the question list and the index live only
 * in plain remembered state. Voice input state is collected from flows and passed down along with
 * every value and change callback to InterviewModeContent. That content only reports changes back,
 * so the state stays here. nextQuestion is the single place that advances the index, adds
 * questions in "ai" mode and finishes the session.
 */
package app.analytics

import app.attachments.PendingAction
import app.data.remote.LocalGlowstore
import app.feature.Navigator
import app.interview.InterviewModeContent
import app.interview.MockTurn
import app.interview.PracticeService
import app.interview.PracticeStage
import app.ui.DetailScaffold
import app.ui3.PermissionRequests
import app.ui3.ThemeProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.fenlelix.onecareer.feature.practice.InterviewModeRoute
import kotlinx.coroutines.launch

@Composable
fun InterviewMode(route: InterviewModeRoute, nav: Navigator) {
    val container = LocalGlowstore.current
    // The service is rebuilt only when the container changes.
    val service = remember(container) { PracticeService(container) }
    val voice = rememberVoiceInput()
    val scope = rememberCoroutineScope()
    val colors = ThemeProvider.colors()

    var stage by remember { mutableStateOf(PracticeStage.SETUP) }
    var company by rememberSaveable { mutableStateOf(route.company.orEmpty()) }
    var role by rememberSaveable { mutableStateOf(route.role.orEmpty()) }
    var topic by rememberSaveable { mutableStateOf(route.topic.orEmpty()) }
    // The count is held as text as typed, and total parses it below.
    var questionCount by rememberSaveable { mutableStateOf("5") }
    // nextQuestion checks for the values "bank" and "ai".
    var mode by rememberSaveable { mutableStateOf("bank") }
    val questionStore = remember { mutableStateListOf<MockTurn>() }
    var index by remember { mutableIntStateOf(0) }
    val turnsState = remember { mutableStateOf<List<MockTurn>>(emptyList()) }
    var turns by turnsState
    var aiLoading by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    var voiceOn by remember { mutableStateOf(true) }

    val transcript by voice.transcript.collectAsState()
    val isListening by voice.isListening.collectAsState()
    val isSpeaking by voice.isSpeaking.collectAsState()
    val partialTranscript by voice.partialTranscript.collectAsState()
    val soundLevel by voice.soundLevel.collectAsState()
    val voiceError by voice.error.collectAsState()

    // Falls back to five questions when the entered count is not a number
    val total = questionCount.toIntOrNull() ?: 5

    // Runs once on entry and fills the role only when it is blank, so a role from the route or
    // from saved state is kept.
    LaunchedEffect(Unit) {
        if (role.isBlank()) role = service.savedTargetRole().orEmpty()
    }

    // Once permission is granted, speech is stopped before listening starts whenever voice is on.
    val micRequest = PermissionRequests.rememberPermissionRequest(
        PendingAction.MICROPHONE,
        onResult = { granted ->
            if (granted) {
                if (voiceOn) voice.stopSpeaking()
                voice.startListening()
            }
        },
    )

    // For example, index 0 with total 5 gives "Question 1 of 5".
    val title = when (stage) {
        PracticeStage.SETUP -> "Practise out loud"
        PracticeStage.DONE -> "Your results"
        else -> "Question ${index + 1} of $total"
    }

    fun speakCurrentQuestion() {
        // getOrNull makes an index past the list speak nothing.
        val turn = questionStore.getOrNull(index)
        if (turn != null && voiceOn) voice.speak(turn.question)
    }

    // Stops all audio first, then either moves to the next question or ends the session.
    fun nextQuestion() {
        voice.stopListening()
        voice.stopSpeaking()
        val current = questionStore.getOrNull(index)
        // In "bank" mode the session also ends when the list runs out. For example, with total 5,
        // three stored questions and index 2, the check 3 < 3 fails, so the stage becomes DONE.
        if (index + 1 < total && (mode != "bank" || index + 1 < questionStore.size)) {
            // In "ai" mode a missing next question is taken from the feedback's follow-up or generated
            if (mode == "ai" && questionStore.size <= index + 1) {
                val followUp = current?.feedback?.followUp?.takeUnless { it.isBlank() }
                if (followUp == null) {
                    // The question is generated asynchronously. The index advances only after the
                    // new question is added, and the early return keeps the shared index++ below
                    // from running as well.
                    aiLoading = true
                    scope.launch {
                        try {
                            val question = service.generateQuestion(company, role)
                            questionStore.add(MockTurn(question))
                            index++
                            stage = PracticeStage.ASK
                            speakCurrentQuestion()
                        } catch (e: Exception) {
                            // On failure the index and stage stay unchanged and the message is
                            // exposed as error.
                            error = e.message
                        } finally {
                            aiLoading = false
                        }
                    }
                    return
                }
                // The follow-up becomes the next question and then goes through the shared advance
                // below.
                questionStore.add(MockTurn(followUp))
            }
            index++
            stage = PracticeStage.ASK
            speakCurrentQuestion()
        } else {
            stage = PracticeStage.DONE
        }
    }

    // Back stops listening and speaking before going home.
    DetailScaffold(
        title = "Interview mode",
        onBack = {
            voice.stopListening()
            voice.stopSpeaking()
            nav.openHome()
        },
        subtitle = title,
        scrollable = false,
    ) {
        // onRecord receives the permission request, so recording always goes through the
        // microphone grant handler above.
        InterviewModeContent(
            route = route,
            nav = nav,
            colors = colors,
            stage = stage,
            onStageChange = { stage = it },
            company = company,
            onCompanyChange = { company = it },
            role = role,
            onRoleChange = { role = it },
            topic = topic,
            onTopicChange = { topic = it },
            questionCount = questionCount,
            onQuestionCountChange = { questionCount = it },
            mode = mode,
            onModeChange = { mode = it },
            total = total,
            questions = questionStore,
            index = index,
            turns = turns,
            aiLoading = aiLoading,
            error = error,
            voiceOn = voiceOn,
            onVoiceOnChange = { voiceOn = it },
            transcript = transcript,
            partialTranscript = partialTranscript,
            isListening = isListening,
            isSpeaking = isSpeaking,
            soundLevel = soundLevel,
            voiceError = voiceError,
            onRecord = micRequest,
            onNext = { nextQuestion() },
        )
    }
}
