/*
 * Dispatches a one-argument callback by a case number fixed at construction, so each instance
 * always runs the same branch against the same two shared mutable Compose states. Each branch
 * casts its input to the type it expects, writes the first state, and then usually sets the second
 * state to true, clears it, or stores a secondary value in it. Some branches build lazy list
 * content, register cleanup on disposal, set accessibility semantics, or record layout position
 * instead of storing a plain value. Every branch returns Unit except case 6, which returns the
 * result of onDispose. An input of the wrong type for the chosen case fails with a
 * ClassCastException.
 */
package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import app.R
import app.calendar.timeFormatter
import app.capture.CaptureValue
import app.feedback.FeedbackErrors
import app.jobs.ApplyOutcome
import app.jobs.ui.applyAndClose
import app.text.truncate
import io.github.jan.supabase.realtime.m
import proctor.ProctorConsentOutcome

// State callbacks; [caseId] selects which one runs.
class SaveState(
    private val valueState: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
    private val caseId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (caseId) {
        // Builds a title item followed by one radio row per entry of LifeStageOptions, keyed by
        // option id, so ids must be unique or the lazy list throws.
        0 -> { val scope = input as LazyListScope
        scope.item {
            Text("Generational context", style = MaterialTheme.typography.titleSmall)
        }
        scope.items(
            items = LifeStageOptions,
            key = { it.id },
        ) { opt ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // A row counts as selected when the stored id equals its id; clicking stores that
                // id and sets the flag to true.
                RadioButton(selected = valueState.value == opt.id, onClick = {
                    valueState.value = opt.id
                    flagState.value = true
                })
                Text(opt.label, Modifier.padding(start = 8.dp), style = MaterialTheme.typography.bodyMedium)
            }
        }
        Unit
    }
        1 -> { val v = input as Boolean
        valueState.value = v
        // Unchecking clears the companion value to an empty string, while checking leaves whatever
        // it already held.
        if (!v) {
            flagState.value = ""
        }
        Unit
    }
        2 -> { val checked = input as Boolean
        valueState.value = checked
        if (!checked) {
            flagState.value = ""
        }
        Unit
        }
        // Cases 3, 4, 5, 7, 10, 14, 16 and 17 share this pattern: store the cast input and set the
        // flag to true.
        3 -> { val v = input as String
        valueState.value = v
        flagState.value = true
        Unit
        }
        4 -> { val v = input as String
        valueState.value = v
        flagState.value = true
        Unit
        }
        5 -> { val v = input as kotlinx.serialization.json.c_2
        valueState.value = v
        flagState.value = true
        Unit
        }
        // Nothing is written when the effect starts; both states are reset to null only when the
        // effect leaves composition.
        6 -> { val scope = input as DisposableEffectScope
        scope.onDispose {
        valueState.value = null
        flagState.value = null
    }
        }
        7 -> { val r = input as ProctorConsentOutcome?
        valueState.value = r
        flagState.value = true
        Unit
        }
        8 -> { val v = input as String
        val formatter = timeFormatter
        valueState.value = v
        // Only the "meeting" value with no time yet gets a default, so "meeting" with null becomes
        // "10:00", while "meeting" with "14:30" keeps "14:30" and other values leave the time
        // untouched.
        if (v == "meeting" && flagState.value as String? == null) {
        flagState.value = "10:00" // default meeting time
    }
        Unit
        }
        // The text passes through truncate with 200 before it is stored, and the second state is
        // then cleared to null.
        9 -> { val next = truncate(200, input as String)
        val formatter = timeFormatter
        valueState.value = next
        flagState.value = null
        Unit
        }
        10 -> {
        val r = input as ProctorConsentOutcome?
        valueState.value = r
        flagState.value = true
        Unit
        }
        11 -> { val scope = input as LazyListScope
        scope.item {
            Text(
            stringResource(R.string.applications_list_explanation),
            style = MaterialTheme.typography.bodyMedium,
        )
        }
        // The first state holds the list: null shows a spinner, an empty list shows a message that
        // sets the flag on click, and anything else shows one row per contact.
        val list = valueState.value as List<BilledContact>?
        if (list == null) {
        scope.item {
            Box(
            Modifier.fillMaxWidth().padding(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
        }
    } else if (list.isEmpty()) {
        scope.item {
            Text(
            stringResource(R.string.empty_jobs),
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(16.dp).clickable { flagState.value = true },
        )
        }
    } else {
        // Rows are keyed by projection.demoContactId, so duplicate ids in the list make the lazy
        // list throw.
        scope.items(
            items = list,
            key = { it.projection.demoContactId },
        ) { billedContact ->
            val c = billedContact.projection
            ListItem(
            headlineContent = {
                Text(
                    c.firstName.ifBlank { stringResource(R.string.stranger) },
                    style = MaterialTheme.typography.titleMedium,
                )
            },
            supportingContent = { c.email?.let { Text(it, style = MaterialTheme.typography.bodySmall) } },
            trailingContent = {
                Text(
                    billedContact.meta,
                    style = MaterialTheme.typography.bodySmall,
                )
            },
            modifier = Modifier.fillMaxWidth(),
        )
        }
    }
        Unit }
        // Cases 12 and 13 pass 128 to truncate, and case 23 passes 40, before storing.
        12 -> { val next = truncate(128, input as String)
        valueState.value = next
        flagState.value = null
        Unit
        }
        13 -> { val next = truncate(128, input as String)
        valueState.value = next
        flagState.value = null
        Unit
        }
        14 -> { val v = input as Boolean
        valueState.value = v
        flagState.value = true
        Unit
        }
        // The description is the stored string when non-null; otherwise the second state must hold
        // a CaptureValue, whose label is used.
        15 -> { val semantics = input as SemanticsPropertyReceiver
        semantics.role = Role.Button
        val value = valueState.value as String?
        semantics.contentDescription = value ?: (flagState.value as CaptureValue<String>).label
        Unit
        }
        16 -> { val v = input as Float
        valueState.value = v
        flagState.value = true
        Unit
        }
        17 -> { val v = input as Float
        valueState.value = v
        flagState.value = true
        Unit
        }
        18 -> { val v = input as String
        valueState.value = v
        flagState.value = null
        Unit
        }
        19 -> { val ex = input as Throwable?
        valueState.value = false
        // Loading is always turned off; on success the second state is cleared, and otherwise it
        // holds FeedbackErrors.m of the exception.
        flagState.value = if (ex != null) FeedbackErrors.m(ex) else null
        Unit
        }
        20 -> {
        valueState.value = input as String?
        flagState.value = null
        Unit
        }
        21 -> { val v = input as String
        valueState.value = v
        flagState.value = null
        Unit
        }
        22 -> { val r = input as ProctorConsentOutcome?
        if (!(valueState.value as Boolean)) {
        valueState.value = true
        (flagState.value as (ProctorConsentOutcome?) -> Any?).invoke(r)
    }
        Unit
        }
        23 -> { val v = truncate(40, input as String)
        valueState.value = v
        flagState.value = null
        Unit
        }
        24 -> { val coords = input as LayoutCoordinates
        val root = coords.findRootCoordinates()
        // With clipBounds true, the box covers only the part of the node not clipped by its
        // ancestors, in root coordinates.
        val b = root.localBoundingBoxOf(coords, true)  // Get bounds in root coords
        valueState.value = Offset(b.left, b.top)  // Top-left
        // The size is the node's own unclipped IntSize in pixels, not the clipped box's size.
        flagState.value = coords.size
        Unit  }
        25 -> {
        // Both states and the outcome are handed to applyAndClose, which decides what is written.
        applyAndClose(
        valueState,
        flagState,
        input as ApplyOutcome
    )
        Unit
        }
        else -> { val v = input as String
        valueState.value = v; flagState.value = null
        Unit }
    }
    }
}
