/*
 * Renders one assessment question as Compose UI chosen by its kind, reading the current answer
 * from a JsonObject and building a complete new answer object for each edit. Choice questions draw
 * choiceButton rows, and text, numeric and code questions go through AssessTextInput, which
 * enforces a character limit. File and audio questions do not call onChange: they hand bytes to
 * viewModel.uploadAttachment together with a lambda that turns the returned reference into the
 * answer. Audio recording keeps its recorder, output file and timing in remembered state shared by
 * AudioQuestion, startRecording and stopRecording, and stopRecording does nothing unless
 * startRecording has set a recorder.
 */
package app.ui3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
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
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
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
import app.assess.AssessViewModel3
import app.assess.jsonString
import app.common.LocalInputFeedback
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import java.io.File

/**
 * Each branch builds a fresh answer holding only that kind's keys, so switching the structure for
 * a kind means changing both how it is read here and how it is written.
 */
@Composable
fun renderQuestion(
    question: AssessQuestion,
    answers: JsonObject?,
    viewModel: AssessViewModel3,
    uploading: Boolean,
    platformMessage: String?,
    onChange: (JsonObject) -> Unit
) {
    // Any kind not listed falls to the else branch, which shows a notice and never calls onChange.
    when (question.kind) {
        "mcq_single" -> {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // An option is marked only when its id equals the stored "choice" string exactly.
                val selected = jsonString("choice", answers)
                question.options.forEach { option ->
                    choiceButton(option.text, selected == option.id, single = true) {
                        // Tapping the option that is already selected sends the same choice again,
                        // so a single-choice answer cannot be cleared from here.
                        onChange(buildJsonObject { put("choice", option.id) })
                    }
                }
            }
        }
        "mcq_multi" -> {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // A missing or non-array "choices" value gives an empty list, and non-primitive or
                // JSON null entries are dropped.
                val selected = (answers?.get("choices") as? JsonArray)
                    ?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
                    ?: emptyList()
                Text(
                    "Choose all that apply",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
                question.options.forEach { option ->
                    val checked = option.id in selected
                    choiceButton(option.text, checked, single = false) {
                        // With selected [a, b], tapping b sends [a] and tapping c sends [a, b, c];
                        // list minus removes only the first matching entry, so a duplicated id
                        // stays checked.
                        val next = if (checked) selected - option.id else selected + option.id
                        onChange(buildJsonObject { put("choices", JsonArray(next.map { JsonPrimitive(it) })) })
                    }
                }
            }
        }
        "numeric" -> AssessTextInput(
            value = jsonString("value", answers),
            label = "Your answer",
            viewModel = viewModel,
            singleLine = true,
            keyboard = KeyboardType.Decimal,
            onChange = { onChange(buildJsonObject { put("value", it) }) }
        )
        "short_text" -> AssessTextInput(
            value = jsonString("text", answers),
            label = "Your answer",
            viewModel = viewModel,
            singleLine = true,
            maxChars = 300,
            onChange = { onChange(buildJsonObject { put("text", it) }) }
        )
        "long_text" -> {
            Column {
                val text = jsonString("text", answers)
                AssessTextInput(
                    value = text,
                    label = "Your answer",
                    viewModel = viewModel,
                    minLines = 8,
                    maxChars = 20000,
                    onChange = { onChange(buildJsonObject { put("text", it) }) }
                )
                // Counts whitespace-separated words of the trimmed answer
                val words = text.trim().split(Regex("\\s+")).count { it.isNotEmpty() }
                // An empty answer shows "0 words" because splitting an empty string yields a
                // single empty piece, which the filter drops; " hello  world " counts 2.
                Text(
                    text = "$words words",
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        "code" -> {
            Column {
                // When the question names no language, "js" is used and also written back into
                // every edit.
                val language = question.language ?: "js"
                val placeholder = jsonString("code", question.starter)
                // The answer is looked up first under "code", then under "text", so older answers
                // saved as text still load.
                var answer = jsonString("code", answers)
                if (answer.isEmpty()) answer = jsonString("text", answers)
                // The starter code is shown only when the answer has no "code" key at all; an
                // answer saved as an empty "code" stays empty instead of refilling with the
                // starter.
                if (answer.isEmpty() && answers?.containsKey("code") != true) answer = placeholder
                Text(
                    text = "Language: $language · graded by hidden tests and a reviewer (code is never run on this phone)",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
                Spacer(Modifier.padding(top = 6.dp))
                AssessTextInput(
                    value = answer,
                    label = "Code",
                    viewModel = viewModel,
                    minLines = 12,
                    maxChars = 20000,
                    monospace = true,
                    onChange = {
                        onChange(buildJsonObject {
                            // Edits are always saved under "code", never "text", so after the
                            // first edit the "text" fallback is no longer used.
                            put("code", it)
                            put("language", language)
                        })
                    }
                )
            }
        }
        "file" -> FileQuestion(question, answers, viewModel, uploading, platformMessage)
        "audio" -> AudioQuestion(question, answers, viewModel, uploading, platformMessage)
        else -> Text(
            text = "This question type isn't supported on the app yet. Open the test on the web to answer it.",
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Draws one full-width tappable option card whose border and fill reflect the checked state.
 */
@Composable
fun choiceButton(
    text: String,
    checked: Boolean,
    single: Boolean,
    onClick: () -> Unit
) {
    val border = if (checked) {
        BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
    } else {
        BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
    }
    // Single choice behaves like a radio button, multiple choice like a checkbox
    val clickModifier = if (single) {
        // Single choice exposes radio semantics, so selecting calls onClick without any toggle
        // value.
        Modifier.selectable(selected = checked, role = Role.RadioButton, onClick = onClick)
    } else {
        // The new toggle value is ignored; the caller works out the next state from checked
        // itself.
        Modifier.toggleable(value = checked, role = Role.Checkbox, onValueChange = { onClick() })
    }
    Surface(
        modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp).then(clickModifier),
        shape = MaterialTheme.shapes.medium,
        color = if (checked) {
            MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.35f)
        } else {
            MaterialTheme.colorScheme.surface
        },
        border = border
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (single) {
                // The radio button has no click handler of its own, so taps anywhere on the card
                // go through the card's modifier.
                RadioButton(selected = checked, onClick = null)
            } else {
                Checkbox(checked = checked, onCheckedChange = null)
            }
            Text(text, modifier = Modifier.padding(start = 8.dp))
        }
    }
}

/**
 * Picks any file, reads it fully into memory and asks the view model to upload it, storing the
 * returned reference and file name as the answer.
 */
@Composable
fun FileQuestion(
    question: AssessQuestion,
    answers: JsonObject?,
    viewModel: AssessViewModel3,
    uploading: Boolean,
    platformMessage: String?
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val localError = remember { mutableStateOf<String?>(null) }
    // A cancelled picker returns a null uri and is ignored without any message.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            scope.launch {
                // A previous read error is cleared before each new attempt.
                localError.value = null
                val resolver = context.contentResolver
                val bytes = withContext(Dispatchers.IO) {
                    // Reading happens on the IO dispatcher; any exception, or a null stream, turns
                    // into null bytes.
                    runCatching { resolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
                }
                if (bytes == null) {
                    localError.value = "Couldn't read that file. Try another one."
                    return@launch
                }
                val fileName = uri.lastPathSegment ?: "file"
                val mimeType = resolver.getType(uri) ?: "application/octet-stream"
                // The extension is whatever follows the last dot of the uri's last segment, so
                // "report.pdf" gives "pdf" while a segment without a dot gives "bin".
                val extension = fileName.substringAfterLast('.', "bin")
                // The lambda maps the uploaded reference to the answer object with "file" and
                // "name" keys.
                viewModel.uploadAttachment(question.itemId, bytes, extension, mimeType) { ref ->
                    buildJsonObject {
                        put("file", ref)
                        put("name", fileName)
                    }
                }
            }
        }
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val name = jsonString("name", answers)
        // Whether a file counts as uploaded depends only on a non-empty "file" value.
        if (jsonString("file", answers).isNotEmpty()) {
            Text("Uploaded: ${name.ifEmpty { "file" }} ✓", color = MaterialTheme.colorScheme.primary)
        }
        // The button is disabled while an upload is running, so a second pick cannot start
        // alongside it.
        Button(onClick = { launcher.launch("*/*") }, enabled = !uploading) {
            Text(if (jsonString("file", answers).isEmpty()) "Upload file" else "Replace file")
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
        // A local read error takes precedence over the message passed in from the screen.
        ErrorMessage(localError.value ?: platformMessage)
    }
}

/**
 * Records a microphone answer of up to five minutes, shows a live timer, and on stop uploads the
 * recording with its duration in seconds.
 */
@Composable
fun AudioQuestion(
    question: AssessQuestion,
    answers: JsonObject?,
    viewModel: AssessViewModel3,
    uploading: Boolean,
    platformMessage: String?
) {
    val context = LocalContext.current
    val recorder = remember { mutableStateOf<MediaRecorder?>(null) }
    val outputFile = remember { mutableStateOf<File?>(null) }
    val startedAt = remember { mutableLongStateOf(0L) }
    val elapsed = remember { mutableLongStateOf(0L) }
    // Holds this composable's own error text, shown in place of platformMessage when set.
    val platform = remember { mutableStateOf<String?>(null) }
    // If permission is refused nothing starts and no message is shown.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startRecording(context, question, platform, outputFile, recorder, startedAt, elapsed)
    }
    // Ticks the elapsed time while recording and stops at the 5 minute limit
    LaunchedEffect(recorder.value) {
        // The effect is keyed on the recorder, so setting a recorder restarts this loop, and
        // clearing it ends the loop on the next check.
        while (recorder.value != null) {
            elapsed.longValue = SystemClock.elapsedRealtime() - startedAt.longValue
            // Once 300000 ms have passed the recording is stopped and uploaded; stopRecording
            // clears the recorder, which ends the loop.
            if (elapsed.longValue >= 300_000L) {
                stopRecording(viewModel, question, recorder, outputFile, startedAt, platform)
            }
            // Ticking every 250 ms refreshes the timer four times a second, so the five-minute
            // cutoff can land up to about a quarter second late.
            delay(250)
        }
    }
    // Leaving the screen mid-recording stops and releases the recorder and deletes the file
    // without uploading anything.
    DisposableEffect(Unit) {
        onDispose {
            recorder.value?.let { active ->
                runCatching { active.stop() }
                active.release()
            }
            recorder.value = null
            outputFile.value?.delete()
        }
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Whether an answer exists depends only on a non-empty "file" value.
        val answered = jsonString("file", answers).isNotEmpty()
        if (answered) {
            val seconds = jsonString("seconds", answers)
            // A missing or empty seconds value is shown as "?".
            Text("Answer recorded ✓ (${seconds.ifEmpty { "?" }} s)", color = MaterialTheme.colorScheme.primary)
        }
        if (recorder.value != null) {
            Text(
                "● Recording… ${formatDuration(elapsed.longValue)} (up to 5 minutes)",
                color = MaterialTheme.colorScheme.error
            )
            renderButton(
                "Stop and save",
                onClick = { stopRecording(viewModel, question, recorder, outputFile, startedAt, platform) }
            )
        } else {
            renderButton(
                label = if (answered) "Re-record answer" else "Record answer",
                onClick = {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        startRecording(context, question, platform, outputFile, recorder, startedAt, elapsed)
                    } else {
                        launcher.launch(Manifest.permission.RECORD_AUDIO)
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
        // Microphone errors raised here take precedence over platformMessage.
        ErrorMessage(platform.value ?: platformMessage)
    }
}

/**
 * Configures and starts a MediaRecorder writing AAC audio into a cache file, publishing it into
 * the shared state only after start succeeds.
 */
fun startRecording(
    context: Context,
    question: AssessQuestion,
    platform: MutableState<String?>,
    outputFile: MutableState<File?>,
    recorder: MutableState<MediaRecorder?>,
    startedAt: MutableLongState,
    elapsed: MutableLongState
) {
    // Any earlier error message is cleared before a new attempt.
    platform.value = null
    // The name combines the question id and the current time, so repeated recordings do not
    // overwrite each other.
    val file = File(context.cacheDir, "assess-${question.itemId}-${System.currentTimeMillis()}.m4a")
    // From API 31 the recorder is created with a context; older versions use the deprecated
    // no-argument constructor.
    val newRecorder = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else @Suppress("DEPRECATION") MediaRecorder()
    try {
        // MediaRecorder requires the source, then the output format, then the encoder, before
        // prepare and start; reordering these calls makes it throw.
        newRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        newRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        newRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        newRecorder.setAudioSamplingRate(44_100)
        newRecorder.setAudioEncodingBitRate(64_000)
        newRecorder.setMaxDuration(300_000)
        newRecorder.setOutputFile(file.absolutePath)
        newRecorder.prepare()
        newRecorder.start()
        // State is set only after start succeeds, so on failure the recorder stays null and the
        // timer loop never runs.
        outputFile.value = file
        recorder.value = newRecorder
        startedAt.longValue = SystemClock.elapsedRealtime()
        elapsed.longValue = 0L
    } catch (e: Throwable) {
        // On any failure the recorder is released, the partial file removed and a message shown.
        newRecorder.release()
        file.delete()
        platform.value = "Couldn't start the microphone. Close other apps using it and try again."
    }
}

/**
 * Ends the active recording and, when a non-empty file was produced, reads it and uploads it with
 * its whole-second duration.
 */
fun stopRecording(
    viewModel: AssessViewModel3,
    question: AssessQuestion,
    recorder: MutableState<MediaRecorder?>,
    outputFile: MutableState<File?>,
    startedAt: MutableLongState,
    platform: MutableState<String?>
) {
    // Returns at once when nothing is recording, so the timer and the stop button cannot both stop
    // the same recording.
    val active = recorder.value ?: return
    // The recorder is cleared before stopping, so the UI and the timer loop leave the recording
    // state straight away.
    recorder.value = null
    // Stopping right after starting throws when no audio was captured, which is treated as a
    // failure below.
    val stopped = runCatching { active.stop() }
    active.release()
    val file = outputFile.value
    // The duration is truncated to whole seconds, so 4.9 s becomes 4.
    val duration = ((SystemClock.elapsedRealtime() - startedAt.longValue) / 1000).toInt()
    // Every failure path, including a failed stop or a missing or empty file, shows the same "too
    // short" message.
    if (stopped.isSuccess && file != null && file.length() > 0L) {
        // The bytes are read into memory and the cache file deleted before the upload is
        // requested.
        val bytes = file.readBytes()
        file.delete()
        // The extension and MIME type match the MPEG-4 container with AAC audio set in
        // startRecording.
        viewModel.uploadAttachment(question.itemId, bytes, "m4a", "audio/mp4") { ref ->
            buildJsonObject {
                put("file", ref)
                put("seconds", duration)
            }
        }
    } else {
        file?.delete()
        platform.value = "The recording was too short. Try again."
    }
}

@Composable
fun renderButton(label: String, onClick: () -> Unit, enabled: Boolean = true, loading: Boolean = false) {
    // Stretches the shared primary button to full width and passes the enabled and loading flags
    // through unchanged.
    PrimaryButton(label, Modifier.fillMaxWidth(), onClick, enabled, loading)
}

/**
 * Controlled text field: it shows value as given and only reports edits, so the text changes on
 * screen only when the caller passes the new value back.
 */
@Composable
fun AssessTextInput(
    value: String,
    label: String,
    viewModel: AssessViewModel3,
    singleLine: Boolean = false,
    minLines: Int = 1,
    maxChars: Int = 20000,
    keyboard: KeyboardType = KeyboardType.Text,
    monospace: Boolean = false,
    onChange: (String) -> Unit
) {
    // Only short answers show a character counter
    val showCounter = maxChars <= 300
    val feedback = LocalInputFeedback.current
    // Monospace fields, used for code, turn off capitalisation and autocorrect so typed code is
    // not altered.
    val keyboardOptions = KeyboardOptions(
        capitalization = if (monospace) KeyboardCapitalization.None else KeyboardCapitalization.Sentences,
        autoCorrectEnabled = !monospace,
        keyboardType = keyboard
    )
    val textStyle = if (monospace) {
        MaterialTheme.typography.bodyMedium.copy(fontFamily = FontFamily.Monospace)
    } else {
        MaterialTheme.typography.bodyLarge
    }
    OutlinedTextField(
        value = value,
        onValueChange = { newValue ->
            if (newValue.length <= maxChars) {
                // An edit is accepted only when the whole new text fits within maxChars.
                onChange(newValue)
            } else if (value.length < maxChars) {
                // Over-limit edits are dropped whole, not truncated; feedback fires only when the
                // field was below the limit, so with maxChars 300 a paste taking 299 characters to
                // 305 signals, while typing at exactly 300 is rejected silently.
                feedback.onLimitReached()
            }
        },
        modifier = Modifier.fillMaxWidth(),
        textStyle = textStyle,
        label = { Text(label) },
        supportingText = if (showCounter) {
            { Text("${value.length} / $maxChars") }
        } else {
            // Longer fields show no character counter at all.
            null
        },
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        minLines = if (singleLine) 1 else minLines
    )
}
