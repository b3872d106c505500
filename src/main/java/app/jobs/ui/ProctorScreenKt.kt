/*
 * Hosts a layoff-shield profile screen and the proctoring helpers used alongside it. ProfileScreen
 * obtains a view model built from the repository and collects its state. It also holds the form
 * fields as local state and passes all of them to LayoffShieldContent inside a scaffold whose
 * toolbar comes from addToolbarButtons. A layoff date picker dialog is composed on top whenever
 * the shared showDatePicker flag is true. ProctorBanner and ContentSection are small building
 * blocks for cards and inputs, and isViolationBeat turns a signal's kind, duration and integrity
 * level into a yes/no verdict.
 */
package app.jobs.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.certify.ui.ChecklistItem
import app.certify.ui.ExitStepContent
import app.certify.ui.LayoffDateClearButton
import app.certify.ui.LayoffDateConfirmButton
import app.certify.ui.LayoffShieldContent
import app.certify.ui.LayoffShieldViewModel
import app.di.RepositoryLocal
import app.menu.AppNavigator
import app.screens.LocalAppActions
import app.screens.LocalAppState
import app.ui.lists.AppPalette
import app.ui.scaffold.ScreenScaffold
import proctor.IntegrityLevel
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.time.LocalDate
import java.time.ZoneOffset

/** A checklist item card: accent-outlined while it can be acted on, done-coloured once done. */
@Suppress("ComposableNaming")
@Composable
fun ProctorBanner(item: ChecklistItem, canAct: Boolean, onAct: () -> Unit, onDismiss: (ChecklistItem) -> Unit) {
    // canAct is checked first, so an actionable item gets the accent border even if it is already
    // done; the done colour appears only when the item cannot be acted on.
    val border = if (canAct) {
        BorderStroke(1.dp, AppPalette.Accent.color.copy(alpha = 0.4f))
    } else if (!item.done) {
        BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
    } else {
        BorderStroke(1.dp, AppPalette.Done.color.copy(alpha = 0.5f))
    }
    val shape = MaterialTheme.shapes.medium
    // The background tint depends on canAct alone, so done and pending items that cannot be acted
    // on share the plain surface colour.
    val bg = if (canAct) AppPalette.Accent.color.copy(alpha = 0.08f) else MaterialTheme.colorScheme.surface
    Surface(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        shape = shape,
        color = bg,
        border = border,
    ) { ExitStepContent(item, canAct, onAct, onDismiss) }
}

/** A full-width, single-line decimal input labelled [subjectId]. */
@Suppress("ComposableNaming")
@Composable
fun ContentSection(
    subjectId: String,
    markStarted: String,
    onMarkInProgress: (String) -> Unit,
) {
    // The field is fully controlled: typing only reports text through onMarkInProgress, and the
    // shown value changes only when the caller passes the new text back as markStarted.
    OutlinedTextField(
        value = markStarted,
        onValueChange = { onMarkInProgress(it) },
        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
        label = { Text(subjectId) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        singleLine = true,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(nav: AppNavigator) {
    val repo = RepositoryLocal.current
    // The factory lambda runs only when no view model of this type exists yet for the current
    // owner, so later recompositions reuse the instance and the repo it was first built with.
    val shieldViewModel: LayoffShieldViewModel = viewModel { LayoffShieldViewModel(repo) }
    val state = shieldViewModel.state.collectAsState()
    val appState = LocalAppState.current
    val appActions = LocalAppActions.current
    // Profile values take precedence; without a profile the app-wide country code and the literal
    // name "Me" are used.
    val countryCode = appState.profile?.countryCode ?: appState.country.code
    val fullName = appState.profile?.fullName ?: "Me"
    val ctx = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // The rememberSaveable fields survive configuration changes, while the remember fields below
    // (picker flag, severance, savings, notes) are reset when the activity is recreated.
    val employer = rememberSaveable { mutableStateOf("") }
    val layoffDate = rememberSaveable { mutableStateOf<String?>(null) }
    val showDatePicker = remember { mutableStateOf(false) }
    val severance = remember { mutableStateOf("") }
    val savings = remember { mutableStateOf("") }
    val notes = remember { mutableStateOf("") }
    // Keyed on the draft amount, so whenever the view model's draft amount changes this state is
    // rebuilt from it, replacing any local edit.
    val amount = rememberSaveable(state.value.draft.amount) { mutableStateOf(state.value.draft.amount) }
    val reminder = rememberSaveable { mutableStateOf("") }
    val darkTheme = isSystemInDarkTheme()
    ScreenScaffold(
        title = "Layoff Shield",
        onBack = nav::back,
        actions = { addToolbarButtons(nav) },
    ) {
        LayoffShieldContent(
            countryCode, state, employer, darkTheme, shieldViewModel, layoffDate, appActions, showDatePicker,
            appState, nav, severance, savings, notes, amount, fullName, reminder, clipboard, ctx,
        )
    }
    // Dismissing by tapping outside only clears the flag; layoffDate is changed only through the
    // confirm or clear buttons, which receive the same state holders.
    if (showDatePicker.value) {
        val value = layoffDate.value
        val pickerState = rememberDatePickerState(
            initialSelectedDateMillis = value?.let {
                // layoffDate holds an ISO local date string; it is turned into UTC-midnight epoch
                // millis because that is the form the Material 3 date picker expects for its
                // initial selection.
                LocalDate.parse(it).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            },
        )
        DatePickerDialog(
            onDismissRequest = { showDatePicker.value = false },
            confirmButton = { LayoffDateConfirmButton(layoffDate, pickerState, showDatePicker) },
            dismissButton = { LayoffDateClearButton(layoffDate, showDatePicker) },
        ) { DatePicker(state = pickerState) }
    }
}

/** The string content of [obj]'s primitive at [key], or null if absent or not a primitive. */
fun proctorBodyLength(key: String, obj: JsonObject): String? = (obj[key] as? JsonPrimitive)?.contentOrNull

/**
 * Whether a proctoring signal of [kind] that lasted [ms] counts as a violation under [level].
 * Nothing counts when the level is OFF; some signals count only under STRICT, some only once
 * they have lasted long enough.
 */
fun isViolationBeat(kind: String, ms: Long, level: IntegrityLevel): Boolean {
    // OFF returns before the kind is inspected, so even the immediate kinds below are not flagged.
    if (level == IntegrityLevel.OFF) return false
    // Thresholds are inclusive: gaze_away at 8000 ms is a violation under STRICT but not under any
    // other non-OFF level; tab_hidden at 1999 ms is not a violation at any level, while at 2000 ms
    // it is one under every level except OFF; unknown kinds are never violations.
    return when (kind) {
        "fullscreen_exit", "paste", "devtools", "multi_display" -> true // always a violation, no grace period
        "face_absent", "camera_off", "camera_covered" -> level == IntegrityLevel.STRICT && ms >= 5000L
        "other_voice" -> level == IntegrityLevel.STRICT && ms >= 3000L
        "gaze_away" -> level == IntegrityLevel.STRICT && ms >= 8000L
        "tab_hidden", "window_blur" -> ms >= 2000L
        "copy", "multi_face" -> level == IntegrityLevel.STRICT
        else -> false
    }
}
