/*
 * Holds two organization screens and the frame conversion used for realtime messages.
 * OrgCompareScreen gets a SessionViewModel for each app id, collects its state, and passes it to
 * LoadState, whose content lambda shows the result through ResultCard. OrgScheduleScreen chains a
 * date dialog into a time dialog through two remembered states. It sends the combined instant to
 * InterviewSetupViewModel.updateState and leaves the screen once the state reports sent.
 * deserializeFrame and serializeFrame convert between WebSocket text frames and objects through
 * converter.a, whose serializers module supplies the serializer for the given TypeInfo.
 */
package app.analytics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.action.LocalAppState
import app.components.AppSubScreen
import app.data.remote.LocalAppContainer
import app.display.DateFormatStyle
import app.feature.Navigator
import app.ui.CompareActions
import app.ui.CompareSummary
import app.ui.InterviewSetupViewModel
import app.ui.LoadState
import app.ui.SessionViewModel
import io.github.jan.supabase.realtime.RealtimeMessage
import io.ktor.serialization.kotlinx.guessSerializer
import io.ktor.serialization.kotlinx.serializerForTypeInfo
import app.reflect.TypeInfo
import io.ktor.utils.io.charsets.decode
import io.ktor.utils.io.core.writeFully
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketSession
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.io.Buffer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.StringFormat

/**
 * Shows the winner line, the recommendation and three headed gap lists; an empty list is replaced
 * by one placeholder line, so no heading is left without a row.
 */
@Composable
fun ResultCard(summary: CompareSummary) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        item {
            Text(
                text = "${summary.winner.label} should move first on this role-context result.",
            )
        }
        item { Text(text = summary.recommendation) }
        item { Text(text = "Required gaps") }
        items(summary.requiredGaps.ifEmpty { listOf("No required gaps returned.") }) { line ->
            Text(text = line)
        }
        item { Text(text = "Nice-to-have gaps") }
        items(summary.niceToHaveGaps.ifEmpty { listOf("No nice-to-have gaps returned.") }) { line ->
            Text(text = line)
        }
        item { Text(text = "Your advantages") }
        items(summary.myAdvantages.ifEmpty { listOf("No advantages returned.") }) { line ->
            Text(text = line)
        }
    }
}

@Composable
fun OrgCompareScreen(nav: Navigator, app: String) {
    val container = LocalAppContainer.current
    // The key includes app, so each app id gets its own SessionViewModel in the store, and the
    // factory runs only when none exists yet for that key.
    val viewModel = viewModel<SessionViewModel>(key = "org-compare-$app") {
        SessionViewModel(container, app)
    }
    val state = viewModel.state.collectAsState()
    AppSubScreen(
        title = "OC-Compare",
        onBack = nav::back,
        scrollable = false,
        actions = { CompareActions(nav = nav, app = app) },
        content = {
            LoadState(state = state.value, onRetry = viewModel::updateState, onBack = nav::back) { result ->
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    Text(text = "Compare my profile with the organization needs.")
                    ResultCard(summary = result)
                }
            }
        },
    )
}

/**
 * Scheduling runs in two steps: Choose date sets showDatePicker, and confirming a date fills
 * scheduledLocal. A non-null scheduledLocal then shows the time dialog, whose confirm sends the
 * instant and clears it.
 */
