/*
 * Bundles many screens' click and effect callbacks into one Function0, with the body chosen by
 * caseIndex. Usually target is the receiver (a view model, navigator, callback or holder) and
 * local is the captured item or state. Most cases navigate, write a captured MutableState, or
 * forward an action. Case 6 alone builds and returns a new state holder. Both captures are cast
 * without checks, so they must match their case or invoke throws ClassCastException. Any unmatched
 * index, including negative or above 28, runs the StageDef callback.
 */
package app.journey.ui2

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.platform.ClipboardManager
import androidx.lifecycle.viewModelScope
import app.campaigns.ButtonBinder
import app.capture.CalendarView
import app.capture.CapturedImage
import app.hiring.ApplicationDetails
import app.hiring.ApprovalItem
import app.hiring.CampaignAction
import app.hiring.CampaignViewModel
import app.hiring.StageDef
import app.journey.ui.navigateToLink
import app.career.CachedResource
import app.meet.CallActions
import app.meet.IntegrityPrompt
import app.meet.MeetLinks
import app.meet.MeetSignalMonitor
import app.meet.WindowFocusListener
import app.menu.NavController
import app.notifications.NotifFilterHolder
import app.notifications.NotifLoader
import app.offers.AcknowledgeOfferJob
import app.offers.EmployerConfirmationSaver
import app.offers.OfferAnalysis
import app.offers.OfferDecision
import app.offers.OfferRow
import app.offers.OfferScreens
import app.offers.SetDeadlineAction
import app.state.ErrorState
import com.fenlelix.onecareer.core.model.AppNotification
import com.fenlelix.onecareer.feature.jobs.common.JobsCommon
import com.fenlelix.onecareer.feature.journey.GuideDone
import com.fenlelix.onecareer.feature.journey.GuideStep
import com.fenlelix.onecareer.feature.journey.LifeMapLink
import com.fenlelix.onecareer.feature.journey.RelatedRow
import com.fenlelix.onecareer.feature.learn.LearnRoute
import com.fenlelix.onecareer.feature.learn.LearnSkillHolder
import com.fenlelix.onecareer.feature.learn.MySkill
import com.fenlelix.onecareer.feature.mentors.Booking
import com.fenlelix.onecareer.feature.mentors.Inst
import com.fenlelix.onecareer.feature.mentors.Slot
import com.fenlelix.onecareer.feature.offers.OfferDto
import com.fenlelix.onecareer.feature.offers.OfferRoute
import com.fenlelix.onecareer.feature.org.OrgCandidateRoute
import kotlinx.coroutines.launch
import java.time.LocalDate

/**
 * Several screens' no-argument lambdas in one class; [invoke] picks the body by [caseIndex]
 * and works on the captured [target] and [local].
 */
