/*
 * Renders nine separate pieces of account, task, group, privacy and mentor-booking UI from one
 * callable class. Each constructor fixes `variant` to a different value and spreads its nine
 * arguments over the untyped fields. `invoke` casts `p2` to the composer `A0.s_2` and branches on
 * `variant`. Each body casts the fields back to the types its own constructor stored, so a body
 * only works on an instance built by the matching constructor. Click handlers are built from those
 * fields and stored through the composer, and are built again only when a checked input differs or
 * the stored slot still equals `empty`.
 */
package app.account

import A0.j0_2
import A0.n0_2
import actions.DownloadExportClick
import actions.GroupSecondaryClick
import actions.OfflineCopyToggle
import actions.ScopeOptionClick
import actions.StartExportClick
import actions.TopBarActions
import android.content.Context
import bookings.ActionLabel
import bookings.BookingAction
import bookings.BookingComposables
import app.mentors.BookingStatus
import calendar.BookingClick
import com.fenlelix.onecareer.feature.mentors.Booking
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel
import common.Dimens
import common.Paddings
import common.UiMessages
import components.AppShell
import components.Buttons
import components.Chips
import components.Connectivity
import components.Scroll
import e0.m0_2
import e0.t0
import e0.w0_2
import feeds.FeedRepository
import fields.StateSetter
import forms.DateChipClick
import forms.FormComposables
import forms.TopBarTitle
import groups.ChipLabel
import groups.GroupMenuItemLabel
import groups.GroupRowContent
import app.image.RemoteImage
import labels.JoinButtonLabel
import links.OpenWebPrivacyClick
import lists.ItemList
import navigation.Navigator
import offline.OfflineCopy
import parsing.GroupsRepository
import parsing.JsonFields
import planner.PlannerRepository
import privacy.SaveScopeClick
import sessions.JoinSessionClick
import settings.ItemRepository
import settings.MakeDefaultClick
import settings.RemoveItemClick
import settings.SaveTaskClick
import settings.SettingsComposables
import status.OfflineBanner
import storage.EncryptionHelper
import storage.OfflineStore
import text.AppIcons
import text.TextHelpers
import theme.ChipTone
import visibility.GroupMenuClick
import visibility.VisibilityComposables
import visibility.VisibilityOptions
import visibility.VisibilityRepository
import w0.A6_2
import w0.B6_2
import w0.D0_2
import w0.D2_2
import w0.F3_2
import w0.N0_2
import w0.P0_2
import w0.T5_2
import w0.X3_2
import w0.e5_2
import w0.t2_2
import w0.u3_2
import w0.w4_2
import w0.x4_2
import java.time.Instant
import java.time.LocalDate
import java.util.ArrayList

/**
 * Several composable lambdas merged into one class: [variant] picks the body that [invoke] runs,
 * and the other properties hold that body's captured values.
 */
class MentorPanelLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Chooses the body `invoke` runs. The nine constructors write the nine distinct values 0 to 8.
     * Values 0 to 7 have their own branches, and 8 (or any other value) falls to the booking body
     * in the `else` branch.
     */
    val variant: Int
    /**
     * The one Boolean every body receives, with a different role in each variant. In variant 0 it
     * gates both export buttons and shows the offline banner when false. In variant 1 it marks the
     * default item. In variant 2 it shows the top bar. In variant 5 it allows turning the copy on.
     * In variant 7 it enables Save and picks the Save label.
     */
    val enabled: Boolean
    /**
     * `scope` and the fields after it are `Any?` because each variant stores different types in
     * the same slot. Bodies read them back with `as` casts, so reading a slot under another
     * variant's layout throws `ClassCastException`. Most bodies use `scope` as the `p9.c_2` passed
     * to click handlers. Variant 2 stores a list in it and variant 8 a `BookingStatus`.
     */
    val scope: Any?
    val extra: Any?
    val data: Any?
    val onAction: Any?
    val stateC: Any?
    val stateD: Any?
    val stateA: Any?
    val stateB: Any?

    // region constructors
    constructor(state: j0_2, repository: j0_2, repository_: j0_2, state_: j0_2, repository__: PlannerRepository, viewModel: () -> Unit, this_: (Any?) -> Unit, args: p9.c_2, data: Boolean) {
        // Variant 3, the task form. `stateA`, `stateB`, `stateC` and `stateD` hold the `j0_2`
        // holders read as title text, note text, chosen `LocalDate` and the Boolean shown as
        // Save's loading flag. `data` is the `PlannerRepository`. `onAction` and `extra` hold the
        // no-argument and one-argument functions handed to `SaveTaskClick`. Parameter names do not
        // match these roles, so go by the assignments.
        this.variant = 3
        this.scope = args
        this.data = repository__
        this.enabled = data
        this.extra = this_
        this.onAction = viewModel
        this.stateA = state
        this.stateB = repository
        this.stateC = repository_
        this.stateD = state_
    }

    /**
     * Variant 4, the group list. `data` holds the `m0_2` padding that is added to the list
     * padding, and `extra` the `GroupsRepository`. `onAction` holds the `FeedRepository`, `stateD`
     * the `Navigator`, `stateB` the `n0_2` and `stateA` a `j0_2`; all of these are passed on to
     * `GroupRowContent`. `stateC` is the `e5_2` and `scope` the `p9.c_2`.
     */
    constructor(list: j0_2, state: n0_2, callback: Navigator, state_: FeedRepository, copy: m0_2, isError: p9.c_2, scope: GroupsRepository, text: e5_2, _message: Boolean) {
        this.variant = 4
        this.data = copy
        this.extra = scope
        this.enabled = _message
        this.scope = isError
        this.stateC = text
        this.onAction = state_
        this.stateD = callback
        this.stateB = state
        this.stateA = list
    }

    /**
     * Variant 6, the group menu, drawn by `groupMenuItems`. `data` is the group JSON that both
     * menu entries are keyed on. `extra` holds the `VisibilityRepository`, `onAction` the
     * `UiMessages`, `stateC` the `e5_2` and `stateD` the `n0_2`. `stateA` and `stateB` are the two
     * `j0_2` holders given to the click handlers.
     */
    constructor(flow: j0_2, index: kotlinx.serialization.json.c_2, item: Boolean, scope: p9.c_2, messages: e5_2, icon: UiMessages, submit: VisibilityRepository, log: n0_2, iconColor: j0_2) {
        this.variant = 6
        this.data = index
        this.enabled = item
        this.scope = scope
        this.stateC = messages
        this.onAction = icon
        this.extra = submit
        this.stateD = log
        this.stateA = flow
        this.stateB = iconColor
    }

    /**
     * Variant 1, a saved-item card. `data` is the item JSON that supplies "url" and "created_at",
     * and `extra` is the display name used in the chip and the image description. `stateA` is the
     * id given to both click handlers. `stateD` is the `ItemRepository`, `onAction` the
     * `UiMessages`, `stateC` the `e5_2` and `stateB` the `n0_2`.
     */
    constructor(user: kotlinx.serialization.json.c_2, subtitle: String, _message: Boolean, scope: p9.c_2, state: ItemRepository, this_: String, malicious: UiMessages, text: e5_2, state_: n0_2) {
        this.variant = 1
        this.data = user
        this.extra = subtitle
        this.enabled = _message
        this.scope = scope
        this.stateD = state
        this.stateA = this_
        this.onAction = malicious
        this.stateC = text
        this.stateB = state_
    }

    /**
     * Variant 8, the booking actions. `scope` is the `BookingStatus` and `data` the `Booking`.
     * `extra` is the `Navigator` for joining, and `onAction` is the `Instant` that `booking.start`
     * is compared with. `stateD` holds the `Context`, `stateC` the `MentorsViewModel` and `stateA`
     * the list of `BookingAction` entries. `stateB` holds a nullable `String`: every action button
     * is disabled while it is non-null.
     */
    constructor(candidate: BookingStatus, data: Booking, definition: Navigator, viewModel: Boolean, random: Instant, applicationContext: Context, formContent: MentorsViewModel, prompt: ArrayList<*>, target: String?) {
        this.variant = 8
        this.scope = candidate
        this.data = data
        this.extra = definition
        this.enabled = viewModel
        this.onAction = random
        this.stateD = applicationContext
        this.stateC = formContent
        this.stateA = prompt
        this.stateB = target
    }

    /**
     * Variant 2, the app shell. `enabled` shows the top bar, and `scope` holds the list given to
     * `TopBarActions`. `data` holds the `L2.A_2` and `extra` the `L2.H_2`, which also goes to
     * `AppShell.content`. `stateC` is the `Navigator`. `stateA`, `stateB` and `stateD` hold the
     * title, online-flag and pending-count holders.
     */
    constructor(firstName: Boolean, habits: UiMessages, displayName: j0_2, businessName: List<*>, value: L2.A_2, index: L2.H_2, callback: Navigator, builder: j0_2, character: j0_2) {
        this.variant = 2
        this.enabled = firstName
        this.onAction = habits
        this.stateA = displayName
        this.scope = businessName
        this.data = value
        this.extra = index
        this.stateC = callback
        this.stateB = builder
        this.stateD = character
    }

    /**
     * Variant 0, the data-export card. `stateA` holds the busy marker, a nullable `String` where
     * "export" means a build is running. `data` is the `ExportRepository` and `extra` the `d.h_2`
     * handed to `StartExportClick`. `stateD` is the `Context` needed only by the download handler,
     * and `stateB` is a further holder passed to the start handler.
     */
    constructor(state: Boolean, repository: p9.c_2, this_: ExportRepository, isError: d.h_2, usage: UiMessages, text: e5_2, state_: Context, repository_: j0_2, state__: j0_2) {
        this.variant = 0
        this.enabled = state
        this.scope = repository
        this.data = this_
        this.extra = isError
        this.onAction = usage
        this.stateC = text
        this.stateD = state_
        this.stateA = repository_
        this.stateB = state__
    }

    /**
     * Variant 5, the offline-copy switch. `stateA` holds the nullable `OfflineCopy` and `stateB`
     * the Boolean busy flag. `data` is the `OfflineStore`, `extra` the `EncryptionHelper` and
     * `stateD` the `Context`. These are all forwarded to `OfflineCopyToggle` together with
     * `onAction` (`UiMessages`) and `stateC` (`e5_2`).
     */
    constructor(state: Boolean, repository: p9.c_2, formArch: OfflineStore, refresh: Context, formTag: EncryptionHelper, dialog: UiMessages, text: e5_2, state_: j0_2, state__: j0_2) {
        this.variant = 5
        this.enabled = state
        this.scope = repository
        this.data = formArch
        this.stateD = refresh
        this.extra = formTag
        this.onAction = dialog
        this.stateC = text
        this.stateA = state_
        this.stateB = state__
    }

    /**
     * Variant 7, the privacy sheet, drawn by `privacySheetContent`. `stateA` holds the selected
     * option key. `stateB` is the holder shared by the Save and open-web handlers. `data` is the
     * `VisibilityRepository`, `extra` the `Navigator` and `stateD` the `n0_2`.
     */
    constructor(state: Boolean, repository: p9.c_2, text: e5_2, groups: UiMessages, row: VisibilityRepository, selected: Navigator, state_: j0_2, column: j0_2, data: n0_2) {
        this.variant = 7
        this.enabled = state
        this.scope = repository
        this.stateC = text
        this.onAction = groups
        this.data = row
        this.extra = selected
        this.stateA = state_
        this.stateB = column
        this.stateD = data
    }
    // endregion

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // `p2` is cast to the composer in every variant. `p3` carries the change flags read by the
        // skip checks, though variant 4 never reads it. `p1` is read only by variant 2 (padding)
        // and variant 4 (the group JSON). `empty` is the marker each handler slot read from
        // `composer.L()` is compared with: a match means no handler has been stored yet.
        val rowScope = w0_2.a
        val modifier = M0.n_2.b
        val empty = A0.n_2.a
        // Branch per `variant`: 0 export card, 1 item card, 2 shell, 3 task form, 4 group list, 5
        // offline switch, 6 group menu, 7 privacy sheet, and `else` booking actions. Every branch
        // yields `Unit`.
        return when (variant) {
            0 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                // Skip test shared by most bodies. When bit 0x10 of `changed` is set, bit 0x01 is
                // clear and `composer.C()` returns true, only `composer.P()` runs and nothing is
                // drawn. For example, `changed` = 16 passes the mask test, while 17 or 0 always
                // draw.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val typographyLocal = B6_2.a
                    T5_2.b("Download my data", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, (composer.l(typographyLocal) as A6_2).h, composer, 6, 0, 65534)
                    T5_2.b("Everything you own on One-Career as one file (JSON). Your files stay in your Vault \u2014 open them from there.",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.l(typographyLocal) as A6_2).l, composer, 6, 0, 65534)
                    composer.W(1719046452)
                    // With `enabled` false the offline banner appears above the buttons, and both
                    // buttons below are disabled by the same flag.
                    if (!enabled) {
                        OfflineBanner.show(null, null, composer, 0, 3)
                    }
                    composer.q(false)
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
                    val busyState = stateA as j0_2
                    // `label` and `loading` both come from the busy marker. With value "export"
                    // the primary button reads "Building your file…" and shows loading. With null
                    // it reads "Download my data" and shows no loading.
                    val label = if ((busyState.value as String?) == "export") "Building your file\u2026" else "Download my data"
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val loading = (busyState.value as String?) == "export"
                    // Starting needs both `enabled` and no busy marker. Any non-null marker, not
                    // only "export", blocks it.
                    val canStart = enabled && busyState.value as String? == null
                    composer.W(1719054720)
                    val coroutineScope = scope as p9.c_2
                    val exportRepository = data as ExportRepository
                    val snackbar = stateC as e5_2
                    // The start handler is rebuilt only when one of these five inputs reports a
                    // difference or the slot still equals `empty`. The holders in `stateA` and
                    // `stateB` are captured as they stood when the handler was built.
                    val startInvalid = composer.i(coroutineScope) or composer.i(exportRepository) or
                            composer.i(extra as d.h_2) or composer.g(onAction as UiMessages) or composer.g(snackbar)
                    var startClick = composer.L()
                    if (startInvalid || startClick === empty) {
                        startClick = StartExportClick(coroutineScope, stateA as j0_2, exportRepository, extra as d.h_2,
                                stateB as j0_2, onAction as UiMessages, stateC as e5_2)
                        composer.g0(startClick)
                    }
                    composer.q(false)
                    Buttons.primary(48, 0, composer, fillWidth, startClick as () -> Unit, label, loading, canStart)
                    // Same rule as `canStart`, so the start and download buttons are always
                    // enabled and disabled together.
                    val downloadEnabled = enabled && busyState.value as String? == null
                    val buttonModifier = androidx.compose.foundation.layout.c_2.f(modifier, 48f)
                    composer.W(1719067669)
                    // The download handler's rebuild check covers `scope`, `data`, `stateD` and
                    // the snackbar value. It takes the trailing argument 4 and does not receive
                    // `extra`.
                    val downloadInvalid = composer.i(coroutineScope) or composer.i(exportRepository) or composer.i(stateD as Context)
                    val downloadInvalid2 = composer.g(snackbar) or downloadInvalid
                    var downloadClick = composer.L()
                    if (downloadInvalid2 || downloadClick === empty) {
                        downloadClick = DownloadExportClick(coroutineScope, stateA as j0_2, exportRepository, stateD as Context,
                                stateC as e5_2, 4)
                        composer.g0(downloadClick)
                    }
                    composer.q(false)
                    D2_2.m(downloadClick as () -> Unit, buttonModifier, downloadEnabled, null, null, null, null, null, null,
                            AccountComposables.downloadButtonContent, composer, 805306416, 504)
                    val captionStyle = (composer.l(typographyLocal) as A6_2).o
                    // The daily limit is shown as fixed text only. This body does no counting.
                    T5_2.b("You can do this up to 5 times a day.", null, (composer.l(P0_2.a) as N0_2).s, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 6, 0, 65530)
                }
                Unit
            }
            1 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                // Same skip test as variant 0: drawing happens unless bit 0x10 is set, bit 0x01 is
                // clear and `composer.C()` is true.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The card fills the width at a fixed height of 110. A box policy is built
                    // next, and the image is placed inside with spacing 8.
                    val cardModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.f(
                            androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 110f), T0.u_2.e,
                            (composer.l(x4_2.a) as w4_2).c)
                    val boxPolicy = e0.s_2.e(M0.b_2.P, false)
                    val boxHash = composer.P
                    val boxLocals = composer.n()
                    val boxNodeModifier = M0.a_2.d(composer, cardModifier)
                    val constructor = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = l1.j.f
                    A0.e_2.a0(composer, setMeasurePolicy, boxPolicy)
                    val setLocals = l1.j.e
                    A0.e_2.a0(composer, setLocals, boxLocals)
                    val setHash = l1.j.g
                    // Node sequence repeated for every box, row and column in this class. It runs
                    // `composer.a0()`, then `m(l1.j.b)` or `j0()` depending on `composer.O`, then
                    // `A0.e_2.a0` with the policy (`l1.j.f`) and the locals (`l1.j.e`). The hash
                    // step with `l1.j.g` runs only when `composer.O` is true or the read-back
                    // value differs from `boxHash`. Finally the modifier is set with `l1.j.d`.
                    // Keep these steps in this order when copying the pattern.
                    if (composer.O || composer.L() != boxHash) {
                        O2.d_2.s(boxHash, composer, boxHash, setHash)
                    }
                    val setModifier = l1.j.d
                    A0.e_2.a0(composer, setModifier, boxNodeModifier)
                    val item = data as kotlinx.serialization.json.c_2
                    // The image source comes from the item's "url" field, read through
                    // `JsonFields.string`.
                    val url = JsonFields.string("url", item)
                    // The accessibility text marks the default item. A name of "Home" gives "Home,
                    // default" when `enabled` is true, and plain "Home" otherwise.
                    val defaultSuffix = if (enabled) ", default" else ""
                    val name = extra as String
                    val description = name + defaultSuffix
                    val fillSize = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val spacing = 8f
                    RemoteImage.show(url, description, androidx.compose.foundation.layout.a_2.k(fillSize, spacing), j1.i_2.b,
                            composer, 1573248, 1976)
                    composer.q(true)
                    val rowModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                    val rowPolicy = t0.b(e0.m_2.g(spacing), M0.b_2.V, composer, 54)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowNodeModifier = M0.a_2.d(composer, rowModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, setMeasurePolicy, rowPolicy)
                    A0.e_2.a0(composer, setLocals, rowLocals)
                    if (composer.O || composer.L() != rowHash) {
                        O2.d_2.s(rowHash, composer, rowHash, setHash)
                    }
                    A0.e_2.a0(composer, setModifier, rowNodeModifier)
                    // The name chip is always drawn. The primary-tone "Default" chip is added only
                    // for the default item.
                    Chips.chip(name, ChipTone.NEUTRAL, null, composer, 48, 4)
                    composer.W(2025202925)
                    if (enabled) {
                        Chips.chip("Default", ChipTone.PRIMARY, null, composer, 54, 4)
                    }
                    composer.q(false)
                    // When `formatDate` returns null, for example because "created_at" is missing
                    // or unreadable, an empty text is drawn so the row keeps its layout.
                    val created = TextHelpers.formatDate(JsonFields.string("created_at", item), composer)
                    val createdText = created ?: ""
                    val bodyStyle = (composer.l(B6_2.a) as A6_2).l
                    T5_2.b(createdText, rowScope.a(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, bodyStyle, composer, 0, 0, 65532)
                    composer.q(true)
                    val actionsPolicy = t0.b(e0.m_2.a, M0.b_2.U, composer, 0)
                    val actionsHash = composer.P
                    val actionsLocals = composer.n()
                    val actionsNodeModifier = M0.a_2.d(composer, modifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, setMeasurePolicy, actionsPolicy)
                    A0.e_2.a0(composer, setLocals, actionsLocals)
                    if (composer.O || composer.L() != actionsHash) {
                        O2.d_2.s(actionsHash, composer, actionsHash, setHash)
                    }
                    A0.e_2.a0(composer, setModifier, actionsNodeModifier)
                    composer.W(2025212211)
                    val coroutineScope = scope as p9.c_2
                    val itemId = stateA as String?
                    val repository = stateD as ItemRepository
                    val snackbar = stateC as e5_2
                    val sheetState = stateB as n0_2
                    // "Set default" is offered only for items that are not already the default.
                    // Its handler is rebuilt when the scope, repository, id, messages or snackbar
                    // differ.
                    if (!enabled) {
                        composer.W(2025213330)
                        val messages = onAction as UiMessages
                        val defaultInvalid = composer.i(coroutineScope) or composer.i(repository) or composer.g(itemId) or
                                composer.g(messages) or composer.g(snackbar)
                        var defaultClick = composer.L()
                        if (defaultInvalid || defaultClick === empty) {
                            defaultClick = MakeDefaultClick(coroutineScope, repository, itemId, messages, sheetState, snackbar)
                            composer.g0(defaultClick)
                        }
                        composer.q(false)
                        D2_2.m(defaultClick as () -> Unit, null, false, null, null, null, null, null, null,
                                SettingsComposables.setDefaultLabel, composer, 805306368, 510)
                    }
                    // The remove button is always drawn, default or not. Its handler is keyed on
                    // the scope, repository, id and snackbar.
                    val removeInvalid = O2.d_2.y(composer, false, 2025223664, coroutineScope) or composer.i(repository) or
                            composer.g(itemId) or composer.g(snackbar)
                    var removeClick = composer.L()
                    if (removeInvalid || removeClick === empty) {
                        removeClick = RemoveItemClick(coroutineScope, repository, itemId, snackbar, sheetState, 0)
                        composer.g0(removeClick)
                    }
                    composer.q(false)
                    D2_2.m(removeClick as () -> Unit, null, false, null, null, null, null, null, null,
                            SettingsComposables.removeLabel, composer, 805306368, 510)
                    composer.q(true)
                }
                Unit
            }
            2 -> {
                val innerPadding = p1 as m0_2
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                // Marks whether `innerPadding` changed when the caller left bits 1–2 of `changed`
                // at zero. For example, with `changed` = 16 and `composer.g` false, `dirty` = 18
                // and 18 and 0x13 = 18, so the body may be skipped. With `composer.g` true,
                // `dirty` = 20 and 20 and 0x13 = 16, so it redraws.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(innerPadding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), innerPadding)
                    // The padded, full-size modifier gets a second layer built from the same
                    // `innerPadding`, so the row sits inside the padding the caller supplies.
                    val insetsModifier = M0.a_2.b(paddedModifier, N2.g_2(2, innerPadding))
                    val rowPolicy = t0.b(e0.m_2.a, M0.b_2.U, composer, 0)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowNodeModifier = M0.a_2.d(composer, insetsModifier)
                    val constructor = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = l1.j.f
                    A0.e_2.a0(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = l1.j.e
                    A0.e_2.a0(composer, setLocals, rowLocals)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != rowHash) {
                        O2.d_2.s(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = l1.j.d
                    A0.e_2.a0(composer, setModifier, rowNodeModifier)
                    composer.W(-2016551081)
                    val navController = extra as L2.H_2
                    // The top bar, with its title and action slots, appears only when `enabled` is
                    // true. Its title reads `stateA` and its actions get the list in `scope`, the
                    // `L2.A_2` in `data` and the `L2.H_2`.
                    if (enabled) {
                        val messages = onAction as UiMessages
                        val titleState = stateA as j0_2
                        val title = I0.e_2.c(-65165089, TopBarTitle(messages, titleState, 0), composer)
                        val items = scope as List<*>
                        val backStack = data as L2.A_2
                        u3_2.a(null, 0L, 0L, title, null,
                                I0.e_2.c(1361230749, TopBarActions(items, backStack, messages, navController, 13), composer),
                                composer, 199680)
                    }
                    composer.q(false)
                    // The column below the bar fills the remaining row space. It stacks the
                    // offline bar, the optional pending banner and the app content, in that order.
                    val columnModifier = rowScope.a(modifier, 1.0f, true).j(androidx.compose.foundation.layout.c_2.b)
                    val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnNodeModifier = M0.a_2.d(composer, columnModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, setMeasurePolicy, columnPolicy)
                    A0.e_2.a0(composer, setLocals, columnLocals)
                    if (composer.O || composer.L() != columnHash) {
                        O2.d_2.s(columnHash, composer, columnHash, setHash)
                    }
                    A0.e_2.a0(composer, setModifier, columnNodeModifier)
                    val onlineState = stateB as j0_2
                    // The offline bar gets the negated online flag, so a stored true (online)
                    // hides it.
                    Connectivity.offlineBar(0, composer, !(onlineState.value as Boolean))
                    composer.W(-884089374)
                    val pendingState = stateD as j0_2
                    // The pending banner shows only for a positive count, together with the
                    // current online flag. A count of 3 shows a banner for 3; a count of 0 or less
                    // draws nothing.
                    if ((pendingState.value as Number).toInt() > 0) {
                        AppShell.pendingBanner((pendingState.value as Number).toInt(), 0, composer, onlineState.value as Boolean)
                    }
                    composer.q(false)
                    val contentModifier = e0.C_2.c()
                    // Content receives both the `L2.H_2` from `extra` and the `Navigator` from
                    // `stateC`.
                    AppShell.content(navController, stateC as Navigator, contentModifier, composer, 0)
                    composer.q(true)
                    composer.q(true)
                }
                Unit
            }
            3 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The title field shows and edits the `String?` held in `stateA`.
                    val titleState = stateA as j0_2
                    val title = titleState.value as String?
                    val titleModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(1331587384)
                    var onTitleChange = composer.L()
                    // No input is checked here, so the setter is created only once, while the slot
                    // still equals `empty`. Because it captures the `stateA` holder from that
                    // first build, a later holder passed through `stateA` would not be written.
                    if (onTitleChange === empty) {
                        onTitleChange = StateSetter(titleState, 26)
                        composer.g0(onTitleChange)
                    }
                    composer.q(false)
                    F3_2.b(title, onTitleChange as (String) -> Unit, titleModifier, false, false, null,
                            FormComposables.titleLabel, null, null, null, null, null, null, false, null, null, null, true, 0,
                            0, null, null, null, composer, 1573296, 12582912, 0, 8257464)
                    val gap = 8f
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                    val noteState = stateB as j0_2
                    // The note field works the same way on `stateB`, with its own one-time setter
                    // and different field flags.
                    val note = noteState.value as String?
                    val noteModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(1331593081)
                    var onNoteChange = composer.L()
                    if (onNoteChange === empty) {
                        onNoteChange = StateSetter(noteState, 27)
                        composer.g0(onNoteChange)
                    }
                    composer.q(false)
                    F3_2.b(note, onNoteChange as (String) -> Unit, noteModifier, false, false, null,
                            FormComposables.noteLabel, null, null, null, null, null, null, false, null, null, null, false, 0,
                            2, null, null, null, composer, 1573296, 805306368, 0, 7864248)
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                    val chipsModifier = Scroll.horizontal(modifier, Scroll.rememberState(composer))
                    val rowPolicy = t0.b(e0.m_2.g(gap), M0.b_2.U, composer, 6)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowNodeModifier = M0.a_2.d(composer, chipsModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(l1.j.b)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, rowPolicy)
                    A0.e_2.a0(composer, l1.j.e, rowLocals)
                    if (composer.O || composer.L() != rowHash) {
                        O2.d_2.s(rowHash, composer, rowHash, l1.j.g)
                    }
                    A0.e_2.a0(composer, l1.j.d, rowNodeModifier)
                    // The date is read on each pass through this body, so the chip dates follow
                    // the current day.
                    val today = LocalDate.now()
                    composer.W(-1327192100)
                    // Four fixed choices: today, today plus 1 day, today plus 7 days, and null for
                    // no date. The list order is the chip order in the horizontally scrolling row.
                    val options = listOf("Today" to today, "Tomorrow" to today.plusDays(1L),
                            "Next week" to today.plusDays(7L), "No date" to null)
                    for ((label, date) in options) {
                        val dateState = stateC as j0_2
                        // A chip is selected when the held date equals its value. A null held date
                        // selects "No date", and a date not in the list selects none.
                        val selected = (dateState.value as LocalDate?) == date
                        composer.W(-527655767)
                        // Each chip's handler is keyed on its own date, so it is rebuilt when the
                        // day changes and the chip's date moves.
                        val dateInvalid = composer.i(date)
                        var onSelect = composer.L()
                        if (dateInvalid || onSelect === empty) {
                            onSelect = DateChipClick(date, dateState, 0)
                            composer.g0(onSelect)
                        }
                        composer.q(false)
                        D0_2.c(selected, onSelect as () -> Unit, I0.e_2.c(-749694396, ChipLabel(label, 10), composer), null,
                                false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                    }
                    composer.q(false)
                    composer.q(true)
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 16f))
                    val saving = (stateD as j0_2).value as Boolean
                    // Save needs a title with at least one non-whitespace character. A title of "
                    // " gives false.
                    val canSave = !(titleState.value as String).isBlank()
                    composer.W(1331616272)
                    val coroutineScope = scope as p9.c_2
                    val planner = data as PlannerRepository
                    // The save handler is rebuilt when the scope, repository, `enabled`, or either
                    // callback differs. The four holders it also captures are not part of this
                    // check.
                    val saveInvalid = composer.i(coroutineScope) or composer.i(planner) or composer.h(enabled) or
                            composer.g(extra) or composer.g(onAction)
                    var onSave = composer.L()
                    if (saveInvalid || onSave === empty) {
                        onSave = SaveTaskClick(stateD as j0_2, stateA as j0_2, stateB as j0_2, stateC as j0_2, planner,
                                onAction as () -> Unit, extra as (Any?) -> Unit, coroutineScope, enabled)
                        composer.g0(onSave)
                    }
                    composer.q(false)
                    // Save shows loading while the `stateD` flag is true. Its enabled state
                    // depends only on the title check.
                    Buttons.primary(6, 2, composer, null, onSave as () -> Unit, "Save", saving, canSave)
                }
                Unit
            }
            4 -> {
                // `p1` is the group JSON supplied for each call. This body has no skip test and
                // never reads `p3`.
                val group = p1 as kotlinx.serialization.json.c_2
                val composer = p2 as A0.s_2
                // The `as?` cast turns any value that is not a `c_2` into null, and
                // `GroupRowContent` receives that null as the user.
                val user = group["user"] as? kotlinx.serialization.json.c_2
                val fillSize = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                // List padding is the stored `m0_2` combined with `Dimens.listPadding`, and items
                // are spaced by `Dimens.listSpacing`.
                val contentPadding = Paddings.plus(data as m0_2, Dimens.listPadding, composer)
                val spacing = e0.m_2.g(Dimens.listSpacing)
                composer.W(-1362455039)
                val coroutineScope = scope as p9.c_2
                // The row content lambda is rebuilt when any of these inputs differs, including
                // the group passed in `p1` and `enabled`. `stateA` and `stateB` are captured
                // without being checked.
                val rowsInvalid = composer.i(extra) or composer.i(user) or composer.i(group) or composer.h(enabled) or
                        composer.i(coroutineScope) or composer.g(stateC) or composer.i(onAction) or composer.i(stateD)
                var rowContent = composer.L()
                if (rowsInvalid || rowContent === empty) {
                    rowContent = GroupRowContent(extra as GroupsRepository, group, user, enabled, coroutineScope,
                            stateC as e5_2, onAction as FeedRepository, stateB as n0_2, stateA as j0_2, stateD as Navigator)
                    composer.g0(rowContent)
                }
                composer.q(false)
                ItemList.column(fillSize, null, contentPadding, false, spacing, null, null, false,
                        rowContent as (Any?) -> Unit, composer, 24582, 234)
                Unit
            }
            5 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                // Same skip test: drawing happens unless bit 0x10 is set, bit 0x01 is clear and
                // `composer.C()` returns true.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val padding = 12f
                    // The row has a horizontal inset of 12 and centres its children vertically.
                    // The device icon, the text column and the switch sit in that order.
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(modifier, padding, 0.0f, 2)
                    val rowPolicy = t0.b(e0.m_2.a, M0.b_2.V, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowNodeModifier = M0.a_2.d(composer, rowModifier)
                    val constructor = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = l1.j.f
                    A0.e_2.a0(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = l1.j.e
                    A0.e_2.a0(composer, setLocals, rowLocals)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != rowHash) {
                        O2.d_2.s(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = l1.j.d
                    A0.e_2.a0(composer, setModifier, rowNodeModifier)
                    t2_2.a(AppIcons.device(), null, null, 0L, composer, 48, 12)
                    val textModifier = androidx.compose.foundation.layout.a_2.m(rowScope.a(modifier, 1.0f, true), padding, 0.0f, 2)
                    val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnNodeModifier = M0.a_2.d(composer, textModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, setMeasurePolicy, columnPolicy)
                    A0.e_2.a0(composer, setLocals, columnLocals)
                    if (composer.O || composer.L() != columnHash) {
                        O2.d_2.s(columnHash, composer, columnHash, setHash)
                    }
                    A0.e_2.a0(composer, setModifier, columnNodeModifier)
                    T5_2.b("Keep on this phone", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, (composer.l(B6_2.a) as A6_2).i, composer, 6, 0, 65534)
                    TextHelpers.hint("Encrypted copy; opens without internet.", null, composer, 6, 2)
                    composer.q(true)
                    val copyState = stateA as j0_2
                    // The switch shows on whenever a copy is held in `stateA`.
                    val hasCopy = (copyState.value as OfflineCopy?) != null
                    val busyState = stateB as j0_2
                    // Toggling is blocked while busy. When idle, it is allowed if a copy exists or
                    // `enabled` is true. For example, offline with no copy gives false; offline
                    // with a stored copy gives true.
                    val canToggle = !(busyState.value as Boolean) && ((copyState.value as OfflineCopy?) != null || enabled)
                    composer.W(1210292902)
                    val coroutineScope = scope as p9.c_2
                    val store = data as OfflineStore
                    val context = stateD as Context
                    val encryption = extra as EncryptionHelper
                    val messages = onAction as UiMessages
                    val snackbar = stateC as e5_2
                    // The switch handler is rebuilt when the scope, store, context, encryption
                    // helper, messages or snackbar differ. `busyState` is captured without being
                    // checked.
                    val toggleInvalid = composer.i(coroutineScope) or composer.i(store) or composer.i(context) or
                            composer.i(encryption) or composer.g(messages) or composer.g(snackbar)
                    var onToggle = composer.L()
                    if (toggleInvalid || onToggle === empty) {
                        onToggle = OfflineCopyToggle(coroutineScope, busyState, store, context, encryption, messages, snackbar)
                        composer.g0(onToggle)
                    }
                    composer.q(false)
                    androidx.compose.material3.a_2.a(hasCopy, onToggle as (Boolean) -> Unit, null, null, canToggle, null,
                            null, composer, 0, 108)
                    composer.q(true)
                }
                Unit
            }
            // Variants 6 and 7 are handled by the private methods below, which apply their own
            // skip tests.
            6 -> groupMenuItems(p1, p2, p3)
            7 -> privacySheetContent(p1, p2, p3)
            else -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                // Same skip test as the other bodies, for the booking actions.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-564970446)
                    val accepted = BookingStatus.ACCEPTED
                    val status = scope as BookingStatus
                    val booking = data as Booking
                    // The join button needs both an accepted status and a non-null session id. Its
                    // enabled state follows `enabled`.
                    if (status == accepted && booking.sessionId != null) {
                        val joinModifier = androidx.compose.foundation.layout.c_2.h(modifier, 48f, 0.0f, 2)
                        composer.W(-564967436)
                        val navigator = extra as Navigator
                        val joinInvalid = composer.i(navigator) or composer.i(booking)
                        var onJoin = composer.L()
                        if (joinInvalid || onJoin === empty) {
                            onJoin = JoinSessionClick(navigator, 7, booking)
                            composer.g0(onJoin)
                        }
                        composer.q(false)
                        D2_2.g(onJoin as () -> Unit, joinModifier, enabled, null, null, null, null, null, null,
                                I0.e_2.c(788539789, JoinButtonLabel(7, enabled), composer), composer, 805306416, 504)
                    }
                    composer.q(false)
                    composer.W(-564959598)
                    val viewModel = stateC as MentorsViewModel
                    // The calendar button needs an accepted status and a start strictly after the
                    // stored `Instant`. For example, a start at 10:00 with a stored instant of
                    // 09:00 shows it; an equal start hides it.
                    if (status == accepted && booking.start.isAfter(onAction as Instant)) {
                        composer.W(-564957086)
                        val context = stateD as Context
                        val calendarInvalid = composer.i(context) or composer.i(booking) or composer.i(viewModel)
                        var onCalendar = composer.L()
                        if (calendarInvalid || onCalendar === empty) {
                            onCalendar = BookingClick(context, booking, viewModel, 28)
                            composer.g0(onCalendar)
                        }
                        composer.q(false)
                        D2_2.k(onCalendar as () -> Unit, androidx.compose.foundation.layout.c_2.h(modifier, 48f, 0.0f, 2),
                                false, null, null, null, null, null, null, BookingComposables.calendarLabel, composer,
                                805306416, 508)
                    }
                    composer.q(false)
                    // One button per entry in the `stateA` list, in list order. A
                    // non-`BookingAction` entry throws on the cast.
                    for (entry in stateA as ArrayList<*>) {
                        val action = entry as BookingAction
                        composer.W(354693972)
                        // Each action's handler is keyed on the view model, the action and the
                        // booking, so reordering the list does not change the handler an action
                        // gets.
                        val actionInvalid = composer.i(viewModel) or composer.g(action) or composer.i(booking)
                        var onClick = composer.L()
                        if (actionInvalid || onClick === empty) {
                            onClick = BookingClick(viewModel, action, booking, 29)
                            composer.g0(onClick)
                        }
                        composer.q(false)
                        val pendingAction = stateB as String?
                        if (action != BookingAction.ACCEPT && action != BookingAction.COMPLETE) {
                            composer.W(-1889073825)
                            val idle = pendingAction == null
                            D2_2.k(onClick as () -> Unit, androidx.compose.foundation.layout.c_2.h(modifier, 48f, 0.0f, 2),
                                    idle, null, null, null, null, null, null,
                                    I0.e_2.c(-1229329714, ActionLabel(action, 1), composer), composer, 805306416, 504)
                            composer.q(false)
                            // Skips the `D2_2.g` path so that each action is drawn exactly once.
                            continue
                        }
                        composer.W(-1889211620)
                        val idle = pendingAction == null
                        D2_2.g(onClick as () -> Unit, androidx.compose.foundation.layout.c_2.h(modifier, 48f, 0.0f, 2), idle,
                                null, null, null, null, null, null,
                                I0.e_2.c(1468617381, ActionLabel(action, 0), composer), composer, 805306416, 504)
                        composer.q(false)
                    }
                }
                Unit
            }
        }
    }

    /**
     * Draws two entries through `w0.t_2.b`. The first has a label built from the group and a
     * `GroupMenuClick` handler. The second has a fixed label and a `GroupSecondaryClick` handler.
     * Both share the skip test used in `invoke`.
     */
    private fun groupMenuItems(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val group = data as kotlinx.serialization.json.c_2
            val firstLabel = I0.e_2.c(-1568193913, GroupMenuItemLabel(group, 3), composer)
            composer.W(138733754)
            val coroutineScope = scope as p9.c_2
            // The first handler is rebuilt when the group, `enabled`, the scope, the snackbar, the
            // messages or the repository differ. `stateA` and `stateD` are captured without being
            // checked.
            val firstInvalid = composer.i(group) or composer.h(enabled) or composer.i(coroutineScope) or
                    composer.g(stateC as e5_2) or composer.g(onAction as UiMessages) or composer.i(extra as VisibilityRepository)
            var firstClick = composer.L()
            val empty = A0.n_2.a
            if (firstInvalid || firstClick === empty) {
                firstClick = GroupMenuClick(group, stateA as j0_2, extra as VisibilityRepository, enabled, coroutineScope,
                        stateC as e5_2, onAction as UiMessages, stateD as n0_2)
                composer.g0(firstClick)
            }
            composer.q(false)
            w0.t_2.b(firstLabel, firstClick as () -> Unit, null, null, null, false, null, null, null, composer, 6)
            val secondLabel = VisibilityComposables.secondMenuItemLabel
            composer.W(138739678)
            // The second handler depends only on the group. The two holders from `stateA` and
            // `stateB` are captured from whenever it was last built.
            val secondInvalid = composer.i(group)
            var secondClick = composer.L()
            if (secondInvalid || secondClick === empty) {
                secondClick = GroupSecondaryClick(group, stateA as j0_2, stateB as j0_2, 13)
                composer.g0(secondClick)
            }
            composer.q(false)
            w0.t_2.b(secondLabel, secondClick as () -> Unit, null, null, null, false, null, null, null, composer, 6)
        }
        return Unit
    }

    /**
     * Lists every visibility option as a selectable row, then shows a hint, a Save button and an
     * open-web button. `stateA` holds the chosen key, and `stateB` is shared by the Save and
     * open-web handlers.
     */
    private fun privacySheetContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        // The skip test written the other way round: this block draws when the mask test fails or
        // `composer.C()` returns false. Otherwise the `else` branch calls `composer.P()`.
        if ((changed and 0x11) != 16 || !composer.C()) {
            composer.W(558792617)
            val empty = A0.n_2.a
            val modifier = M0.n_2.b
            // Each entry must be a `Pair` of key and label, both `String`. Any other shape throws
            // on the casts below.
            for (option in VisibilityOptions.all as Iterable<*>) {
                val pair = option as Pair<*, *>
                val key = pair.first as String
                val label = pair.second as String
                val rowPolicy = t0.b(e0.m_2.a, M0.b_2.V, composer, 48)
                val rowHash = composer.P
                val rowLocals = composer.n()
                val rowNodeModifier = M0.a_2.d(composer, modifier)
                composer.a0()
                if (composer.O) {
                    composer.m(l1.j.b)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, l1.j.f, rowPolicy)
                A0.e_2.a0(composer, l1.j.e, rowLocals)
                if (composer.O || composer.L() != rowHash) {
                    O2.d_2.s(rowHash, composer, rowHash, l1.j.g)
                }
                A0.e_2.a0(composer, l1.j.d, rowNodeModifier)
                val selectedState = stateA as j0_2
                // A row is selected when the held key equals its key. A null held key selects no
                // row.
                val selected = (selectedState.value as String?) == key
                composer.W(1128921232)
                // Each row's handler is keyed only on its own option key.
                val optionInvalid = composer.g(key)
                var onSelect = composer.L()
                if (optionInvalid || onSelect === empty) {
                    onSelect = ScopeOptionClick(key, selectedState, 16)
                    composer.g0(onSelect)
                }
                composer.q(false)
                X3_2.a(selected, onSelect as () -> Unit, null, false, null, null, composer, 0)
                T5_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(B6_2.a) as A6_2).j, composer, 0, 0, 65534)
                composer.q(true)
            }
            composer.q(false)
            TextHelpers.hint("More options (time limits, anonymous until you accept, organisations you choose) are in Privacy on the web.",
                    null, composer, 6, 2)
            val online = enabled
            // The label switches on `enabled`. When it is false the text promises a later save,
            // but the button below is still disabled by the same flag.
            val label = if (online) "Save" else "Needs internet \u2014 we'll do it when you're back online"
            val buttonModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 8f, 0.0f, 0.0f, 13)
            composer.W(558806590)
            val coroutineScope = scope as p9.c_2
            // The Save handler is rebuilt when the online flag, the scope, the snackbar, the
            // messages or the repository differ. The holders it also receives are not checked.
            val saveInvalid = composer.h(online) or composer.i(coroutineScope) or composer.g(stateC as e5_2) or
                    composer.g(onAction as UiMessages) or composer.i(data as VisibilityRepository)
            var onSave = composer.L()
            val openState = stateB as j0_2
            if (saveInvalid || onSave === empty) {
                onSave = SaveScopeClick(openState, stateA as j0_2, data as VisibilityRepository, enabled, coroutineScope,
                        stateC as e5_2, onAction as UiMessages, stateD as n0_2)
                composer.g0(onSave)
            }
            composer.q(false)
            // Save never shows loading here. Its enabled state is `enabled` alone, not whether a
            // key is selected.
            Buttons.primary(48, 4, composer, buttonModifier, onSave as () -> Unit, label, false, enabled)
            composer.W(558810476)
            val navigator = extra as Navigator
            val openInvalid = composer.i(navigator)
            var onOpenWeb = composer.L()
            if (openInvalid || onOpenWeb === empty) {
                // The open-web handler is keyed only on the navigator. It shares the `stateB`
                // holder with `SaveScopeClick`.
                onOpenWeb = OpenWebPrivacyClick(1, openState, navigator)
                composer.g0(onOpenWeb)
            }
            composer.q(false)
            D2_2.m(onOpenWeb as () -> Unit, null, false, null, null, null, null, null, null,
                    VisibilityComposables.openWebLabel, composer, 805306368, 510)
        } else {
            composer.P()
        }
        return Unit
    }
}
