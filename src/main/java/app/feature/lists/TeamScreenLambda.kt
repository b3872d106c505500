/*
 * Renders one of seven composable bodies chosen by kind: an activity headline (0), a ranked row
 * (1), a clickable list entry with a divider (2), a key-based switch (3), an organization team
 * screen with edit and invite dialogs (4), an introduction-request member list (5), and a
 * load-state switch for the hiring dashboard (any other kind). Each branch casts state and arg to
 * its own types. The four invoke arguments carry an Organization, a row index or string key, the
 * p_2 instance and an int of flags. Every remembered object follows one pattern: read
 * composer.L(), rebuild when the value is identical to empty or a tracked input changed, store it
 * with composer.g0, all between a W call and a matching q(false).
 */
package app.feature.lists

import F4.C5_2
import F4.V5_2
import F4.z
import L0.b0_2
import L0.p_2
import androidx.datastore.preferences.protobuf.P_2
import app.actions.StateUpdateLambda
import app.campaigns.IntroDialogs
import app.campaigns.OrgDashboards
import app.campaigns.SignedOutViews
import app.campaigns.StateContents
import app.career.RankedItem
import app.career.RankedList
import app.certify.ui.EditDialogContent
import app.certify.ui2.InitializerLambda
import app.coach.ClickLambda
import app.di.AppContainer
import app.di.ContainerLocals
import app.feature.ui.EntryContentLambda
import app.feature.ui.ListEntry
import app.forms.InviteFormContent
import app.hiring.ClearSelectionLambda
import app.hiring.HiringActions
import app.hiring.HiringViewModel
import app.hiring.IntroRowContent
import app.hiring.IntroStatuses
import app.hiring.InviteValidation
import app.hiring.MemberEdit
import app.hiring.OrgDashboardData
import app.hiring.OrgRefreshEffect
import app.hiring.OrgScreens
import app.hiring.OrgViewModel
import app.hiring.OrgViewModelFactory
import app.hiring.Organization
import app.hiring.RefreshReference
import app.hiring.SendIntroLambda
import app.hiring.TeamMemberRow
import app.jobs.ui.Dialogs
import app.jobs.ui.ErrorViews
import app.jobs.ui.JobsModifiers
import app.jobs.ui.LoadingViews
import app.journey.ui.RankedRows
import app.load.Failed
import app.load.LoadState
import app.load.Loaded
import app.load.Loading
import app.money.DisplayFormat
import app.navigation.Navigator
import app.pipeline.Session
import app.pipeline.SessionLocals
import com.fenlelix.onecareer.core.model.Profile

/**
 * Composable lambda bodies for the activity, list and organization screens, selected by [kind].
 */
