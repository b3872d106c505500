package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.bookings.sessionItems
import app.drafts.CoverLetterDraft
import app.format.TimeFormatter
import app.mentoring.BookingActor
import app.mentors.BookingStatus
import app.mentoring.effectiveStatus
import app.feature.Navigator
import app.session.Session
import app.state.LoadState
import com.fenlelix.onecareer.feature.garvenex.CoverLetter
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.mentors.MentorSearch
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel
import com.fenlelix.onecareer.feature.mentors.MyMentoring
import java.time.Instant

/**
 * Items of the organisation verification screen: the required documents, the message
 * thread, a reply box while the request is still open and a fee notice while payment is due.
 */
fun LazyListScope.orgVerificationContent(
    org: OrgMembership,
    request: VerificationRequest,
    pendingUpload: MutableState<*>,
    onPickFile: () -> Unit,
    onOpenFile: () -> Unit,
    scope: p9.c_2,
    model: OrgVerificationModel,
    onChanged: () -> Unit,
    snackbar: w0.e5_2,
    openedDoc: MutableState<*>,
    formatter: TimeFormatter,
    replyText: MutableState<*>,
    navigator: Navigator,
) {
    item(key = "hero") { VerificationHero(request, org) }
    item(key = "dh") { DocumentsHeader() }
    val canManage = org.role in OrgRoles.managers
    // Tax certificates are asked of every organisation but institutes, recognition letters only of institutes.
    val docs = VerificationDocuments.all.filter { doc ->
        when (doc.key) {
            "tax_certificate" -> org.orgType != "institute"
            "recognition_letter" -> org.orgType == "institute"
            else -> true
        }
    }
    items(docs, key = { it.key }) { doc ->
        DocumentRow(doc, request, canManage, pendingUpload, onPickFile, onOpenFile, scope, model, onChanged, snackbar, openedDoc)
    }
    item(key = "mh") { MessagesHeader() }
    if (request.messages.isEmpty()) {
        item(key = "me") { NoMessages() }
    }
    // Messages are deduplicated by id before being keyed by id, because a lazy list rejects
    // two items with the same key. The empty check above gives the same result on either list.
    val messages = request.messages.distinctBy { it.id }
    items(messages, key = { it.id }) { message -> MessageRow(message, formatter) }
    // Every status except "approved" and "rejected" allows a reply, unknown ones included.
    if (request.status !in setOf("approved", "rejected")) {
        item(key = "reply") { ReplyBox(replyText, scope, model, request, onChanged, snackbar) }
    }
    // While payment is due, the reply box and the fee card both show.
    if (request.status == "awaiting_payment") {
        item(key = "fee") { FeeCard(navigator, request) }
    }
}

/** Items of the cover letter list: draft card or empty state, a filter once there are more than two letters, then the letters. */
fun LazyListScope.coverLetterContent(
    letters: List<CoverLetter>,
    visibleLetters: List<CoverLetter>,
    draft: MutableState<CoverLetterDraft?>,
    scope: p9.c_2,
    repository: CoverLetterRepository,
    draftEditing: MutableState<*>,
    generatorOpen: MutableState<*>,
    letterQuery: MutableState<*>,
    session: Session,
    navigator: Navigator,
    snackbar: w0.e5_2,
    openedLetter: MutableState<*>,
    clipboard: K0.t_2,
) {
    val current = draft.value
    // The draft card shows only while no letter exists.
    if (current != null && letters.isEmpty()) {
        item { DraftCard(scope, repository, draft, draftEditing) }
    }
    if (letters.isEmpty() && draft.value == null) {
        item { GarveNexEmpty(generatorOpen) }
    }
    // The filter appears from three letters on.
    if (letters.size > 2) {
        item { CoverLetterFilter(letterQuery) }
    }
    // Rows come from `visibleLetters`, but the draft card, empty state and filter depend on
    // `letters`. So the filter stays visible when a query matches nothing.
    items(visibleLetters, key = { it.id }) { letter ->
        CoverLetterRow(letter, session, navigator, scope, snackbar, repository, openedLetter, clipboard)
    }
}

/** Items of the mentoring hub; the selected tab decides between mentor search, own sessions and the mentor view. */
fun LazyListScope.mentoringContent(
    loadState: MutableState<LoadState>,
    selectedTab: MutableState<String>,
    mentorQuery: MutableState<*>,
    searchState: MutableState<LoadState>,
    selectedMentor: MutableState<Any?>,
    sessionFilter: MutableState<String>,
    tabs: List<Pair<String, String>>,
    session: Session,
    navigator: Navigator,
    search: MentorSearch?,
    vm: MentorsViewModel,
    mentoring: MyMentoring,
    now: Instant?,
) {
    item { MentoringHeader(session, loadState) }
    item { MentoringTabs(tabs, selectedTab) }
    // Stale data stays visible during a reload. The loading item appears only while loading with
    // no data yet, and a finished load without data still shows the tabs.
    if (loadState.value.data != null || !loadState.value.loading) {
        // A selected tab that is not in `tabs` falls back to "find".
        val tab = tabs.firstOrNull { it.first == selectedTab.value }?.first ?: "find"
        if (tab == "find") {
            // Accepted sessions as mentee that started at most an hour ago or lie ahead.
            val upcoming = mentoring.bookings.filter { booking ->
                booking.actor == BookingActor.MENTEE && now != null &&
                    effectiveStatus(BookingStatus.from(booking.status), booking.start, now) == BookingStatus.ACCEPTED &&
                    booking.start.isAfter(now.minusSeconds(3600L))
            }
            // The earliest upcoming session, or null when there is none.
            val next = upcoming.minByOrNull { it.start }
            item { NextSessionCard(next, session, selectedTab) }
            if (mentoring.isMinor) {
                item { MinorNotice() }
            }
            item { MentorSearchField(vm, mentorQuery) }
            val rows = search?.rows
            // Null rows count as empty, and the user's own entry is dropped.
            val mentors = (rows ?: emptyList()).filter { !it.isMe }
            // The loading item shows only while no search result exists yet. A missing result that
            // is not loading counts as unavailable.
            if (search == null && searchState.value.loading) {
                item { MentorsLoading() }
            } else if (search == null) {
                item { MentorsUnavailable() }
            } else if (mentors.isEmpty()) {
                item { NoMentorsFound(mentoring) }
            }
            items(mentors, key = { it.id }) { mentor -> MentorRow(mentor, selectedMentor) }
            // Each tab returns so that the mentor view below is not also emitted.
            return
        }
        if (tab == "sessions") {
            sessionItems(
                mentoring.bookings.filter { it.actor == BookingActor.MENTEE },
                sessionFilter.value,
                vm,
                navigator,
                session,
            ) { selectedMentor.value = it }
            return
        }
        // Any tab other than "find" and "sessions" shows the mentor view, with only bookings made
        // as mentor.
        item { MentorProfileCard(mentoring, navigator) }
        sessionItems(
            mentoring.bookings.filter { it.actor == BookingActor.MENTOR },
            sessionFilter.value,
            vm,
            navigator,
            session,
        ) { selectedMentor.value = it }
        return
    }
    item { MentoringLoading() }
}
