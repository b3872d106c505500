/*
 * Renders one assessment question as Compose UI chosen by its kind string, and turns each edit
 * into a new JsonObject answer passed to onChange. The file and audio kinds never call onChange:
 * they read or record bytes and hand them to session.uploadAttachment with extra fields such as a
 * name or a length in seconds. renderTextField, renderChoiceOption, renderMessage and renderButton
 * are the shared building blocks. The typed answers go through renderTextField's paste detector.
 * Audio state lives in remembered holders that startRecording fills and stopRecording clears, so a
 * stop without a prior successful start returns at once.
 */
package app.assess.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.webkit.MimeTypeMap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.assess.AssessSession
import app.assess.AssessUtils
import app.ui.lists.AppButton
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import proctor.LocalPasteDetector

@Composable
fun renderQuestion(
    question: AssessQuestion,
    answer: JsonObject?,
    session: AssessSession,
    uploading: Boolean,
    error: String?,
    onChange: (JsonObject) -> Unit
) {
    // Each branch builds a whole new JsonObject, so the answer keeps only the keys written here,
    // for example code plus language for the code kind. Any kind not matched falls to the else
    // message.
    when (question.kind) {
        "numeric" -> renderTextField(
            value = AssessUtils.getStringValue("value", answer),
            label = "Your answer",
            session = session,
            singleLine = true,
            keyboardType = KeyboardType.Decimal,
            onValueChange = { onChange(JsonObject(mapOf("value" to JsonPrimitive(it)))) }
        )

        "short_text" -> renderTextField(
            value = AssessUtils.getStringValue("text", answer),
            label = "Your answer",
            session = session,
            singleLine = true,
            maxLength = 300,
            onValueChange = { onChange(JsonObject(mapOf("text" to JsonPrimitive(it)))) }
        )

        "long_text" -> Column {
            val text = AssessUtils.getStringValue("text", answer)
            renderTextField(
                value = text,
                label = "Your answer",
                session = session,
                minLines = 8,
                maxLength = 20000,
                onValueChange = { onChange(JsonObject(mapOf("text" to JsonPrimitive(it)))) }
            )
            // Counts words as runs of non-space text, so "  hello   world " trims and splits into
            // two words. An empty field splits into one empty piece, which the filter drops,
            // giving 0.
            val wordCount = text.trim().split(Pattern.compile("\\s+")).count { it.isNotEmpty() }
            Text(
                "$wordCount words",
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
        }

        "mcq_single" -> Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The option whose id equals the stored choice is drawn as selected. Clicking any
            // option replaces the choice, and clicking the selected one again keeps it.
            val selected = AssessUtils.getStringValue("choice", answer)
            for (option in question.options) {
                renderChoiceOption(
                    label = option.text,
                    selected = selected == option.id,
                    single = true,
                    onClick = { onChange(JsonObject(mapOf("choice" to JsonPrimitive(option.id)))) }
                )
            }
        }

        "mcq_multi" -> Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A missing or non-array "choices" value gives an empty list, and elements that are
            // not primitives are dropped.
            val selectedChoices =
                (answer?.get("choices") as? JsonArray)?.mapNotNull { element ->
                    (element as? JsonPrimitive)?.contentOrNull
                } ?: emptyList()
            Text(
                "Choose all that apply",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
            for (option in question.options) {
                val checked = selectedChoices.contains(option.id)
                renderChoiceOption(
                    label = option.text,
                    selected = checked,
                    single = false,
                    onClick = {
                        val updated = if (checked) selectedChoices - option.id else selectedChoices + option.id
                        onChange(JsonObject(mapOf("choices" to JsonArray(updated.map { JsonPrimitive(it) }))))
                    }
                )
            }
        }

        "code" -> Column {
            // The same language value is shown in the label and saved with every edit, and it
            // defaults to "js" when the question gives none.
            val language = question.language ?: "js"
            val starter = AssessUtils.getStringValue("code", question.starter)
            // Prefer the saved code, then a plain-text answer, then the starter code.
            var code = AssessUtils.getStringValue("code", answer)
            if (code.length == 0) code = AssessUtils.getStringValue("text", answer)
            // The starter code is only used when the answer has no "code" key at all. Once the
            // field has been saved empty, the key exists, so clearing the editor stays empty and
            // does not bring the starter back.
            if (code.length == 0 && answer?.containsKey("code") != true) code = starter
            Text(
                "Language: ${"$language"} · graded by hidden tests and a reviewer (code is never run on this phone)",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
            Spacer(Modifier.padding(top = 6.dp))
            renderTextField(
                value = code,
                label = "Code",
                session = session,
                minLines = 12,
                maxLength = 20000,
                monospace = true,
                onValueChange = {
                    onChange(JsonObject(mapOf("code" to JsonPrimitive(it), "language" to JsonPrimitive(language))))
                }
            )
        }

        "file" -> {
            renderFileQuestion(
                question,
                answer,
                session,
                uploading,
                error
            )
        }

        "audio" -> {
            renderAudioQuestion(
                question,
                answer,
                session,
                uploading,
                error
            )
        }

        else -> {
            Text(
                "This question type isn't supported on the app yet. Open the test on the web to answer it.",
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
fun renderAudioQuestion(
    question: AssessQuestion,
    answer: JsonObject?,
    session: AssessSession,
    uploading: Boolean,
    error: String?
) {
    val context = LocalContext.current
    // These five holders are the state passed to startRecording and stopRecording. A non-null
    // recorder means a recording is in progress, and the UI switches between the record and stop
    // buttons on it.
    val recorder = remember { mutableStateOf<MediaRecorder?>(null) }
    val outputFile = remember { mutableStateOf<File?>(null) }
    val startAt = remember { mutableLongStateOf(0L) }
    val elapsed = remember { mutableLongStateOf(0L) }
    val localError = remember { mutableStateOf<String?>(null) }

    // The recording starts only when the user grants the permission. A denial leaves the screen
    // unchanged, with no message.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            startRecording(context, question, localError, outputFile, recorder, startAt, elapsed)
        }
    }

    // Ticks the elapsed time while recording and saves once the five-minute limit is hit.
    LaunchedEffect(recorder.value) {
        // The effect is keyed on recorder.value, so it starts when a recording begins and ends
        // once stopRecording sets the recorder to null. With a one-second delay, the limit of
        // 300000 ms is noticed up to about a second late. MediaRecorder is also given the same
        // maximum duration.
        while (recorder.value != null) {
            elapsed.longValue = SystemClock.elapsedRealtime() - startAt.longValue
            if (elapsed.longValue >= 300000L) {
                stopRecording(session, question, recorder, outputFile, startAt, localError)
            }
            delay(1000L)
        }
    }

    // When the question leaves composition, any running recorder is released and its file is
    // deleted without uploading, so leaving mid-recording saves nothing.
    DisposableEffect(Unit) {
        onDispose {
            recorder.value?.release()
            recorder.value = null
            outputFile.value?.delete()
        }
    }

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The answer counts as recorded only when its "file" field is non-empty. A missing
        // "seconds" value is shown as "?".
        val hasAnswer = AssessUtils.getStringValue("file", answer).length > 0
        if (hasAnswer) {
            val seconds = AssessUtils.getStringValue("seconds", answer)
            Text(
                "Answer recorded ✓ (${if (seconds.length == 0) "?" else seconds} s)",
                color = MaterialTheme.colorScheme.primary
            )
        }
        if (recorder.value != null) {
            Text(
                "● Recording… ${formatElapsed(elapsed.longValue)} (up to 5 minutes)",
                color = MaterialTheme.colorScheme.error
            )
            renderButton(
                text = "Stop and save",
                onClick = { stopRecording(session, question, recorder, outputFile, startAt, localError) }
            )
        } else {
            // The record button is disabled and shows loading while an upload is running, which
            // keeps a second recording from starting during the upload.
            renderButton(
                text = if (hasAnswer) "Re-record answer" else "Record answer",
                onClick = {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        startRecording(context, question, localError, outputFile, recorder, startAt, elapsed)
                    } else {
                        permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    }
                },
                enabled = !uploading,
                loading = uploading
            )
        }
        Text(
            "Only this answer is recorded and uploaded to the organisation.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )
        // A local error, from the microphone or a short recording, is shown instead of the error
        // passed in by the caller.
        renderMessage(localError.value ?: error)
    }
}

fun startRecording(
    context: Context,
    question: AssessQuestion,
    error: MutableState<String?>,
    outputFile: MutableState<File?>,
    recorder: MutableState<MediaRecorder?>,
    startAt: MutableLongState,
    elapsed: MutableLongState
) {
    // The old error is cleared first, so a successful retry hides the previous message.
    error.value = null
    // The file is written to the cache directory, and its name holds the item id and the current
    // time in milliseconds so each attempt gets its own name.
    val file =
        File(context.getCacheDir(), "assess-" + question.itemId + "-" + System.currentTimeMillis() + ".m4a")
    val instance = if (Build.VERSION.SDK_INT >= 31) {
        MediaRecorder(context)
    } else {
        @Suppress("DEPRECATION")
        MediaRecorder()
    }
    // If any setup step, prepare or start throws, the catch releases the recorder and deletes the
    // file. The state holders are only set after start succeeds, so the UI never shows a recording
    // that failed to begin.
    try {
        instance.setAudioSource(1)
        instance.setOutputFormat(2)
        instance.setAudioEncoder(3)
        instance.setAudioSamplingRate(44100)
        instance.setAudioEncodingBitRate(64000)
        instance.setMaxDuration(300000)
        instance.setOutputFile(file.getAbsolutePath())
        instance.prepare()
        instance.start()
        outputFile.value = file
        recorder.value = instance
        startAt.longValue = SystemClock.elapsedRealtime()
        elapsed.longValue = 0L
    } catch (e: Throwable) {
        instance.release()
        file.delete()
        error.value = "Couldn't start the microphone. Close other apps using it and try again."
    }
}

fun stopRecording(
    session: AssessSession,
    question: AssessQuestion,
    recorder: MutableState<MediaRecorder?>,
    outputFile: MutableState<File?>,
    startAt: MutableLongState,
    error: MutableState<String?>
) {
    // The recorder is nulled before stop, which ends the tick loop and makes a second call, such
    // as the limit tick racing the button, return here.
    val instance = recorder.value ?: return
    recorder.value = null
    // stop can throw, for example when almost nothing was recorded. The failure is kept so the
    // recorder can still be released and the file can be discarded below.
    val result = runCatching { instance.stop() }
    val hasFailed = result.isFailure
    instance.release()
    val file = outputFile.value
    // The length is counted from startAt in whole seconds and truncated, so 65400 ms gives 65.
    val durationSeconds = ((SystemClock.elapsedRealtime() - startAt.longValue) / 1000).toInt()
    // Only a clean stop with a non-empty file is uploaded. The bytes are read into memory and the
    // cached file is deleted before the upload call, and the length goes along as "seconds".
    if (!hasFailed && file != null && file.length() > 0L) {
        val bytes = file.readBytes()
        file.delete()
        session.uploadAttachment(question.itemId, bytes, "m4a", "audio/mp4") { put("seconds", durationSeconds) }
    } else {
        // On a failed stop or an empty or missing file, the file is removed and the
        // short-recording message is set, whatever the actual cause.
        file?.delete()
        error.value = "The recording was too short. Try again."
    }
}

@Composable
fun renderChoiceOption(
    label: String,
    selected: Boolean,
    single: Boolean,
    onClick: () -> Unit
) {
    val border = if (selected) {
        BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
    } else {
        BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
    }
    // A single choice uses selectable with radio semantics, and a multi choice uses toggleable
    // with checkbox semantics. Both route to the same onClick, so the caller decides what the tap
    // does to the answer.
    val selection = if (single) {
        Modifier.selectable(selected = selected, role = Role.RadioButton, onClick = onClick)
    } else {
        Modifier.toggleable(value = selected, enabled = true, role = Role.Checkbox, onValueChange = { onClick() })
    }
    Surface(
        modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp).then(selection),
        shape = MaterialTheme.shapes.medium,
        color = if (selected) {
            MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.35f)
        } else {
            MaterialTheme.colorScheme.surface
        },
        border = border
    ) {
        Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            if (single) {
                // The inner controls get null click handlers, so the tap is handled only once, by
                // the whole Surface.
                RadioButton(selected = selected, onClick = null)
            } else {
                Checkbox(checked = selected, onCheckedChange = null)
            }
            Spacer(Modifier.width(8.dp))
            Text(label)
        }
    }
}