class DispatchLambda(
    val target: Any?,
    val caseIndex: Int,
    val local: Any?,
) : Function0<Any> {
    /**
     * Every case except 6 returns Unit. Callers of case 6 must use the returned MutableState<Int>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        val unit = Unit
        when (caseIndex) {
            0 -> {
                // Wraps the row's period in a MonthDetail so the view model opens that month.
                val detail = MonthDetail((local as YearRange).period)
                (target as JourneyViewModel).showDetail(detail)
                return unit
            }
            1 -> {
                // toInt throws NumberFormatException on non-numeric text, so local must hold
                // digits such as "2024".
                val number = (local as String).toInt()
                (target as (Int) -> Unit).invoke(number)
                return unit
            }
            2 -> { navigateToLink((local as RelatedRow).href, target as NavController); return unit }
            3 -> { navigateToLink((local as GuideStep).href, target as NavController); return unit }
            4 -> {
                val done = local as GuideDone
                (target as JourneyViewModel).launchAction(done.key, done.title, "open")
                return unit
            }
            5 -> { navigateToLink((local as LifeMapLink).href, target as NavController); return unit }
            6 -> {
                // A null skill is allowed here and leads to the fallback level below.
                val mySkill = target as MySkill?
                val route = local as LearnRoute
                var level = 1
                // Picks the start level. With the same term and a route level of 3, the result is
                // 3. With a different term and a skill level of 2, it is 2. With no skill it is 1,
                // unless both terms are null and the route has a level.
                if (mySkill?.termId == route.term && route.level != null) {
                    level = route.level!!
                } else if (mySkill != null) {
                    level = mySkill.level
                }
                return mutableStateOf(level, structuralEqualityPolicy())
            }
            7 -> {
                (target as LearnSkillHolder).skillsResource.refresh(true)
                (local as CachedResource?)?.refresh(true)
                return unit
            }
            8 -> {
                val termId = (target as MySkill).termId
                (local as MutableState<String?>).value = termId
                return unit
            }
            9 -> {
                val monitor = target as MeetSignalMonitor
                val listener = local as WindowFocusListener
                // runCatching discards any failure while detaching the focus listener, so cleanup
                // never throws.
                runCatching { monitor.activity.window.decorView.viewTreeObserver.removeOnWindowFocusChangeListener(listener) }
                return unit
            }
            10 -> {
                (target as ClipboardManager).getText()?.text?.let {
                    val pattern = MeetLinks.pattern
                    (local as MutableState<String?>).value = it
                }
                return unit
            }
            11 -> {
                // The string is the system name of the media projection service, whose intent asks
                // the user to allow screen capture.
                val systemService = (local as Context).getSystemService("media_projection")
                val intent = (systemService as MediaProjectionManager).createScreenCaptureIntent()
                (target as ActivityResultLauncher<Intent>).launch(intent)
                return unit
            }
            12 -> {
                // For sessionId abc the path is /meet/abc/overview.
                val path = "/meet/" + (local as CallActions).sessionId + "/overview"
                (target as NavController).navigateTo(path)
                return unit
            }
            13 -> {
                (target as CallActions).stopVideo()
                (local as MutableState<IntegrityPrompt?>).value = IntegrityPrompt.AUDIO
                return unit
            }
            14 -> {
                ((target as c1.g_2) as androidx.compose.ui.focus.b_2).a(8, false, true)
                (local as ErrorState).dismiss()
                return unit
            }
            15 -> {
                val id = (target as Slot).id
                (local as MutableState<String?>).value = id
                return unit
            }
            16 -> {
                val id = (target as Inst).id
                (local as MutableState<String?>).value = id
                return unit
            }
            17 -> {
                val booking = local as Booking
                (target as NavController).openSession("meeting", booking.sessionId, "/meet/" + booking.sessionId)
                return unit
            }
            18 -> {
                val notification = r8.m_2.S(local as List<*>) as AppNotification?
                val cursor = notification?.createdAt
                val holder = target as NotifFilterHolder
                val userId = holder.auth.session.userId()
                if (userId != null) {
                    val state = holder.state
                    // Another page loads only for a signed-in user, when no load is running, more
                    // pages exist and a cursor is known.
                    if (!state.value.loadingMore && state.value.hasMore && cursor != null) {
                        // Retries compareAndSet until loadingMore=true is written over an
                        // unchanged snapshot, so any concurrent field updates are kept.
                        while (true) {
                            val value = state.value
                            if (state.compareAndSet(value, value.copy(loadingMore = true))) break
                        }
                        holder.viewModelScope.launch(block = NotifLoader(holder, userId, cursor, null))
                    }
                }
                return unit
            }
            19 -> {
                val flag = local as MutableState<Boolean>
                // Flips the flag from its current value, then resets the calendar to offset 0 with
                // no selection.
                flag.value = !ButtonBinder.currentValue(flag)
                val calendar = target as CalendarView
                calendar.offset = 0
                calendar.selection = null
                return unit
            }
            20 -> { (target as (CapturedImage) -> Unit).invoke(local as CapturedImage); return unit }
            21 -> {
                val decision = target as OfferDecision
                val date = local as LocalDate?
                JobsCommon.runAction(decision, "conf", "Employer's confirmation recorded.", null,
                    EmployerConfirmationSaver(decision, date, null), 12)
                return unit
            }
            22 -> {
                val presets = OfferScreens.presets
                // The date is read when clicked, so the latest picked value is saved.
                val value = (local as MutableState<LocalDate?>).value
                val decision = target as OfferDecision
                JobsCommon.runAction(decision, "deadline", "Reply-by date saved.", null,
                    SetDeadlineAction(decision, value, false, null), 12)
                return unit
            }
            23 -> {
                val decision = target as OfferDecision
                val dto = local as OfferDto
                JobsCommon.runAction(decision, "ack", "Terms acknowledged.", null,
                    AcknowledgeOfferJob(decision, dto, null), 12)
                return unit
            }
            24 -> {
                val analysis = local as OfferAnalysis
                // Bundles title, subject and body into one Triple; subject and body may be null.
                val email = Triple("Negotiation email", analysis.emailSubject, analysis.emailBody)
                (target as (Triple<String, String?, String?>) -> Unit).invoke(email)
                return unit
            }
            25 -> {
                // Opens the offer by id on its Decision tab.
                val route = OfferRoute((local as OfferRow).offer.id, "Decision")
                (target as NavController).navigate(route)
                return unit
            }
            26 -> {
                // For appId a1 the path is /org/apply?app=a1&step=review.
                val path = "/org/apply?app=" + (local as ApplicationDetails).appId + "&step=review"
                (target as NavController).navigateTo(path)
                return unit
            }
            27 -> {
                val item = local as ApprovalItem
                (target as NavController).navigate(OrgCandidateRoute(item.appId, item.jobId))
                return unit
            }
            // Hands the captured action to the campaign view model unchanged.
            28 -> { (target as CampaignViewModel).dispatch(local as CampaignAction); return unit }
            else -> { (target as (String) -> Unit).invoke((local as StageDef).key); return unit }
        }
    }
}