class TeamScreenLambda(
    @JvmField val state: Any?,
    @JvmField val kind: Int,
    @JvmField val arg: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * first is read only by kinds 4 and 5 (as Organization), second is an Int index for kinds 0–2
     * and a String key for kind 3, third is always cast to p_2, and fourth is an Int of flag bits;
     * every branch returns Unit or throws.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        // Only kind 0 reads suffix; it stays empty unless the event carries a viewer detail.
        var suffix = ""
        // Every branch compares values from composer.L() against this object by identity to mean
        // nothing has been stored yet.
        val empty = L0.l_2.a
        when (kind) {
            0 -> {
                val index = (second as Number).toInt()
                val composer = third as p_2
                val changed = (fourth as Number).toInt()
                // Bits 0x30 are filled from composer.e(index) only when the caller left them
                // clear, then the result is masked with 0x91. Example: changed = 0 and e true
                // gives 32, and 32 and 0x91 = 0, so the row is drawn; changed = 0x90 keeps 144,
                // and 144 and 0x91 = 144, so drawing is skipped whenever composer.C() is also
                // true.
                if (((if (changed and 0x30 == 0) changed or (if (composer.e(index)) 32 else 16) else changed) and 0x91) == 144 &&
                    composer.C()
                ) {
                    composer.P()
                } else {
                    // index must be within events; the item must be an ActivityEvent or the cast
                    // throws.
                    val item = (state as ActivityState).events[index] as ActivityEvent
                    // The timestamp text comes from z.d using the DisplayFormat passed as arg.
                    val name = z.d(item.occurredAt, arg as DisplayFormat)
                    val detail = item.viewerDetail
                    if (detail != null) {
                        suffix = " ($detail)"
                    }
                    // Only these three action strings get their own wording; any other value,
                    // including unknown ones, reads as viewed.
                    val verb = when (item.action) {
                        "copy" -> "copied"
                        "call" -> "used for a call"
                        "share_view" -> "opened your share link for"
                        else -> "viewed"
                    }
                    val target = ActivityLabels.targetLabel(item.targetType)
                    // Example: time text T, viewer V, detail D, action "call" and label L give "T
                    // — V (D) used for a call your L"; with no detail the parenthesised part is
                    // absent.
                    val headline = "$name — ${item.viewerName}$suffix $verb your $target"
                    // The style argument is read through composer.l(H0.M7_2.a); all other
                    // parameters are left at zero, null or false.
                    H0.b7_2.b(
                        headline, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, (composer.l(H0.M7_2.a) as H0.L7_2).l, composer, 0, 0, 65534
                    )
                }
                return Unit
            }

            1 -> {
                val index = (second as Number).toInt()
                val composer = third as p_2
                val changed = (fourth as Number).toInt()
                // Same flag test as kind 0: the row is skipped only when the masked flags equal
                // 144 and composer.C() is true.
                if (((if (changed and 0x30 == 0) changed or (if (composer.e(index)) 32 else 16) else changed) and 0x91) == 144 &&
                    composer.C()
                ) {
                    composer.P()
                } else {
                    // Ranks are one-based, so index 0 is shown as rank 1; the navigator from arg
                    // is passed through to the row.
                    RankedRows.RankedRow(
                        1 + index,
                        (state as RankedList).items[index] as RankedItem,
                        arg as Navigator,
                        composer,
                        0
                    )
                }
                return Unit
            }

            2 -> {
                val index = (second as Number).toInt()
                val composer = third as p_2
                val changed = (fourth as Number).toInt()
                if (((if (changed and 0x30 == 0) changed or (if (composer.e(index)) 32 else 16) else changed) and 0x91) == 144 &&
                    composer.C()
                ) {
                    composer.P()
                } else {
                    // state must be the full list, not just the row, because the divider below
                    // needs list.lastIndex.
                    val list = state as List<*>
                    val row = list[index] as ListEntry
                    val verticalAlignment = X0.b_2.Y
                    val fillWidth = X0.n_2.b
                    // The row layout combines a fixed start arrangement with the vertical
                    // alignment read just above; 48 is the flag value passed with it.
                    val layout = p0.m0_2.b(p0.m_2.a, verticalAlignment, composer, 48)
                    val id = composer.P
                    val scope = composer.n()
                    val outer = X0.a_2.d(composer, fillWidth)
                    val factory = w1.j.b
                    composer.a0()
                    // composer.O picks between passing the factory to composer.m and calling
                    // composer.j0.
                    if (composer.O) composer.m(factory) else composer.j0()
                    L0.d_2.c0(w1.j.f, composer, layout)
                    L0.d_2.c0(w1.j.e, composer, scope)
                    val setKeyHash = w1.j.g
                    // The key hash is set only when composer.O is true or the stored value differs
                    // from id captured before the layout.
                    if (composer.O || composer.L() != id) {
                        P_2.t(id, composer, id, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, outer)
                    val shape = (composer.l(H0.y5_2.a) as H0.x5_2).c
                    val colorScheme = H0.Y0_2.a
                    val containerColor = (composer.l(colorScheme) as H0.W0_2).r
                    // The semantics block is rebuilt only when composer.g(row) reports a change or
                    // nothing is stored yet, so an unchanged row reuses the same SemanticsLambda.
                    composer.W(-63427666)
                    val rowChanged = composer.g(row)
                    var semantics = composer.L()
                    if (rowChanged || semantics === empty) {
                        semantics = SemanticsLambda(7, row)
                        composer.g0(semantics)
                    }
                    val semanticsBlock = semantics as Function1<*, *>
                    composer.q(false)
                    val clickable = D1.m_2.b(fillWidth, true, semanticsBlock)
                    composer.W(-63434987)
                    val navigator = arg as Navigator
                    // `or` does not short-circuit, so both the navigator and the row checks run on
                    // every pass even when the first is already true.
                    val clickChanged = composer.i(navigator) or composer.g(row)
                    var onClick = composer.L()
                    if (clickChanged || onClick === empty) {
                        // The click handler captures the navigator and the row; tag 27 selects its
                        // behaviour inside ClickLambda.
                        onClick = ClickLambda(navigator, 27, row)
                        composer.g0(onClick)
                    }
                    val onClickAction = onClick as Function0<*>
                    composer.q(false)
                    // The surface gets the click handler, the semantics modifier, a shape and
                    // container colour read from composition locals, and its content from
                    // EntryContentLambda wrapped under a fixed key.
                    H0.z6_2.c(
                        onClickAction, clickable, false, shape, containerColor, 0L, 0f, 0f, null, null,
                        T0.b_2.c(1943227188, EntryContentLambda(0, row), composer), composer, 0, 996
                    )
                    composer.W(-63411878)
                    // Dividers appear between rows only: for a three-item list, indices 0 and 1
                    // get one and index 2 does not; a single-item list gets none.
                    if (index < list.lastIndex) {
                        H0.h3_2.a(JobsModifiers.dividerInset(), null, null, (composer.l(colorScheme) as H0.W0_2).A, composer, 48, 4)
                    }
                    composer.q(false)
                    // The final q(true) closes the row layout opened before the surface, after the
                    // inner q(false) calls.
                    composer.q(true)
                }
                return Unit
            }

            3 -> {
                val key = second as String
                val composer = third as p_2
                val changed = (fourth as Number).toInt()
                // "loading" and "out" are matched exactly; any other key, including an empty one,
                // goes to StateContent with state as its text and arg as its callback.
                if (key == "loading") {
                    composer.W(-1948439500)
                    LoadingViews.LoadingView(0, 1, composer, null)
                    composer.q(false)
                } else if (key == "out") {
                    composer.W(-1948438129)
                    SignedOutViews.SignedOutView(0, composer)
                    composer.q(false)
                } else {
                    composer.W(-1948436916)
                    // The flag passed on is bits 1–3 of changed shifted down by three; for changed
                    // = 0x30 that is 6.
                    StateContents.StateContent(key, state as String, arg as Function0<*>, composer, (changed shr 3) and 0xe)
                    composer.q(false)
                }
                return Unit
            }

            4 -> {
                val org = first as Organization
                val composer = third as p_2
                val changed = (fourth as Number).toInt()
                composer.W(1130620049)
                // && binds tighter than ||. Example: changed = 4 gives (4 xor 6) = 2, so the left
                // side is false, but (4 and 6) = 4 forces a rebuild; changed = 0 gives 6 > 4, so
                // composer.g(org) decides; changed = 6 makes both sides false.
                val orgChanged = ((changed and 0xe) xor 6) > 4 && composer.g(org) || (changed and 6) == 4
                var refresh = composer.L()
                if (orgChanged || refresh === empty) {
                    // The refresh block captures the organization and the b0_2 from state; it is
                    // passed to L0.d_2.f together with org.status.
                    refresh = OrgRefreshEffect(org, state as b0_2, null)
                    composer.g0(refresh)
                }
                val refreshBlock = refresh as Function2<*, *, *>
                composer.q(false)
                L0.d_2.f(refreshBlock, composer, org.status)
                val orgId = org.id
                // For org id 42 the keys are "org-team-42" here and "org-join-42" below, so the
                // same organization yields two distinct keys.
                val teamKey = "org-team-$orgId"
                composer.W(-1248958758)
                val containerLocal = ContainerLocals.LocalAppContainer
                val teamContainer = composer.l(containerLocal) as AppContainer
                // The trailing 1 here and 2 for the join model are the only differences between
                // the two factories.
                val teamFactory = OrgViewModelFactory(teamContainer, org, 1)
                composer.X(419377738)
                val teamOwner = T2.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val teamClass = OrgViewModel::class
                val teamInitializers = S2.d_2(0)
                teamInitializers.a(OrgViewModel::class, teamFactory)
                val teamModel = V5_2.a(
                    teamClass, teamOwner, teamKey, teamInitializers.c(),
                    if (teamOwner is androidx.lifecycle.j) teamOwner.e() else S2.a_2.b, composer
                )
                composer.q(false)
                composer.q(false)
                val teamViewModel = teamModel as OrgViewModel
                val joinKey = "org-join-$orgId"
                composer.W(-1248958758)
                val joinContainer = composer.l(containerLocal) as AppContainer
                val joinFactory = OrgViewModelFactory(joinContainer, org, 2)
                composer.X(419377738)
                val joinOwner = T2.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val joinClass = OrgViewModel::class
                val joinInitializers = S2.d_2(0)
                joinInitializers.a(OrgViewModel::class, joinFactory)
                val joinModel = V5_2.a(
                    joinClass, joinOwner, joinKey, joinInitializers.c(),
                    if (joinOwner is androidx.lifecycle.j) joinOwner.e() else S2.a_2.b, composer
                )
                composer.q(false)
                composer.q(false)
                val joinViewModel = joinModel as OrgViewModel
                // Join-request items are read from the join model, while busy is read from the
                // team model.
                val joinItems = C5_2.c(joinViewModel.items, composer)
                val busy = C5_2.c(teamViewModel.busy, composer)
                val container = composer.l(containerLocal) as AppContainer
                composer.W(1130638886)
                val containerChanged = composer.g(container)
                var actions = composer.L()
                // HiringActions is rebuilt only when the container from the composition local
                // changes, so the same actions object is shared by the rows and both dialogs.
                if (containerChanged || actions === empty) {
                    actions = HiringActions(container.hiringApi())
                    composer.g0(actions)
                }
                val hiringActions = actions as HiringActions
                composer.q(false)
                val profile: Profile? = (composer.l(SessionLocals.LocalSession) as Session).profile
                // userId is null when the session has no profile; it is one of the inputs that
                // rebuild the member row.
                val userId = if (profile != null) profile.id else null
                composer.W(1130643065)
                var editing = composer.L()
                val policy = L0.V_2.T
                // The editing holder is created once with null and never rebuilt, so the member
                // being edited survives later passes until it is cleared.
                if (editing === empty) {
                    editing = L0.d_2.R(null, policy)
                    composer.g0(editing)
                }
                val editingState = editing as b0_2
                composer.q(false)
                OrgScreens.JoinRequestsEffect(joinViewModel, composer, 0)
                composer.W(1130648947)
                // Any change among the join items, busy flag, join model, actions, team model or
                // user id builds a new TeamMemberRow; editingState is captured but is not part of
                // the check.
                val rowChanged = composer.g(joinItems) or composer.g(busy) or composer.i(joinViewModel) or
                    composer.i(hiringActions) or composer.i(teamViewModel) or composer.g(userId)
                var memberRow = composer.L()
                if (rowChanged || memberRow === empty) {
                    memberRow = TeamMemberRow(
                        joinItems, state as b0_2, joinViewModel, hiringActions, teamViewModel, busy, userId, editingState
                    )
                    composer.g0(memberRow)
                }
                val memberRowContent = memberRow as Function2<*, *, *>
                composer.q(false)
                OrgScreens.MemberList(teamViewModel, null, 0, memberRowContent, composer, 0)
                // A non-null MemberEdit in editingState is what opens the edit dialog below.
                val edit = editingState.value as MemberEdit?
                composer.W(1130738589)
                if (edit != null) {
                    composer.W(-547529801)
                    // The input holder is keyed on edit.id, so moving to a different member
                    // reseeds the text with that member's initialValue, while the same member
                    // keeps what was typed.
                    val editChanged = composer.g(edit.id)
                    var input = composer.L()
                    if (editChanged || input === empty) {
                        input = L0.d_2.R(edit.initialValue, policy)
                        composer.g0(input)
                    }
                    val inputState = input as b0_2
                    composer.q(false)
                    composer.W(-547527076)
                    var dismiss = composer.L()
                    if (dismiss === empty) {
                        // The dismiss callback is built once and captures editingState; tag 28
                        // selects its update inside StateUpdateLambda.
                        dismiss = StateUpdateLambda(editingState, 28)
                        composer.g0(dismiss)
                    }
                    val onDismiss = dismiss as Function0<*>
                    composer.q(false)
                    val content = T0.b_2.c(
                        665413458,
                        EditDialogContent(edit, teamViewModel, hiringActions, org, inputState, busy, editingState, 25),
                        composer
                    )
                    // The dialog title comes from the edit itself; 3120 is the flag value passed
                    // with it.
                    Dialogs.AppDialog(edit.title, onDismiss, false, content, composer, 3120)
                }
                composer.q(false)
                // arg must be a b0_2 holding a Boolean; while it is true the invite dialog is
                // shown.
                val inviteOpen = arg as b0_2
                if (inviteOpen.value as Boolean) {
                    composer.W(1130787402)
                    var emailHolder = composer.L()
                    if (emailHolder === empty) {
                        // Email and message holders start empty, and the role holder below starts
                        // as "recruiter"; all three are created once and keep their values while
                        // the dialog stays open.
                        emailHolder = L0.d_2.R("", policy)
                        composer.g0(emailHolder)
                    }
                    val email = emailHolder as b0_2
                    composer.q(false)
                    composer.W(1130789226)
                    var messageHolder = composer.L()
                    if (messageHolder === empty) {
                        messageHolder = L0.d_2.R("", policy)
                        composer.g0(messageHolder)
                    }
                    val message = messageHolder as b0_2
                    composer.q(false)
                    composer.W(1130791027)
                    var roleHolder = composer.L()
                    if (roleHolder === empty) {
                        roleHolder = L0.d_2.R("recruiter", policy)
                        composer.g0(roleHolder)
                    }
                    val role = roleHolder as b0_2
                    composer.q(false)
                    val emailValue = email.value as String
                    val roleValue = role.value as String
                    // Only the trimmed email is validated, so surrounding spaces do not cause an
                    // error.
                    val trimmed = emailValue.trim()
                    // The email is checked before the role, so an invalid email with an unknown
                    // role reports only the email message; null means the form has no error.
                    val error = if (!InviteValidation.emailPattern.matches(trimmed)) {
                        "Enter a valid work email."
                    } else if (!InviteValidation.roles.contains(roleValue)) {
                        "Pick a role."
                    } else {
                        null
                    }
                    composer.W(1130795743)
                    var close = composer.L()
                    if (close === empty) {
                        // The close callback captures inviteOpen; tag 29 selects its update inside
                        // StateUpdateLambda.
                        close = StateUpdateLambda(inviteOpen, 29)
                        composer.g0(close)
                    }
                    val onClose = close as Function0<*>
                    composer.q(false)
                    // The form content receives the error, both holders' dependencies and the same
                    // inviteOpen holder, so it can close the dialog itself.
                    Dialogs.AppDialog(
                        "Invite a teammate", onClose, false,
                        T0.b_2.c(
                            -919221729,
                            InviteFormContent(error, teamViewModel, hiringActions, org, email, message, role, busy, arg as b0_2),
                            composer
                        ),
                        composer, 3126
                    )
                }
                return Unit
            }

            5 -> {
                val org = first as Organization
                val composer = third as p_2
                // For kind 5, state is the source id and arg the target id; ids "a" and "b" give
                // the key "org-intr-a-b".
                val sourceId = state as String
                val targetId = arg as String
                val key = "org-intr-$sourceId-$targetId"
                composer.W(-1248958758)
                val containerLocal = ContainerLocals.LocalAppContainer
                val factoryContainer = composer.l(containerLocal) as AppContainer
                // Here the initializer is an InitializerLambda built from the container and both
                // ids instead of an OrgViewModelFactory.
                val initializer = InitializerLambda(factoryContainer, sourceId, targetId, 2)
                composer.X(419377738)
                val owner = T2.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val modelClass = OrgViewModel::class
                val initializers = S2.d_2(0)
                initializers.a(OrgViewModel::class, initializer)
                val model = V5_2.a(
                    modelClass, owner, key, initializers.c(),
                    if (owner is androidx.lifecycle.j) owner.e() else S2.a_2.b, composer
                )
                composer.q(false)
                composer.q(false)
                val viewModel = model as OrgViewModel
                val container = composer.l(containerLocal) as AppContainer
                composer.W(-1343118025)
                val containerChanged = composer.g(container)
                var actionsHolder = composer.L()
                if (containerChanged || actionsHolder === empty) {
                    actionsHolder = HiringActions(container.hiringApi())
                    composer.g0(actionsHolder)
                }
                val actions = actionsHolder as HiringActions
                composer.q(false)
                val busy = C5_2.c(viewModel.busy, composer)
                composer.W(-1343113484)
                var pendingHolder = composer.L()
                if (pendingHolder === empty) {
                    // pending starts as null and is later expected to hold a Pair of the selected
                    // member's id and display name.
                    pendingHolder = L0.d_2.R(null, L0.V_2.T)
                    composer.g0(pendingHolder)
                }
                val pending = pendingHolder as b0_2
                composer.q(false)
                // Whether introductions are allowed depends only on the organization's status
                // being in IntroStatuses.allowed.
                val allowed = IntroStatuses.allowed.contains(org.status)
                composer.W(-1343105362)
                // The row content is rebuilt when allowed or busy changes; pending is the same
                // holder on every pass, so it needs no check.
                val rowChanged = composer.h(allowed) or composer.g(busy)
                var rowHolder = composer.L()
                if (rowChanged || rowHolder === empty) {
                    rowHolder = IntroRowContent(allowed, busy, pending)
                    composer.g0(rowHolder)
                }
                val rowContent = rowHolder as Function2<*, *, *>
                composer.q(false)
                OrgScreens.MemberList(viewModel, null, 0, rowContent, composer, 0)
                // A non-null Pair in pending opens the request dialog; both of its parts must be
                // Strings or the casts throw.
                val selection = pending.value as Pair<*, *>?
                if (selection != null) {
                    val selectedId = selection.first as String
                    val selectedName = selection.second as String
                    // The busy flag is read once per pass and handed to the dialog as a plain
                    // Boolean.
                    val isBusy = busy.value as Boolean
                    composer.W(-106083922)
                    var dismiss = composer.L()
                    if (dismiss === empty) {
                        // The dismiss callback is built once around pending; tag 15 selects its
                        // behaviour inside ClearSelectionLambda.
                        dismiss = ClearSelectionLambda(pending, 15)
                        composer.g0(dismiss)
                    }
                    val onDismiss = dismiss as Function0<*>
                    composer.q(false)
                    composer.W(-106082581)
                    // The send callback is rebuilt when the model, actions, either id or the
                    // selected id changes; it also captures pending.
                    val sendChanged = composer.i(viewModel) or composer.i(actions) or composer.g(sourceId) or
                        composer.g(targetId) or composer.g(selectedId)
                    var send = composer.L()
                    if (sendChanged || send === empty) {
                        send = SendIntroLambda(viewModel, actions, sourceId, targetId, selectedId, pending)
                        composer.g0(send)
                    }
                    val onSend = send as Function2<*, *, *>
                    composer.q(false)
                    IntroDialogs.RequestIntroDialog(384, onDismiss, onSend, composer, selectedName, isBusy)
                }
                return Unit
            }

            else -> {
                // Any kind other than 0–5 lands here, with arg as a b0_2 holding a LoadState and
                // state as the HiringViewModel.
                val composer = third as p_2
                val loadState = (arg as b0_2).value as LoadState
                // Loading is compared by equality as a single value, while Failed and Loaded are
                // matched by type.
                if (loadState == Loading) {
                    composer.W(-648018025)
                    OrgScreens.LoadingList(0, composer, 0, 1)
                    composer.q(false)
                } else if (loadState is Failed) {
                    composer.W(-648016366)
                    val error = loadState.error
                    composer.W(-648015530)
                    val hiringViewModel = state as HiringViewModel
                    val viewModelChanged = composer.i(hiringViewModel)
                    var retry = composer.L()
                    if (viewModelChanged || retry === empty) {
                        // The retry callback refers to HiringViewModel.refresh with no arguments
                        // and is rebuilt only when composer.i reports a different view model.
                        retry = RefreshReference(0, hiringViewModel, HiringViewModel::class.java, "refresh", "refresh()V", 0, 25)
                        composer.g0(retry)
                    }
                    val onRetry = retry as Function0<*>
                    composer.q(false)
                    // The failure's error is passed straight to ErrorView along with the retry
                    // callback.
                    ErrorViews.ErrorView(0, 2, onRetry, composer, null, error)
                    composer.q(false)
                } else {
                    // Any LoadState that is not Loading, Failed or Loaded throws
                    // NoWhenBranchMatchedException after calling W and q(false).
                    if (loadState !is Loaded) {
                        composer.W(-648019607)
                        composer.q(false)
                        throw NoWhenBranchMatchedException()
                    }
                    composer.W(-648013921)
                    // The loaded data must be OrgDashboardData or the cast throws.
                    OrgDashboards.OrgDashboard(loadState.data as OrgDashboardData, composer, 0)
                    composer.q(false)
                }
                return Unit
            }
        }
    }
}