@Composable
fun renderFileQuestion(
    question: AssessQuestion,
    answer: JsonObject?,
    session: AssessSession,
    uploading: Boolean,
    error: String?
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val localError = remember { mutableStateOf<String?>(null) }
    // The file is read on the IO dispatcher, then the bytes, the extension, the type and the name
    // go to uploadAttachment. A cancelled pick, where the uri is null, does nothing.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            scope.launch {
                localError.value = null
                val resolver = context.contentResolver
                val bytes = try {
                    withContext(Dispatchers.IO) {
                        // When openInputStream returns null, the elvis below ends the launch
                        // silently, with no error message.
                        resolver.openInputStream(uri)?.use { it.readBytes() }
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so that leaving the screen stops the coroutine
                    // instead of showing a read error.
                    if (e is CancellationException) throw e
                    localError.value = "Couldn't read the selected file. Try again."
                    return@launch
                } ?: return@launch
                // The MIME type falls back to application/octet-stream, and the extension falls
                // back to "bin" when the type has no known extension.
                val mimeType = resolver.getType(uri) ?: "application/octet-stream"
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "bin"
                // The stored name is the uri's last path segment, or "file.<extension>" when the
                // uri has none.
                val name = uri.lastPathSegment ?: "file.$extension"
                session.uploadAttachment(question.itemId, bytes, extension, mimeType) { put("name", name) }
            }
        }
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val uploadedName = AssessUtils.getStringValue("name", answer)
        if (AssessUtils.getStringValue("file", answer).length > 0) {
            val label = if (uploadedName.length == 0) "file" else uploadedName
            Text(
                text = "Uploaded: $label ✓",
                color = MaterialTheme.colorScheme.primary
            )
        }
        // The picker accepts any type and is disabled during an upload. The button reads "Replace
        // file" once the answer has a non-empty "file" field.
        OutlinedButton(onClick = { picker.launch("*/*") }, enabled = !uploading) {
            Text(if (AssessUtils.getStringValue("file", answer).length > 0) "Replace file" else "Choose file")
        }
        if (uploading) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(
                    modifier = Modifier.padding(end = 8.dp).size(18.dp),
                    strokeWidth = 2.dp
                )
                Text("Uploading…")
            }
        }
        renderMessage(localError.value ?: error)
    }
}

