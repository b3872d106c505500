/*
 * Draws eight different content bodies through one three-argument function object, where the
 * integer kind picks the body that invoke runs. Each constructor fills the same eleven fields with
 * different captured values, so one field can hold a coroutine scope in one body and a text-field
 * state in another. The casts inside each branch of invoke must match what the matching
 * constructor stored. Every body first checks the changed bits and composer.C(), and draws nothing
 * when both allow a skip. Otherwise it emits layout nodes and caches its click and content actions
 * in composer slots, rebuilding an action only when one of its checked inputs returns true.
 */
package app.campus.ui

import H0.D4_2
import H0.L7_2
import H0.M7_2
import H0.U4_2
import H0.W0_2
import H0.b7_2
import H0.k6_2
import H0.u3_2
import H0.x5_2
import H0.y5_2
import L0.b0_2
import L0.f0_2
import account.AccountLabels
import account.AccountService
import alumni.AlumniLabels
import badges.Tones
import choices.SelectOption
import com.fenlelix.onecareer.core.model.AccountDeletion
import com.fenlelix.onecareer.feature.campus.AlumniEligible
import com.fenlelix.onecareer.feature.campus.CampusViewModel
import com.fenlelix.onecareer.feature.jobs.common.LabelContent
import components.ActionButtons
import components.Badges
import components.RemoteImages
import forms.Toggles
import gallery.ThemeItems
import handlers.CounterAction
import handlers.TaskAction
import links.LinkRepository
import links.SetDefaultAction
import lists.LazyLists
import lists.Texts
import navigation.NavAction
import privacy.CloseAction
import privacy.ItemAction
import privacy.PrivacyLabels
import privacy.PrivacyOptions
import privacy.PrivacyService
import remote.BusyLabel
import app.me.JsonFields
import remote.LoadState
import removal.RemoveAction
import routing.Navigator
import scaffold.ErrorReporter
import scaffold.RefreshLayout
import scaffold.Spacing
import setters.Callback
import setters.StateSetter
import shared.AuthSession
import shared.ClickActions
import shared.MenuActions
import shared.SubmitActions
import status.Dates
import status.OfflineNote
import themes.BuiltInThemes
import themes.ThemeLabels
import themes.ThemeService

/**
 * Composable content bodies shared by several screens; [kind] selects which body runs
 * and decides how the captured values are read.
 */
