/*
 * Renders the bodies of several hiring, profile, billing, event, feedback and room screens from
 * one three-argument function object. Each instance carries an integer kind, three captured values
 * and a Boolean, and invoke switches on kind to pick a body. Some bodies are written inline in
 * invoke and others live in private helpers. Every body casts its second argument to the composer
 * A0.s_2 and its third to a Number change mask, then either calls composer.P() or emits its
 * content. Click and change lambdas are cached through composer.L() and composer.g0 and are
 * rebuilt only when a checked input reports a change or the cached object is A0.n_2.a.
 */
package app.ui

import app.a11y.SemanticsLambda
import app.billing.PageState
import app.credits.Plan
import app.billing.BillingOverview
import app.billing.HistoryViewModel
import app.common.FormController
import app.common.Refresh
import app.contacts.ContactActionLambda
import app.contacts.FieldSupportLambda
import app.dates.DateSettings
import app.dates.Dates
import app.eventlist.EventListState
import app.eventlist.EventListViewModel
import app.events.Registration
import app.events.RegistrationActionLambda
import app.events.RegistrationComposables
import app.feedback.FeedbackComposables
import app.feedback.FeedbackViewModel
import app.forms.FieldContentLambda
import app.forms.TextChangeLambda
import app.icons.AppIcons
import app.json.JsonFields
import app.labels.TextContentLambda
import app.ledger.HistoryActionLambda
import app.lists.ListItems
import app.feature.Navigator
import app.nav.StaticActionLambda
import app.opentowork.DomainInputLambda
import app.opentowork.OpenToWorkActionLambda
import app.opentowork.OpenToWorkComposables
import app.opentowork.OpenToWorkState
import app.opentowork.OpenToWorkViewModel
import app.plans.PlanContentLambda
import app.profile.ChipLabelLambda
import app.profile.NavigateActionLambda
import app.profile.ProfileComposables
import app.profile.ProfileEntry
import app.profile.ProfileState
import app.profile.ProfileViewModel
import app.profile.SuggestionState
import app.records.RecordActions
import app.records.RecordCards
import app.records.RecordEntry
import app.records.RecordsState
import app.reviews.ReviewActionLambda
import app.rooms.JoinComposables
import app.rooms.JoinKeyboardAction
import app.rooms.Palette
import app.settings.ForwardingActionLambda
import app.settings.SettingsStore
import app.state.StateLambda
import app.time.DateText
import app.ui.components.Buttons
import app.ui.components.EmptyStates
import app.ui.components.Paging
import app.ui.components.Pills
import app.ui.text.Captions
import app.ui.tone.Tone
import app.ui.widgets.RegistrationText
import app.ui.widgets.Summaries
import java.time.ZoneId
import kotlin.math.roundToInt

/**
 * Composable content lambdas for several screens in one class; [kind] picks
 * which body [invoke] runs, and [first], [second], [third] and [flag] hold
 * what that body captured.
 */
