package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.ZoneId

// ── Schedule ────────────────────────────────────────────────────────────────
/** Only members whose role may offer interview times get the slot list. */
fun offerTimesContent(
    slots: MutableState<*>,
    draft: MutableState<*>,
    vm: SlotsViewModel,
    session: UserSession,
    zone: ZoneId
): @Composable (Org, List<*>) -> Unit = { org, _ ->
    if (org.role !in slotOfferRoles) {
        // The org's role is checked on every composition. The second lambda argument is ignored.
        Text("Only recruiters and hiring managers can offer interview times.", Modifier.padding(16.dp))
    } else {
        // The list builder is remembered so LazyColumn gets the same lambda until slots, draft, vm,
        // session or zone change.
        val content: LazyListScope.() -> Unit = remember(slots, draft, vm, session, zone) {
            { offerSlotItems(slots, draft, vm, session, zone) }
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            content = content
        )
    }
}

/** Shows the detail of the chosen entry, or the list when none is chosen. */
fun entryPaneContent(
    state: MutableState<EntryListState>,
    controller: EntryController,
    actions: EntryActions,
    focus: R0.g_2,
    context: Context
): @Composable AnimatedContentScope.(Entry?) -> Unit = { entry ->
    if (entry != null) {
        // A non-null entry always shows its detail. The list and its callbacks are built only when
        // no entry is chosen.
        EntryDetail(entry, state.value, controller)
    } else {
        val value = state.value
        // Both callbacks are remembered against what they capture, so EntryList gets stable
        // lambdas across recompositions.
        val onDismiss = remember(focus, controller) { { dismissEntry(focus, controller) } }
        val onOpen = remember<(Entry) -> Unit>(context, actions) { { item -> openEntry(context, actions, item) } }
        EntryList(value, controller, onDismiss, onOpen)
    }
}
