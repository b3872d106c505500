/*
 * Shows the mentoring screen from two caches on MentorsViewModel, the mentor search rows and the
 * user's own bookings, plus one status message. A saved tab key picks which list the lazy column
 * shows. The key is seeded once from the back-stack route and falls back to "find" when its tab is
 * not offered. A mentor card opens a bottom sheet whose request form hands its state holders to
 * SendRequestAction. A booking card opens a notes, report or rating sheet; its text state lives on
 * the card, is keyed by the booking id and is cleared whenever the sheet closes.
 */
package app.mentors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.toRoute
import app.di.LocalAppContainer
import app.display.parseInstant
import app.feature.Navigator
import app.ui.AppScaffold
import app.ui.SendRequestAction
import app.ui3.AppCard
import app.ui3.PrimaryButton
import com.fenlelix.onecareer.feature.mentors.Booking
import com.fenlelix.onecareer.feature.mentors.Mentor
import com.fenlelix.onecareer.feature.mentors.MentorsRoute
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel
import com.fenlelix.onecareer.feature.mentors.MyMentoring
import com.fenlelix.onecareer.feature.mentors.Slot
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The mentors screen (⚠MentorsScreen, written from its registration and MentorsViewModel): Find
 * lists the verified mentors, My sessions the user's bookings as mentee and Mentoring those as
 * mentor, each with its notes and report sheets. The route's tab opens first (mentorsScreen's
 * initialTab in app/campaigns/MentorScreens.kt).
 */
@Composable
fun MentorsScreen(nav: Navigator) {
    // viewModel { } builds MentorsViewModel only when the ViewModelStoreOwner has none yet, so
    // later recompositions reuse it and the container it captured first.
    val container = LocalAppContainer.current
    val vm: MentorsViewModel = viewModel { MentorsViewModel(container) }
    val search by vm.mentorSearchCache.uiState.collectAsState()
    val mine by vm.myMentoringCache.uiState.collectAsState()
    val message by vm.message.collectAsState()
    // With no keys, remember reads the back-stack entry once; with no current entry the defaults
    // of MentorsRoute() apply.
    val route = remember { nav.controller.currentBackStackEntry?.toRoute<MentorsRoute>() ?: MentorsRoute() }
    // The route only seeds the saved tab, so a later route change does not move the selection; tab
    // taps and recreation keep the user's choice.
    val tab = rememberSaveable { mutableStateOf(route.tab) }
    // Until the cache has data an empty MyMentoring is used, so the tab list and pending count can
    // be built while loading.
    val mentoring = mine.data ?: MyMentoring()
    // Read on each recomposition; the pending count and every card's expiry are judged against
    // this instant.
    val now = Instant.now()
    // Requests still waiting for this user's answer as a mentor
    val pending = mentoring.bookings.count {
        // Only requests the user must answer as mentor are counted; a requested booking whose
        // start is already past becomes EXPIRED in effectiveStatus and drops out of the count.
        it.actor == Actor.MENTOR && effectiveStatus(StepFinder.findStep(it.status), it.start, now) == BookingStatus.REQUESTED
    }
    // Each tab is (key, label); the key is what gets saved, so the label can carry the pending
    // count without breaking the selection.
    val tabs = buildList {
        add("find" to "Find")
        add("sessions" to "My sessions")
        // Minors never see the mentoring tab.
        if (!mentoring.isMinor) add("mentor" to if (pending > 0) "Mentoring ($pending)" else "Mentoring")
    }
    // A saved key no longer offered falls back to "find"; for example, "mentor" saved before the
    // user reads as a minor shows the Find tab.
    val current = tabs.firstOrNull { it.first == tab.value }?.first ?: "find"
    AppScaffold(title = "Mentors", onBack = nav::back, scrollable = false) {
        // The index is never negative, since "find" is always the first tab.
        TabRow(selectedTabIndex = tabs.indexOfFirst { it.first == current }.coerceAtLeast(0)) {
            // Selecting a tab writes its key into the saved state, which recomposes and switches
            // the list below.
            for ((key, label) in tabs) Tab(current == key, { tab.value = key }, text = { Text(label) })
        }
        // The message colour follows its ok flag: primary for success, error otherwise.
        message?.let { Text(it.text, color = if (it.ok) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error) }
        // The scaffold is not scrollable, so this lazy column does the scrolling; weight(1f) gives
        // it the height left under the tabs, because a lazy list cannot take unbounded height.
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            when (current) {
                "find" -> items(search.data?.rows.orEmpty()) { MentorCard(it, vm) }
                "sessions" -> items(mentoring.bookings.filter { it.actor == Actor.MENTEE }) { b -> BookingCard(b, vm) }
                // Any other tab shows the bookings made as mentor.
                else -> items(mentoring.bookings.filter { it.actor == Actor.MENTOR }) { b -> BookingCard(b, vm) }
            }
        }
    }
}

