/*
 * Draws one of five panels chosen by the integer kind set by the public constructors: a content
 * container for an editable selection (0), a checklist item row with badges and actions (1), a row
 * of rating chips for a practice item (2), an account enforcement notice with an appeal form (3),
 * and a content container for a profile draft (4, reached through the else branch). Each public
 * constructor packs its arguments into the same fourteen generic slots in its own order, and
 * invoke casts them back per branch, so a slot's name says nothing fixed about its content.
 * Callers invoke the object with an optional padding value, the composer and a Number carrying
 * change bits. Click handlers are built from the captured states and services, and each branch
 * builds a new one only under the conditions checked next to it.
 */
package app.idcard

import android.content.Context
import appeals.AppealRepository
import applications.Application
import applications.AttachAction
import applications.Attachment
import applications.AttachmentRepository
import applications.ChecklistItem
import applications.ChecklistItemAction
import applications.ChecklistLambdas
import applications.ChecklistText
import applications.OptionSemantics
import com.fenlelix.onecareer.core.model.Enforcement
import com.fenlelix.onecareer.core.model.EnforcementNotice
import com.fenlelix.onecareer.feature.practice.PracticeItem
import common.StateLambda
import components.Badges
import components.FormButtons
import dates.DateFormatter
import enforcement.GateLambdas
import icons.AppIcons
import java.time.LocalDate
import labels.ItemLabel
import labels.OptionLabel
import practice.HeadingSemantics
import practice.PracticeRatings
import practice.PracticeViewModel
import practice.RatingClickAction
import practice.TextChangeLambda
import profile.ProfileDraft
import profile.ProfileEditor
import session.SessionState
import settings.SettingsController
import settings.SettingsState
import shell.ContentContainer
import shell.ScreenHost
import shell.SendAppealAction
import tracking.Tracker
import widgets.ButtonLabel

/**
 * The fields are positional slots shared by every kind. In kind 3, draftState holds the appeal
 * text, sendingState the appeal-sent flag and contextHolder the settings. In kind 1, draftState
 * holds the set of uploading item ids. A cast in invoke throws ClassCastException if a slot holds
 * a value of another type, so the slot order in each secondary constructor must match the casts in
 * its branch.
 */
