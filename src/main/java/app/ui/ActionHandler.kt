/*
 * Packs many small UI actions into one no-argument callback. Each constructor stores up to three
 * captured values and a case number, and invoke() casts those values back to the types its case
 * expects before running that case. The cases update Compose state, call view models, launch
 * coroutines, navigate or start a system intent. Which field holds which value differs from case
 * to case, so a caller must pass the argument order and case number that match the intended
 * branch. A mismatch only fails, with a ClassCastException, when the action is invoked.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.fenlelix.onecareer.core.model.ChatAction
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.resumes.ResumeRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import app.account2.AskContext
import app.ai.setup.DiscardCoroutine
import app.ai.setup.ReviewStep
import app.ai.setup.ReviewViewModel
import app.ai.ui.HapticHelper
import app.assess.AssessViewModel2
import app.assess.SendRequestJob
import app.attachments2.Document
import app.attachments2.FetchDocumentTask
import app.auth.FormCallbacks
import app.chat.ChatViewModel
import app.chat.hideSheet
import app.data.remote.AppContainer
import app.feature.FeatureArea
import app.feature.Navigator
import app.files.shareFile
import app.interview.MockTurn
import app.interview.VoiceInput
import app.interview.VoiceState
import app.jobs.ui.BuiltPack
import app.jobs.ui.JobSwitchViewModel
import app.tortevan.PathResult
import app.profile2.linkHosts
import app.profile2.parseLink
import app.resume.ResumeItem
import app.share.shareText
import app.shared.authenticate
import app.storage.ShowToastAction
import app.storage.StateCallback
import app.storage.StorageViewModel
import app.storage.StringActionHandler
import app.storage.VerifyRetentionAction
import app.ui3.openDocument

/**
 * Callback whose behaviour is chosen by [caseIndex]; [primary], [secondary] and [tertiary]
 * hold the values it captured.
 */
class ActionHandler : () -> Unit {
    /**
     * Selects the branch in invoke(); any value outside 0 to 28 falls into the final else branch.
     */
    val caseIndex: Int
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?

    constructor(state: MutableState<*>, onDone: Function0<*>, context: Context) {
        // This constructor always produces the authentication case, so its callers pass no case
        // number.
        caseIndex = 10
        primary = state
        secondary = context
        tertiary = onDone
    }

    /**
     * This constructor and the three after it differ only in parameter order and declared types.
     * Each copies its arguments into the fields of the same names, so call sites can pass values
     * in whichever order they hold them.
     */
    constructor(secondary: Any?, primary: MutableState<*>, tertiary: MutableState<*>, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.secondary = secondary
        this.primary = primary
        this.tertiary = tertiary
    }

    constructor(tertiary: Any?, secondary: Function1<*, *>, primary: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.tertiary = tertiary
        this.secondary = secondary
        this.primary = primary
    }

    constructor(secondary: Any?, tertiary: Any?, primary: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.secondary = secondary
        this.tertiary = tertiary
        this.primary = primary
    }