/** A verified mentor; a tap opens the session request form (RequestSessionForm). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MentorCard(m: Mentor, vm: MentorsViewModel) {
    // Keyed by the mentor's userId, so when a lazy slot is reused for another mentor, the open
    // flag does not carry over.
    val open = rememberSaveable(m.userId) { mutableStateOf(false) }
    if (open.value) ModalBottomSheet(onDismissRequest = { open.value = false }) {
        // The form's onDone closes the sheet by clearing the open flag.
        Column(Modifier.padding(horizontal = 16.dp)) { RequestSessionForm(m, vm) { open.value = false } }
    }
    AppCard(Modifier.fillMaxWidth(), onClick = { open.value = true }) {
        // A check mark follows the name only for verified mentors.
        Text(if (m.verified) "${m.name} ✓" else m.name, style = MaterialTheme.typography.titleMedium)
        Text(m.headline, style = MaterialTheme.typography.bodyMedium)
        if (m.topics.isNotEmpty()) Text(m.topics.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
        // The rating line appears only when the mentor has a rating, followed by how many ratings
        // it rests on.
        m.rating?.let { Text("★ $it (${m.ratings})", style = MaterialTheme.typography.bodySmall) }
    }
}

/**
 * The session request form (⚠RequestSessionForm, written from the request form in
 * app/ui/MentorSheetContent.kt): one of the mentor's slots, a topic of at least three characters and
 * a message; Send request runs SendRequestAction.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun RequestSessionForm(m: Mentor, vm: MentorsViewModel, onDone: () -> Unit) {
    // The slot and institution use plain remember, so they reset on recreation, while the topic
    // and message are saved.
    val slot = remember(m.userId) { mutableStateOf<Slot?>(null) }
    // The topic starts as the mentor's first listed topic, or empty when none are listed.
    val topic = rememberSaveable(m.userId) { mutableStateOf(m.topics.firstOrNull().orEmpty()) }
    val message = rememberSaveable(m.userId) { mutableStateOf("") }
    val institution = remember(m.userId) { mutableStateOf<String?>(null) }
    val busy by vm.busy.collectAsState()
    Text("Request a session with ${m.name}", style = MaterialTheme.typography.titleMedium)
    Text("Pick a time", style = MaterialTheme.typography.titleSmall)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (s in m.slots) {
            // An unreadable start time gives null here, and the chip then shows the raw startsAt
            // text.
            val start = parseInstant(s.startsAt)?.atZone(ZoneId.systemDefault())
            FilterChip(selected = slot.value == s, onClick = { slot.value = s },
                label = { Text(start?.format(DateTimeFormatter.ofPattern("EEE d MMM, HH:mm")) ?: s.startsAt) })
        }
    }
    OutlinedTextField(topic.value, { topic.value = it }, Modifier.fillMaxWidth(), label = { Text("Topic") })
    OutlinedTextField(message.value, { message.value = it }, Modifier.fillMaxWidth(), label = { Text("Message") }, minLines = 3)
    // The button spins only while vm.busy equals "book-" plus this mentor's userId. It stays
    // disabled until the trimmed topic has three characters, so "  ab " (two characters) keeps it
    // off.
    PrimaryButton("Send request", onClick = SendRequestAction(vm, m, onDone, slot, topic, message, institution),
        loading = busy == "book-" + m.userId, enabled = topic.value.trim().length >= 3)
}

/** A booking: who and what and its status; Notes and Report open their sheets (BookingSheetContent), Rate the rating. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BookingCard(b: Booking, vm: MentorsViewModel) {
    // The open sheet's kind: 0 notes, 1 report; null while closed.
    val sheet = rememberSaveable(b.id) { mutableStateOf<Int?>(null) }
    // One text field is shared by the notes, report and rating sheets and is cleared by close.
    val text = rememberSaveable(b.id) { mutableStateOf("") }
    // The sharing flag, used only by the notes sheet.
    val shared = rememberSaveable(b.id) { mutableStateOf(false) }
    // The report's category starts at the first entry of reportCategories.
    val category = rememberSaveable(b.id) { mutableStateOf(reportCategories.first().first) }
    AppCard(Modifier.fillMaxWidth()) {
        // Header line: the other party and the booking's topic.
        Text("${b.other} · ${b.topic}", style = MaterialTheme.typography.titleMedium)
        // A request whose start has passed reads as expired (effectiveStatus).
        Text(effectiveStatus(StepFinder.findStep(b.status), b.start, Instant.now())!!.label, style = MaterialTheme.typography.bodySmall)
        Row {
            // Kind 0 opens notes, kind 1 the report, and kind 2 (Rate) opens RateSheet.
            TextButton(onClick = { sheet.value = 0 }) { Text("Notes") }
            TextButton(onClick = { sheet.value = 1 }) { Text("Report") }
            // A completed session is rated once.
            if (b.status == "completed" && !b.reviewed) TextButton(onClick = { sheet.value = 2 }) { Text("Rate") }
        }
    }
    // A sheet shows only while a kind is set; close resets it to null and empties the text, so the
    // next sheet starts blank.
    sheet.value?.let { kind ->
        val close = { sheet.value = null; text.value = "" }
        // Dismissing the sheet by swipe or outside tap runs the same close as the in-sheet
        // actions.
        ModalBottomSheet(onDismissRequest = close) {
            Column(Modifier.padding(horizontal = 16.dp)) {
                // The rating sheet reuses the card's text as its comment. Notes receive the
                // boolean sharing state and a report receives the category state.
                if (kind == 2) RateSheet(b, vm, text, close)
                else with(BookingSheetContent(kind, close, text, if (kind == 0) shared else category, b, vm)) { content() }
            }
        }
    }
}

/** Rates a completed session 1 to 5 with an optional comment, through mentor_review. */
@Composable
private fun RateSheet(b: Booking, vm: MentorsViewModel, comment: MutableState<String>, close: () -> Unit) {
    // 0 means no star chosen yet, which keeps Send rating disabled.
    val rating = rememberSaveable(b.id) { mutableStateOf(0) }
    Text("How was your session with ${b.other}?", style = MaterialTheme.typography.titleMedium)
    Row {
        // One chip per star value from 1 to 5; only the chip equal to the rating shows as
        // selected.
        for (stars in 1..5) {
            FilterChip(selected = rating.value == stars, onClick = { rating.value = stars }, label = { Text("$stars") })
        }
    }
    OutlinedTextField(comment.value, { comment.value = it }, Modifier.fillMaxWidth(), label = { Text("Comment (optional)") })
    // The rating and comment are read into SubmitMentorReviewCoroutine before close() empties the
    // comment. The sheet closes as soon as the submit is handed to vm.submit, not when it
    // completes.
    PrimaryButton("Send rating", onClick = {
        vm.submit("review", "Thanks for rating", SubmitMentorReviewCoroutine(b, rating.value, comment.value)::invoke)
        close()
    }, enabled = rating.value > 0)
}