class EnforcementPanelLambda private constructor(@JvmField val kind: Int, @JvmField val subject: Any?, @JvmField val secondary: Any?, @JvmField val detail: Any?, @JvmField val draftState: L0.b0_2, @JvmField val tertiary: Any?, @JvmField val quaternary: Any?, @JvmField val scope: ea.c_2, @JvmField val host: Any?, @JvmField val sendingState: Any?, @JvmField val onAction: Any?, @JvmField val onDismiss: Any?, @JvmField val expanded: Boolean, @JvmField val contextHolder: Any?) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 3: enforcement and notice feed the title, reason and message, until gives the end date,
     * and appealText, isSending, appealError and appealSent drive the appeal form.
     * appealRepository and scope feed the send action, the two callbacks drive the bottom buttons,
     * and isSecondaryBusy is stored in expanded, where it disables the second button.
     */
    constructor(enforcement: Enforcement, notice: EnforcementNotice?, until: LocalDate?, appealText: L0.b0_2, isSending: L0.b0_2, appealError: L0.b0_2, scope: ea.c_2, appealRepository: AppealRepository, appealSent: L0.b0_2, onPrimaryAction: () -> Unit, onSecondaryAction: () -> Unit, isSecondaryBusy: Boolean, settings: SettingsState) : this(3, enforcement, notice, until, appealText, isSending, appealError, scope, appealRepository, appealSent, onPrimaryAction, onSecondaryAction, isSecondaryBusy, settings)

    /**
     * Kind 0: the selection goes into secondary, contentState into detail, firstState into
     * draftState and secondState into tertiary. tracker, handler, screenHost, settingsController,
     * snackbarHost and context fill quaternary through contextHolder, skipping expanded, in that
     * order.
     */
    constructor(session: SessionState, selection: SelectedItem?, contentState: L0.f0_2, tracker: Tracker, expanded: Boolean, scope: ea.c_2, handler: ContentHandler, screenHost: ScreenHost, settingsController: SettingsController, snackbarHost: H0.k6_2, context: Context, firstState: L0.b0_2, secondState: L0.b0_2) : this(0, session, selection, contentState, firstState, secondState, tracker, scope, handler, screenHost, settingsController, snackbarHost, expanded, context)

    /**
     * Kind 4 mirrors kind 0 for a profile draft but uses a different slot order. editState goes to
     * draftState, editor to tertiary, platformService to host and screenHost to sendingState, and
     * the else branch of invoke reverses this.
     */
    constructor(session: SessionState, draft: ProfileDraft?, contentState: L0.f0_2, editState: L0.b0_2, screenHost: ScreenHost, context: Context, platformService: x1.f0_2, scope: ea.c_2, snackbarHost: H0.k6_2, editor: ProfileEditor, expanded: Boolean, settingsController: SettingsController, tracker: Tracker) : this(4, session, draft, contentState, editState, editor, tracker, scope, platformService, screenHost, settingsController, snackbarHost, expanded, context)

    /**
     * Kind 2: selectedRating is the subject and viewModel and item fill secondary and detail.
     * counterState lands in onAction, pendingState in onDismiss, flag in expanded and the onRated
     * callback in contextHolder.
     */
    constructor(selectedRating: Int?, textState: L0.b0_2, busyState: L0.b0_2, scope: ea.c_2, viewModel: PracticeViewModel, item: PracticeItem, firstResultState: L0.b0_2, secondResultState: L0.b0_2, counterState: L0.g0_2, pendingState: L0.b0_2, screenHost: ScreenHost, flag: Boolean, onRated: Function1<*, *>) : this(2, selectedRating, viewModel, item, textState, busyState, firstResultState, scope, secondResultState, screenHost, counterState, pendingState, flag, onRated)

    /**
     * Kind 1: showActions is stored in expanded and pendingState in contextHolder. uploadingIds
     * goes into draftState and must hold a Set, because the badge check casts its value to Set.
     */
    constructor(item: ChecklistItem, application: Application, showActions: Boolean, attachment: Attachment?, uploadingIds: L0.b0_2, onFirstAction: () -> Unit, onSecondAction: () -> Unit, scope: ea.c_2, repository: AttachmentRepository, onAttached: () -> Unit, snackbarHost: H0.k6_2, actionState: L0.b0_2, pendingState: L0.b0_2) : this(1, item, application, attachment, uploadingIds, actionState, onFirstAction, scope, onSecondAction, repository, onAttached, snackbarHost, showActions, pendingState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val padding = p1 as p0.f0_2
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                // The padding bits are added only when changed has neither bit of 6 set: 4 if
                // g(padding) is true, else 2. With changed = 16 and g false the value becomes 18,
                // and 18 and 0x13 is 18, so only P() runs when C() is also true. With g true it
                // becomes 20, which masks to 16, and the container is drawn.
                if ((((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18) && composer.C()) {
                    composer.P()
                } else {
                    val session = subject as SessionState
                    // The container is enabled only when the session allows editing and a
                    // selection exists, so a null selection disables it even for a user who can
                    // edit.
                    val enabled = session.canEdit && (secondary as SelectedItem?) != null
                    composer.W(-1812641487)
                    var remembered = composer.L()
                    // A StateLambda over contentState is built only when L() returns L0.l_2.a.
                    // Otherwise the value L() returned is used as the action.
                    if (remembered === L0.l_2.a) {
                        remembered = StateLambda(detail as L0.f0_2, 16)
                        composer.g0(remembered)
                    }
                    val action = remembered as () -> Unit
                    composer.q(false)
                    // PaddedContentLambda receives the captured values in its own argument order
                    // plus the padding from p1, so this list must follow its constructor.
                    ContentContainer.container(enabled, action, null,
                            T0.b_2.c(-2119993799,
                            PaddedContentLambda(secondary as SelectedItem?, session, padding, quaternary as Tracker, expanded, scope, host as ContentHandler, sendingState as ScreenHost, onAction as SettingsController, onDismiss as H0.k6_2, contextHolder as Context, detail as L0.f0_2, draftState, tertiary as L0.b0_2), composer), composer,
                            3120, 4)
                }
            }
            1 -> {
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                // Unlike kinds 0 and 4, this check ignores p1 and tests changed against 0x11 only.
                // A value of 16 or 18 matches, and then, when C() is true, nothing but P() runs.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Row with the item title and its status badge
                    val modifier = X0.n_2.b
                    // The outer row's measure policy, local map, materialized modifier and key
                    // hash are gathered before the node branch and then applied in that order
                    // after it.
                    val rowPolicy = p0.m0_2.b(p0.m_2.a, X0.b_2.Y, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = X0.a_2.d(composer, modifier)
                    val nodeFactory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = w1.j.f
                    L0.d_2.c0(setMeasurePolicy, composer, rowPolicy)
                    val setLocalMap = w1.j.e
                    L0.d_2.c0(setLocalMap, composer, localMap)
                    val setKeyHash = w1.j.g
                    // setKeyHash is applied only when O is true or the value L() returns differs
                    // from keyHash, so an unchanged key is not applied again.
                    if (composer.O || composer.L() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = w1.j.d
                    L0.d_2.c0(setModifier, composer, materialized)
                    val rowScope = p0.p0_2.a
                    val item = subject as ChecklistItem
                    val titleStyle = (composer.l(H0.M7_2.a) as H0.L7_2).i
                    H0.b7_2.b(item.title, rowScope.b(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, titleStyle, composer, 0, 0, 65532)
                    val attachment = detail as Attachment?
                    if (attachment != null) {
                        composer.W(1963311936)
                        Badges.statusBadge("Added", AppIcons.done, null, composer, 54, 4)
                        composer.q(false)
                    } else if ((draftState.value as Set<*>).contains(item.id)) {
                        composer.W(1963314504)
                        Badges.statusBadge("Uploading", AppIcons.upload, null, composer, 54, 4)
                        composer.q(false)
                    } else {
                        composer.W(733271838)
                        composer.q(false)
                    }
                    composer.q(true)
                    ChecklistText.description(item.description, null, composer, 0, 2)
                    val application = secondary as Application
                    // Actions are only offered while the application can still be edited
                    if (listOf("draft", "needs_info").contains(application.status) && expanded) {
                        // The nested action row repeats the outer row's node sequence with its own
                        // policy and a 6f top offset, and it reuses the outer setters and
                        // nodeFactory.
                        val actionsModifier = androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 6f, 0.0f, 0.0f, 13)
                        val actionsPolicy = p0.m0_2.b(p0.m_2.g(8f), X0.b_2.X, composer, 6)
                        val actionsKeyHash = composer.P
                        val actionsLocalMap = composer.n()
                        val actionsMaterialized = X0.a_2.d(composer, actionsModifier)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        L0.d_2.c0(setMeasurePolicy, composer, actionsPolicy)
                        L0.d_2.c0(setLocalMap, composer, actionsLocalMap)
                        if (composer.O || composer.L() != actionsKeyHash) {
                            androidx.datastore.preferences.protobuf.P_2.t(actionsKeyHash, composer, actionsKeyHash, setKeyHash)
                        }
                        L0.d_2.c0(setModifier, composer, actionsMaterialized)
                        composer.W(1963324734)
                        val firstAction = quaternary as () -> Unit
                        // Both item buttons get a ChecklistItemAction that shares actionState,
                        // with index 0 for the first button and 1 for the second. Each action is
                        // rebuilt when g reports a change for the item or its own callback, or
                        // when L() returns L0.l_2.a.
                        val firstChanged = composer.g(item) or composer.g(firstAction)
                        var firstRemembered = composer.L()
                        val empty = L0.l_2.a
                        val actionState = tertiary as L0.b0_2
                        if (firstChanged || firstRemembered === empty) {
                            firstRemembered = ChecklistItemAction(item, firstAction, actionState, 0)
                            composer.g0(firstRemembered)
                        }
                        val onFirst = firstRemembered as () -> Unit
                        composer.q(false)
                        val buttonHeight = 48f
                        H0.u3_2.m(onFirst, androidx.compose.foundation.layout.c_2.h(modifier, buttonHeight, 0.0f, 2), false, null, null,
                                null, null, null, null, ChecklistLambdas.firstButtonContent, composer, 805306416, 508)
                        composer.W(1963333342)
                        val secondAction = host as () -> Unit
                        val secondChanged = composer.g(item) or composer.g(secondAction)
                        var secondRemembered = composer.L()
                        if (secondChanged || secondRemembered === empty) {
                            secondRemembered = ChecklistItemAction(item, secondAction, actionState, 1)
                            composer.g0(secondRemembered)
                        }
                        val onSecond = secondRemembered as () -> Unit
                        composer.q(false)
                        H0.u3_2.o(onSecond, androidx.compose.foundation.layout.c_2.h(modifier, buttonHeight, 0.0f, 2), false, null, null,
                                null, null, null, null, ChecklistLambdas.secondButtonContent, composer, 805306416, 508)
                        composer.W(1963342110)
                        // The attach button appears only for an item that already has an
                        // attachment. Items without one get only the two fixed buttons.
                        if (attachment != null) {
                            val pendingState = contextHolder as L0.b0_2
                            // The attach button is enabled only while pendingState holds null. Any
                            // non-null String disables it, and the same state is passed to
                            // ItemLabel for the button's content.
                            val attachEnabled = (pendingState.value as String?) == null
                            val attachModifier = androidx.compose.foundation.layout.c_2.h(modifier, buttonHeight, 0.0f, 2)
                            composer.W(1963342945)
                            // AttachAction is rebuilt when any of seven checked inputs reports a
                            // change (item, scope, repository, application, attachment, callback,
                            // snackbar host) or when L() returns L0.l_2.a. pendingState is passed
                            // to the action but is not among the checked inputs.
                            var attachChanged = composer.g(item) or composer.i(scope)
                            val repository = sendingState as AttachmentRepository
                            attachChanged = attachChanged or composer.i(repository) or composer.i(application) or composer.g(attachment)
                            val onAttached = onAction as () -> Unit
                            attachChanged = attachChanged or composer.g(onAttached)
                            val snackbarHost = onDismiss as H0.k6_2
                            attachChanged = attachChanged or composer.g(snackbarHost)
                            var attachRemembered = composer.L()
                            if (attachChanged || attachRemembered === empty) {
                                attachRemembered = AttachAction(item, scope, pendingState, repository, application, attachment, onAttached, snackbarHost)
                                composer.g0(attachRemembered)
                            }
                            val onAttach = attachRemembered as () -> Unit
                            composer.q(false)
                            H0.u3_2.o(onAttach, attachModifier, attachEnabled, null, null, null, null, null, null,
                                    T0.b_2.c(1066660502, ItemLabel(item, 28, pendingState), composer), composer, 805306416, 504)
                        }
                        composer.q(false)
                        composer.q(true)
                    }
                }
            }
            2 -> {
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // One chip is drawn per entry of PracticeRatings.options, in that order, and
                    // every cast and state read below repeats for each chip.
                    for (rating in PracticeRatings.options) {
                        val ratingValue = rating.value
                        // A chip is selected only when a rating has been chosen and it equals the
                        // chip's value, so a null selection leaves every chip unselected.
                        val selected = subject as Int?
                        val isSelected = selected != null && selected == ratingValue
                        val textState = draftState
                        val length = (textState.value as String).length
                        val pendingState = onDismiss as L0.b0_2
                        // Chips are enabled only while the text is empty and pendingState holds
                        // null. Typing "ok" (length 2) disables every chip even when nothing is
                        // pending.
                        val chipEnabled = length == 0 && (pendingState.value as String?) == null
                        val chipModifier = androidx.compose.foundation.layout.c_2.f(X0.n_2.b, 48f)
                        composer.W(38560082)
                        val ratingChanged = composer.g(rating)
                        var semanticsRemembered = composer.L()
                        val empty = L0.l_2.a
                        // OptionSemantics(2, rating) is rebuilt for a chip only when g reports a
                        // change for its rating or L() returns L0.l_2.a. It is then attached
                        // through D1.m_2.b to a 48f modifier.
                        if (ratingChanged || semanticsRemembered === empty) {
                            semanticsRemembered = OptionSemantics(2, rating)
                            composer.g0(semanticsRemembered)
                        }
                        val semantics = semanticsRemembered as Function1<*, *>
                        composer.q(false)
                        val chipSemanticsModifier = D1.m_2.b(chipModifier, false, semantics)
                        composer.W(38555124)
                        // The click handler depends on thirteen captured values. A change reported
                        // for any of them, or L() returning L0.l_2.a, builds a new
                        // RatingClickAction, and the Boolean flag is checked with h rather than g.
                        var clickChanged = composer.g(textState)
                        val busyState = tertiary as L0.b0_2
                        clickChanged = clickChanged or composer.g(busyState)
                        clickChanged = clickChanged or composer.i(scope)
                        val viewModel = secondary as PracticeViewModel
                        clickChanged = clickChanged or composer.i(viewModel)
                        val item = detail as PracticeItem
                        clickChanged = clickChanged or composer.i(item)
                        val firstResultState = quaternary as L0.b0_2
                        clickChanged = clickChanged or composer.g(firstResultState)
                        val secondResultState = host as L0.b0_2
                        clickChanged = clickChanged or composer.g(secondResultState)
                        val counterState = onAction as L0.g0_2
                        clickChanged = clickChanged or composer.g(counterState) or composer.g(pendingState)
                        val screenHost = sendingState as ScreenHost
                        clickChanged = clickChanged or composer.g(screenHost)
                        val flag = expanded
                        clickChanged = clickChanged or composer.h(flag)
                        val onRated = contextHolder as Function1<*, *>
                        clickChanged = clickChanged or composer.g(onRated) or composer.g(rating)
                        var clickRemembered = composer.L()
                        if (clickChanged || clickRemembered === empty) {
                            clickRemembered = RatingClickAction(rating, scope, textState, busyState, viewModel, item, firstResultState, secondResultState, counterState, screenHost, flag, onRated, pendingState)
                            composer.g0(clickRemembered)
                        }
                        val onClick = clickRemembered as () -> Unit
                        composer.q(false)
                        // isSelected and chipEnabled go straight to the chip, and its label is an
                        // OptionLabel built for the same rating.
                        H0.M0_2.c(isSelected, onClick, T0.b_2.c(1399798780, OptionLabel(25, rating), composer), chipSemanticsModifier, chipEnabled, null, null, null, null,
                                null, null, null, composer, 384, 0, 4064)
                    }
                }
            }
            3 -> {
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Only the exact state "blocked" gives the blocked title, and any other state
                    // string gives the suspended title.
                    val title = if ((subject as Enforcement).state == "blocked") "Your account is blocked" else "Your account is suspended"
                    val typography = H0.M7_2.a
                    val titleStyle = (composer.l(typography) as H0.L7_2).f
                    val modifier = X0.n_2.b
                    composer.W(-759629592)
                    var headingRemembered = composer.L()
                    val empty = L0.l_2.a
                    if (headingRemembered === empty) {
                        headingRemembered = HeadingSemantics(5)
                        composer.g0(headingRemembered)
                    }
                    val headingSemantics = headingRemembered as Function1<*, *>
                    composer.q(false)
                    // No inputs are checked for the heading semantics, so HeadingSemantics(5) is
                    // built only when L() returns L0.l_2.a.
                    H0.b7_2.b(title, D1.m_2.b(modifier, false, headingSemantics), 0L, 0L, null, null, null, 0L, null, Q1.i_2(3), 0L, 0,
                            false, 0, 0, null, titleStyle, composer, 0, 0, 65020)
                    val spacing = 10f
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
                    // If notice is null, neither the reason nor the message is drawn. The appeal
                    // form is skipped too, because its branch requires a non-null notice whose
                    // canAppeal is true.
                    val notice = secondary as EnforcementNotice?
                    val reason = notice?.reason
                    composer.W(-759627052)
                    if (reason != null) {
                        H0.b7_2.b("Reason: " + reason, null, 0L, 0L, null, null, null, 0L, null, Q1.i_2(3),
                                0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558)
                    }
                    composer.q(false)
                    val message = notice?.message
                    composer.W(-759624314)
                    if (message != null) {
                        val messageColor = (composer.l(H0.Y0_2.a) as H0.W0_2).s
                        H0.b7_2.b(message, androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 6f, 0.0f, 0.0f, 13), messageColor, 0L,
                                null, null, null, 0L, null, Q1.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 48,
                                0, 130552)
                    }
                    composer.q(false)
                    // With a date, untilText joins "Until " with the date formatted using the
                    // settings' dateFormat. With null, the fixed review sentence is used instead.
                    // The settings are cast from contextHolder only when a date exists.
                    val until = detail as LocalDate?
                    val untilText = until?.let { u.s_2.e("Until ", DateFormatter.format(it, (contextHolder as SettingsState).dateFormat(), true)) }
                            ?: "Until our Trust & Safety team reviews it"
                    val colorScheme = H0.Y0_2.a
                    val untilColor = (composer.l(colorScheme) as H0.W0_2).s
                    H0.b7_2.b(untilText, androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 6f, 0.0f, 0.0f, 13), untilColor, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064)
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 20f))
                    val appealSent = sendingState as L0.b0_2
                    // Branch order matters: once appealSent is true, the confirmation replaces the
                    // form even if the notice still allows appeals. With no appeal sent and no
                    // appealable notice, nothing is drawn here.
                    if (appealSent.value as Boolean) {
                        composer.W(-2073083779)
                        H0.b7_2.b("Your appeal was sent. We'll email you when it's reviewed.", null,
                                (composer.l(colorScheme) as H0.W0_2).a, 0L, null, null, null, 0L, null, Q1.i_2(3), 0L, 0, false, 0,
                                0, null, null, composer, 6, 0, 130554)
                        composer.q(false)
                    } else if (notice != null && notice.canAppeal) {
                        // Appeal form
                        composer.W(-2072880140)
                        val appealText = draftState
                        val text = appealText.value as String
                        composer.W(-759603275)
                        val textChanged = composer.g(appealText)
                        var textChangeRemembered = composer.L()
                        // TextChangeLambda(appealText, 11) is rebuilt only when g reports a change
                        // for appealText or L() returns L0.l_2.a.
                        if (textChanged || textChangeRemembered === empty) {
                            textChangeRemembered = TextChangeLambda(appealText, 11)
                            composer.g0(textChangeRemembered)
                        }
                        val onTextChange = textChangeRemembered as Function1<*, *>
                        composer.q(false)
                        val fieldModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        val fieldLabel = GateLambdas.appealLabel
                        H0.D4_2.b(text, onTextChange, fieldModifier, false, false, null, fieldLabel, null, null, null, null, null, null, false,
                                null, null, null, false, 0, 3, null, null, null, composer, 1573248, 805306368, 0, 7864248)
                        p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
                        val isSending = tertiary as L0.b0_2
                        val sending = isSending.value as Boolean
                        // longEnough compares the value a_2.c returns for the appeal text with 20.
                        // It is passed to primaryButton together with the sending flag.
                        val longEnough = io.github.jan.supabase.realtime.a_2.c(appealText.value as String) >= 20
                        composer.W(-759594099)
                        val errorState = quaternary as L0.b0_2
                        val repository = host as AppealRepository
                        // SendAppealAction captures scope, isSending, errorState, notice,
                        // repository, appealText and appealSent. It is rebuilt when any of these
                        // seven reports a change or L() returns L0.l_2.a.
                        val sendChanged = composer.g(isSending) or composer.g(errorState) or composer.i(scope) or composer.i(notice) or
                                composer.i(repository) or composer.g(appealText) or composer.g(appealSent)
                        var sendRemembered = composer.L()
                        if (sendChanged || sendRemembered === empty) {
                            sendRemembered = SendAppealAction(scope, isSending, errorState, notice, repository, appealText, appealSent)
                            composer.g0(sendRemembered)
                        }
                        val onSend = sendRemembered as () -> Unit
                        composer.q(false)
                        FormButtons.primaryButton(6, 4, onSend, composer, null, "Send appeal", sending, longEnough)
                        composer.W(-759579941)
                        // The hint shows only for non-empty text whose a_2.c value is under 20. An
                        // empty field shows no hint, because the length test comes first.
                        if ((appealText.value as String).length > 0
                                && io.github.jan.supabase.realtime.a_2.c(appealText.value as String) < 20) {
                            val hintStyle = (composer.l(typography) as H0.L7_2).l
                            H0.b7_2.b("At least 20 characters", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                    false, 0, 0, null, hintStyle, composer, 6, 0, 65534)
                        }
                        composer.q(false)
                        // The error text reads the same state that is handed to SendAppealAction,
                        // so a value that action stores there appears under the button, and null
                        // is passed through unchanged.
                        FormButtons.errorText(errorState.value as String?, composer, 0)
                        composer.q(false)
                    } else {
                        composer.W(-2071960153)
                        composer.q(false)
                    }
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 12f))
                    val primaryContent = GateLambdas.primaryButtonContent
                    // The two bottom buttons are drawn whatever the appeal state. The first calls
                    // the callback stored in onAction. The second calls the one in onDismiss and
                    // is enabled only while the busy flag in expanded is false, and that flag also
                    // goes to its ButtonLabel.
                    H0.u3_2.m(onAction as () -> Unit, null, false, null, null, null, null, null, null, primaryContent, composer, 805306368,
                            510)
                    val secondaryBusy = expanded
                    val secondaryContent = T0.b_2.c(-2082405956, ButtonLabel(15, secondaryBusy), composer)
                    H0.u3_2.o(onDismiss as () -> Unit, null, !secondaryBusy, null, null, null, null, null, null, secondaryContent, composer, 805306368, 506)
                }
            }
            else -> {
                // Any kind other than 0 to 3 lands here, and only kind 4 is built by a
                // constructor. It draws the profile-draft container with the same padding check as
                // kind 0.
                val padding = p1 as p0.f0_2
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18) && composer.C()) {
                    composer.P()
                } else {
                    val session = subject as SessionState
                    // Enabled only when the session can edit and a draft exists, so a null draft
                    // disables the container.
                    val enabled = session.canEdit && (secondary as ProfileDraft?) != null
                    composer.W(-1502601990)
                    var remembered = composer.L()
                    // A StateLambda over contentState is built only when L() returns L0.l_2.a,
                    // otherwise the returned value is used as the action.
                    if (remembered === L0.l_2.a) {
                        remembered = StateLambda(detail as L0.f0_2, 28)
                        composer.g0(remembered)
                    }
                    val action = remembered as () -> Unit
                    composer.q(false)
                    // PaddedContentLambda receives the kind 4 values in an order different from
                    // kind 0. For example, the Tracker comes from quaternary and the ProfileEditor
                    // from tertiary.
                    ContentContainer.container(enabled, action, null,
                            T0.b_2.c(160017866,
                            PaddedContentLambda(secondary as ProfileDraft?, session, padding, draftState, sendingState as ScreenHost, contextHolder as Context, host as x1.f0_2, scope, onDismiss as H0.k6_2, tertiary as ProfileEditor, expanded, onAction as SettingsController, quaternary as Tracker, detail as L0.f0_2), composer), composer, 3120,
                            4)
                }
            }
        }
        // Unit is returned for every kind, including when only P() ran.
        return Unit
    }
}