@Suppress("UNCHECKED_CAST")
class CampusContentLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke. The values 0 to 6 each have their own case, with 6 routed to
     * linkCard. The link-list constructor sets 7, which has no case of its own and is drawn by the
     * else branch.
     */
    @JvmField val kind: Int
    /**
     * Holds isOnline for kinds 0, 1, 2, 4, 5 and 7, isMember for kind 3 and isDefault for kind 6.
     * Branches use it both to pick labels and as an input that forces their cached actions to be
     * rebuilt.
     */
    @JvmField val flag: Boolean
    /**
     * Typed Any? because each kind stores something different here: a LoadState (0, 4), a JSON
     * item or link (1, 6), an ErrorReporter (2), the busy key String? (3), an AccountDeletion (5)
     * or the list of links (7).
     */
    @JvmField val subject: Any?
    @JvmField val state: b0_2
    /**
     * Holds the coroutine scope in every kind except 3, where it holds the second text-field
     * state. Branch 3 therefore reads it back as b0_2.
     */
    @JvmField val scope: Any?
    @JvmField val extra: Any?
    @JvmField val handler: Any?
    @JvmField val host: Any?
    @JvmField val target: Any?
    @JvmField val secondState: Any?
    @JvmField val thirdState: Any?

    constructor(
        reporter: ErrorReporter,
        snackbar: k6_2,
        progress: b0_2,
        second: b0_2,
        third: b0_2,
        refresh: f0_2,
        coroutineScope: ea.c_2,
        links: List<*>,
        repository: LinkRepository,
        isOnline: Boolean
    ) {
        // Link-list body. handler holds the reporter and host the snackbar. Branch else rebuilds
        // its ListContent from these fields, the list and the repository.
        kind = 7
        flag = isOnline
        subject = links
        state = progress
        scope = coroutineScope
        extra = repository
        handler = reporter
        host = snackbar
        target = refresh
        secondState = second
        thirdState = third
    }

    /**
     * Alumni directory form. The three toggle states fill state, secondState and thirdState. The
     * two text fields go to extra and scope, and the view model and done callback go to host and
     * handler.
     */
    constructor(
        canRefer: b0_2,
        canMentor: b0_2,
        wantsNews: b0_2,
        isMember: Boolean,
        busyKey: String?,
        eligible: AlumniEligible,
        firstField: b0_2,
        secondField: b0_2,
        viewModel: CampusViewModel,
        onDone: () -> Unit
    ) {
        kind = 3
        state = canRefer
        secondState = canMentor
        thirdState = wantsNews
        flag = isMember
        // The busy key is compared in branch 3 with "opt-" plus the eligible orgId, so the submit
        // button is marked busy only for this organisation.
        subject = busyKey
        target = eligible
        extra = firstField
        scope = secondField
        host = viewModel
        handler = onDone
    }

    /**
     * Privacy menu item body. Here extra holds the reporter and handler holds the PrivacyService,
     * the reverse of the link constructors. The casts in branch 1 follow this layout.
     */
    constructor(
        progress: b0_2,
        item: kotlinx.serialization.json.c_2,
        isOnline: Boolean,
        coroutineScope: ea.c_2,
        snackbar: k6_2,
        reporter: ErrorReporter,
        service: PrivacyService,
        second: b0_2,
        refresh: f0_2,
        third: b0_2
    ) {
        kind = 1
        subject = item
        flag = isOnline
        scope = coroutineScope
        host = snackbar
        extra = reporter
        handler = service
        state = progress
        secondState = second
        target = refresh
        thirdState = third
    }

    /**
     * Account deletion body. secondState and thirdState hold the request and open callbacks, not
     * states. Branch 5 casts them to function types before passing them to buttons.
     */
    constructor(
        deletion: AccountDeletion,
        isOnline: Boolean,
        coroutineScope: ea.c_2,
        service: AccountService,
        reporter: ErrorReporter,
        session: AuthSession,
        snackbar: k6_2,
        onRequest: () -> Unit,
        onOpen: (Any?) -> Unit,
        progress: b0_2
    ) {
        kind = 5
        subject = deletion
        flag = isOnline
        scope = coroutineScope
        target = service
        extra = reporter
        handler = session
        host = snackbar
        secondState = onRequest
        thirdState = onOpen
        state = progress
    }

    /**
     * Page body with pull to refresh. All fields except kind are handed on to PageBody, and
     * target, the f0_2, is also wrapped in the refresh action.
     */
    constructor(
        loadState: LoadState,
        refresh: f0_2,
        navigator: Navigator,
        isOnline: Boolean,
        coroutineScope: ea.c_2,
        snackbar: k6_2,
        controller: PageController,
        progress: b0_2,
        second: b0_2,
        third: b0_2
    ) {
        kind = 0
        subject = loadState
        target = refresh
        extra = navigator
        flag = isOnline
        scope = coroutineScope
        host = snackbar
        handler = controller
        state = progress
        secondState = second
        thirdState = third
    }

    /**
     * Theme list body. target holds the active theme id, secondState holds the JSON settings
     * object and thirdState holds the reporter. All three are passed on to ThemeItems.
     */
    constructor(
        loadState: LoadState,
        activeId: String?,
        isOnline: Boolean,
        coroutineScope: ea.c_2,
        snackbar: k6_2,
        service: ThemeService,
        settings: kotlinx.serialization.json.c_2,
        reporter: ErrorReporter,
        navigator: Navigator,
        progress: b0_2
    ) {
        kind = 4
        subject = loadState
        target = activeId
        flag = isOnline
        scope = coroutineScope
        host = snackbar
        handler = service
        secondState = settings
        thirdState = reporter
        extra = navigator
        state = progress
    }

    /**
     * Single link card drawn by linkCard. extra is the display name, handler the link id,
     * secondState the repository and thirdState the reporter.
     */
    constructor(
        link: kotlinx.serialization.json.c_2,
        name: String,
        isDefault: Boolean,
        linkId: String,
        coroutineScope: ea.c_2,
        repository: LinkRepository,
        reporter: ErrorReporter,
        snackbar: k6_2,
        progress: b0_2,
        refresh: f0_2
    ) {
        kind = 6
        subject = link
        extra = name
        flag = isDefault
        handler = linkId
        scope = coroutineScope
        secondState = repository
        thirdState = reporter
        host = snackbar
        state = progress
        target = refresh
    }

    /**
     * Privacy choice body. subject holds the reporter, state is the progress value read to mark
     * the selected option, and secondState is the pending choice passed to both save and close
     * actions.
     */
    constructor(
        isOnline: Boolean,
        coroutineScope: ea.c_2,
        snackbar: k6_2,
        reporter: ErrorReporter,
        service: PrivacyService,
        navigator: Navigator,
        progress: b0_2,
        choice: b0_2,
        third: b0_2,
        refresh: f0_2
    ) {
        kind = 2
        flag = isOnline
        scope = coroutineScope
        host = snackbar
        subject = reporter
        handler = service
        extra = navigator
        state = progress
        secondState = choice
        thirdState = third
        target = refresh
    }

    /**
     * Draws one link card as three siblings. The first is a box holding the image. The second is a
     * row with the name badge, an optional Default badge and the creation date. The third is a row
     * of action buttons. It returns Unit so invoke can return its result directly.
     */
    private fun linkCard(receiver: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as L0.p_2
        val changed = (changedArg as Number).toInt()
        // Skip check. With changed = 16, changed and 0x11 gives 16, so when composer.C() returns
        // true only composer.P() runs. With changed = 17 the result is 17 and the card is always
        // drawn.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val companion = X0.n_2.b
            // The box modifier takes its colour argument from the y5_2.a local read through
            // composer.l, so the card background follows that local.
            val boxModifier = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.f(
                    androidx.compose.foundation.layout.c_2.d(companion, 1.0f), 110f
                ),
                e1.v_2.e,
                (composer.l(y5_2.a) as x5_2).c
            )
            val boxPolicy = p0.r_2.e(X0.b_2.S, false)
            val boxKeyHash = composer.P
            val boxLocals = composer.n()
            val boxMaterialized = X0.a_2.d(composer, boxModifier)
            val factory = w1.j.b
            // Inlined layout node: create or reuse the node, then apply policy, locals, key hash and modifier.
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            val setPolicy = w1.j.f
            L0.d_2.c0(setPolicy, composer, boxPolicy)
            val setLocals = w1.j.e
            L0.d_2.c0(setLocals, composer, boxLocals)
            val setHash = w1.j.g
            // The key hash is written only when the node was just created or the value in the slot
            // differs from composer.P. This avoids rewriting an unchanged hash on every pass.
            if (composer.O || composer.L() != boxKeyHash) {
                androidx.datastore.preferences.protobuf.P_2.t(boxKeyHash, composer, boxKeyHash, setHash)
            }
            val setModifier = w1.j.d
            L0.d_2.c0(setModifier, composer, boxMaterialized)
            // The link is read as a JSON object. Its url and created_at fields are looked up by
            // name through JsonFields.string and may be missing.
            val link = subject as kotlinx.serialization.json.c_2
            val url = JsonFields.string("url", link)
            val isDefault = flag
            // For a name "Portfolio" on the default link, the description passed to
            // RemoteImages.image becomes "Portfolio, default". A non-default link passes just the
            // name.
            val suffix = if (isDefault) ", default" else ""
            val name = extra as String
            val description = name + suffix
            val imageModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
            val gap = 8f
            RemoteImages.image(
                url, description, androidx.compose.foundation.layout.a_2.l(imageModifier, gap), u1.i_2.b,
                composer, 1573248, 1976
            )
            // Closes the image box opened above, so the badge row that follows is a sibling of the
            // box rather than its child.
            composer.q(true)
            val rowModifier = androidx.compose.foundation.layout.a_2.p(companion, 0.0f, gap, 0.0f, 0.0f, 13)
            val centerVertically = X0.b_2.Y
            val rowPolicy = p0.m0_2.b(p0.m_2.g(gap), centerVertically, composer, 54)
            val rowKeyHash = composer.P
            val rowLocals = composer.n()
            val rowMaterialized = X0.a_2.d(composer, rowModifier)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            L0.d_2.c0(setPolicy, composer, rowPolicy)
            L0.d_2.c0(setLocals, composer, rowLocals)
            if (composer.O || composer.L() != rowKeyHash) {
                androidx.datastore.preferences.protobuf.P_2.t(rowKeyHash, composer, rowKeyHash, setHash)
            }
            L0.d_2.c0(setModifier, composer, rowMaterialized)
            val row = p0.p0_2.a
            // The name badge is always drawn. The group around the second badge lets the Default
            // badge come and go without shifting the later composer slots.
            Badges.badge(name, Tones.neutral, null, composer, 48, 4)
            composer.W(2025213517)
            if (isDefault) {
                Badges.badge("Default", Tones.accent, null, composer, 54, 4)
            }
            composer.q(false)
            // When Texts.relativeDate returns null, for example because created_at is absent, an
            // empty string is shown instead.
            val created = Texts.relativeDate(JsonFields.string("created_at", link), composer)
            val createdText = created ?: ""
            val style = (composer.l(M7_2.a) as L7_2).l
            b7_2.b(
                createdText, row.b(companion, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, style, composer, 0, 0, 65532
            )
            // Closes the badge row. The actions row opened next reuses the same factory and
            // setters but its own policy, locals and hash.
            composer.q(true)
            val actionsPolicy = p0.m0_2.b(p0.m_2.a, X0.b_2.X, composer, 0)
            val actionsKeyHash = composer.P
            val actionsLocals = composer.n()
            val actionsMaterialized = X0.a_2.d(composer, companion)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            L0.d_2.c0(setPolicy, composer, actionsPolicy)
            L0.d_2.c0(setLocals, composer, actionsLocals)
            if (composer.O || composer.L() != actionsKeyHash) {
                androidx.datastore.preferences.protobuf.P_2.t(actionsKeyHash, composer, actionsKeyHash, setHash)
            }
            L0.d_2.c0(setModifier, composer, actionsMaterialized)
            composer.W(2025222974)
            // Same slot sentinel as in invoke: a slot that still equals it has never held an
            // action and must be filled.
            val empty = L0.l_2.a
            val linkId = handler as String
            val coroutineScope = scope as ea.c_2
            val repository = secondState as LinkRepository
            val snackbar = host as k6_2
            val progress = state
            val refresh = target as f0_2
            // The set-default button exists only for links that are not already default. Its
            // surrounding group keeps the remove button's slot stable when the flag flips.
            if (!isDefault) {
                // idle is true only while progress holds null, that is when no link action is
                // running. Both buttons receive it as their third argument.
                val idle = (progress.value as String?) == null
                composer.W(2025224888)
                val inputsChanged = composer.g(linkId) or composer.i(coroutineScope) or composer.i(repository)
                val reporter = thirdState as ErrorReporter
                // The set-default action is rebuilt when the link id, scope, repository, reporter
                // or snackbar checks return true. progress and refresh are captured but not
                // checked, so a changed instance of either alone does not rebuild it.
                val invalid = inputsChanged or composer.g(reporter) or composer.g(snackbar)
                var onSetDefault = composer.L()
                if (invalid || onSetDefault === empty) {
                    onSetDefault = SetDefaultAction(linkId, coroutineScope, progress, repository, reporter, refresh, snackbar)
                    composer.g0(onSetDefault)
                }
                composer.q(false)
                // The button label is a LabelContent bound to the same linkId and progress state,
                // which lets the label reflect progress for this particular link.
                u3_2.o(
                    onSetDefault as () -> Unit, null, idle, null, null, null, null, null, null,
                    T0.b_2.c(1791556661, LabelContent(linkId, progress, 8), composer), composer,
                    805306368, 506
                )
            }
            composer.q(false)
            // Read again after the conditional group. The result is the same as the earlier idle
            // unless progress changed in between, and the remove button is drawn for every link,
            // default or not.
            val idle = (progress.value as String?) == null
            composer.W(2025240693)
            val invalid = composer.g(linkId) or composer.i(coroutineScope) or composer.i(repository) or
                composer.g(snackbar)
            var onRemove = composer.L()
            if (invalid || onRemove === empty) {
                // Unlike set default, RemoveAction receives no reporter, and the reporter is not
                // part of its rebuild check.
                onRemove = RemoveAction(linkId, coroutineScope, progress, repository, snackbar, refresh)
                composer.g0(onRemove)
            }
            composer.q(false)
            u3_2.o(
                onRemove as () -> Unit, null, idle, null, null, null, null, null, null,
                T0.b_2.c(-2124381520, LabelContent(linkId, progress, 9), composer), composer,
                805306368, 506
            )
            // Closes the actions row. Each a0 call in this method has a matching q(true) and each
            // W call a matching q(false), and the pairs must stay balanced when buttons are added
            // or moved.
            composer.q(true)
        }
        return Unit
    }

    /**
     * Dispatches on kind. receiver is used only by kinds 0 and 7, which cast it to the padding
     * type p0.f0_2. composerArg and changedArg are cast the same way in every branch.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Sentinel compared by identity with what composer.L() returns, to detect a slot that has
        // never been filled.
        val empty = L0.l_2.a
        when (kind) {
            0 -> {
                val pad = receiver as p0.f0_2
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                // Adds a bit for pad only when bits 2 and 4 of changed are both clear. For
                // example, changed = 16 with composer.g(pad) false gives dirty 18, and 18 and 0x13
                // = 18 allows a skip. If composer.g(pad) is true, dirty is 20, 20 and 0x13 = 16,
                // and the body runs.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val loadState = subject as LoadState
                    // refreshing is true only when a load is running over existing data. During a
                    // first load, where data is still null, it stays false.
                    val refreshing = loadState.loading && loadState.data != null
                    composer.W(-891124802)
                    var onRefresh = composer.L()
                    // The refresh action is built only when the slot is empty and then kept for
                    // later passes. It is not keyed on target.
                    if (onRefresh === empty) {
                        onRefresh = CounterAction(target as f0_2, 3)
                        composer.g0(onRefresh)
                    }
                    composer.q(false)
                    // The page content is a PageBody holding every captured field plus the current
                    // loadState and pad. It is rebuilt on each pass that is not skipped.
                    RefreshLayout.pullToRefresh(
                        refreshing, onRefresh as () -> Unit, null,
                        T0.b_2.c(
                            -979878932,
                            PageBody(
                                handler as PageController, host as k6_2, state, secondState as b0_2,
                                thirdState as b0_2, target as f0_2, scope as ea.c_2, loadState, pad,
                                extra as Navigator, flag
                            ),
                            composer
                        ),
                        composer, 3120, 4
                    )
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val item = subject as kotlinx.serialization.json.c_2
                    // Builds the text of the first menu entry from the item, using its own group
                    // key so its state stays tied to this call site.
                    val itemText = T0.b_2.c(-229701658, MenuItemText(item, 2), composer)
                    composer.W(138764698)
                    // The item action is rebuilt when the item, the online flag, the scope,
                    // snackbar, reporter or service checks return true. Its state, secondState and
                    // target captures are not checked.
                    val itemChanged = composer.i(item) or composer.h(flag)
                    val coroutineScope = scope as ea.c_2
                    val invalid = itemChanged or composer.i(coroutineScope) or composer.g(host as k6_2) or
                        composer.g(extra as ErrorReporter) or composer.i(handler as PrivacyService)
                    var onItem = composer.L()
                    if (invalid || onItem === empty) {
                        // ItemAction receives the online flag, so an action cached while offline
                        // is replaced once flag changes.
                        onItem = ItemAction(
                            item, state, handler as PrivacyService, flag, coroutineScope, host as k6_2,
                            secondState as b0_2, extra as ErrorReporter, target as f0_2
                        )
                        composer.g0(onItem)
                    }
                    composer.q(false)
                    H0.u_2.b(itemText, onItem as () -> Unit, null, null, null, false, null, null, null, composer, 6)
                    val menuLabel = PrivacyLabels.menuLabel
                    composer.W(138770622)
                    // The second menu entry's action depends only on the item check. Its two
                    // states are captured when it is first built.
                    val sameItem = composer.i(item)
                    var onMenu = composer.L()
                    if (sameItem || onMenu === empty) {
                        onMenu = MenuActions(5, item, state, thirdState as b0_2)
                        composer.g0(onMenu)
                    }
                    composer.q(false)
                    H0.u_2.b(menuLabel, onMenu as () -> Unit, null, null, null, false, null, null, null, composer, 6)
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                // Inverted form of the usual skip check. The whole body runs and returns inside
                // this if, and composer.P() below is reached only when the check allows a skip.
                if ((changed and 0x11) != 16 || !composer.C()) {
                    composer.W(558824073)
                    val companion = X0.n_2.b
                    // PrivacyOptions.choices is read as pairs of value and label. Each pair
                    // becomes one row holding a radio control and its label text.
                    for (option in PrivacyOptions.choices as Iterable<Pair<*, *>>) {
                        val value = option.first as String
                        val label = option.second as String
                        val rowPolicy = p0.m0_2.b(p0.m_2.a, X0.b_2.Y, composer, 48)
                        val keyHash = composer.P
                        val locals = composer.n()
                        val materialized = X0.a_2.d(composer, companion)
                        val factory = w1.j.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(factory)
                        } else {
                            composer.j0()
                        }
                        L0.d_2.c0(w1.j.f, composer, rowPolicy)
                        L0.d_2.c0(w1.j.e, composer, locals)
                        val setHash = w1.j.g
                        if (composer.O || composer.L() != keyHash) {
                            androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setHash)
                        }
                        L0.d_2.c0(w1.j.d, composer, materialized)
                        // An option is selected when the value in state equals its value string.
                        // With state holding null, no row is selected.
                        val selected = (state.value as String?) == value
                        composer.W(1128952688)
                        val valueChanged = composer.g(value)
                        var onSelect = composer.L()
                        // Each row's select action is keyed only on its value, so it is reused
                        // across passes for the same option. SelectOption writes into the shared
                        // state.
                        if (valueChanged || onSelect === empty) {
                            onSelect = SelectOption(value, state, 2)
                            composer.g0(onSelect)
                        }
                        composer.q(false)
                        U4_2.a(selected, onSelect as () -> Unit, null, false, null, null, composer, 0, 60)
                        b7_2.b(
                            label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.l(M7_2.a) as L7_2).j, composer, 0, 0, 65534
                        )
                        composer.q(true)
                    }
                    composer.q(false)
                    // A fixed hint is drawn after all option rows and is not affected by flag.
                    Texts.hint(
                        "More options (time limits, anonymous until you accept, organisations you choose) are in Privacy on the web.",
                        null, composer, 6, 2
                    )
                    // The save button label depends on flag: "Save" when online, otherwise the
                    // offline message.
                    val label = if (flag) "Save" else "Needs internet \u2014 we'll do it when you're back online"
                    val buttonModifier = androidx.compose.foundation.layout.a_2.p(companion, 0.0f, 8f, 0.0f, 0.0f, 13)
                    composer.W(558838046)
                    val onlineChanged = composer.h(flag)
                    val coroutineScope = scope as ea.c_2
                    val invalid = onlineChanged or composer.i(coroutineScope) or composer.g(host as k6_2) or
                        composer.g(subject as ErrorReporter) or composer.i(handler as PrivacyService)
                    var onSave = composer.L()
                    // choice is read once and shared by the save action and the close action. Both
                    // therefore see the same pending value.
                    val choice = secondState as b0_2
                    if (invalid || onSave === empty) {
                        // SubmitActions here receives the choice, progress, service, online flag
                        // and the remaining captured values. Branch 3 calls a different argument
                        // list on the same name.
                        onSave = SubmitActions(
                            choice, state, handler as PrivacyService, flag, coroutineScope, host as k6_2,
                            thirdState as b0_2, subject as ErrorReporter, target as f0_2
                        )
                        composer.g0(onSave)
                    }
                    composer.q(false)
                    ActionButtons.primary(48, 4, onSave as () -> Unit, composer, buttonModifier, label, false, flag)
                    composer.W(558841932)
                    val navigator = extra as Navigator
                    val navigatorChanged = composer.i(navigator)
                    var onClose = composer.L()
                    if (navigatorChanged || onClose === empty) {
                        // The close action is rebuilt only when the navigator check returns true.
                        // It also receives the choice state.
                        onClose = CloseAction(navigator, choice, 0)
                        composer.g0(onClose)
                    }
                    composer.q(false)
                    u3_2.o(
                        onClose as () -> Unit, null, false, null, null, null, null, null, null,
                        PrivacyLabels.cancelLabel, composer, 805306368, 510
                    )
                    return Unit
                }
                // Reached only when the skip check passed, so no layout or action is touched on
                // this pass.
                composer.P()
                return Unit
            }
            3 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The two text fields share one horizontal row with an 8f gap. Each receives a
                    // weighted modifier from the row scope.
                    val spacing = p0.m_2.g(8f)
                    val companion = X0.n_2.b
                    val rowPolicy = p0.m0_2.b(spacing, X0.b_2.X, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = X0.a_2.d(composer, companion)
                    val factory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, rowPolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setHash = w1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materialized)
                    val row = p0.p0_2.a
                    val firstField = extra as b0_2
                    // Both text states are read as non-null String. Storing null in either state
                    // would make the cast fail on the next pass.
                    val firstText = firstField.value as String
                    val firstModifier = row.b(companion, 1.0f, true)
                    val keyboard = x0.V_2(0, null, 3, 0, 123)
                    composer.W(-1101359034)
                    // Each field's setter is keyed on its own state object, so a new state
                    // instance gets a fresh StateSetter while equal ones reuse the cached one.
                    val firstChanged = composer.g(firstField)
                    var onFirst = composer.L()
                    if (firstChanged || onFirst === empty) {
                        onFirst = StateSetter(firstField, 20)
                        composer.g0(onFirst)
                    }
                    composer.q(false)
                    // Only the first field receives the keyboard value built above. The second
                    // field passes null in that position.
                    D4_2.b(
                        firstText, onFirst as (Any?) -> Unit, firstModifier, false, false, null,
                        AlumniLabels.titleFieldLabel, null, null, null, null, null, null, false, null, keyboard,
                        null, true, 0, 0, null, null, null, composer, 1572864, 12779520, 0, 8224696
                    )
                    val secondField = scope as b0_2
                    val secondText = secondField.value as String
                    composer.W(-1101351148)
                    val secondChanged = composer.g(secondField)
                    var onSecond = composer.L()
                    if (secondChanged || onSecond === empty) {
                        onSecond = StateSetter(secondField, 21)
                        composer.g0(onSecond)
                    }
                    composer.q(false)
                    D4_2.b(
                        secondText, onSecond as (Any?) -> Unit, row.b(companion, 1.0f, true), false, false, null,
                        AlumniLabels.detailFieldLabel, null, null, null, null, null, null, false, null, null,
                        null, true, 0, 0, null, null, null, composer, 1572864, 12582912, 0, 8257464
                    )
                    // Closes the text-field row. The three toggles that follow are drawn below it,
                    // not inside it.
                    composer.q(true)
                    // The toggle states are read as non-null Boolean. Each switch row gets a
                    // setter keyed on its own state, in the same way as the text fields.
                    val canRefer = state.value as Boolean
                    composer.W(-616340530)
                    val referChanged = composer.g(state)
                    var onRefer = composer.L()
                    if (referChanged || onRefer === empty) {
                        onRefer = StateSetter(state, 22)
                        composer.g0(onRefer)
                    }
                    composer.q(false)
                    Toggles.switchRow(6, onRefer as (Any?) -> Unit, composer, "I can refer students and juniors", canRefer)
                    val mentorState = secondState as b0_2
                    val canMentor = mentorState.value as Boolean
                    composer.W(-616338610)
                    val mentorChanged = composer.g(mentorState)
                    var onMentor = composer.L()
                    if (mentorChanged || onMentor === empty) {
                        onMentor = StateSetter(mentorState, 23)
                        composer.g0(onMentor)
                    }
                    composer.q(false)
                    Toggles.switchRow(6, onMentor as (Any?) -> Unit, composer, "I can mentor", canMentor)
                    val newsState = thirdState as b0_2
                    val wantsNews = newsState.value as Boolean
                    composer.W(-616336439)
                    val newsChanged = composer.g(newsState)
                    var onNews = composer.L()
                    if (newsChanged || onNews === empty) {
                        onNews = StateSetter(newsState, 24)
                        composer.g0(onNews)
                    }
                    composer.q(false)
                    Toggles.switchRow(6, onNews as (Any?) -> Unit, composer, "Get college announcements", wantsNews)
                    // Members see "Save" and others see "Join directory". The same flag also
                    // decides whether the leave button is drawn below.
                    val label = if (flag) "Save" else "Join directory"
                    val buttonModifier = androidx.compose.foundation.layout.a_2.p(companion, 0.0f, 12f, 0.0f, 0.0f, 13)
                    val eligible = target as AlumniEligible
                    // With an eligible orgId of 7 the key is "opt-7". The button shows busy only
                    // while subject equals that exact string.
                    val busyKey = "opt-" + eligible.orgId
                    val busy = (subject as String?) == busyKey
                    composer.W(-616331571)
                    // The submit action is rebuilt when any of the nine captured values returns
                    // true from its check: both fields, the three toggles, the view model, the
                    // eligible record, the member flag and onDone.
                    val fieldsChanged = composer.g(firstField) or composer.g(secondField) or composer.g(state)
                    val togglesChanged = composer.g(mentorState) or fieldsChanged or composer.g(newsState)
                    val viewModel = host as CampusViewModel
                    val inputsChanged = togglesChanged or composer.i(viewModel) or composer.g(eligible) or
                        composer.h(flag)
                    val onDone = handler as () -> Unit
                    val invalid = inputsChanged or composer.g(onDone)
                    var onSubmit = composer.L()
                    if (invalid || onSubmit === empty) {
                        // SubmitActions reads the field and toggle states when it runs, so the
                        // values typed after it was cached are still submitted.
                        onSubmit = SubmitActions(
                            viewModel, eligible, flag, onDone, firstField, secondField, state, mentorState, newsState
                        )
                        composer.g0(onSubmit)
                    }
                    composer.q(false)
                    ActionButtons.primary(48, 8, onSubmit as () -> Unit, composer, buttonModifier, label, busy, false)
                    composer.W(-616322521)
                    // The leave button is drawn only for members. The outer group keeps the later
                    // slots stable when membership changes.
                    if (flag) {
                        composer.W(-616321631)
                        val leaveChanged = composer.i(viewModel) or composer.g(eligible) or composer.g(onDone)
                        var onLeave = composer.L()
                        if (leaveChanged || onLeave === empty) {
                            // ClickActions is keyed on the view model, eligible record and done
                            // callback. It is not keyed on flag, since it only exists while flag
                            // is true.
                            onLeave = ClickActions(20, viewModel, eligible, onDone)
                            composer.g0(onLeave)
                        }
                        composer.q(false)
                        u3_2.o(
                            onLeave as () -> Unit,
                            androidx.compose.foundation.layout.c_2.h(
                                androidx.compose.foundation.layout.c_2.d(companion, 1.0f), 48f, 0.0f, 2
                            ),
                            false, null, null, null, null, null, null, AlumniLabels.leaveLabel, composer,
                            805306416, 508
                        )
                    }
                    composer.q(false)
                    // Emits a final element with a 24f-high modifier after the buttons, whether or
                    // not the leave button was drawn.
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(companion, 24f))
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Built-in themes get a "builtin:" prefix on their id. For example, an id
                    // "dark" becomes "builtin:dark", which keeps them apart from the user's and
                    // gallery ids.
                    val builtIns = (BuiltInThemes.list as Iterable<Triple<*, *, *>>).map { theme ->
                        val id = theme.first as String
                        val name = theme.second as String
                        val description = theme.third as String
                        Triple("builtin:$id", name, description)
                    }
                    val loadState = subject as LoadState
                    // The user's own themes come from the "mine" array of the loaded data. A
                    // missing name falls back to "My theme", and every name gets " (mine)"
                    // appended.
                    val mine = (JsonFields.objects("mine", loadState.data as kotlinx.serialization.json.c_2)
                        as List<kotlinx.serialization.json.c_2>).map { theme ->
                        val id = JsonFields.string("id", theme)!!
                        val name = JsonFields.string("name", theme) ?: "My theme"
                        val label = name + " (mine)"
                        val description = JsonFields.string("description", theme) ?: ""
                        Triple(id, label, description)
                    }
                    val ownedThemes = builtIns + mine
                    // Gallery themes need an id as well. Their description is a usage line, and a
                    // missing name becomes "Theme".
                    val gallery = (JsonFields.objects("gallery", loadState.data as kotlinx.serialization.json.c_2)
                        as List<kotlinx.serialization.json.c_2>).map { theme ->
                        val id = JsonFields.string("id", theme)!!
                        val name = JsonFields.string("name", theme) ?: "Theme"
                        val usesCount = JsonFields.integer("uses_count", theme)
                        // A uses_count of 12 gives "12 people use it". A missing count is shown as
                        // 0.
                        Triple(id, name, "${usesCount ?: 0} people use it")
                    }
                    // The list order is fixed: built-ins first, then the user's themes, then the
                    // gallery. ThemeItems receives them in this order.
                    val themes = ownedThemes + gallery
                    val spacing = p0.m_2.g(10f)
                    composer.W(-257457703)
                    // The row content is rebuilt when the combined list, active id, online flag or
                    // any of the services, settings or reporter return true from their checks. The
                    // list is freshly built on every pass.
                    val listChanged = composer.i(themes) or composer.g(target as String?) or composer.h(flag)
                    val coroutineScope = scope as ea.c_2
                    val invalid = listChanged or composer.i(coroutineScope) or composer.g(host as k6_2) or
                        composer.i(handler as ThemeService) or
                        composer.i(secondState as kotlinx.serialization.json.c_2) or
                        composer.g(thirdState as ErrorReporter)
                    var content = composer.L()
                    if (invalid || content === empty) {
                        content = ThemeItems(
                            themes, target as String?, flag, coroutineScope, host as k6_2, handler as ThemeService,
                            secondState as kotlinx.serialization.json.c_2, thirdState as ErrorReporter, state
                        )
                        composer.g0(content)
                    }
                    composer.q(false)
                    // ThemeItems is passed as the list content. It carries the active id so each
                    // row can compare its id against it.
                    LazyLists.rows(null, null, null, false, spacing, null, null, false, content as (Any?) -> Unit, composer, 24576, 239)
                    composer.W(-257401480)
                    val navigator = extra as Navigator
                    val navigatorChanged = composer.i(navigator)
                    var onCreate = composer.L()
                    if (navigatorChanged || onCreate === empty) {
                        // The create button navigates through NavAction and is rebuilt only when
                        // the navigator check returns true.
                        onCreate = NavAction(navigator, 13)
                        composer.g0(onCreate)
                    }
                    composer.q(false)
                    u3_2.o(
                        onCreate as () -> Unit, null, false, null, null, null, null, null, null,
                        ThemeLabels.button, composer, 805306368, 510
                    )
                }
                return Unit
            }
            5 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The typography local is read once and used for the heading and both body
                    // texts.
                    val typography = M7_2.a
                    b7_2.b(
                        "Delete my account", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, (composer.l(typography) as L7_2).h, composer, 6, 0, 65534
                    )
                    val deletion = subject as AccountDeletion
                    val pending = deletion.pending
                    val companion = X0.n_2.b
                    // A pending deletion shows the scheduled notice and a cancel button. Otherwise
                    // the warning text and delete button are shown. Each path sits in its own
                    // group so switching between them keeps the later slots in place.
                    if (pending) {
                        composer.W(1752684123)
                        val purgeAfter = deletion.purgeAfter
                        // With purgeAfter null the sentence reads "Your account is scheduled for
                        // deletion. Cancel any time before then." Otherwise " on " and the
                        // formatted date are inserted.
                        val dateText = if (purgeAfter == null) "" else " on " + Dates.format(purgeAfter)
                        b7_2.b(
                            "Your account is scheduled for deletion" + dateText + ". Cancel any time before then.",
                            null, (composer.l(H0.Y0_2.a) as W0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, (composer.l(typography) as L7_2).k, composer, 0, 0, 65530
                        )
                        // Cancel is allowed only online and while state holds null, so it is
                        // disabled during a running request or when offline.
                        val canCancel = flag && (state.value as String?) == null
                        val buttonModifier = androidx.compose.foundation.layout.c_2.f(
                            androidx.compose.foundation.layout.a_2.p(companion, 0.0f, 8f, 0.0f, 0.0f, 13), 48f
                        )
                        composer.W(1719117997)
                        val coroutineScope = scope as ea.c_2
                        val scopeChanged = composer.i(coroutineScope)
                        val service = target as AccountService
                        val invalid = scopeChanged or composer.i(service) or composer.g(extra as ErrorReporter) or
                            composer.i(handler as AuthSession) or composer.g(host as k6_2)
                        var onCancel = composer.L()
                        if (invalid || onCancel === empty) {
                            // TaskAction captures the scope, progress state, service, reporter,
                            // session and snackbar. Its rebuild check covers all of them except
                            // state.
                            onCancel = TaskAction(
                                coroutineScope, state, service, extra as ErrorReporter, handler as AuthSession,
                                host as k6_2, 23
                            )
                            composer.g0(onCancel)
                        }
                        composer.q(false)
                        // The cancel label is a BusyLabel bound to the same progress state.
                        u3_2.m(
                            onCancel as () -> Unit, buttonModifier, canCancel, null, null, null, null, null, null,
                            T0.b_2.c(1837509828, BusyLabel(state, 29), composer), composer, 805306416, 504
                        )
                        composer.q(false)
                    } else {
                        composer.W(1753517992)
                        b7_2.b(
                            "Erases your profile, records, files and chats after a 14-day cool-off. Receipts are kept for tax law.",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.l(typography) as L7_2).l, composer, 6, 0, 65534
                        )
                        val buttonModifier = androidx.compose.foundation.layout.c_2.f(companion, 48f)
                        val deleteLabel = AccountLabels.deleteLabel
                        // The delete button calls the onRequest callback stored in secondState
                        // directly, with no cached wrapper, and receives flag as its third
                        // argument.
                        u3_2.o(
                            secondState as () -> Unit, buttonModifier, flag, null, null, null, null, null, null,
                            deleteLabel, composer, 805306416, 504
                        )
                        composer.q(false)
                    }
                    composer.W(1719149396)
                    // The offline note is drawn only when flag is false, after either path.
                    if (!flag) {
                        OfflineNote.show(null, null, composer, 0, 3)
                    }
                    composer.q(false)
                    composer.W(1719151003)
                    // The data button wraps the onOpen callback from thirdState in a Callback. The
                    // wrapper is rebuilt only when that callback check returns true.
                    val onOpen = thirdState as (Any?) -> Unit
                    val openChanged = composer.g(onOpen)
                    var onData = composer.L()
                    if (openChanged || onData === empty) {
                        onData = Callback(25, onOpen)
                        composer.g0(onData)
                    }
                    composer.q(false)
                    u3_2.o(
                        onData as () -> Unit, androidx.compose.foundation.layout.c_2.f(companion, 48f), false,
                        null, null, null, null, null, null, AccountLabels.dataLabel, composer, 805306416, 508
                    )
                }
                return Unit
            }
            // Kind 6 draws a single link card. receiver is passed through but not used there.
            6 -> return linkCard(receiver, composerArg, changedArg)
            else -> {
                // Reached only for kind 7, the link-list constructor. Any other unlisted kind
                // would also land here and fail on these casts.
                val pad = receiver as p0.f0_2
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val listModifier = androidx.compose.foundation.layout.c_2.c(X0.n_2.b, 1.0f)
                    // The list's content padding combines the incoming pad with Spacing.padding,
                    // so the list content is laid out inside the padding passed in as receiver.
                    val contentPadding = RefreshLayout.contentPadding(pad, Spacing.padding, composer)
                    val spacing = p0.m_2.g(Spacing.gap)
                    composer.W(-753436688)
                    // The list content is rebuilt when the online flag, the list, progress, scope,
                    // repository, reporter or snackbar checks return true. secondState, thirdState
                    // and target are captured but not checked.
                    val listChanged = composer.h(flag) or composer.i(subject as List<*>)
                    val progress = state
                    val progressChanged = listChanged or composer.g(progress)
                    val coroutineScope = scope as ea.c_2
                    val invalid = progressChanged or composer.i(coroutineScope) or composer.i(extra as LinkRepository) or
                        composer.g(handler as ErrorReporter) or composer.g(host as k6_2)
                    var content = composer.L()
                    if (invalid || content === empty) {
                        // ListContent receives every captured value, including the online flag and
                        // the full list of links.
                        content = ListContent(
                            handler as ErrorReporter, host as k6_2, progress, secondState as b0_2,
                            thirdState as b0_2, target as f0_2, coroutineScope, subject as List<*>,
                            extra as LinkRepository, flag
                        )
                        composer.g0(content)
                    }
                    composer.q(false)
                    LazyLists.column(
                        listModifier, null, contentPadding, false, spacing, null, null, false,
                        content as (Any?) -> Unit, composer, 6, 234
                    )
                }
                return Unit
            }
        }
    }
}
