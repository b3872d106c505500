/*
 * Serves three layouts from one class, selected by kind. The two constructors store unrelated
 * objects in the same untyped fields, and invoke casts them back according to kind. The first
 * constructor always sets kind 2 and stores the exam mode, retention days and photo-consent state.
 * The second stores a view model, a test record and an attempt row with a caller-chosen kind. Kind
 * 1 lays out a FlowRow and renders a kind-0 instance inside it, which emits the action chips. Kind
 * 2 lists what monitoring records and offers the consent switches.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AssistChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.contacts.ExamMode
import app.data.TestRecord
import app.ui3.SwitchRow

/** Action chips of a test row (kind 0 the chips, kind 1 the list item holding them) and the monitoring consent panel body (kind 2). */
class MonitoringConsentPanel {
    /**
     * Always 2 for the first constructor; whatever the caller passes for the second.
     */
    private val kind: Int
    private val strict: Boolean
    private val optionalPhotos: Boolean
    /**
     * These three fields change meaning by constructor. monitoring holds an ExamMode or a
     * TestsViewModel, retention holds nullable days or a TestRecord, and photoState holds the
     * photo-consent MutableState or an AttemptRow.
     */
    private val monitoring: Any?
    private val retention: Any?
    private val photoState: Any?
    private val testState: String?
    private val agreed: MutableState<Boolean>

    /**
     * Builds the consent-panel instance; kind is fixed at 2, matching the casts in invoke's else
     * branch.
     */
    constructor(
        strict: Boolean,
        mode: ExamMode,
        optionalPhotos: Boolean,
        retentionDays: Int?,
        testState: String?,
        agreed: MutableState<Boolean>,
        photosAgreed: MutableState<Boolean>,
    ) {
        kind = 2
        this.strict = strict
        monitoring = mode
        this.optionalPhotos = optionalPhotos
        retention = retentionDays
        this.testState = testState
        this.agreed = agreed
        photoState = photosAgreed
    }

    /**
     * Builds a chip instance. Callers pass kind 0 or 1, because any other kind reaches the else
     * branch, which casts monitoring to ExamMode.
     */
    constructor(
        strict: Boolean,
        optionalPhotos: Boolean,
        viewModel: TestsViewModel,
        record: TestRecord,
        row: AttemptRow,
        testState: String?,
        agreed: MutableState<Boolean>,
        kind: Int,
    ) {
        this.kind = kind
        this.strict = strict
        this.optionalPhotos = optionalPhotos
        monitoring = viewModel
        retention = record
        photoState = row
        this.testState = testState
        this.agreed = agreed
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // These casts hold only for instances from the second constructor.
                val viewModel = monitoring as TestsViewModel
                val record = retention as TestRecord
                val row = photoState as AttemptRow
                // The first two chips use the same condition, so they appear together in strict
                // mode without optional photos, or not at all.
                if (strict && !optionalPhotos) {
                    AssistChip(
                        onClick = remember(viewModel, record) { ViewModelChipAction(viewModel, record) },
                        label = ActionChipSlots.viewModelLabel,
                        leadingIcon = ActionChipSlots.viewModelIcon,
                    )
                }
                if (strict && !optionalPhotos) {
                    // remember has no keys here, so the action is created once for this position
                    // and keeps the agreed state it first received.
                    AssistChip(
                        onClick = remember { StateAction(agreed, 21) },
                        label = ActionChipSlots.stateLabel,
                        leadingIcon = ActionChipSlots.stateIcon,
                    )
                }
                // This chip only applies to attempts in the listed statuses
                if (strict && AttemptStatuses.actionable.contains(row.attempt.status)) {
                    // The action is rebuilt whenever the record, row or test state changes.
                    AssistChip(
                        onClick = remember(record, row, testState) { StatusChipAction(record, row, testState) },
                        label = ActionChipSlots.statusLabel,
                        leadingIcon = ActionChipSlots.statusIcon,
                    )
                }
                // The item chip is shown for every row, whatever the strict flag.
                AssistChip(
                    onClick = remember(record, row) { ItemChipAction(record, row, 1) },
                    label = ActionChipSlots.itemLabel,
                    leadingIcon = ActionChipSlots.itemIcon,
                )
            }
            // Spacing of 8 dp in both directions lets the chips wrap onto further lines when the
            // row is narrow.
            1 -> FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                MonitoringConsentPanel(
                    strict,
                    optionalPhotos,
                    monitoring as TestsViewModel,
                    retention as TestRecord,
                    photoState as AttemptRow,
                    testState,
                    agreed,
                    0,
                )(this)
            }
            else -> {
                Text(
                    if (strict) "Strict monitoring \u2014 exactly what is recorded"
                    else "Monitoring \u2014 exactly what is recorded",
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(Modifier.height(6.dp))
                val mode = monitoring as ExamMode
                // QUIZ lists nothing. Other modes list six base rows, and STRICT adds two more
                // plus the photo row when optional photos are on, for at most nine.
                val rows = when (mode) {
                    ExamMode.QUIZ -> emptyList()
                    else -> buildList {
                        add("Leaving the app (home, recents, another app) and how long you were away")
                        add("Pulling down notifications, split screen, floating windows and screen pinning being turned off")
                        add("A second display, casting or screen mirroring")
                        add("Copy and paste in answers (blocked) and network drops")
                        add("Device facts: rooted phone, emulator, developer options, USB debugging, battery and clock changes")
                        add("Screenshots and screen recording are blocked on the test screen")
                        if (mode == ExamMode.STRICT) {
                            add("Front camera, on this phone only: whether a face is visible and whether more than one face is visible")
                            add("Microphone loudness only (no audio is recorded or sent)")
                            if (optionalPhotos) add("Optional: a small photo every 3 minutes, only if you tick the box below")
                        }
                    }
                }
                rows.forEach { Text("\u2022 $it", style = MaterialTheme.typography.bodyMedium) }
                Spacer(Modifier.height(6.dp))
                val exceptSnapshots = if (optionalPhotos) ", except the optional snapshots below" else ""
                // For optional photos, 30 days and testState "the exam rules", the line ends
                // "…except the optional snapshots below. Kept for 30 days under the exam rules."
                // When both values are null it ends with a bare period.
                val keptLine = (retention as Int?)?.let { " Kept for $it days" } ?: ""
                val underLine = testState?.let { " under $it." } ?: ""
                Text(
                    "Only events (what, when, how long) are sent \u2014 never your screen, video or audio" +
                        "$exceptSnapshots.$keptLine$underLine",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    "These are signals for a person to discuss with you, not proof. Nothing is failed automatically.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The switch writes straight into the caller's agreed state, so the consent is
                // read where that state is owned.
                SwitchRow("I agree to this monitoring for this test only.", agreed.value) { s -> agreed.value = s }
                // The photo switch needs strict as well as optional photos. The cast holds because
                // kind 2 always comes from the first constructor, which stored the photo-consent
                // state here.
                if (optionalPhotos && strict) {
                    @Suppress("UNCHECKED_CAST")
                    val photosAgreed = photoState as MutableState<Boolean>
                    SwitchRow("Also allow a small photo every 3 minutes (optional).", photosAgreed.value) { s -> photosAgreed.value = s }
                }
            }
        }
    }
}
