/*
 * OrgDestinations puts the navigator into a composition local, and MeetHomeEntry and MeetEntry
 * read it from there, so both must be composed inside OrgDestinations. MeetHomeViewModel loads
 * my_meetings into a StateFlow of MeetHomeUi, and MeetHomeList draws that state. The caller passes
 * the live, upcoming and past lists in separately, and every card opens its room through
 * MeetNavigationTask. JoinLinkForm edits link text held in caller-owned state and hands onJoin
 * only an id that extractMeetingId finds in it.
 */
package app.meet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.action.ShellState
import app.ai.chat.ChatException
import app.calendar.timeFormat
import app.data.remote.AppContainer
import app.feature.Navigator
import app.time.DateStyle
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.meet.MeetRoute
import com.fenlelix.onecareer.feature.meet.MeetingRow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/*
 * The interview rooms home's pieces that MeetFeature and MeetScreens call (written from their
 * calls): the destinations' navigator, the home's view model over my_meetings, its list, top-bar
 * action, join button and link form. The meeting room itself is MeetRoomScreen.kt's MeetScreen.
 */

/** A meeting id as a whole (the `/meet/{id}` links' id). */
val meetIdRegex: Regex get() = meetingIdRegex

/**
 * The default throws, so reading this outside OrgDestinations fails with "no navigator". It is
 * static, so providing a different navigator recomposes the whole subtree.
 */
private val LocalMeetNavigator = staticCompositionLocalOf<Navigator> { error("no navigator") }

/** Hands [nav] to the meet destinations' [content]. */
@Composable
fun OrgDestinations(nav: Navigator, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalMeetNavigator provides nav, content = content)
}

/**
 * Draws the home screen with the navigator that OrgDestinations provided.
 */
@Composable
fun MeetHomeEntry() = MeetHomeScreen(LocalMeetNavigator.current)

/** The meeting room (`/meet/{id}`): MeetScreen over the route's id, audio and call. */
@Composable
fun MeetEntry() {
    val nav = LocalMeetNavigator.current
    // Decodes the current back stack entry's arguments into MeetRoute. With no entry, nothing is
    // drawn.
    val route = nav.controller.currentBackStackEntry?.toRoute<MeetRoute>() ?: return
    MeetScreen(nav, route.id, route.audio, route.call)
}

/** The date style of the signed-in user's settings. */
fun ShellState.dateStyle(): DateStyle = timeFormat()

/** The caller's meetings from [DAYS] days back (my_meetings), kept as a [MeetHomeUi]. */
class MeetHomeViewModel(private val container: AppContainer) : ViewModel() {
    // Starts as loading with no rows, so the first frame shows the spinner.
    private val state = MutableStateFlow(MeetHomeUi(emptyList(), loading = true, refreshing = false, error = null))
    val ui: StateFlow<MeetHomeUi> = state.asStateFlow()

    init {
        // The first load starts when the view model is built, without any call from the screen.
        refresh()
    }

    // Clears the error. Example: with 3 rows shown, this gives loading=false and refreshing=true;
    // with none shown, loading=true.
    fun refresh() {
        // A full load only while nothing is shown; otherwise the rows stay while they refresh.
        state.update { it.copy(loading = it.rows.isEmpty(), refreshing = it.rows.isNotEmpty(), error = null) }
        // Each call launches its own request and calls are not merged, so after two quick
        // refreshes whichever answer arrives last sets the rows.
        viewModelScope.launch {
            val rest = container.rest
            // A failed call or decode keeps the earlier rows and only sets the error, so the list
            // can show the error above the old sections.
            runCatching {
                val reply = rest.callRpc("my_meetings", buildJsonObject { put("p_days", DAYS) }, readOnly = true)
                // A reply that doesn't match MeetingRow's shape throws here and goes to onFailure.
                rest.parser.decodeFromJsonElement(ListSerializer(MeetingRow.serializer()), reply)
            }.onSuccess { rows ->
                state.update { it.copy(rows = rows, loading = false, refreshing = false) }
            }.onFailure { e ->
                state.update { it.copy(loading = false, refreshing = false, error = ChatException.toAppException(e)) }
            }
        }
    }

    private companion object {
        /**
         * Sent as p_days, so the server is asked for 30 days of meetings.
         */
        const val DAYS = 30
    }
}

