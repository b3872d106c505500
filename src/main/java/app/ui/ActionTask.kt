/*
 * Wraps a deferred UI action as a no-argument function: seven captured values and an integer
 * variant are stored now, and invoke later runs the branch that variant selects. Each branch casts
 * the untyped slots target, state and first through fourth to the types it needs, usually writes
 * to state first, and then calls a view-model method or launches a coroutine job built from the
 * slots. All constructors fill the same fields and differ only in parameter order and static
 * types, so the branch alone fixes what each slot must hold. A value in the wrong slot fails only
 * at invoke time, as a cast exception.
 */
package app.ui

import alumni.ui.DirUi
import alumni.ui.SendConnectRequest
import alumni.ui2.setFlagState
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.account.CancelDeletionJob
import app.account.PrivacyPage
import app.account.PrivacyViewModel
import app.action.EventListener
import app.activities.ActivityDoneSnackbarEffect
import app.ai.ui.HapticHelper
import app.analytics.ResumeEditorScreen
import app.assess.AssessViewModel
import app.attachments2.DocumentRepository
import app.attachments2.RenameDocumentAction
import app.teltanex.RevokeCardShareJob
import app.teltanex.ShareCardRepository
import app.contacts2.ContactDetailLoader
import app.contacts2.RefreshContactsCoroutine
import app.coverletter.ui.DeleteLetterWithUndo
import app.coverletter.ui.LetterBody
import app.coverletter.ui.SaveLetterVersion
import app.data.LocalRecord
import app.feature.Navigator
import app.ipc.aidl.OfferHelpers
import app.nav.graph.AddSkillContinuation
import app.nav.graph.SkillRecordJob
import app.nav.graph.SkillRepository
import app.offers.OfferDecisionHandler
import app.offers.OfferPage
import app.offers.OfferScreens
import app.resume.CopyResumeAction
import app.resume.ResumeAiReplaceJob
import app.resume.ResumeContent
import app.resume.ResumePdfShareJob
import app.resume.SetPrimaryResumeAction
import app.storage.AddStorageAction
import app.storage.StoragePack
import app.storage.StorageViewModel
import app.store.QuestionStore
import app.ui3.QuestionRenderer
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel
import com.fenlelix.onecareer.feature.campus.AlumniRow
import com.fenlelix.onecareer.feature.contacts.ContactRow
import com.fenlelix.onecareer.feature.contacts.ContactsRepository
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.offers.OfferDto
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import A0.n0_2
import A0.o0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import w0.e5_2
import w0.t6_2

/** Deferred UI action; [variant] picks which of the captured actions runs on [invoke]. */
class ActionTask : () -> Unit {
    /**
     * Branches exist for 0 through 21; every other value, negative ones included, falls through to
     * the offer-decline branch at the end of invoke.
     */
    val variant: Int
    /**
     * Depending on variant this is a coroutine scope, a view model, a LocalDate, a row that may be
     * null, or a JsonObject.
     */
    val target: Any?
    val state: MutableState<Any?>
    /**
     * Untyped payload slots; many branches cast fourth, and some cast third, back to MutableState,
     * so callers must pass states in those positions.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(target: Any?, state: MutableState<Any?>, first: Any?, second: Any?, third: Any?, fourth: Any?, variant: Int) {
        this.variant = variant
        this.target = target
        this.state = state
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Unlike the first overload, this one requires fourth to be statically a MutableState; the
     * seven-argument overloads are told apart only by parameter order and types.
     */
    constructor(target: Any?, first: Any?, state: MutableState<Any?>, fourth: MutableState<Any?>, second: Any?, third: Any?, variant: Int) {
        this.variant = variant
        this.target = target
        this.first = first
        this.state = state
        this.fourth = fourth
        this.second = second
        this.third = third
    }