@Composable
fun renderMessage(message: String?) {
    // Null, empty or whitespace-only messages render nothing, so callers can pass their error
    // straight through.
    if (!message.isNullOrBlank()) {
        Text(
            text = message,
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun renderButton(text: String, onClick: () -> Unit, enabled: Boolean = true, loading: Boolean = false) {
    // Wraps AppButton at full width, so every action button in these questions is the same width.
    AppButton(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        loading = loading,
        enabled = enabled,
        onClick = onClick
    )
}

@Composable
fun renderTextField(
    value: String,
    label: String,
    session: AssessSession,
    singleLine: Boolean = false,
    minLines: Int = 1,
    maxLength: Int = 20000,
    keyboardType: KeyboardType = KeyboardType.Text,
    monospace: Boolean = false,
    onValueChange: (String) -> Unit
) {
    // The counter only shows for limits of 300 or less. With the callers above, that means
    // short_text shows it, while numeric, long_text and code keep the default or a 20000 limit and
    // show none.
    val showCounter = maxLength <= 300
    val pasteDetector = LocalPasteDetector.current
    val keyboardOptions = KeyboardOptions(
        capitalization = if (monospace) KeyboardCapitalization.None else KeyboardCapitalization.Sentences,
        autoCorrectEnabled = !monospace,
        keyboardType = keyboardType
    )
    val textStyle = if (monospace) {
        MaterialTheme.typography.bodyMedium.copy(fontFamily = FontFamily.Monospace)
    } else {
        MaterialTheme.typography.bodyLarge
    }
    // Input is cut to maxLength before both the paste detector and the caller see it. A paste of
    // 350 characters into short_text keeps the first 300, and the detector gets the old value next
    // to that clipped text. A single-line field forces minLines to 1.
    OutlinedTextField(
        value = value,
        onValueChange = { newValue ->
            val clipped = newValue.take(maxLength)
            pasteDetector.onTextChange(value, clipped)
            onValueChange(clipped)
        },
        modifier = Modifier.fillMaxWidth(),
        textStyle = textStyle,
        label = { Text(label) },
        supportingText = if (showCounter) {
            { Text("${value.length} / $maxLength") }
        } else {
            null
        },
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        minLines = if (singleLine) 1 else minLines
    )
}