/** Live rooms first (with Join now), then coming up and past ones; each opens its room. */
@Composable
fun MeetHomeList(
    vm: MeetHomeViewModel,
    ui: MeetHomeUi,
    live: List<MeetingRow>,
    dateStyle: DateStyle,
    nav: Navigator,
    upcoming: List<MeetingRow>,
    past: List<MeetingRow>,
) {
    // While loading only the spinner shows, with no error or sections. Loading is only true when
    // no rows were held yet.
    if (ui.loading) {
        Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator()
        }
        return
    }
    // Items come in a fixed order: error, empty notice, the three sections, then the footer.
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ui.error?.let { error ->
            item {
                // An error without a message shows blank text above Retry.
                Text(error.message.orEmpty(), color = MaterialTheme.colorScheme.error)
                TextButton(onClick = vm::refresh) { Text("Retry") }
            }
        }
        // The check uses ui.rows, not the three lists. So a failed first load shows only the
        // error, not the empty notice.
        if (ui.rows.isEmpty() && ui.error == null) {
            item {
                Text("No interviews booked", style = MaterialTheme.typography.titleMedium)
                Text(
                    "When an organisation books an online interview with you, it shows here and in your calendar.",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // Only the live section gets Join now buttons.
        section("Live now", live, dateStyle, nav, joinable = true)
        section("Coming up", upcoming, dateStyle, nav, joinable = false)
        section("Past", past, dateStyle, nav, joinable = false)
        item {
            Text(
                "Rooms are private to you and the organisation. Nothing is recorded or monitored unless you agree inside the room.",
                Modifier.padding(start = 4.dp, top = 16.dp, end = 4.dp),
                MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Adds nothing for an empty list. Otherwise it adds a header and one card per row, keyed by
 * sessionId. All sections share one LazyColumn, which needs unique keys, so a sessionId must not
 * appear in two sections.
 */
private fun androidx.compose.foundation.lazy.LazyListScope.section(
    title: String,
    rows: List<MeetingRow>,
    dateStyle: DateStyle,
    nav: Navigator,
    joinable: Boolean,
) {
    if (rows.isEmpty()) return
    item { Text(title, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 8.dp)) }
    items(rows, key = { it.sessionId }) { row ->
        val open = { MeetNavigationTask(nav, row).provide() }
        // Tapping the card and tapping Join now run the same open action.
        ElevatedCard(Modifier.fillMaxWidth().clickable(onClick = open)) {
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(row.title, style = MaterialTheme.typography.titleMedium)
                    // Joins organisation and role, skipping nulls. For example, a role of
                    // "Designer" alone gives "Designer"; with both null the line is hidden.
                    val who = listOfNotNull(row.orgName, row.role).joinToString(" · ")
                    if (who.isNotEmpty()) Text(who, style = MaterialTheme.typography.bodyMedium)
                    val whenText = formatWhen(row, dateStyle)
                    // Only the status "cancelled" adds a label, giving for example "<time> ·
                    // Cancelled". With no time text and no label, the line is left out.
                    val status = if (row.status == "cancelled") "Cancelled" else null
                    listOfNotNull(whenText, status).joinToString(" · ").takeIf { it.isNotEmpty() }?.let {
                        Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
                // Rows that aren't joinable get Overview only when their status is "ended". That
                // button builds MeetNavigationTask with its arguments in the order (row, nav),
                // unlike the card's (nav, row).
                if (joinable) Button(onClick = open) { Text("Join now") }
                // A past room's overview (summary and recording) is on the web; a cancelled one has none.
                else if (row.status == "ended") TextButton(onClick = { MeetNavigationTask(row, nav).provide() }) { Text("Overview") }
            }
        }
    }
}

/** The rooms page on the web (its overviews and recordings). */
@Composable
fun TopBarActions(nav: Navigator) {
    // Opens the web rooms page "/meet" inside the app's web route, titled "Interview rooms".
    IconButton(onClick = { nav.openRoute(WebRoute("/meet", "Interview rooms")) }) {
        Icon(Icons.AutoMirrored.Outlined.OpenInNew, contentDescription = "Open on the web")
    }
}

@Composable
fun JoinLinkButton(onClick: () -> Unit) {
    // The caller decides what tapping does, for example showing JoinLinkForm.
    ExtendedFloatingActionButton(onClick = onClick) { Text("Join with a link") }
}

/** The link field with Paste, and Join once the text holds a meeting id. */
@Composable
fun ColumnScope.JoinLinkForm(valid: Boolean, onJoin: (String) -> Unit, link: MutableState<String>, clipboard: ClipboardManager) {
    // Every edit goes into the caller's link state, so the caller can recompute valid from it.
    OutlinedTextField(
        value = link.value,
        onValueChange = { link.value = it },
        label = { Text("Meeting link") },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        // Replaces the whole field with the clipboard text. When the clipboard holds no text, the
        // field stays as it is.
        TextButton(onClick = { clipboard.getText()?.text?.let { link.value = it } }) { Text("Paste") }
        // Enabled only by the caller's valid flag. Even then, onJoin runs only when
        // extractMeetingId finds an id, and it receives that id rather than the full link.
        Button(onClick = { extractMeetingId(link.value)?.let(onJoin) }, enabled = valid) { Text("Join") }
    }
}