    constructor(target: Any?, first: Any?, state: MutableState<Any?>, second: Any?, third: Any?, fourth: Any?, variant: Int) {
        this.variant = variant
        this.target = target
        this.first = first
        this.state = state
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(target: Any?, first: Any?, second: Any?, state: MutableState<Any?>, fourth: MutableState<Any?>, third: MutableState<Any?>, variant: Int) {
        this.variant = variant
        this.target = target
        this.first = first
        this.second = second
        this.state = state
        this.fourth = fourth
        this.third = third
    }

    constructor(target: Any?, first: Any?, second: Any?, third: Any?, state: MutableState<Any?>, fourth: MutableState<Any?>, variant: Int) {
        this.variant = variant
        this.target = target
        this.first = first
        this.second = second
        this.third = third
        this.state = state
        this.fourth = fourth
    }

    /**
     * Overloads starting with CoroutineScope suit branches that launch from target; branches that
     * launch from first take target as a view model, date or row.
     */
    constructor(target: CoroutineScope, state: MutableState<Any?>, fourth: MutableState<Any?>, first: Any?, second: Any?, third: MutableState<Any?>, variant: Int) {
        this.variant = variant
        this.target = target
        this.state = state
        this.fourth = fourth
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The only overload that fixes variant, to 11, whose branch casts first to SkillRepository and
     * second, third and fourth to MutableState, which this signature enforces.
     */
    constructor(target: CoroutineScope, state: MutableState<Any?>, first: SkillRepository, fourth: MutableState<Any?>, second: MutableState<Any?>, third: MutableState<Any?>) {
        this.variant = 11
        this.target = target
        this.state = state
        this.first = first
        this.fourth = fourth
        this.second = second
        this.third = third
    }

    constructor(target: CoroutineScope, state: MutableState<Any?>, first: Any?, second: Any?, fourth: MutableState<Any?>, third: Any?, variant: Int) {
        this.variant = variant
        this.target = target
        this.state = state
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
    }

    /**
     * Needed because branches cast Any? to generic types such as MutableState<Any?> and function
     * types, which cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (variant) {
            0 -> {
                // A null third throws here, since the cast is to a non-null type.
                val member = third as TeamMember
                val task = SubmitCoroutine(first as OrgApi, second as OrgMembership, member, state, null)
                (target as TalentProfileViewModel).loadForKey("Role updated", task)
                (fourth as MutableState<Any?>).value = null
            }
            // The flag is set and the pending state cleared before launch, so both are already
            // updated when the job starts; the job also receives both states.
            1 -> {
                state.value = true
                val pending = fourth as MutableState<Any?>
                pending.value = null
                (target as CoroutineScope).launch(block = QuestionLoadJob(first as OrgApi, second as OrgMembership, third as MutableState<Any?>, pending, state, null))
            }
            2 -> {
                // The text may be null, but any non-String value in state makes this cast throw.
                val text = state.value as String?
                (target as CoroutineScope).launch(block = SendFeedbackJob(first as OrgApi, second as Verification, text, third as () -> Unit, fourth as e5_2, state, null))
            }
            // fourth goes to the coroutine while third is cleared right after loadForKey returns,
            // whatever the task later does.
            3 -> {
                val intro = second as Intro
                val task = UpdateIntroductionCoroutine(first as OrgApi, intro, state, fourth as MutableState<Any?>, null)
                (target as TalentProfileViewModel).loadForKey("Saved", task)
                (third as MutableState<Any?>).value = null
            }
            4 -> {
                val picker = first as t6_2
                // LocalTime.of takes hour then minute and throws DateTimeException if either is
                // out of range.
                val time = LocalTime.of(picker.d(), picker.e.e())
                // With java.time, a local time that falls in a daylight-saving gap of the zone is
                // moved later by the gap's length.
                val start = (target as LocalDate).atTime(time).atZone(second as ZoneId).toInstant()
                // duration is taken as minutes; for example 9:30 with a duration of 45 gives 45 *
                // 60 = 2700 seconds, so the slot ends at 10:15, and the Long multiply avoids Int
                // overflow.
                val end = start.plusSeconds((state.value as ScheduleUi).duration * 60L)
                val slotDraft = SlotDraft(start, end)
                (third as InterviewSetupViewModel).toggleSlot(slotDraft)
                (fourth as MutableState<Any?>).value = null
            }
            5 -> {
                // Read for its class-initialization side effect.
                val rules = PrivacyPage.retentionRules
                // Written before the launch, so the job sees "cancel" in the state it is given.
                state.value = "cancel"
                val scope = target as CoroutineScope
                // The same scope both runs the job and is passed to it.
                scope.launch(block = CancelDeletionJob(first as PrivacyViewModel, second as HapticHelper, third as EventListener, scope, fourth as e5_2, state, null))
            }
            6 -> {
                // Editing is switched off before the copy job launches, not after it finishes.
                ResumeEditorScreen.setEditing(state, false)
                (target as CoroutineScope).launch(block = CopyResumeAction(fourth as MutableState<Any?>, first as ResumeRepository, second as Navigator, third as MutableState<Any?>, null))
            }
            7 -> {
                state.value = null
                (target as CoroutineScope).launch(block = SetPrimaryResumeAction(first as ResumeRepository, second as ResumeRow, third as e5_2, fourth as MutableState<Any?>, null))
            }
            // A null row skips everything, including clearing state.
            8 -> {
                val resumeRow = target as ResumeRow?
                if (resumeRow != null) {
                    // parsed is read from the row before state is cleared, and the job receives
                    // that snapshot.
                    val parsed = resumeRow.parsed
                    state.value = null
                    (first as CoroutineScope).launch(block = ResumeAiReplaceJob(second as ResumeRepository, resumeRow, third as ResumeContent, fourth as e5_2, parsed, null))
                }
            }
            9 -> {
                // Set before launch; the job receives state.
                state.value = true
                (target as CoroutineScope).launch(block = ResumePdfShareJob(first as HapticHelper, second as e5_2, third as Context, fourth as ResumeRow, state, null))
            }
            10 -> {
                // Cleared before the job is launched, not when it completes.
                state.value = null
                (target as CoroutineScope).launch(block = SkillRecordJob(first as e5_2, second as LocalRecord, fourth as MutableState<Any?>, third as SkillRepository, null))
            }
            11 -> {
                // Set true before launch; this branch matches the overload that fixes variant 11.
                state.value = true
                (target as CoroutineScope).launch(block = AddSkillContinuation(first as SkillRepository, fourth as MutableState<Any?>, state, second as MutableState<Any?>, third as MutableState<Any?>, null))
            }
            12 -> {
                state.value = null
                // The callback is built from second, third and fourth and handed to
                // AddStorageAction.
                val onDone = TwoArgAction(second as CoroutineScope, third as e5_2, fourth as Navigator, 2)
                val storageViewModel = target as StorageViewModel
                // Runs in the view model's own viewModelScope rather than a captured scope, so
                // clearing that view model cancels the job.
                storageViewModel.viewModelScope.launch(block = AddStorageAction(storageViewModel, first as StoragePack, onDone, null))
            }
            13 -> {
                (target as CoroutineScope).launch(block = RenameDocumentAction(first as DocumentRepository, second as e5_2, state, fourth as MutableState<Any?>, third as MutableState<Any?>, null))
            }
            14 -> {
                state.value = null
                (first as CoroutineScope).launch(block = ActivityDoneSnackbarEffect(second as ActivityRepository, target as LocalRecord, true, third as HapticHelper, fourth as e5_2, state, null))
            }
            15 -> {
                // The only branch besides 0, 3, 16 and the final one that launches nothing here;
                // the call runs synchronously on the invoking thread.
                QuestionRenderer.stopRecording(target as AssessViewModel, first as AssessQuestion, state, fourth as MutableState<Any?>, second as o0_2, third as MutableState<Any?>)
            }
            16 -> {
                val orgId = (state.value as DirUi).orgId
                // With no orgId nothing is sent and third is left as it is.
                if (orgId != null) {
                    val msg = (fourth as MutableState<Any?>).value as String?
                    val invite = (second as MutableState<Any?>).value as String?
                    val item = first as AlumniRow
                    // For example a userId of u42 gives the key connect-u42.
                    val key = "connect-" + item.userId
                    val request = SendConnectRequest(orgId, item, msg, invite, null)
                    (target as AlumniCampusViewModel).reload(key, "Request sent.", request)
                    (third as MutableState<Any?>).value = null
                }
            }
            17 -> {
                // The safe cast yields null when id is missing or not a primitive.
                val primitive = (target as JsonObject)["id"] as? JsonPrimitive
                // JsonNull is itself a JsonPrimitive, so it is excluded explicitly before content
                // is read.
                val content = if (primitive != null && primitive !is JsonNull) {
                    // For example an id of 17 gives "17", while an empty string or the text null
                    // gives null.
                    primitive.content.takeIf { it.isNotEmpty() && it != "null" }
                } else {
                    null
                }
                // A missing, null, empty or "null" id makes content null, and this line then
                // throws before state is cleared or anything is launched.
                val shareId = content!!
                state.value = null
                (first as CoroutineScope).launch(block = RevokeCardShareJob(second as ShareCardRepository, shareId, third as e5_2, fourth as n0_2, null))
            }
            18 -> {
                // Set true before launch; the job receives state with the two other states.
                state.value = true
                (target as CoroutineScope).launch(block = ContactDetailLoader(first as ContactsRepository, second as ContactRow, fourth as MutableState<Any?>, third as MutableState<Any?>, state, null))
            }
            19 -> {
                (target as CoroutineScope).launch(block = RefreshContactsCoroutine(first as ContactsRepository, state, fourth as MutableState<Any?>, second as MutableState<Any?>, third as MutableState<Any?>, null))
            }
            20 -> {
                // The flag is cleared even when nothing is saved below.
                setFlagState(state, false)
                // The body is read from fourth, and a version is saved only when both it and the
                // row in target are non-null.
                val saved = (fourth as MutableState<Any?>).value as LetterBody?
                val active2 = target as LetterRow?
                if (active2 != null && saved != null) {
                    (first as CoroutineScope).launch(block = SaveLetterVersion(second as CoverLetterRepository, active2, saved, third as e5_2, null))
                }
            }
            21 -> {
                // Cleared before launch; the letter row comes from target.
                state.value = null
                (first as CoroutineScope).launch(block = DeleteLetterWithUndo(second as QuestionStore, target as LetterRow, third as e5_2, fourth as CoverLetterRepository, null))
            }
            else -> {
                // Read for its class-initialization side effect.
                val tabs = OfferScreens.tabNames
                // Cleared before the decision is recorded and the email built.
                state.value = false
                // A null note is passed on to recordDecision as it is.
                val note = (fourth as MutableState<Any?>).value as String?
                val decisions = target as OfferDecisionHandler
                val offer = first as OfferDto
                // The decision is recorded before the email is built, so it is stored even if
                // building or delivering the email later throws.
                decisions.recordDecision(offer, "decline", note)
                // The callback receives the title, null and the body in that order.
                val body = OfferHelpers.buildDeclineEmail(offer.company, offer.role, (third as OfferPage).myName)
                (second as (Triple<String, String?, String?>) -> Unit).invoke(Triple("Decline email", null, body))
            }
        }
    }
}
