/*
 * Runs one of twenty-nine click actions, or a fallback, chosen by caseIndex when a screen invokes
 * it as a plain () -> Unit. The three untyped slots firstArg, secondArg and state carry whatever
 * that branch needs, and each branch casts them itself. The creator must therefore pass the types
 * the chosen index expects, or invoke throws ClassCastException. Slot use differs between indexes:
 * a Context, Navigator or flag can sit in a different slot from one branch to the next. Any index
 * outside 0 to 28 falls through to the mock-interview branch.
 */
package app.docrequest

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.assess.ui.addToCalendar
import app.campaigns.ProfileSession
import app.chat.Suggestion
import app.data.DataRepository
import app.forms.FieldChoice
import app.forms.JsonPatch
import app.hiring.CandidateViewModel
import app.hiring.MessageTemplate
import app.hiring.StageSelection
import app.idcard.IdentityUiState
import app.idcard.IdentityViewModel
import app.interview.InterviewMode
import app.interview.MockInterviewViewModel
import app.interview.MockTurn
import app.journey.ui2.JourneyViewModel
import app.journey.ui2.LifePin
import app.learn.ui.LearnDismissAction
import app.meet.AudioOutput
import app.meet.AudioRoute
import app.meet.MeetViewModel2
import app.mentorship.BookingAction
import app.navigation.Navigator
import app.offers.OfferViewModel
import app.tortevan.PathSuggestion
import app.review.SavedCallback
import app.ui.feedback.Haptics
import app.util.android.addCalendarEvent
import app.util.android.openExternal
import app.util.android.openTarget
import app.util.time.DateLabels
import app.util.time.formatDate
import app.util.time.formatTime
import app.util.time.parseInstant
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventsViewModel
import com.fenlelix.onecareer.feature.jobs.common.runAction
import com.fenlelix.onecareer.feature.journey.LifeItem
import com.fenlelix.onecareer.feature.learn.LearnViewModel
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.learn.LessonRoute
import com.fenlelix.onecareer.feature.learn.LessonSkill
import com.fenlelix.onecareer.feature.meet.MeetState
import com.fenlelix.onecareer.feature.mentors.Booking
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel
import com.fenlelix.onecareer.feature.offers.OfferDto
import com.fenlelix.onecareer.feature.offers.OfferRoute
import java.net.URLEncoder
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Click handler captured by a screen; [caseIndex] selects the body to run. */
@Suppress("UNCHECKED_CAST")
class UiActionLambda(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val state: Any?,
) : () -> Unit {

    /**
     * Takes state second but stores it in the same field as the primary constructor, so only the
     * parameter order differs.
     */
    constructor(caseIndex: Int, state: MutableState<*>, firstArg: Any?, secondArg: Any?) :
        this(caseIndex, firstArg, secondArg, state)

    override fun invoke() {
        when (caseIndex) {
            // Clears the held value first, then passes runAction a key, a message naming orgName
            // and markEmailed as the work; for requestId "R7" the key is "emailed:R7".
            0 -> {
                (state as MutableState<Any?>).value = null
                val viewModel = firstArg as VaultViewModel
                val doc = secondArg as DocRequest
                viewModel.runAction("emailed:" + doc.requestId, "Marked as sent by email. " + doc.orgName + " will tick items off when they receive them.") { viewModel.markEmailed(doc) }
            }
            1 -> {
                val viewModel = firstArg as EventsViewModel
                val eventId = secondArg as String
                // The flag is reset only after performAction has been called with the
                // cancellation.
                viewModel.performAction("Registration cancelled.") { viewModel.cancelRegistration(eventId) }
                (state as MutableState<Boolean>).value = false
            }
            2 -> {
                val event = secondArg as Event
                val title = event.title
                val startsAt = event.startsAt
                val labels = state as DateLabels
                val instant = parseInstant(startsAt)
                // A startsAt that parseInstant cannot read is shown as it is, and a null one
                // becomes an empty line.
                val whenText = if (instant == null) {
                    startsAt ?: ""
                } else {
                    // Parsed times are shown in the device's current zone, so the same event reads
                    // differently on phones in different zones.
                    val time = instant.atZone(ZoneId.systemDefault())
                    val date = time.toLocalDate()
                    formatDate(date, labels, true) + ", " + formatTime(time.toLocalTime(), labels)
                }
                // Builds three lines: the title, the when text, and a third line ending in
                // event.id.
                val text = title + "\n" + whenText + "\nhttps://brightpath.example/dashboard/events/" + event.id
                val context = firstArg as Context
                val intent = Intent("android.intent.action.SEND").setType("text/plain")
                    .putExtra("android.intent.extra.SUBJECT", title)
                    .putExtra("android.intent.extra.TEXT", text)
                // NEW_TASK lets startActivity run when the Context is not an Activity, and the
                // chooser title repeats the event title.
                context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            // The slots differ from case 2: here the Event comes from firstArg and the Context
            // from secondArg.
            3 -> addToCalendar(secondArg as Context, state as EventsViewModel, firstArg as Event)
            4 -> (firstArg as (String, FieldChoice) -> Unit).invoke(secondArg as String, state as FieldChoice)
            5 -> {
                (firstArg as Haptics).perform(4)
                (state as MutableState<String?>).value = (secondArg as Suggestion).text
            }
            6 -> {
                (state as MutableState<Any?>).value = null
                (firstArg as Navigator).openRoute("/dashboard/events/" + (secondArg as String))
            }
            7 -> openExternal(firstArg as Context, secondArg as String, state as String)
            8 -> {
                // On a later step, Back moves to the previous step, and only on step 0 does it
                // leave through the Navigator; for example, step 2 goes to step 1.
                if (((state as State<*>).value as IdentityUiState).step > 0) {
                    (firstArg as IdentityViewModel).previousStep()
                } else {
                    (secondArg as Navigator).back()
                }
            }
            9 -> {
                (state as MutableState<Boolean>).value = false
                val update = JsonPatch(6, secondArg as kotlinx.serialization.json.c_2)
                (firstArg as IdentityViewModel).applyUpdate(update)
            }
            10 -> {
                val onSaved = SavedCallback(secondArg as ProfileSession, state as Navigator, 25)
                val viewModel = firstArg as IdentityViewModel
                val uiState = viewModel.uiState
                val value = uiState.value
                val submission = value.form.toSubmission()
                // When toSubmission returns null, this branch does nothing: it shows no progress
                // text and starts no save.
                if (submission != null) {
                    // Sets the progress text and clears any earlier error before the save starts.
                    uiState.update { it.copy(progressMessage = "Saving your photos securely…", error = null) }
                    // savePhotos receives the snapshot read before the update above, together with
                    // the onSaved callback built at the top of the branch.
                    viewModel.viewModelScope.launch { viewModel.savePhotos(value, submission, onSaved) }
                }
            }
            11 -> {
                (firstArg as JourneyViewModel).selectPin(null)
                val pin = state as LifePin
                (secondArg as Navigator).openItem(pin.entityType, pin.entityId, pin.origin)
            }
            12 -> {
                val item = secondArg as LifeItem
                // Falls back to src when entityType is null.
                val type = item.entityType ?: item.src
                (firstArg as Navigator).openItem(type, item.id, state as String)
            }
            13 -> {
                (firstArg as JourneyViewModel).closeSheet()
                openTarget(state as String, secondArg as Navigator)
            }
            14 -> {
                val name = (secondArg as LessonSkill).name
                val vm = firstArg as LearnViewModel
                vm.runTracked("add-skill", name + " is on your profile as a beginner. Practise to turn it into evidence.", LearnDismissAction(vm, 1)) { vm.addSkill(name) }
                (state as MutableState<Boolean>).value = true
            }
            15 -> {
                val nav = firstArg as Navigator
                nav.back()
                val selection = state as State<Pair<String?, Int?>?>
                val v1 = selection.value
                val v2 = selection.value
                // A null selection gives null for both extras, while a selection ("a", 3) gives
                // LessonRoute(id, "a", 3).
                nav.navigate(LessonRoute((secondArg as Lesson).id, v1?.first, v2?.second))
            }
            16 -> {
                val flag = state as MutableState<Boolean>
                // The flag blocks repeat taps: while a refresh is running it stays true, and this
                // branch does nothing.
                if (!flag.value) {
                    flag.value = true
                    val repository = secondArg as DataRepository
                    (firstArg as CoroutineScope).launch {
                        repository.refresh()
                        // The flag is reset inside the coroutine after refresh returns, not when
                        // launch returns.
                        flag.value = false
                    }
                }
            }
            17 -> {
                (firstArg as (Any?) -> Unit).invoke(null)
                (secondArg as Navigator).replaceRoute("/meet/" + (state as MeetState).session.id)
            }
            18 -> {
                val vm = firstArg as MeetViewModel2
                val device = secondArg as AudioOutput
                // runCatching drops any error from select, so the UI state below is still updated
                // and synced.
                runCatching { vm.audio.select(device) }
                // isSpeakerOn becomes true only for the SPEAKER route, and audioRoute records
                // whichever route was picked.
                vm.uiState.update { current ->
                    current.copy(isSpeakerOn = device.route == AudioRoute.SPEAKER, audioRoute = device.route)
                }
                // launch returns at once, so the state callback below runs without waiting for
                // syncAudio.
                vm.viewModelScope.launch { vm.syncAudio() }
                (state as () -> Unit).invoke()
            }
            19 -> {
                val booking = secondArg as Booking
                val title = "Mentoring: " + booking.topic
                // The end time is start plus durationMin minutes, and 60L keeps the multiplication
                // in Long; for example, 45 gives a time 2700 seconds later.
                val s3 = booking.start.plusSeconds(booking.durationMin * 60L).toString()
                val s4 = "With " + booking.other + ". Join from the Brightpath app: https://brightpath.example/dashboard/mentors?tab=sessions"
                // A false result from addCalendarEvent shows a message through the view model
                // instead.
                if (!addCalendarEvent(firstArg as Context, title, booking.startsAt, s3, "Brightpath meeting room", s4)) {
                    (state as MentorsViewModel).showMessage("No calendar app found on this phone.", false)
                }
            }
            20 -> {
                val b = secondArg as BookingAction
                val booking = state as Booking
                // The key joins the action and the booking; for example, key "cancel" and id "B9"
                // give "cancel-B9".
                val s3 = b.key + "-" + booking.id
                // Locale.ROOT keeps lowercasing the same on every device locale, so label
                // "Cancelled" gives the message "Session cancelled.".
                val s4 = b.outcome.label.lowercase(Locale.ROOT)
                val s5 = "Session $s4."
                (firstArg as MentorsViewModel).runKeyed(s3, s5) { b.submit(booking) }
            }
            21 -> {
                val value = (state as State<String>).value
                (firstArg as OfferViewModel).respond(secondArg as OfferDto, "accept", value)
            }
            22 -> {
                (state as MutableState<Boolean>).value = true
                (firstArg as Navigator).navigate(OfferRoute((secondArg as OfferDto).id))
            }
            23 -> {
                val dto = firstArg as OfferDto
                // Navigates only to a different offer, so tapping the offer already shown does
                // nothing.
                if (dto.id != (secondArg as OfferDto).id) {
                    (state as Navigator).navigate(OfferRoute(dto.id))
                }
            }
            24 -> {
                val text = (secondArg as MessageTemplate).body
                (firstArg as (String) -> Unit).invoke(text)
                (state as MutableState<Boolean>).value = false
            }
            25 -> {
                // Here the text comes from state and the flag to reset comes from secondArg, the
                // reverse of the slot layout in case 24.
                val value = (state as State<String>).value
                val vm = firstArg as CandidateViewModel
                vm.submit(false, "Message sent to the candidate") { vm.sendMessage(value) }
                (secondArg as MutableState<Boolean>).value = false
            }
            // Writes the template body into the text state, replacing what was there, then resets
            // the flag held in secondArg.
            26 -> {
                (state as MutableState<String>).value = (firstArg as MessageTemplate).body
                (secondArg as MutableState<Boolean>).value = false
            }
            27 -> {
                (firstArg as Haptics).perform(1)
                // The value must be non-null, because the non-nullable cast throws otherwise.
                val value = (state as State<*>).value as StageSelection
                (secondArg as (StageSelection) -> Unit).invoke(value)
            }
            28 -> {
                val value = (state as State<String?>).value
                // A typed target takes precedence; otherwise the suggestion title minus a leading
                // "Switch to " is used, so "Switch to Data Analyst" encodes as "Data+Analyst".
                val s2 = "/dashboard/ai-journey/new?target=" + URLEncoder.encode(value ?: (secondArg as PathSuggestion).title.removePrefix("Switch to "), "UTF-8")
                (firstArg as Navigator).openRoute(s2)
            }
            else -> {
                // secondArg may be null, which leaves an empty draft before the mode is set to
                // ASK.
                val match = secondArg as MockTurn?
                val s1 = match?.text
                val text = s1 ?: ""
                (firstArg as MockInterviewViewModel).setDraft(text)
                (state as MutableState<InterviewMode>).value = InterviewMode.ASK
            }
        }
    }
}