    // flag is not read
    constructor(tertiary: Any?, primary: Any?, flag: Boolean, secondary: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.tertiary = tertiary
        this.primary = primary
        this.secondary = secondary
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (caseIndex) {
            // Hands the item's label to the callback first, then sets the Boolean state to false.
            0 -> {
                (secondary as (String) -> Unit).invoke((tertiary as Item).label)
                (primary as MutableState<Boolean>).value = false
            }
            1 -> {
                val text = (primary as MutableState<String>).value
                val resultHandler = secondary as HiringMessageSender
                // The text is read from state before runAction is called with the success message.
                // The Boolean state is set to false once runAction returns.
                resultHandler.runAction(false, "Message sent to the candidate", SendCandidateMessage(resultHandler, text, null))
                (tertiary as MutableState<Boolean>).value = false
            }
            2 -> {
                (primary as MutableState<String>).value = (tertiary as Item).label
                (secondary as MutableState<Boolean>).value = false
            }
            3 -> {
                (tertiary as HapticHelper).perform(1)
                (secondary as (FormState) -> Unit)((primary as MutableState<FormState>).value)
            }
            4 -> {
                val q = primary as MutableState<String?>
                val origin = tertiary as PathResult
                // When the query state is null, the target comes from the path name with a leading
                // "Switch to " removed. For example, "Switch to Data Analyst" becomes
                // target=Data+Analyst, because URLEncoder turns spaces into plus signs.
                val url = "/dashboard/ai-journey/new?target=" + URLEncoder.encode(q.value ?: origin.name.removePrefix("Switch to "), "UTF-8")
                (secondary as Navigator).navigate(url)
            }
            // A null turn or a null answer sets an empty draft, and the voice state then goes back
            // to ASK.
            5 -> {
                ((tertiary as MockTurn?)?.answer ?: "").let { (secondary as VoiceInput).setDraft(it) }
                (primary as MutableState<VoiceState>).value = VoiceState.ASK
            }
            // Empties the list and zeroes the counter before the voice state returns to SETUP.
            6 -> {
                (secondary as SnapshotStateList<*>).clear()
                (tertiary as MutableIntState).intValue = 0
                (primary as MutableState<VoiceState>).value = VoiceState.SETUP
            }
            7 -> {
                val fields = tertiary as Map<String, MutableState<String>>
                // Walks linkHosts in order and parses each field's text. getValue throws if the
                // fields map lacks any key that linkHosts names.
                val json = buildJsonObject {
                    for ((key, label) in linkHosts) {
                        val (value, error) = parseLink(key, fields.getValue(key).value)
                        if (error != null) {
                            // the first invalid link stops the save and shows its error
                            (primary as MutableState<String>).value = "$label: $error"
                            // buildJsonObject is inline, so this return leaves invoke itself, and
                            // the callback below never receives a partly built object.
                            return
                        }
                        // A link that parses to null without an error is left out of the object.
                        if (value != null) put(key, value)
                    }
                }
                (secondary as (JsonObject) -> Unit).invoke(json)
            }
            8 -> {
                val key = (primary as Triple<*, *, *>).first as String
                // A link is kept only when the JSON value is a primitive whose content is
                // non-empty and is not the text "null".
                val link = ((tertiary as JsonObject?)?.get(key) as? JsonPrimitive)?.contentOrNull
                    ?.takeIf { it.isNotEmpty() && it != "null" }
                (secondary as Navigator).openLink(link!!)
            }
            9 -> {
                val pending = primary as MutableState<Boolean>
                val error = tertiary as MutableState<Any?>
                // Marks the form pending and clears any earlier error before the callback gets
                // both states inside FormCallbacks, through which it can report the outcome.
                pending.value = true
                error.value = null
                (secondary as (FormCallbacks) -> Unit).invoke(FormCallbacks(pending, error, 5))
            }
            10 -> {
                val state = primary as MutableState<Any?>
                // Clears the earlier result so that authenticate starts from null in the same
                // state it is given.
                state.value = null
                authenticate(state, tertiary as () -> Unit, secondary as Context)
            }
            11 -> {
                (primary as MutableState<Boolean>).value = false
                (secondary as (ResumeItem) -> Unit).invoke(tertiary as ResumeItem)
            }
            // Clears the state first, then navigates to the resume route built from the row's id.
            12 -> {
                (primary as MutableState<Any?>).value = null
                (secondary as Navigator).navigateTo(ResumeRoute((tertiary as ResumeRow).id))
            }
            13 -> {
                val callback = secondary as (String?) -> Unit
                with(primary as ActivityResultLauncher<Intent>) {
                    // launch can throw, for example ActivityNotFoundException when no speech
                    // recognizer is installed. Such a failure reaches the callback as a null
                    // result instead of propagating.
                    runCatching {
                        // Asks for free-form recognition with the given prompt and prefers offline
                        // recognition.
                        launch(
                            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                                .putExtra(RecognizerIntent.EXTRA_PROMPT, tertiary as String)
                                .putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true)
                        )
                    }.onFailure {
                        callback(null)
                    }
                }
            }
            14 -> {
                val onResult = ShowToastAction(tertiary as CoroutineScope, primary as SnackbarHostState, 3)
                val viewModel = secondary as StorageViewModel
                // The verification runs in viewModelScope, so it is tied to the view model's
                // lifetime rather than the caller's. Its result is shown through the snackbar in
                // the supplied scope.
                viewModel.viewModelScope.launch(block = VerifyRetentionAction(viewModel, onResult, null))
            }
            15 -> {
                shareText(
                    secondary as Context,
                    (tertiary as BuiltPack).name,
                    "My joining documents (link valid for 24 hours): ${primary as String}"
                )
            }
            16 -> {
                val pack = tertiary as BuiltPack
                // shareFile returns false when no app can receive the zip, and only in that case
                // is the message set.
                if (!shareFile(secondary as Context, pack.zip, pack.name, "application/zip", pack.name, null)) {
                    (primary as MutableState<String?>).value = "No app on this phone can receive the file. Use Save a copy instead."
                }
            }
            17 -> {
                (secondary as JobSwitchViewModel)
                    .switchJob(tertiary as String, NavigatorAction(primary as Navigator, 3))
            }
            // The context path is the feature area name in lower case; an area named RESUMES gives
            // /dashboard/resumes.
            18 -> {
                (secondary as Navigator).ask(
                    null,
                    AskContext("/dashboard/" + (tertiary as FeatureArea).name.lowercase(), primary as String, null, null, null, 60)
                )
            }
            19 -> {
                openDocument(secondary as Context, tertiary as Document, StateCallback(primary as MutableState<Any?>, 24))
            }
            20 -> {
                (tertiary as CoroutineScope).launch(block = FetchDocumentTask(secondary as AppContainer, null, primary as String))
            }
            21 -> {
                (tertiary as HapticHelper).perform(4)
                (secondary as (String) -> Unit)(primary as String)
            }
            22 -> {
                (tertiary as () -> Unit).invoke()
                (secondary as (String) -> Unit)(primary as String)
            }
            23 -> {
                val quality = StringActionHandler(tertiary as CoroutineScope, primary as SnackbarHostState, 2)
                val viewModel = secondary as ReviewViewModel
                // The draft is read before the update sets it to null. The discard job therefore
                // still receives it while the UI moves to ASK at once.
                val draft = viewModel.state.value.draft
                viewModel.state.update { it.copy(step = ReviewStep.ASK, draft = null) }
                viewModel.viewModelScope.launch(block = DiscardCoroutine(draft, quality, viewModel, null))
            }
            24 -> {
                (secondary as HapticHelper).perform(1)
                (tertiary as ReviewViewModel).submitAnswer(primary as String)
            }
            25 -> {
                val application = tertiary as AppRow
                // For role "Analyst" and company "Example Co" the seed reads "Help me prepare for
                // the interview for Analyst at Example Co".
                val seed = "Help me prepare for the interview for " + application.role + " at " + application.company
                val id = primary as String
                (secondary as Navigator).ask(
                    seed,
                    AskContext("/dashboard/applications/" + id, "Application", null, "application", id, 36)
                )
            }
            26 -> {
                hideSheet(secondary as CoroutineScope, tertiary as SheetState, primary as () -> Unit)
            }
            27 -> {
                val viewModel = secondary as ChatViewModel
                val context = tertiary as AskContext
                val question = viewModel.mutableUiState.value.lastQuestion
                // Nothing is sent while no earlier question is stored.
                if (question != null) {
                    viewModel.sendMessage(question, context, primary as String)
                }
            }
            28 -> {
                (secondary as (String, ChatAction) -> Unit)(tertiary as String, primary as ChatAction)
            }
            else -> {
                val kind = (primary as MutableState<String>).value
                val reasonState = tertiary as MutableState<String>
                val reason = reasonState.value
                val viewModel = secondary as AssessViewModel2
                // A reason shorter than 10 characters after trimming only sets the error pair and
                // sends nothing. For example, "  help  " counts as 4.
                if (reason.trim().length < 10) {
                    viewModel.uiStateFlow.update {
                        it.copy(searchResults = Pair(false, "Please say what you need in at least 10 characters."))
                    }
                } else {
                    // Clears earlier results and sets the offline flag before the request job
                    // starts in the view model's scope.
                    viewModel.uiStateFlow.update { it.copy(searchResults = null, isOfflineMode = true) }
                    viewModel.viewModelScope.launch(block = SendRequestJob(viewModel, kind, reason, null))
                }
                // The state is read again and emptied only when it still holds at least 10 trimmed
                // characters. A sent reason is cleared, while a rejected one stays for editing.
                if (reasonState.value.trim().length >= 10) {
                    reasonState.value = ""
                }
            }
        }
    }
}