class HiringContent private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Fixes kind to 4, the open-to-work form. first is the holder whose value is read as
     * OpenToWorkState, third holds the domain text, second is the view model behind save and
     * turn-off, and flag is passed on to the primary button.
     */
    constructor(
        third: A0.j0_2,
        first: A0.j0_2,
        flag: Boolean,
        second: OpenToWorkViewModel,
    ) : this(4, first, second, third, flag)

    /**
     * Fixes kind to 13, handled by eventList. first is the view model whose refresh is used for
     * pull-to-refresh, second is the navigator, third holds the EventListState, and flag is
     * forwarded unchanged into EventListContent.
     */
    constructor(
        third: A0.j0_2,
        second: Navigator,
        first: EventListViewModel,
        flag: Boolean,
    ) : this(13, first, second, third, flag)

    /**
     * Fixes kind to 6, handled by tagSuggestions. The suggestion list comes from first, and second
     * and third are captured into each chip's click lambda. flag goes into every chip call.
     */
    constructor(
        first: SuggestionState,
        second: FormController,
        third: ProfileViewModel,
        flag: Boolean,
    ) : this(6, first, second, third, flag)

    /**
     * This general constructor and the four after it take the kind from the caller and store the
     * other arguments in the fields of the same names. They differ only in parameter order and
     * declared types; the Boolean sits in a different one of the first four positions in each.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, third: Any?, kind: Int) :
        this(kind, first, second, third, flag)

    /**
     * The typed A0.j0_2 parameters here fill third and second, even though they appear in the
     * reverse order in the parameter list.
     */
    constructor(first: Any?, flag: Boolean, third: A0.j0_2, second: A0.j0_2, kind: Int) :
        this(kind, first, second, third, flag)

    constructor(first: Any?, flag: Boolean, second: Any?, third: Any?, kind: Int) :
        this(kind, first, second, third, flag)

    /**
     * first is declared as B7.e_2 here, while second stays untyped.
     */
    constructor(flag: Boolean, first: B7.e_2, third: A0.j0_2, second: Any?, kind: Int) :
        this(kind, first, second, third, flag)

    constructor(flag: Boolean, first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, first, second, third, flag)

    /**
     * Emits one chip per entry in the SuggestionState suggestions, in list order. An empty list
     * emits nothing but still returns Unit.
     */
    private fun tagSuggestions(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as A0.s_2
        val changed = (o2 as Number).toInt()
        // Most bodies in this class share this guard. When the change mask masked with 0x11 equals
        // 16 and composer.C() returns true, composer.P() runs and no content is emitted. Any other
        // mask value makes the content be emitted again.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // The cast of first to SuggestionState is made for the loop, so an instance built with
            // any other first value fails here with a ClassCastException.
            for (tag in (first as SuggestionState).suggestions) {
                val chipModifier = androidx.compose.foundation.layout.c_2.f(M0.n_2.b, 48f)
                composer.W(1140478372)
                val controller = second as FormController
                val changedController = composer.g(controller)
                val viewModel = third as ProfileViewModel
                // Kotlin's infix or does not short-circuit, so all three checks are made on every
                // pass, even after an earlier one has returned true.
                val invalid = changedController or composer.i(viewModel) or composer.g(tag)
                var onClick = composer.L()
                // A new TagActionLambda over this controller, view model and tag is stored only
                // when one of the checks reported a change or the cached slot still holds
                // A0.n_2.a. Otherwise the earlier lambda object is reused.
                if (invalid || onClick === A0.n_2.a) {
                    onClick = TagActionLambda(controller, viewModel, tag, 24)
                    composer.g0(onClick)
                }
                val action = onClick as () -> Any?
                composer.q(false)
                // The chip label is TextContentLambda for the same tag, wrapped by I0.e_2.c under
                // a fixed key. flag is passed in the fourth position next to the modifier built
                // from M0.n_2.b and 48f.
                w0.D0_2.e(action, I0.e_2.c(-1986795813, TextContentLambda(tag, 16), composer), chipModifier, flag,
                    null, null, null, null, null, null, composer, 432, 1008)
            }
        }
        return Unit
    }

    /**
     * Lists the entries of the ProfileState held by third, then adds one more control for adding
     * an entry. The list loop is wrapped in its own W/q(false) pair, and the add button follows
     * it.
     */
    private fun profileEntries(o: Any?, o1: Any?, o2: Any?): Any? {
        var composer = o1 as A0.s_2
        val changed = (o2 as Number).toInt()
        if ((changed and 0x11) != 16 || !composer.C()) {
            composer.W(-1640926074)
            val state: A0.j1_2 = third as A0.j0_2
            val empty = A0.n_2.a
            // Each element is cast to ProfileEntry, so the entries list must hold only that type.
            for (item in (state.value as ProfileState).entries) {
                val entry = item as ProfileEntry
                composer.W(1140500074)
                var onEntryClick = composer.L()
                // StaticActionLambda(5) captures nothing from the entry, so no change check is
                // made. It is built only when the slot holds A0.n_2.a, and otherwise the cached
                // one is reused.
                if (onEntryClick === empty) {
                    onEntryClick = StaticActionLambda(5)
                    composer.g0(onEntryClick)
                }
                val entryAction = onEntryClick as () -> Any?
                composer.q(false)
                // The label and the leading slot both come from ChipLabelLambda over the same
                // entry, using variants 0 and 1. Each is wrapped under its own fixed key.
                val label = I0.e_2.c(879464968, ChipLabelLambda(entry, 0), composer)
                val leading = I0.e_2.c(-1762180955, ChipLabelLambda(entry, 1), composer)
                // Only the trailing slot captures the view model from second, together with the
                // entry.
                val trailing = I0.e_2.c(1652237700, ChipContentLambda(second as ProfileViewModel, 16, entry), composer)
                w0.D0_2.a(entryAction, label, null, false, leading, trailing, null, null, null, null, null, composer,
                    221238, 0, 1996)
            }
            composer.q(false)
            // state.value is read again here rather than reused from the loop. Example: flag true
            // with four entries gives canAdd true; with five entries it is false; with flag false
            // it is false whatever the count.
            val canAdd = flag && (state.value as ProfileState).entries.size < 5
            val addModifier = androidx.compose.foundation.layout.c_2.f(M0.n_2.b, 48f)
            composer.W(-1640905901)
            // first must be a no-argument function in this kind. It is wrapped in
            // ForwardingActionLambda(2, onAdd), which is rebuilt when composer.g(onAdd) reports a
            // change.
            val onAdd = first as () -> Any?
            val changedAdd = composer.g(onAdd)
            var addAction = composer.L()
            if (changedAdd || addAction === empty) {
                addAction = ForwardingActionLambda(2, onAdd)
                composer.g0(addAction)
            }
            val addClick = addAction as () -> Any?
            composer.q(false)
            // The add label and icon are fixed values from ProfileComposables. canAdd goes in the
            // fourth position, the same slot that received false for the entry chips above.
            w0.D0_2.a(addClick, ProfileComposables.addLabel, addModifier, canAdd, ProfileComposables.addIcon, null,
                null, null, null, null, null, composer, 25008, 0, 2016)
        } else {
            composer.P()
        }
        return Unit
    }

    /**
     * Emits a column footer for the billing history: an optional error line from PageState, then a
     * load-more control once the list in first is long enough.
     */
    private fun historyFooter(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as A0.s_2
        val changed = (o2 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val base = M0.n_2.b
            // Inlined Column layout node
            val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
            // The hash read from composer.P is later compared with composer.L(). O2.d_2.s is
            // called when composer.O is true or the two values differ, so the write is skipped
            // when they match and composer.O is false.
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = M0.a_2.d(composer, base)
            val factory = l1.j.b
            composer.a0()
            // composer.O chooses between m(factory) and j0(). The same flag, tested again below,
            // also forces the hash write.
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            // The measure policy, the locals and the materialized modifier are stored through
            // A0.e_2.a0 using the matching l1.j keys f, e and d. The same order is repeated in
            // every layout block of this class.
            A0.e_2.a0(composer, l1.j.f, columnPolicy)
            A0.e_2.a0(composer, l1.j.e, columnLocals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != columnHash) {
                O2.d_2.s(columnHash, composer, columnHash, setHash)
            }
            A0.e_2.a0(composer, l1.j.d, columnModifier)
            val state: A0.j1_2 = third as A0.j0_2
            // A null error emits no text. Both cases still pass through the W(-468993972)/q(false)
            // pair below.
            val error = (state.value as PageState).error
            composer.W(-468993972)
            if (error != null) {
                // The error colour is field w of the value looked up through w0.P0_2.a.
                w0.T5_2.b(error, null, (composer.l(w0.P0_2.a) as w0.N0_2).w, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
            }
            composer.q(false)
            composer.W(-468990796)
            val list = first as List<*>
            // Paging appears only from 100 items upward. Example: 99 items show no control; 100 or
            // 250 items show it.
            if (list.size >= 100) {
                val loadingMore = (state.value as PageState).loadingMore
                // canLoad needs both PageState.hasMore and flag. Example: hasMore true with flag
                // false gives false, which is passed on as the second argument to
                // Paging.loadMoreButton.
                val canLoad = (state.value as PageState).hasMore && flag
                composer.W(-468988626)
                val viewModel = second as HistoryViewModel
                // The lambda captures both the view model and the list, so a change in either
                // rebuilds HistoryActionLambda with variant 3.
                val invalid = composer.i(viewModel) or composer.i(list)
                var onLoadMore = composer.L()
                if (invalid || onLoadMore === A0.n_2.a) {
                    onLoadMore = HistoryActionLambda(viewModel, 3, list)
                    composer.g0(onLoadMore)
                }
                val loadMore = onLoadMore as () -> Any?
                composer.q(false)
                // loadingMore comes straight from PageState, while canLoad combines hasMore with
                // flag, so the two can disagree.
                Paging.loadMoreButton(loadingMore, canLoad, loadMore, composer, 0)
            }
            composer.q(false)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Emits one plan card from the Plan in first. It shows the plan name, a credits line, a
     * renewal line, up to four features, and then either a "Your plan" pill or a choose button
     * depending on flag.
     */
    private fun planPanel(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as A0.s_2
        val changed = (o2 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val alignment = M0.b_2.V
            val base = M0.n_2.b
            // Inlined Row layout node
            val rowPolicy = e0.t0.b(e0.m_2.a, alignment, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.n()
            val rowModifier = M0.a_2.d(composer, base)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            val setPolicy = l1.j.f
            A0.e_2.a0(composer, setPolicy, rowPolicy)
            val setLocals = l1.j.e
            A0.e_2.a0(composer, setLocals, rowLocals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != rowHash) {
                O2.d_2.s(rowHash, composer, rowHash, setHash)
            }
            val setModifier = l1.j.d
            A0.e_2.a0(composer, setModifier, rowModifier)
            // Inlined Column layout node, weighted inside the row
            val columnWeight = e0.w0_2.a.a(base, 1.0f, true)
            val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = M0.a_2.d(composer, columnWeight)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, setPolicy, columnPolicy)
            A0.e_2.a0(composer, setLocals, columnLocals)
            if (composer.O || composer.L() != columnHash) {
                O2.d_2.s(columnHash, composer, columnHash, setHash)
            }
            A0.e_2.a0(composer, setModifier, columnModifier)
            val plan = first as Plan
            val planName = plan.name
            val typography = w0.B6_2.a
            w0.T5_2.b(planName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(typography) as w0.A6_2).h, composer, 0, 0, 65534)
            // third holds the optional discount as Int?, and null means no savings suffix is
            // added.
            val discount = third as Int?
            val discountText = if (discount == null) "" else " \u00b7 save ${discount.toInt()}%"
            // Example: monthlyCredits 500 with a discount of 20 gives "500 credits every month ·
            // save 20%". With a null discount it is just "500 credits every month".
            val creditsText = plan.monthlyCredits.toString() + " credits every month" + discountText
            val captionStyle = (composer.l(typography) as w0.A6_2).l
            w0.T5_2.b(creditsText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                captionStyle, composer, 0, 0, 65534)
            composer.q(true)
            val renewal = plan.renewal
            val renewText: String
            // The en dash is used both when renewal is null and when DateText.format returns null
            // for the renewal's dateText and timestamp.
            if (renewal != null) {
                val timestamp = renewal.timestamp
                val formatted = DateText.format(renewal.dateText, timestamp)
                renewText = formatted ?: "\u2013"
            } else {
                renewText = "\u2013"
            }
            // The period is appended after a slash. Example: when formatting fails and period
            // renders as month, the line reads "–/month".
            w0.T5_2.b("$renewText/${plan.period}", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, (composer.l(typography) as w0.A6_2).h, composer, 0, 0, 65534)
            composer.q(true)
            composer.W(-468902152)
            // take(4) caps the list. A plan with six features shows the first four, one with two
            // shows both, and one with none shows no lines. Each line starts with a bullet.
            for (feature in plan.features.take(4)) {
                w0.T5_2.b("\u2022 $feature", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, (composer.l(w0.B6_2.a) as w0.A6_2).l, composer, 0, 0, 65534)
            }
            composer.q(false)
            // flag true shows the positive "Your plan" pill with the offset modifier from a_2.o.
            // Otherwise a choose button is shown, inside two nested W groups that are each matched
            // by q(false).
            if (flag) {
                composer.W(-468898351)
                Pills.pill("Your plan", Tone.Positive,
                    androidx.compose.foundation.layout.a_2.o(base, 0.0f, 6f, 0.0f, 0.0f, 13), composer, 438, 0)
                composer.q(false)
            } else {
                composer.W(-468894801)
                composer.W(-468894670)
                val navigator = second as Navigator
                // NavigateActionLambda(navigator, 24, plan) is rebuilt when either the navigator
                // or the plan reports a change through composer.i.
                val invalid = composer.i(navigator) or composer.i(plan)
                var onChoose = composer.L()
                if (invalid || onChoose === A0.n_2.a) {
                    onChoose = NavigateActionLambda(navigator, 24, plan)
                    composer.g0(onChoose)
                }
                val choose = onChoose as () -> Any?
                composer.q(false)
                // The third argument is true only when renewal and its manageUrl are both
                // non-null. The button content is PlanContentLambda(12, plan) under a fixed key.
                w0.D2_2.m(choose, androidx.compose.foundation.layout.c_2.f(base, 48f), renewal?.manageUrl != null,
                    null, null, null, null, null, null, I0.e_2.c(-1717887531, PlanContentLambda(12, plan), composer),
                    composer, 805306416, 504)
                composer.q(false)
            }
        }
        return Unit
    }

    /**
     * Feeds Summaries.summaryCard with the BillingOverview summary from first, the list held by
     * second, flag, and a toggle lambda.
     */
    private fun billingSummary(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as A0.s_2
        val changed = (o2 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val summary = (first as BillingOverview).summary
            // second's value must be a List, and its element type is not checked here.
            val value = (second as A0.j0_2).value as List<*>
            composer.W(-1698160886)
            val state = third as A0.j0_2
            // StateLambda(state, 21) captures only the third holder, so only composer.g(state) is
            // checked before it is rebuilt.
            val changedState = composer.g(state)
            var onToggle = composer.L()
            if (changedState || onToggle === A0.n_2.a) {
                onToggle = StateLambda(state, 21)
                composer.g0(onToggle)
            }
            val toggle = onToggle as () -> Any?
            composer.q(false)
            Summaries.summaryCard(summary, value, flag, toggle, composer, 0)
        }
        return Unit
    }

    /**
     * Emits a registration card: a status row, the title, a start-time and detail line, and a
     * cancel button when the conditions at the end hold.
     */
    private fun registrationPanel(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as A0.s_2
        val changed = (o2 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val alignment = M0.b_2.V
            val base = M0.n_2.b
            // Inlined Row layout node
            val rowPolicy = e0.t0.b(e0.m_2.a, alignment, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.n()
            val rowModifier = M0.a_2.d(composer, base)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, rowPolicy)
            A0.e_2.a0(composer, l1.j.e, rowLocals)
            val setHash = l1.j.g
            if (composer.O || composer.L() != rowHash) {
                O2.d_2.s(rowHash, composer, rowHash, setHash)
            }
            A0.e_2.a0(composer, l1.j.d, rowModifier)
            val rowScope = e0.w0_2.a
            val registration = first as Registration
            // The pill text comes from RegistrationText.statusLabel, while the tone is chosen from
            // the raw status string below.
            val statusText = RegistrationText.statusLabel(registration.status)
            val status = registration.status
            // Example: status "waitlisted" gets Tone.Warning, and "registered" or any other value
            // gets Tone.Positive.
            Pills.pill(statusText, if (status.equals("waitlisted")) Tone.Warning else Tone.Positive, null, composer,
                0, 4)
            // A spacer weighted 1.0 through the row scope pushes the sync note to the far end of
            // the row.
            e0.f_2.b(composer, rowScope.a(base, 1.0f, true))
            composer.W(1497960835)
            // Any nonzero pendingSync, whether 1 or 3, shows the "Waiting to sync" note. Zero
            // shows nothing, but the W/q(false) pair still runs.
            if (registration.pendingSync != 0) {
                val smallStyle = (composer.l(w0.B6_2.a) as w0.A6_2).o
                w0.T5_2.b("Waiting to sync", null, (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, smallStyle, composer, 6, 0, 65530)
            }
            composer.q(false)
            composer.q(true)
            val typography = w0.B6_2.a
            val titleStyle = (composer.l(typography) as w0.A6_2).h
            val titleModifier = androidx.compose.foundation.layout.a_2.o(base, 0.0f, 6f, 0.0f, 0.0f, 13)
            val title = registration.title
            w0.T5_2.b(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 48, 0, 65532)
            val settings = second as DateSettings
            var startsText = registration.startsAt
            // When Dates.parseInstant returns null, the raw startsAt string is kept as it is, and
            // a null startsAt becomes the empty string.
            val instant = Dates.parseInstant(startsText)
            if (instant == null) {
                if (startsText == null) {
                    startsText = ""
                }
            } else {
                // A parsed instant is shown in ZoneId.systemDefault(), so the same value can show
                // a different date and time on devices set to different zones.
                val time = instant.atZone(ZoneId.systemDefault())
                val date = time.toLocalDate()
                val dateText = Dates.formatDate(date, settings, true)
                val localTime = time.toLocalTime()
                // The date is formatted with the final argument true and the DateSettings from
                // second, then joined to the formatted local time with ", ".
                startsText = dateText + ", " + Dates.formatTime(localTime, settings)
            }
            // When startsAt is null, the text before the " · " separator is empty, and the detail
            // from RegistrationText.detailLine follows it.
            val detail = startsText + " \u00b7 " + RegistrationText.detailLine(registration.location, registration.mode)
            val bodyStyle = (composer.l(typography) as w0.A6_2).k
            w0.T5_2.b(detail, null, (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530)
            // Cancel is offered only when flag is false and the status is exactly "registered". A
            // "waitlisted" status or flag true hides it.
            if (!flag && status.equals("registered")) {
                composer.W(2041082987)
                val navigator = third as Navigator
                // RegistrationActionLambda captures the navigator and the registration, and a
                // change in either rebuilds it with variant 1.
                val invalid = composer.i(navigator) or composer.g(registration)
                var onCancel = composer.L()
                if (invalid || onCancel === A0.n_2.a) {
                    onCancel = RegistrationActionLambda(navigator, registration, 1)
                    composer.g0(onCancel)
                }
                val cancel = onCancel as () -> Any?
                composer.q(false)
                // The cancel button's modifier adds the top offset from a_2.o and then the c_2.h
                // call with 48f. The label is the fixed RegistrationComposables.cancelLabel.
                w0.D2_2.g(cancel,
                    androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.a_2.o(base, 0.0f, 8f,
                        0.0f, 0.0f, 13), 48f, 0.0f, 2), false, null, null, null, null, null, null,
                    RegistrationComposables.cancelLabel, composer, 805306416, 508)
            }
        }
        return Unit
    }

    /**
     * Unlike the other bodies, this one uses its first argument: it is cast to e0.m0_2 and passed
     * as padding into the list content.
     */
    private fun eventList(o: Any?, o1: Any?, o2: Any?): Any? {
        val padding = o as e0.m0_2
        val composer = o1 as A0.s_2
        val changed = (o2 as Number).toInt()
        // When the low bits masked by 6 are zero, the padding is checked and 4 or 2 is added.
        // Example: changed 16 with an unchanged padding gives dirty 18; changed 0 gives 2.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed
        // This guard tests mask 0x13 against 18. Example: dirty 18 can skip if composer.C()
        // agrees, while dirty 2 or 20 always emits the content.
        if ((dirty and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            val state = third as A0.j0_2
            // The refresh indicator is passed true only when the state is refreshing and there are
            // already items. Example: refreshing with zero items passes false.
            val refreshing = (state.value as EventListState).refreshing &&
                !(state.value as EventListState).items.isEmpty()
            composer.W(-457209306)
            val viewModel = first as EventListViewModel
            val changedVm = composer.i(viewModel)
            var onRefresh = composer.L()
            if (changedVm || onRefresh === A0.n_2.a) {
                // The bound reference viewModel::refresh is rebuilt only when
                // composer.i(viewModel) reports a change.
                onRefresh = viewModel::refresh
                composer.g0(onRefresh)
            }
            composer.q(false)
            // EventListContent receives the padding, the state holder, the view model, flag and
            // the navigator from second, all wrapped under a fixed key.
            Refresh.pullToRefresh(refreshing, onRefresh as () -> Any?, null,
                I0.e_2.c(783746350, EventListContent(padding, state, viewModel, flag, second as Navigator), composer),
                composer, 3072, 4)
        }
        return Unit
    }

    /**
     * Passes one record to RecordCards.recordCard, together with the RecordActions from second and
     * the selection from the RecordsState in third.
     */
    private fun recordItem(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as A0.s_2
        val changed = (o2 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val entry = first as RecordEntry
            // payload must be non-null here, because !! throws a NullPointerException otherwise.
            val payload = entry.payload!!
            // active requires the status "active" and flag together. Example: an "active" entry
            // with flag false passes false.
            val active = entry.status().equals("active") && flag
            val selection = (third as RecordsState).selection
            RecordCards.recordCard(payload, second as RecordActions, active, selection, composer, 0)
        }
        return Unit
    }

    /**
     * Emits the join-room sheet: an instruction line, a link text field bound to the String holder
     * in third, and a "Join" button. first is the join callback that takes one argument.
     */
    private fun joinRoomSheet(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as A0.s_2
        val changed = (o2 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val bodyStyle = (composer.l(w0.B6_2.a) as w0.A6_2).k
            w0.T5_2.b("Paste the room link from your invite email or message.", null,
                (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, bodyStyle, composer, 6, 0, 65530)
            val base = M0.n_2.b
            val gap = 12f
            // The same 12f gap is used before and after the field.
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, gap))
            val linkState = third as A0.j0_2
            val value = linkState.value as String
            val fieldModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
            // blank is read from the holder again, and any whitespace-only text counts as blank.
            val blank = (linkState.value as String).isBlank()
            val busy = flag
            // Example: "   " gives false; a non-blank link with flag false gives true; any text
            // with flag true gives false.
            val showError = !blank && !busy
            val keyboardOptions = m0.U_2(0, null, 0, 2, 119)
            composer.W(1573204129)
            val changedBusy = composer.h(busy)
            val onJoin = first as (Any?) -> Any?
            val invalidDone = changedBusy or composer.g(onJoin) or composer.g(linkState)
            var onDone = composer.L()
            val empty = A0.n_2.a
            if (invalidDone || onDone === empty) {
                onDone = JoinKeyboardAction(busy, onJoin, linkState)
                composer.g0(onDone)
            }
            val done = onDone as (Any?) -> Any?
            composer.q(false)
            // The done action goes into the second position of m0.T_2, and the other positions are
            // left null.
            val keyboardActions = m0.T_2(null, done, null, null, null, 61)
            composer.W(1573186707)
            val changedLink = composer.g(linkState)
            var onValueChange = composer.L()
            if (changedLink || onValueChange === empty) {
                // TextChangeLambda(linkState, 21) depends only on the holder, so only
                // composer.g(linkState) is checked.
                onValueChange = TextChangeLambda(linkState, 21)
                composer.g0(onValueChange)
            }
            val valueChange = onValueChange as (Any?) -> Any?
            composer.q(false)
            // The field's content slot and support slot are both built from linkState:
            // FieldContentLambda with the m1.f0_2 from second, and FieldSupportLambda with busy.
            // showError goes in the position just after the support slot.
            w0.F3_2.b(value, valueChange, fieldModifier, false, false, null, JoinComposables.linkLabel, null, null,
                I0.e_2.c(1457673165, FieldContentLambda(second as m1.f0_2, 5, linkState), composer), null, null,
                I0.e_2.c(296062333, FieldSupportLambda(busy, linkState, 2), composer), showError, null,
                keyboardOptions, keyboardActions, true, 0, 0, null, null, null, composer, 806879616, 12779904, 0,
                8146360)
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, gap))
            composer.W(1573207894)
            // SubmitActionLambda captures only the callback and the holder, so unlike the done
            // action its check leaves out busy.
            val invalidSubmit = composer.g(onJoin) or composer.g(linkState)
            var onSubmit = composer.L()
            if (invalidSubmit || onSubmit === empty) {
                onSubmit = SubmitActionLambda(onJoin, linkState, 13)
                composer.g0(onSubmit)
            }
            val submit = onSubmit as () -> Any?
            composer.q(false)
            // The "Join" button gets the submit lambda, and flag is its last argument.
            Buttons.primaryButton(6, 6, composer, null, submit, "Join", false, flag)
        }
        return Unit
    }

    /**
     * Reads the fields into locals once, then runs the body chosen by kind. Kinds 6, 7 and 9 to 15
     * go to helpers, while 0 to 5, 8 and all other values are written inline.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val modifierBase = M0.n_2.b
        val rowScope = e0.w0_2.a
        val flagValue = flag
        val empty = A0.n_2.a
        val unit = Unit
        val firstValue = first
        val thirdValue = third
        val secondValue = second
        // Example: an instance built through the SuggestionState constructor has kind 6, so it
        // runs tagSuggestions. Kind 16 or a negative kind falls through to the else branch.
        when (kind) {
            0 -> {
                val composer = o1 as A0.s_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The row modifier is c_2.d with 1.0f followed by a_2.l with 12f and 6f.
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0f), 12f, 6f)
                    val alignment = M0.b_2.V
                    // Inlined Row layout node
                    val rowPolicy = e0.t0.b(e0.m_2.a, alignment, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val materialized = M0.a_2.d(composer, rowModifier)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, rowPolicy)
                    A0.e_2.a0(composer, l1.j.e, rowLocals)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != rowHash) {
                        O2.d_2.s(rowHash, composer, rowHash, setHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, materialized)
                    val listState = firstValue as SelectionListState
                    // The filter chip counts as selected when the snapshot of the filters reports
                    // at least one active filter.
                    val filtered = listState.filters.snapshot().activeCount > 0
                    composer.W(1758589627)
                    var onFilterClick = composer.L()
                    // StateActionLambda(third, 15) is built only when the slot holds A0.n_2.a,
                    // because no change check is made for it.
                    if (onFilterClick === empty) {
                        onFilterClick = StateActionLambda(thirdValue as A0.j0_2, 15)
                        composer.g0(onFilterClick)
                    }
                    val filterClick = onFilterClick as () -> Any?
                    composer.q(false)
                    // The chip label is SelectionLabelLambda(2, listState), and its icon is
                    // SelectionComposables.filterIcon.
                    w0.D0_2.c(filtered, filterClick, I0.e_2.c(-1058059469, SelectionLabelLambda(2, listState), composer),
                        null, false, SelectionComposables.filterIcon, null, null, null, null, null, null, composer,
                        197040, 0, 4056)
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(modifierBase, 8f))
                    val items = listState.items
                    val size = items.size
                    val total = listState.total
                    // When total is null, the item count stands in for it. Example: 3 items with
                    // total 10 shows "3 of 10", and with total null shows "3 of 3".
                    val countText = "$size of ${total ?: items.size}"
                    val labelStyle = (composer.l(w0.B6_2.a) as w0.A6_2).m
                    w0.T5_2.b(countText, rowScope.a(modifierBase, 1.0f, true), 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65532)
                    composer.W(1758603377)
                    // The select-all button appears only when flag is true and the list is
                    // non-empty.
                    if (flagValue && !items.isEmpty()) {
                        composer.W(1758605162)
                        val viewModel = secondValue as SelectionViewModel
                        val changedVm = composer.i(viewModel)
                        var onSelectAll = composer.L()
                        if (changedVm || onSelectAll === empty) {
                            // The bound reference viewModel::selectAll is rebuilt when
                            // composer.i(viewModel) reports a change.
                            onSelectAll = viewModel::selectAll
                            composer.g0(onSelectAll)
                        }
                        composer.q(false)
                        w0.D2_2.m(onSelectAll as () -> Any?, null, false, null, null, null, null, null, null,
                            I0.e_2.c(-843857618, ButtonLabelLambda(2, listState), composer), composer, 805306368, 510)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return unit
            }
            // Kind 1 passes one ListItem with its ListItemActions, flag and a setter lambda to
            // ListItems.itemRow.
            1 -> {
                val composer = o1 as A0.s_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-173529517)
                    var onChange = composer.L()
                    // StateSetterLambda(third, 8) is built only when the slot holds A0.n_2.a,
                    // without any change check.
                    if (onChange === empty) {
                        onChange = StateSetterLambda(thirdValue as A0.j0_2, 8)
                        composer.g0(onChange)
                    }
                    val setter = onChange as (Any?) -> Any?
                    composer.q(false)
                    val actions = secondValue as ListItemActions
                    ListItems.itemRow(firstValue as ListItem, actions, flag, setter, composer, 3072)
                }
                return unit
            }
            // Kind 2 renders an incident row. The text sits in a weighted column, followed by
            // status pills, an optional candidate response, and action buttons when allowed.
            2 -> {
                val composer = o1 as A0.s_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val alignment = M0.b_2.V
                    val base = M0.n_2.b
                    // Inlined Row layout node
                    val rowPolicy = e0.t0.b(e0.m_2.a, alignment, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = M0.a_2.d(composer, base)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = l1.j.f
                    A0.e_2.a0(composer, setPolicy, rowPolicy)
                    val setLocals = l1.j.e
                    A0.e_2.a0(composer, setLocals, rowLocals)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != rowHash) {
                        O2.d_2.s(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = l1.j.d
                    A0.e_2.a0(composer, setModifier, rowModifier)
                    // Inlined Column layout node, weighted inside the row
                    val columnWeight = rowScope.a(base, 1.0f, true)
                    val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = M0.a_2.d(composer, columnWeight)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, setPolicy, columnPolicy)
                    A0.e_2.a0(composer, setLocals, columnLocals)
                    if (composer.O || composer.L() != columnHash) {
                        O2.d_2.s(columnHash, composer, columnHash, setHash)
                    }
                    A0.e_2.a0(composer, setModifier, columnModifier)
                    val incident = firstValue as IncidentItem
                    val kindKey = incident.kind
                    // A kind key found in IncidentLabels.kindLabels uses that label, and any other
                    // key is passed through TextFormat.humanize.
                    val knownLabel = IncidentLabels.kindLabels[kindKey]
                    val title = knownLabel ?: TextFormat.humanize(kindKey)
                    val typography = w0.B6_2.a
                    w0.T5_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(typography) as w0.A6_2).i, composer, 0, 0, 65534)
                    // The offset is in seconds and is formatted by IncidentLabels.formatOffset.
                    val atText = "at " + IncidentLabels.formatOffset(incident.offsetSeconds)
                    val length = incident.lengthSeconds
                    // Null parts are dropped before joining with " · ". Example: with no length
                    // and no note, only the "at …" part remains; with both, all three parts are
                    // shown.
                    StatusFormatting.metaLine(listOfNotNull(atText,
                        if (length != null) "for " + IncidentLabels.formatOffset(length.toLong()) else null,
                        incident.note).joinToString(" \u00b7 "), null, composer, 0, 2)
                    composer.q(true)
                    composer.W(1187537541)
                    // The "Serious" pill is added only for serious incidents, inside its own
                    // W/q(false) pair.
                    if (incident.serious) {
                        Pills.pill("Serious", Tone.Negative, null, composer, 54, 4)
                    }
                    composer.q(false)
                    composer.W(1187540201)
                    val resolution = incident.resolution
                    if (resolution != null) {
                        // The resolution text goes through humanize, and its tone comes from
                        // StatusFormatting.toneFor applied to the same raw value.
                        Pills.pill(TextFormat.humanize(resolution), StatusFormatting.toneFor(resolution), null,
                            composer, 0, 4)
                    }
                    s0.a_2.p(composer, false, true, 841481457)
                    // The candidate response is prefixed with "Candidate says: " and shown only
                    // when it is non-null.
                    val response = incident.candidateResponse
                    if (response != null) {
                        val responseText = "Candidate says: $response"
                        val bodyStyle = (composer.l(typography) as w0.A6_2).k
                        w0.T5_2.b(responseText,
                            androidx.compose.foundation.layout.a_2.o(base, 0.0f, 6f, 0.0f, 0.0f, 13), 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 0, 65532)
                    }
                    composer.q(false)
                    // Actions require flag, a disputable incident and no resolution. Any resolved
                    // incident hides them, whatever flag is.
                    if (flagValue && incident.disputable && resolution == null) {
                        val actionsModifier = androidx.compose.foundation.layout.a_2.o(base, 0.0f, 6f, 0.0f, 0.0f, 13)
                        // Inlined Row layout node for the actions
                        val actionsPolicy = e0.t0.b(e0.m_2.g(8f), M0.b_2.U, composer, 6)
                        val actionsHash = composer.P
                        val actionsLocals = composer.n()
                        val actionsMaterialized = M0.a_2.d(composer, actionsModifier)
                        composer.a0()
                        if (composer.O) {
                            composer.m(factory)
                        } else {
                            composer.j0()
                        }
                        A0.e_2.a0(composer, setPolicy, actionsPolicy)
                        A0.e_2.a0(composer, setLocals, actionsLocals)
                        if (composer.O || composer.L() != actionsHash) {
                            O2.d_2.s(actionsHash, composer, actionsHash, setHash)
                        }
                        A0.e_2.a0(composer, setModifier, actionsMaterialized)
                        // The button's enabled-style argument is the negation of the Boolean held
                        // by third. Example: a holder value of true passes false.
                        val notBusy = !((thirdValue as A0.j0_2).value as Boolean)
                        val buttonModifier = androidx.compose.foundation.layout.c_2.h(base, 48f, 0.0f, 2)
                        composer.W(1187554186)
                        val changedIncident = composer.g(incident)
                        var onRespond = composer.L()
                        // IncidentActionLambda captures the incident and the second holder, but
                        // only composer.g(incident) is checked before rebuilding it.
                        if (changedIncident || onRespond === empty) {
                            onRespond = IncidentActionLambda(incident, 8, secondValue as A0.j0_2)
                            composer.g0(onRespond)
                        }
                        val respond = onRespond as () -> Any?
                        composer.q(false)
                        w0.D2_2.m(respond, buttonModifier, notBusy, null, null, null, null, null, null,
                            IncidentComposables.respondLabel, composer, 805306416, 504)
                        composer.q(true)
                    }
                }
                return unit
            }
            // Kind 3 renders an interview row: a heading, a meta line, a scorecard pill, and a
            // scorecard button when flag is true.
            3 -> {
                val composer = o1 as A0.s_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val alignment = M0.b_2.V
                    val base = M0.n_2.b
                    // Inlined Row layout node
                    val rowPolicy = e0.t0.b(e0.m_2.a, alignment, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = M0.a_2.d(composer, base)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = l1.j.f
                    A0.e_2.a0(composer, setPolicy, rowPolicy)
                    val setLocals = l1.j.e
                    A0.e_2.a0(composer, setLocals, rowLocals)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != rowHash) {
                        O2.d_2.s(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = l1.j.d
                    A0.e_2.a0(composer, setModifier, rowModifier)
                    // Inlined Column layout node, weighted inside the row
                    val columnWeight = rowScope.a(base, 1.0f, true)
                    val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = M0.a_2.d(composer, columnWeight)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, setPolicy, columnPolicy)
                    A0.e_2.a0(composer, setLocals, columnLocals)
                    if (composer.O || composer.L() != columnHash) {
                        O2.d_2.s(columnHash, composer, columnHash, setHash)
                    }
                    A0.e_2.a0(composer, setModifier, columnModifier)
                    val interview = secondValue as InterviewItem
                    // The heading joins role and candidate name with " · ".
                    val heading = "${interview.role} \u00b7 ${interview.candidateName}"
                    val typography = w0.B6_2.a
                    w0.T5_2.b(heading, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(typography) as w0.A6_2).i, composer, 0, 0, 65534)
                    val settings = (thirdValue as SettingsStore).dateSettings()
                    val timeText = StatusFormatting.formatTime(interview.scheduledAt, settings)
                    // A blank formatted time becomes null so that listOfNotNull drops it.
                    val shownTime = if (timeText.isBlank()) null else timeText
                    val duration = interview.durationMinutes
                    // Example: a blank time, a 45-minute duration and a null location give "45
                    // min". With all three present they are joined in the order time, duration,
                    // location.
                    val meta = listOfNotNull(shownTime, if (duration != null) "$duration min" else null,
                        interview.location).joinToString(" \u00b7 ")
                    val captionStyle = (composer.l(typography) as w0.A6_2).l
                    w0.T5_2.b(meta, null, (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                    composer.q(true)
                    // A submitted scorecard shows the label from ScorecardRatings.label for the
                    // rating with Tone.Positive. Otherwise "Scorecard due" is shown with
                    // Tone.Warning.
                    if (interview.scorecardSubmitted) {
                        composer.W(897372896)
                        Pills.pill(ScorecardRatings.label(interview.rating), Tone.Positive, null, composer, 48, 4)
                    } else {
                        composer.W(897374740)
                        Pills.pill("Scorecard due", Tone.Warning, null, composer, 54, 4)
                    }
                    composer.q(false)
                    composer.q(true)
                    // In this kind, first holds the navigator, so the button is only valid when
                    // the instance was built with a Navigator first.
                    if (flagValue) {
                        composer.W(-456278435)
                        val navigator = firstValue as Navigator
                        // InterviewActionLambda(navigator, interview, 2) is rebuilt when either
                        // the navigator or the interview reports a change through composer.i.
                        val invalid = composer.i(navigator) or composer.i(interview)
                        var onScorecard = composer.L()
                        if (invalid || onScorecard === empty) {
                            onScorecard = InterviewActionLambda(navigator, interview, 2)
                            composer.g0(onScorecard)
                        }
                        val scorecard = onScorecard as () -> Any?
                        composer.q(false)
                        w0.D2_2.b(scorecard, androidx.compose.foundation.layout.a_2.o(base, 0.0f, 8f, 0.0f, 0.0f, 13),
                            false, null, null, null, null, null, null, InterviewComposables.scorecardLabel, composer,
                            805306416, 508)
                    }
                }
                return unit
            }
            // Kind 4 renders the quiet open-to-work form: a titled explanation, a domain field,
            // the hidden-from list, and the save and turn-off buttons.
            4 -> {
                val composer = o1 as A0.s_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val typography = w0.B6_2.a
                    val titleStyle = (composer.l(typography) as w0.A6_2).h
                    val base = M0.n_2.b
                    composer.W(-1135055829)
                    var semantics = composer.L()
                    // SemanticsLambda(11) captures nothing, so it is built only when the slot
                    // holds A0.n_2.a. It is applied to the title through s1.m_2.b with false.
                    if (semantics === empty) {
                        semantics = SemanticsLambda(11)
                        composer.g0(semantics)
                    }
                    val properties = semantics as (Any?) -> Any?
                    composer.q(false)
                    // The title and the explanation text are fixed strings, each styled from the
                    // typography lookup.
                    w0.T5_2.b("Quietly open to work", s1.m_2.b(base, false, properties), 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65532)
                    w0.T5_2.b("Only verified recruiters at approved organisations can see you're open. Your current employer and any domain you add never see it.",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(typography) as w0.A6_2).k, composer, 6, 0, 65534)
                    val gap = 8f
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, gap))
                    val domainState = thirdValue as A0.j0_2
                    val value = domainState.value as String
                    val fieldModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    composer.W(-1135046088)
                    val changedDomain = composer.g(domainState)
                    var onDomainChange = composer.L()
                    if (changedDomain || onDomainChange === empty) {
                        // DomainInputLambda(domainState, 3) depends only on the domain holder,
                        // which is the one input checked.
                        onDomainChange = DomainInputLambda(domainState, 3)
                        composer.g0(onDomainChange)
                    }
                    val domainChange = onDomainChange as (Any?) -> Any?
                    composer.q(false)
                    w0.F3_2.b(value, domainChange, fieldModifier, false, false, null, OpenToWorkComposables.domainLabel,
                        null, null, null, null, null, OpenToWorkComposables.domainHint, false, null, null, null, false,
                        0, 0, null, null, null, composer, 1573248, 384, 0, 8384440)
                    composer.W(-1135039764)
                    val state: A0.j1_2 = firstValue as A0.j0_2
                    // The line appears only when hiddenFrom is non-empty. Example: entries x and y
                    // show "Hidden from: x, y".
                    if (!(state.value as OpenToWorkState).settings.hiddenFrom.isEmpty()) {
                        w0.T5_2.b("Hidden from: " +
                            (state.value as OpenToWorkState).settings.hiddenFrom.joinToString(", "),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.l(typography) as w0.A6_2).l, composer, 0, 0, 65534)
                    }
                    composer.q(false)
                    val spacing = e0.m_2.g(gap)
                    val actionsModifier = androidx.compose.foundation.layout.a_2.o(base, 0.0f, 6f, 0.0f, 0.0f, 13)
                    // Inlined Row layout node for the actions
                    val rowPolicy = e0.t0.b(spacing, M0.b_2.U, composer, 6)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = M0.a_2.d(composer, actionsModifier)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, rowPolicy)
                    A0.e_2.a0(composer, l1.j.e, rowLocals)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != rowHash) {
                        O2.d_2.s(rowHash, composer, rowHash, setHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, rowModifier)
                    // The primary label is "Update" when the settings are already enabled, and
                    // "Turn on" otherwise.
                    val primaryText = if ((state.value as OpenToWorkState).settings.enabled) "Update" else "Turn on"
                    val primaryModifier = rowScope.a(base, 1.0f, true)
                    // The button's progress argument is true only while pending equals "quiet".
                    val turningOn = (state.value as OpenToWorkState).pending == "quiet"
                    composer.W(-386727332)
                    val viewModel = secondValue as OpenToWorkViewModel
                    // The save and turn-off lambdas are both checked against the view model and
                    // the domain holder, and they differ only in the final variant, 0 or 1.
                    val invalidSave = composer.i(viewModel) or composer.g(domainState)
                    var onSave = composer.L()
                    if (invalidSave || onSave === empty) {
                        onSave = OpenToWorkActionLambda(viewModel, domainState, 0)
                        composer.g0(onSave)
                    }
                    val save = onSave as () -> Any?
                    composer.q(false)
                    Buttons.primaryButton(0, 0, composer, primaryModifier, save, primaryText, turningOn, flag)
                    composer.W(-386725517)
                    // The turn-off button exists only while the settings are enabled, and both
                    // buttons share the row with weight 1.0.
                    if ((state.value as OpenToWorkState).settings.enabled) {
                        // The turn-off button's third argument is true only when nothing is
                        // pending. Any pending value, including "quiet", passes false.
                        val idle = (state.value as OpenToWorkState).pending == null
                        val offModifier = androidx.compose.foundation.layout.c_2.h(rowScope.a(base, 1.0f, true), 52f,
                            0.0f, 2)
                        composer.W(-386724163)
                        val invalidOff = composer.i(viewModel) or composer.g(domainState)
                        var onTurnOff = composer.L()
                        if (invalidOff || onTurnOff === empty) {
                            onTurnOff = OpenToWorkActionLambda(viewModel, domainState, 1)
                            composer.g0(onTurnOff)
                        }
                        val turnOff = onTurnOff as () -> Any?
                        composer.q(false)
                        w0.D2_2.k(turnOff, offModifier, idle, null, null, null, null, null, null,
                            OpenToWorkComposables.turnOffLabel, composer, 805306368, 504)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return unit
            }
            // Kind 5 renders one feedback entry from the JSON object in first: a kind label, a
            // meta line, a raises-or-lowers pill, and then an exclusion note, a dispute note or a
            // dispute button.
            5 -> {
                val composer = o1 as A0.s_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val alignment = M0.b_2.V
                    // Inlined Row layout node
                    val rowPolicy = e0.t0.b(e0.m_2.a, alignment, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = M0.a_2.d(composer, modifierBase)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = l1.j.f
                    A0.e_2.a0(composer, setPolicy, rowPolicy)
                    val setLocals = l1.j.e
                    A0.e_2.a0(composer, setLocals, rowLocals)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != rowHash) {
                        O2.d_2.s(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = l1.j.d
                    A0.e_2.a0(composer, setModifier, rowModifier)
                    // Inlined Column layout node, weighted inside the row
                    val columnWeight = rowScope.a(modifierBase, 1.0f, true)
                    val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = M0.a_2.d(composer, columnWeight)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, setPolicy, columnPolicy)
                    A0.e_2.a0(composer, setLocals, columnLocals)
                    if (composer.O || composer.L() != columnHash) {
                        O2.d_2.s(columnHash, composer, columnHash, setHash)
                    }
                    A0.e_2.a0(composer, setModifier, columnModifier)
                    val item = firstValue as kotlinx.serialization.json.c_2
                    // The "kind" string is read through JsonFields.string and turned into a label
                    // by JsonFields.label.
                    val kindText = JsonFields.label(JsonFields.string("kind", item))
                    val typography = w0.B6_2.a
                    w0.T5_2.b(kindText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(typography) as w0.A6_2).i, composer, 0, 0, 65534)
                    val org = JsonFields.string("org", item)
                    val occurredAt = JsonFields.string("occurred_at", item)
                    // Only the first ten characters of occurred_at go to Captions.dayLabel. A
                    // missing field passes null.
                    val day = Captions.dayLabel(if (occurredAt != null) occurredAt.take(10) else null, composer)
                    val weightText: String?
                    val weight = if (flagValue) JsonFields.number("weight_now", item) else null
                    if (flagValue && weight != null) {
                        // The weight is scaled by 100 and rounded. Example: 0.256 becomes 25.6 and
                        // shows as "counts 26% now"; 0.5 shows as "counts 50% now".
                        weightText = "counts ${(weight.toDouble() * 100).roundToInt()}% now"
                    } else {
                        weightText = null
                    }
                    w0.T5_2.b(listOfNotNull(org, day, weightText).joinToString(" \u00b7 "), null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(typography) as w0.A6_2).l,
                        composer, 0, 0, 65534)
                    composer.q(true)
                    // flag chooses both the word and the tone: "Lowers" with Tone.Negative, or
                    // "Raises" with Tone.Positive.
                    Pills.pill(if (flagValue) "Lowers" else "Raises", if (flagValue) Tone.Negative else Tone.Positive,
                        null, composer, 0, 4)
                    composer.q(true)
                    // Only an explicit true counts as excluded, so a missing or null "excluded"
                    // field falls through to the dispute branches.
                    if (JsonFields.bool("excluded", item) == true) {
                        composer.W(-1669041844)
                        val reason = JsonFields.string("excluded_reason", item)
                        // A missing excluded_reason is shown as "no longer counts".
                        Captions.note("Excluded: " + (reason ?: "no longer counts"), null, composer, 0, 2)
                        composer.q(false)
                    } else {
                        // A non-null dispute object in second takes priority over the button and
                        // shows its labelled status.
                        val dispute = secondValue as kotlinx.serialization.json.c_2?
                        if (dispute != null) {
                            composer.W(-1669038536)
                            Captions.note("Dispute: " + JsonFields.label(JsonFields.string("status", dispute)), null,
                                composer, 0, 2)
                            composer.q(false)
                        } else if (flagValue) {
                            composer.W(-1669035856)
                            composer.W(-1669035242)
                            val viewModel = thirdValue as FeedbackViewModel
                            val invalid = composer.g(viewModel) or composer.i(item)
                            var onDispute = composer.L()
                            if (invalid || onDispute === empty) {
                                onDispute = ReviewActionLambda(viewModel, 16, item)
                                composer.g0(onDispute)
                            }
                            val disputeAction = onDispute as () -> Any?
                            composer.q(false)
                            w0.D2_2.m(disputeAction, null, false, null, null, null, null, null, null,
                                FeedbackComposables.disputeLabel, composer, 805306368, 510)
                            composer.q(false)
                        } else {
                            composer.W(-200415012)
                            composer.q(false)
                        }
                    }
                }
                return unit
            }
            6 -> return tagSuggestions(o, o1, o2)
            7 -> return profileEntries(o, o1, o2)
            // Kind 8 shows the empty contacts state, with an add action built by
            // ContactActionLambda.
            8 -> {
                val composer = o1 as A0.s_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = AppIcons.contacts
                    composer.W(1408104353)
                    val busy = flag
                    val changedBusy = composer.h(busy)
                    val scope = firstValue as p9.c_2
                    // flag is checked through composer.h, the scope through composer.i and the
                    // snackbar through composer.g. The third holder is captured but is not part of
                    // the check.
                    val changedScope = changedBusy or composer.i(scope)
                    val snackbar = secondValue as w0.e5_2
                    val invalid = changedScope or composer.g(snackbar)
                    var onAdd = composer.L()
                    if (invalid || onAdd === empty) {
                        // ContactActionLambda receives busy, the scope, the third holder and the
                        // snackbar, with variant 5.
                        onAdd = ContactActionLambda(busy, scope, thirdValue as A0.j0_2, snackbar, 5)
                        composer.g0(onAdd)
                    }
                    val add = onAdd as () -> Any?
                    composer.q(false)
                    // The icon, title, message and button text are fixed. The lambda is passed as
                    // the action next to the icon.
                    EmptyStates.emptyState(3510, 16, composer, null, add, icon, "No contacts yet",
                        "Add managers and colleagues who know your work. Their email and phone are locked \u2014 only you can see them.",
                        "Add contact")
                }
                return unit
            }
            9 -> return historyFooter(o, o1, o2)
            10 -> return planPanel(o, o1, o2)
            11 -> return billingSummary(o, o1, o2)
            12 -> return registrationPanel(o, o1, o2)
            13 -> return eventList(o, o1, o2)
            14 -> return recordItem(o, o1, o2)
            15 -> return joinRoomSheet(o, o1, o2)
            else -> {
                val composer = o1 as A0.s_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val sizeModifier = androidx.compose.foundation.layout.c_2.n(modifierBase, 68f)
                    // flag picks both colours. With flag true, the first is T0.u_2.e and the
                    // second Palette.accent; with flag false, the first is T0.u_2.b at 0.14f of
                    // T0.u_2.e and the second is T0.u_2.e.
                    val colors = w0.D2_2.t(if (flagValue) T0.u_2.e else T0.u_2.b(0.14f, T0.u_2.e),
                        if (flagValue) Palette.accent else T0.u_2.e, composer, 0, 12)
                    // The content is FieldContentLambda with the Z0.f_2 value from second, variant
                    // 9 and the String in third, wrapped under a fixed key.
                    val content = I0.e_2.c(-2115798579,
                        FieldContentLambda(secondValue as Z0.f_2, 9, thirdValue as String), composer)
                    w0.D2_2.f(firstValue as () -> Any?, sizeModifier, false, null, colors, null, content, composer,
                        1572912, 44)
                }
                return unit
            }
        }
    }
}