@Composable
fun OrgScheduleScreen(nav: Navigator, app: String, tag: String?) {
    val container = LocalAppContainer.current
    val viewModel = viewModel<InterviewSetupViewModel>(key = "org-sched-$app") {
        InterviewSetupViewModel(container, app, tag)
    }
    val state = viewModel.state.collectAsState()
    val actionState = LocalAppState.current
    // The device zone is remembered once and applied only when the final date and time are turned
    // into an instant.
    val zone = remember { ZoneId.systemDefault() }
    var showDatePicker by remember { mutableStateOf(value = false) }
    var scheduledLocal by remember { mutableStateOf<LocalDate?>(null) }
    val snackbar = remember { SnackbarHostState() }
    // Keyed on sent, the effect restarts only when that value changes; showSnackbar suspends until
    // the message is gone, so going back waits for it.
    LaunchedEffect(key1 = state.value.sent) {
        if (state.value.sent == true) {
            snackbar.showSnackbar(message = "The interview is set.")
            nav.back()
        }
    }
    AppSubScreen(
        title = "Schedule (OC-Slot)",
        onBack = nav::back,
        scrollable = false,
        snackbarHostState = snackbar,
        content = {
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // Anything but true, including null if the type allows it, keeps the date chooser
                // on screen.
                if (state.value.sent == true) {
                    Text(
                        text =
                        "The interview is set. You will be able to track progress when the results are ready.",
                    )
                    Button(onClick = nav::back) { Text(text = "Back") }
                } else {
                    Text(text = "Interview date")
                    Text(text = "Choose a specific future date before you confirm.")
                    Button(onClick = { showDatePicker = true }) { Text(text = "Choose date") }
                }
            }
        },
    )
    if (showDatePicker) {
        // The picker opens on now plus 86,400,000 ms, one day ahead, and its state lives only
        // while this branch is composed, so each opening starts fresh.
        val picker = rememberDatePickerState(
            initialSelectedDateMillis = System.currentTimeMillis() + 86_400_000L,
        )
        // DatePicker reports the chosen day as UTC-midnight millis, so converting with UTC keeps
        // the same calendar date on any device; a null selection leaves scheduledLocal null, and
        // no time dialog opens.
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        scheduledLocal =
                            picker.selectedDateMillis?.let { millis ->
                                Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
                            }
                        showDatePicker = false
                    },
                    content = { Text(text = "Confirm") },
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { showDatePicker = false },
                    content = { Text(text = "Cancel") },
                )
            },
            content = { DatePicker(state = picker) },
        )
    }
    // The time dialog starts at 10:00 and uses a 24-hour clock only when the app's date format is
    // DMY; confirm, cancel and dismiss all clear scheduledLocal to close it.
    scheduledLocal?.let { scheduledDate ->
        val timePicker = rememberTimePickerState(
            initialHour = 10,
            initialMinute = 0,
            is24Hour = actionState.dateFormat == DateFormatStyle.DMY,
        )
        AlertDialog(
            onDismissRequest = { scheduledLocal = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.updateState(
                            datetime = scheduledDate
                                .atTime(timePicker.hour, timePicker.minute)
                                .atZone(zone)
                                .toInstant(),
                        )
                        scheduledLocal = null
                    },
                    content = { Text(text = "Confirm") },
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { scheduledLocal = null },
                    content = { Text(text = "Cancel") },
                )
            },
            title = { Text(text = "Confirm interview date") },
            text = { TimePicker(state = timePicker) },
        )
    }
}

/**
 * Suspends until the next incoming frame arrives, decodes it with converter.a and checks the value
 * against typeInfo; each rejection below is raised as l7.g_2.
 */
@Throws(l7.g_2::class)
suspend fun deserializeFrame(
    session: WebSocketSession,
    typeInfo: TypeInfo,
    converter: m7.k_2,
    charset: Charset,
): Any? {
    val frame = session.incoming.receive()
    // Control frames such as Ping or Close are rejected here; Binary frames pass this check but
    // fail further down, since only text is decoded.
    if (!(frame is Frame.Text || frame is Frame.Binary)) {
        throw l7.g_2(
            "Converter doesn't support frame type ${frame.frameType.name}",
            frame,
        )
    }
    if (frame !is Frame.Text && frame !is Frame.Binary) {
        throw l7.g_2("Unsupported frame ${frame.frameType.name}")
    }
    val deserializer = converter.a.serializersModule.serializerForTypeInfo(typeInfo)
    if (frame !is Frame.Text) {
        throw l7.g_2(
            "Unsupported format ${converter.a} for ${frame.frameType.name}",
            frame,
        )
    }
    // The frame bytes are copied into a kotlinx-io Buffer and read as UTF-8 text, which
    // converter.a then parses with the resolved deserializer.
    val objectData = converter.a.decodeFromString(
        deserializer,
        StandardCharsets.UTF_8.newDecoder()
            .decode(Buffer().apply { writeFully(frame.data) }),
    )
    // A value of the expected type is returned and a non-null value of another type throws. A null
    // result is returned only if typeInfo.kotlinType is marked nullable; otherwise it throws as
    // null content.
    when {
        typeInfo.type.isInstance(objectData) -> return objectData
        objectData != null -> throw l7.g_2(
            "Can't deserialize value: expected value of type ${typeInfo.type.simpleName}, got ${objectData::class.simpleName}",
            frame,
        )

        typeInfo.kotlinType?.isMarkedNullable != true -> throw l7.g_2(
            "Frame has null content",
            frame,
        )

        else -> return null
    }
}

/**
 * Encodes message as one final UTF-8 Text frame; if the module throws SerializationException for
 * typeInfo, the serializer is guessed from the message value instead.
 */
suspend fun serializeFrame(
    session: WebSocketSession,
    message: RealtimeMessage,
    typeInfo: TypeInfo,
    converter: m7.k_2,
) {
    val format = converter.a
    val serializer =
        try {
            format.serializersModule.serializerForTypeInfo(typeInfo)
        } catch (_: SerializationException) {
            guessSerializer(message, format.serializersModule)
        }
    // Only a StringFormat can produce text, so any other format fails with IllegalStateException
    // before anything is sent.
    check(format is StringFormat) { "Unsupported format $format" }
    @Suppress("UNCHECKED_CAST")
    session.outgoing.send(
        element =
        Frame.Text(
            fin = true,
            data =
            format.encodeToString(serializer as KSerializer<Any?>, message).toByteArray(StandardCharsets.UTF_8),
        ),
    )
}
