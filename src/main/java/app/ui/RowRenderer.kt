/*
 * Renders one row of a list-style UI in one of twenty-two numbered layouts plus a fallback, chosen
 * by kind when the object is built. Each call passes four untyped arguments. Most branches cast
 * them to a lazy-item scope, an index, a composer and a changed-flags integer. The constructor
 * values items, state and callback hold different types for each kind, so each branch casts them
 * to what it needs, and a mismatched kind or type fails with a ClassCastException while drawing. A
 * typical branch computes a dirty mask and may call composer.P() instead of drawing. Otherwise it
 * reads items[index], builds or reuses remembered click and semantics lambdas, and passes them to
 * shared row, card or chip widgets.
 */
package app.ui

import app.actions.TargetAction
import app.calendar.CalendarGroups
import app.calendar.CalendarUiState
import app.calendar.CalendarViewModel
import app.calendar.GroupChipSemantics
import app.campus.CampusViewModel
import app.campuscards.InstitutionCardContent
import app.chips.GroupChipLabel
import app.coach.CoachSettings
import app.coach.CoachStyle
import app.coach.CoachStyleLabel
import coach.CoachViewModel
import app.common.AppIcons
import app.common.DataState
import app.components.AppCards
import app.components.ListRows
import app.documents.DocumentLink
import app.files.FileSelectionAction
import app.files.StoredFile
import app.filestore.FilesViewModel
import app.filters.YearFilterAction
import app.format.CountLabel
import app.format.DateFormats
import app.inbox.InboxItem
import app.inbox.InboxTime
import app.inbox.InboxViewModel
import app.internships.InternshipCards
import app.journey.JourneyEntry
import app.journey.JourneyFilterModel
import app.journey.JourneyListModel
import app.journey.JourneyRows
import app.journey.YearChipSemantics
import app.journeyactions.OpenItemAction
import app.feature.Navigator
import app.options.Option
import app.credits.Plan
import app.plans.PlansState
import app.practice.PracticeState
import app.interview.PracticeViewModel
import app.profile.ProfileState
import app.profile.RoleOption
import app.proof.TaskActions
import app.proof.TaskLevels
import app.settings.SelectOptionAction
import app.settings.SettingsViewModel
import app.shared.KeyedIcon
import app.time.TimeContext
import app.tone.Tone
import app.widgets.PracticeCards
import app.widgets.SettingRows
import app.widgets.TrackerRows
import com.fenlelix.onecareer.core.model.NotificationPrefs
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.campus.Campus
import com.fenlelix.onecareer.feature.campus.Institution
import com.fenlelix.onecareer.feature.campus.Internship
import com.fenlelix.onecareer.feature.campus.RosterEntry
import com.fenlelix.onecareer.feature.journey.LifeItem
import com.fenlelix.onecareer.feature.practice.PracticeItem
import com.fenlelix.onecareer.feature.proof.PowTask
import com.fenlelix.onecareer.feature.proof.ProofViewModel

/**
 * items is the sequence indexed by the row index in every lazy-item kind; in kind 12 it is a
 * J0.g_2 instead. state and callback swap roles between kinds: kinds 3, 6, 8 and 19 take a view
 * model from state, while kinds 1, 5, 11, 16, 17 and 18 take it from callback. Check the branch
 * before changing what a caller passes in either slot. kind is read on every invoke, so one
 * instance always renders the same layout.
 */
@Suppress("FunctionNaming")
class RowRenderer(
    val items: Any?,
    val state: Any?,
    val callback: Any?,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Unit {

    /**
     * Dispatches on kind. Kinds 10 and 13 to 21 go to private helpers with the same four-argument
     * shape, and the rest are inlined. Any value outside 0..21, negatives included, renders a
     * journey LifeItem. noSuffix, modifier and empty are read once per call so the inline branches
     * share them. empty is compared by identity with what composer.L() returns to decide whether a
     * remembered lambda must be built.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val noSuffix = ""
        val modifier = M0.n_2.b
        val empty = A0.n_2.a
        when (kind) {
            0 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as A0.s_2
                val changed = (p4 as Number).toInt()
                // Item content is skipped when neither the item scope nor the index changed.
                var dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
                // The index uses the 0x30 bit pair the same way the scope uses mask 6. Only when
                // both bits of changed are clear does composer.e(index) pick 32 or 16. Otherwise
                // the caller's bits pass through unchanged. Example: changed = 0 with both checks
                // false gives 2 | 16 = 18.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                // 0x93 is 0b10010011 and 146 is 0b10010010, so the test needs the bits worth 2, 16
                // and 128 set and the bit worth 1 clear. 128 is never added in this method, so it
                // must come from changed. Example: changed = 128 with both checks false gives 146,
                // and composer.P() runs if composer.C() is also true. changed = 0 gives 18, which
                // never matches, so the row is drawn.
                if ((dirty and 0x93) == 146 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 0 expects items to hold IndexedValue wrappers whose value is a
                    // StageChange. Passing bare StageChange objects fails the cast, and an index
                    // past the end throws IndexOutOfBoundsException.
                    val indexed = (items as List<*>)[index] as IndexedValue<*>
                    composer.W(-1080420394)
                    val change = indexed.value as StageChange
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 2, 1)
                    val measurePolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                    // keyHash is read from composer.P before the node calls below. That earlier
                    // value is the one compared and passed to O2.d_2.s.
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = M0.a_2.d(composer, columnModifier)
                    val factory = l1.j.b
                    // Column layout node
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, measurePolicy)
                    A0.e_2.a0(composer, l1.j.e, localMap)
                    val setKeyHash = l1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, materialized)
                    // The title falls back in three steps. First comes summary if it is set. Next
                    // come the stage labels joined with an arrow: both stages give "A → B", and
                    // only one stage gives its label with no arrow. Last, when the joined text is
                    // blank (no stage set, or the only label present is blank), the change's label
                    // is used, or an empty string if that is null too.
                    var title = change.summary
                    if (title == null) {
                        // callback is cast to StageContext only when summary is null, so rows that
                        // all carry a summary never touch callback.
                        val context = callback as StageContext
                        val from = change.fromStage
                        val fromLabel = if (from != null) StageLabels.label(from, context.stageNames) else null
                        val to = change.toStage
                        val toLabel = if (to != null) StageLabels.label(to, context.stageNames) else null
                        title = listOfNotNull(fromLabel, toLabel).joinToString(" \u2192 ")
                        if (title.isBlank()) {
                            title = change.label ?: ""
                        }
                    }
                    val typographyLocal = w0.B6_2.a
                    w0.T5_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(typographyLocal) as w0.A6_2).k, composer, 0, 0, 65534)
                    // state must be a ProfileState. Its timeContext() result drives the
                    // relative-time text, and " · internal" is appended only when change.internal
                    // is true.
                    val timeContext = (state as ProfileState).timeContext()
                    val meta = TimeTexts.relative(change.timestamp, timeContext) +
                        (if (change.internal) " \u00b7 internal" else noSuffix)
                    val metaStyle = (composer.l(typographyLocal) as w0.A6_2).o
                    w0.T5_2.b(meta, null, (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, metaStyle, composer, 0, 0, 65530)
                    composer.q(true)
                    composer.q(false)
                }
            }
            1 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as A0.s_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 1 casts items to ArrayList, so a List of another runtime class fails
                    // here. A choice is selected only when its id equals state, which must be a
                    // non-null String; a null state throws at this cast.
                    val choice = (items as ArrayList<*>)[index] as ChoiceItem
                    composer.W(981426782)
                    val selected = choice.id == state as String
                    composer.W(724396849)
                    val viewModel = callback as ChoiceViewModel
                    // Both composer.i(viewModel) and composer.g(choice) always run, because
                    // Boolean `or` evaluates both sides, unlike ||. ItemAction is rebuilt when
                    // either returns true or the stored value is still the empty sentinel.
                    val keysChanged = composer.i(viewModel) or composer.g(choice)
                    var onClick = composer.L()
                    if (keysChanged || onClick === empty) {
                        onClick = ItemAction(viewModel, 4, choice)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    val label = I0.e_2.c(185761787, ChoiceLabel(5, choice), composer)
                    composer.W(724400796)
                    val choiceChanged = composer.g(choice)
                    var semantics = composer.L()
                    // The semantics lambda captures only the choice and is keyed only on it, so a
                    // change in selection alone reuses the stored lambda.
                    if (choiceChanged || semantics === empty) {
                        semantics = ChoiceSemantics(1, choice)
                        composer.g0(semantics)
                    }
                    composer.q(false)
                    w0.D0_2.c(selected, onClick as () -> Unit, label,
                        s1.m_2.b(modifier, false, semantics as (Any?) -> Unit), false, null, null, null, null, null,
                        null, null, composer, 384, 0, 4080)
                    composer.q(false)
                }
            }
            2 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as A0.s_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.C()) {
                    composer.P()
                } else {
                    // Each item is a (value, label) pair of Strings. A chip is selected when the
                    // holder's current value equals value, so a null holder value leaves every
                    // chip unselected.
                    val pair = (items as List<*>)[index] as Pair<*, *>
                    composer.W(-1015759740)
                    val value = pair.first as String
                    val label = pair.second as String
                    val selection = state as A0.j0_2
                    val selected = (selection.value as String?) == value
                    composer.W(-1833880510)
                    val keysChanged = composer.g(selection) or composer.g(value)
                    var onClick = composer.L()
                    if (keysChanged || onClick === empty) {
                        // SelectValueAction captures value and the holder itself, not its current
                        // value. It is keyed on both, so rows keep the same action while the
                        // selection moves between chips.
                        onClick = SelectValueAction(value, selection, 0)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    // callback is passed into ChipLabel together with label and value without any
                    // cast, so its type is whatever ChipLabel accepts.
                    w0.D0_2.c(selected, onClick as () -> Unit,
                        I0.e_2.c(1365074454, ChipLabel(label, callback, value, 4), composer), null, false, null, null,
                        null, null, null, null, null, composer, 384, 0, 4088)
                    composer.q(false)
                }
            }
            3 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as A0.s_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 3 takes the view model from state and the checklist holder from
                    // callback, the reverse of kinds 1 and 5.
                    val entry = (items as List<*>)[index] as ChecklistEntry
                    composer.W(-143930697)
                    val alignment = M0.b_2.V
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val measurePolicy = e0.t0.b(e0.m_2.a, alignment, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = M0.a_2.d(composer, rowModifier)
                    // factory and the set* values read here are reused for the nested column node
                    // below, so both nodes are built from the same factory.
                    val factory = l1.j.b
                    // Row layout node
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = l1.j.f
                    A0.e_2.a0(composer, setMeasurePolicy, measurePolicy)
                    val setLocalMap = l1.j.e
                    A0.e_2.a0(composer, setLocalMap, localMap)
                    val setKeyHash = l1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = l1.j.d
                    A0.e_2.a0(composer, setModifier, materialized)
                    val rowScope = e0.w0_2.a
                    // callback's value must be a ChecklistState. An entry id missing from
                    // selectedIds shows as unchecked, and a null value fails the cast.
                    val checked = ((callback as A0.j0_2).value as ChecklistState).selectedIds.contains(entry.id)
                    composer.W(-674453928)
                    val viewModel = state as ChecklistViewModel
                    val keysChanged = composer.i(viewModel) or composer.g(entry)
                    var onCheckedChange = composer.L()
                    if (keysChanged || onCheckedChange === empty) {
                        // ValueCallback captures the view model and the entry. It is keyed on both
                        // but not on checked, so toggling the box keeps the same callback.
                        onCheckedChange = ValueCallback(viewModel, 1, entry)
                        composer.g0(onCheckedChange)
                    }
                    composer.q(false)
                    w0.o0_2.a(checked, onCheckedChange as (Any?) -> Unit, null, false, null, null, composer, 0, 60)
                    val columnModifier = rowScope.a(modifier, 1.0f, true)
                    val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                    // The nested column repeats the node sequence of the outer row with its own
                    // keyHash, local map and modifier. The entry title and its category label are
                    // placed inside it.
                    val columnKeyHash = composer.P
                    val columnLocalMap = composer.n()
                    val columnMaterialized = M0.a_2.d(composer, columnModifier)
                    // Column layout node inside the row
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, setMeasurePolicy, columnPolicy)
                    A0.e_2.a0(composer, setLocalMap, columnLocalMap)
                    if (composer.O || composer.L() != columnKeyHash) {
                        O2.d_2.s(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    A0.e_2.a0(composer, setModifier, columnMaterialized)
                    w0.T5_2.b(entry.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070)
                    w0.T5_2.b(CategoryLabels.label(entry.category), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, (composer.l(w0.B6_2.a) as w0.A6_2).o, composer, 0, 0, 65534)
                    s0.a_2.q(composer, true, true, false)
                }
            }
            4 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as A0.s_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.C()) {
                    composer.P()
                } else {
                    val tracked = (items as List<*>)[index] as TrackedItem
                    composer.W(1286409538)
                    // callback must be a DataState whose data is a TrackerState; a null data fails
                    // the cast. The status is looked up by tracked.key, and a missing key gives
                    // null, which is passed to TrackerRows.row as is.
                    val status = ((callback as DataState).data as TrackerState).statuses[tracked.key] as TrackedStatus?
                    TrackerRows.row(state as Navigator, tracked, status, composer, 0)
                    composer.q(false)
                }
            }
            5 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as A0.s_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 5 reads InboxItem rows. state must be the String given to
                    // InboxTime.format together with receivedAt widened to Long.
                    val item = (items as List<*>)[index] as InboxItem
                    composer.W(-980802095)
                    val title = item.title
                    // Any nonzero pendingCount, negative ones included, appends " · waiting to
                    // sync". Example: title T with pendingCount 2 gets the subtitle "From <time> ·
                    // waiting to sync".
                    val subtitle = "From " + InboxTime.format(item.receivedAt.toLong(), state as String) +
                        (if (item.pendingCount != 0) " \u00b7 waiting to sync" else noSuffix)
                    val icon = AppIcons.inbox
                    val tone = Tone.SECONDARY
                    composer.W(-724368525)
                    val viewModel = callback as InboxViewModel
                    val keysChanged = composer.i(viewModel) or composer.i(item)
                    var onClick = composer.L()
                    if (keysChanged || onClick === empty) {
                        // ItemAction captures the InboxViewModel and the item and is keyed on
                        // both, so a new item object at the same index gets a new action.
                        onClick = ItemAction(viewModel, 12, item)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    ListRows.row(title, null, subtitle, null, icon, tone, null, null, true, null, null,
                        onClick as () -> Unit, composer, 100884480, 0, 1738)
                    composer.q(false)
                }
            }
            6 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as A0.s_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 6 takes the view model from state and the PracticeState from callback.
                    // The card receives the view model's answers and the state's revealed flag.
                    val item = (items as List<*>)[index] as PracticeItem
                    composer.W(2119517417)
                    val viewModel = state as PracticeViewModel
                    val practiceState = callback as PracticeState
                    composer.W(622562470)
                    // onAnswer is keyed only on the view model and the item, so a change in
                    // answers or revealed redraws the card but reuses the stored callback.
                    val keysChanged = composer.i(viewModel) or composer.i(item)
                    var onAnswer = composer.L()
                    if (keysChanged || onAnswer === empty) {
                        onAnswer = ValueCallback(viewModel, 2, item)
                        composer.g0(onAnswer)
                    }
                    composer.q(false)
                    PracticeCards.card(item, viewModel.answers, practiceState.revealed, false,
                        onAnswer as (Any?) -> Unit, composer, 3072)
                    composer.q(false)
                }
            }
            7 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as A0.s_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 7 casts items to ArrayList. A link with a null route gets clickable
                    // false and a null onClick, so the row draws without a click action.
                    val link = (items as ArrayList<*>)[index] as DocumentLink
                    composer.W(-1051175032)
                    val title = link.title
                    val icon = AppIcons.document
                    val route = link.route
                    val clickable = route != null
                    composer.W(-1003735393)
                    val onClick: (() -> Unit)?
                    if (route == null) {
                        onClick = null
                    } else {
                        // The composer.W(-970661007) and composer.q(false) pair here runs only for
                        // links with a route. Adding or removing a route therefore changes the
                        // sequence of composer calls for that row.
                        composer.W(-970661007)
                        val navigator = callback as Navigator
                        val keysChanged = composer.i(navigator) or composer.g(route)
                        var action = composer.L()
                        if (keysChanged || action === empty) {
                            // RouteAction captures the Navigator from callback and the route, and
                            // is keyed on both.
                            action = RouteAction(navigator, route, 1)
                            composer.g0(action)
                        }
                        onClick = action as () -> Unit
                        composer.q(false)
                    }
                    composer.q(false)
                    // state must be a Tone and is applied to every row of this kind. subtitle and
                    // meta are passed from the link unchanged.
                    ListRows.row(title, null, link.subtitle, link.meta, icon, state as Tone, null, null, clickable,
                        null, null, onClick, composer, 24576, 0, 1730)
                    composer.q(false)
                }
            }
            8 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as A0.s_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.C()) {
                    composer.P()
                } else {
                    val task = (items as List<*>)[index] as PowTask
                    composer.W(668435948)
                    val title = task.title
                    val skill = task.skill
                    // A level with no entry in TaskLevels.labels gives an empty label instead of
                    // failing. A value in the map that is not a String fails the cast.
                    val level = (TaskLevels.labels as Map<*, *>)[task.level] as String?
                    val levelLabel = level ?: ""
                    val estMinutes = task.estMinutes
                    val mineSuffix = if (task.mine) " \u00b7 skill on your profile" else noSuffix
                    // The subtitle is built from skill, level label and minutes. Example: skill S,
                    // label L, 20 minutes and mine true give "S · L · about 20 min · skill on your
                    // profile". With mine false the final part is dropped.
                    ListRows.row(title, null,
                        "$skill \u00b7 $levelLabel \u00b7 about $estMinutes min$mineSuffix", null,
                        AppIcons.task, Tone.PRIMARY, null,
                        I0.e_2.c(-897695624, TaskActions(state as ProofViewModel, task, callback as A0.j0_2), composer),
                        false, null, null, null, composer, 12804096, 0, 3914)
                    composer.q(false)
                }
            }
            9 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as A0.s_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 9 expects (value, label) String pairs. The selected value comes from
                    // state as a String, and clicking reports value through the callback function.
                    val pair = (items as List<*>)[index] as Pair<*, *>
                    composer.W(1763872095)
                    val value = pair.first as String
                    val label = pair.second as String
                    val rowModifier = androidx.compose.foundation.layout.c_2.h(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 48, 0.0f, 2)
                    val selectedValue = state as String
                    val selected = value == selectedValue
                    val role = s1.h_2(3)
                    composer.W(333997800)
                    val onSelect = callback as (Any?) -> Unit
                    // The action is keyed on the callback function and the value.
                    // SelectOptionAction captures both, so a new callback instance rebuilds it.
                    val keysChanged = composer.g(onSelect) or composer.g(value)
                    var onClick = composer.L()
                    if (keysChanged || onClick === empty) {
                        onClick = SelectOptionAction(0, value, onSelect)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    // The selectable modifier wraps the full row, so a click anywhere on the row
                    // triggers onClick, and the role from s1.h_2(3) goes with it.
                    val selectableModifier = androidx.compose.foundation.selection.b_2.b(rowModifier, selected, role,
                        onClick as () -> Unit)
                    val alignment = M0.b_2.V
                    val measurePolicy = e0.t0.b(e0.m_2.a, alignment, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = M0.a_2.d(composer, selectableModifier)
                    val factory = l1.j.b
                    // Row layout node
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, measurePolicy)
                    A0.e_2.a0(composer, l1.j.e, localMap)
                    val setKeyHash = l1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, materialized)
                    // This recomputes the same comparison as selected, so the radio mark and the
                    // selectable modifier always agree.
                    w0.X3_2.a(value == selectedValue, null, null, false, null, null, composer, 48)
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(modifier, 12))
                    w0.T5_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(w0.B6_2.a) as w0.A6_2).j, composer, 0, 0, 65534)
                    composer.q(true)
                    composer.q(false)
                }
            }
            10 -> renderOptionRow(p1, p2, p3, p4)
            11 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as A0.s_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 11 items are category keys used to index both maps. A category missing
                    // from prefs shows as on, and one without a label shows its raw key. Example:
                    // categories {"news": false} and items ["news", "tips"] give news off and tips
                    // on.
                    val category = (items as List<*>)[index] as String
                    composer.W(1906261270)
                    val enabled = (state as NotificationPrefs).categories[category] as Boolean?
                    val checked = enabled ?: true
                    val label = NotificationPrefs.CATEGORY_LABELS[category] as String? ?: category
                    composer.W(-2016713591)
                    val viewModel = callback as SettingsViewModel
                    val keysChanged = composer.i(viewModel) or composer.g(category)
                    var onChange = composer.L()
                    if (keysChanged || onChange === empty) {
                        // ValueCallback captures the SettingsViewModel and the category. It is
                        // keyed on both but not on checked, so flipping the switch keeps the same
                        // callback.
                        onChange = ValueCallback(viewModel, 6, category)
                        composer.g0(onChange)
                    }
                    composer.q(false)
                    SettingRows.switchRow(null, label, null, checked, false, onChange as (Any?) -> Unit, composer,
                        390, 16)
                    composer.q(false)
                }
            }
            12 -> {
                // Kind 12 is not a lazy item: p1 is a content scope and p2 a nullable target.
                // There is no dirty check or composer.P() path, so the content is rebuilt on every
                // call.
                val contentScope = p1 as X.j
                val target = p2 as L2.k_2?
                val composer = p3 as A0.s_2
                (p4 as Number).toInt()
                // Outside of predictive back, only show the entry if it is still among the visible ones.
                val entry = if (!((state as A0.j0_2).value as Boolean)) {
                    val visible = (callback as A0.j1_2).value as List<*>
                    // lastOrNull with == returns the last visible element equal to target. If none
                    // matches, or target is null, entry is null and nothing is drawn. When state's
                    // value is true, target is used directly without this check.
                    visible.lastOrNull { target == it as L2.k_2 } as L2.k_2?
                } else {
                    target
                }
                if (entry != null) {
                    val content = I0.e_2.c(-1263531443, K1.p_2(entry, 3, contentScope), composer)
                    // The content lambda wraps the entry and the scope, and items is passed
                    // alongside as a J0.g_2, not a list.
                    app.analytics.K5_2.a(entry, items as J0.g_2, content, composer, 384)
                }
            }
            13 -> renderSelectableEntry(p1, p2, p3, p4)
            14 -> renderToggleItem(p1, p2, p3, p4)
            15 -> renderProfileCard(p1, p2, p3, p4)
            16 -> renderGroupChip(p1, p2, p3, p4)
            17 -> renderInstitutionRoster(p1, p2, p3, p4)
            18 -> renderInternshipCard(p1, p2, p3, p4)
            19 -> renderTrackOption(p1, p2, p3, p4)
            20 -> renderYearProgress(p1, p2, p3, p4)
            21 -> renderPrefixFilter(p1, p2, p3, p4)
            else -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as A0.s_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.C()) {
                    composer.P()
                } else {
                    // Any kind not listed lands here. The item must be a LifeItem, callback a
                    // JourneyListModel and state a Navigator.
                    val item = (items as List<*>)[index] as LifeItem
                    composer.W(-483983152)
                    composer.W(-1262537482)
                    val itemChanged = composer.i(item)
                    val model = callback as JourneyListModel
                    val keysChanged = itemChanged or composer.g(model)
                    var onClick = composer.L()
                    if (keysChanged || onClick === empty) {
                        // OpenItemAction captures the item and the model and is keyed on both. The
                        // Navigator from state goes to JourneyRows.row separately and is not a
                        // key.
                        onClick = OpenItemAction(item, 22, model)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    JourneyRows.row(item, state as Navigator, onClick as () -> Unit, composer, 0)
                    composer.q(false)
                }
            }
        }
    }

    /**
     * Kind 10 works like kind 9 but reads Option objects from an ArrayList and matches option.id
     * against state. It also shows an optional description after the label, and the label gets
     * rowScope.a(modifier, 1.0f, true), where kind 9 passes no text modifier.
     */
    private fun renderOptionRow(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val scope = p1 as androidx.compose.foundation.lazy.a_2
        val index = (p2 as Number).toInt()
        val composer = p3 as A0.s_2
        val changed = (p4 as Number).toInt()
        // The operands of `or` are in the opposite order from invoke's branches. Bitwise or is
        // commutative, so the mask is identical; changed = 0 still gives 18.
        var dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        if ((dirty and 0x93) == 146 && composer.C()) {
            composer.P()
        } else {
            val option = (items as ArrayList<*>)[index] as Option
            composer.W(-1388809646)
            val modifier = M0.n_2.b
            val rowModifier = androidx.compose.foundation.layout.c_2.h(
                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 48, 0.0f, 2)
            val id = option.id
            val selectedId = state as String
            val selected = id == selectedId
            val role = s1.h_2(3)
            composer.W(232298388)
            val onSelect = callback as (Any?) -> Unit
            val keysChanged = composer.g(onSelect) or composer.g(option)
            var onClick = composer.L()
            // A0.n_2.a is the same value invoke reads into empty; the helpers read it directly.
            // ItemAction is keyed on the callback function and the whole option, not only its id.
            if (keysChanged || onClick === A0.n_2.a) {
                onClick = ItemAction(onSelect, 18, option)
                composer.g0(onClick)
            }
            composer.q(false)
            val selectableModifier = androidx.compose.foundation.selection.b_2.b(rowModifier, selected, role,
                onClick as () -> Unit)
            val alignment = M0.b_2.V
            val measurePolicy = e0.t0.b(e0.m_2.a, alignment, composer, 48)
            val keyHash = composer.P
            val localMap = composer.n()
            val materialized = M0.a_2.d(composer, selectableModifier)
            val factory = l1.j.b
            // Row layout node
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, measurePolicy)
            A0.e_2.a0(composer, l1.j.e, localMap)
            val setKeyHash = l1.j.g
            if (composer.O || composer.L() != keyHash) {
                O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
            }
            A0.e_2.a0(composer, l1.j.d, materialized)
            val rowScope = e0.w0_2.a
            w0.X3_2.a(option.id == selectedId, null, null, false, null, null, composer, 48)
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(modifier, 12))
            val textModifier = rowScope.a(modifier, 1.0f, true)
            w0.T5_2.b(option.label, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131068)
            composer.W(-92506826)
            val description = option.description
            // A null description emits no second text, while composer.W(-92506826) runs either
            // way. This keeps the calls before the if the same for every option.
            if (description != null) {
                val style = (composer.l(w0.B6_2.a) as w0.A6_2).l
                w0.T5_2.b(description, null, (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
            }
            s0.a_2.q(composer, false, true, false)
        }
    }

    /**
     * Kind 13 draws a file row. Its leading mark and spoken description reflect whether the file's
     * id is in the set held by state.
     */
    private fun renderSelectableEntry(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val scope = p1 as androidx.compose.foundation.lazy.a_2
        val index = (p2 as Number).toInt()
        val composer = p3 as A0.s_2
        val changed = (p4 as Number).toInt()
        var dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        if ((dirty and 0x93) == 146 && composer.C()) {
            composer.P()
        } else {
            val entry = (items as ArrayList<*>)[index] as StoredFile
            composer.W(-1615324303)
            val id = entry.id
            val selected = state as Set<*>
            val isSelected = selected.contains(id)
            val date = entry.date
            val dateText = DateFormats.format(date)
            val note = entry.note
            // The subtitle joins with " · " the formatted date, the note when it is not blank, and
            // "attached to a record" when attached is true. Example: a blank note and attached
            // true give "<date> · attached to a record".
            val subtitle = listOfNotNull(
                dateText,
                if (note.isBlank()) null else note,
                if (entry.attached) "attached to a record" else null,
            ).joinToString(" \u00b7 ")
            val leading = I0.e_2.c(2107929149, SelectionMark(4, isSelected), composer)
            val dateLabel = DateFormats.format(date)
            val selectedSuffix = if (isSelected) ", selected" else ""
            val builder = StringBuilder()
            val name = entry.name
            // The spoken description is "name, date", plus ", selected" when selected, e.g.
            // "report.pdf, <date>, selected". The date is formatted a second time with the same
            // DateFormats.format call as the subtitle.
            val stateDescription = builder.append(name).append(", ").append(dateLabel).append(selectedSuffix)
                .toString()
            composer.W(1749018931)
            val viewModel = callback as FilesViewModel
            // FileSelectionAction captures isSelected and the whole set, so both are keys along
            // with the view model and entry. A selection change rebuilds the action so it sees the
            // new values, as long as those checks report the change.
            val keysChanged = composer.g(viewModel) or composer.h(isSelected) or composer.i(selected) or
                composer.g(entry)
            var onClick = composer.L()
            if (keysChanged || onClick === A0.n_2.a) {
                onClick = FileSelectionAction(viewModel, isSelected, selected, entry)
                composer.g0(onClick)
            }
            composer.q(false)
            ListRows.row(name, null, subtitle, null, null, null, leading, null, false, stateDescription, null,
                onClick as () -> Unit, composer, 1572864, 0, 1466)
            composer.q(false)
        }
    }

    /**
     * Kind 14 draws a clickable row for each Option with its label and description. The click
     * action gets the item, a holder cast from callback and the current-value holder from state.
     */
    private fun renderToggleItem(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val scope = p1 as androidx.compose.foundation.lazy.a_2
        val index = (p2 as Number).toInt()
        val composer = p3 as A0.s_2
        val changed = (p4 as Number).toInt()
        var dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        if ((dirty and 0x93) == 146 && composer.C()) {
            composer.P()
        } else {
            val item = (items as ArrayList<*>)[index] as Option
            composer.W(1370271512)
            val label = item.label
            composer.W(321299140)
            val itemChanged = composer.g(item)
            val current = state as A0.j0_2
            // callback goes into composer.g uncast. It is cast to a holder only when the action is
            // rebuilt, so a wrong type shows up only on that path.
            val keysChanged = itemChanged or composer.g(current) or composer.g(callback)
            var onClick = composer.L()
            if (keysChanged || onClick === A0.n_2.a) {
                // The action captures the item, the callback holder and the current-value holder,
                // and all three are keys.
                onClick = StateItemAction(item, callback as A0.j0_2, current, 10)
                composer.g0(onClick)
            }
            composer.q(false)
            ListRows.row(label, null, item.description, null, null, null, null, null, true, null, null,
                onClick as () -> Unit, composer, 100663296, 0, 1786)
            composer.q(false)
        }
    }

    /**
     * Kind 15 draws a role row whose icon is chosen by role.key. The keys "student", "switcher",
     * "first_job" and "professional" each get their own icon, and any other key gets
     * app.learn.B4_2.a().
     */
    private fun renderProfileCard(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val scope = p1 as androidx.compose.foundation.lazy.a_2
        val index = (p2 as Number).toInt()
        val composer = p3 as A0.s_2
        val changed = (p4 as Number).toInt()
        var dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        if ((dirty and 0x93) == 146 && composer.C()) {
            composer.P()
        } else {
            val role = (items as List<*>)[index] as RoleOption
            composer.W(-1366590683)
            val title = role.title
            val icon: Z0.f_2? = when (role.key) {
                "student" -> app.learn.V5_2.a()
                "switcher" -> s4.k6_2.a()
                "first_job" -> app.image.E4_2.a()
                "professional" -> {
                    // Built once, then cached.
                    var work = app.learn.C6_2.a
                    // app.learn.C6_2.a is a static field shared by all instances. The first
                    // professional row builds the "Outlined.Work" 24×24 vector and stores it
                    // there, and later calls find it non-null and reuse it. Dropping the store
                    // would rebuild the vector on every call.
                    if (work == null) {
                        val builder = Z0.e_2("Outlined.Work", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = T0.S_2(T0.u_2.b)
                        val path = A0.i1(6, 0.toByte())
                        path.p(20.0f, 6.0f)
                        path.m(-4.0f)
                        path.n(16.0f, 4.0f)
                        path.j(0.0f, -1.11f, -0.89f, -2.0f, -2.0f, -2.0f)
                        path.m(-4.0f)
                        path.j(-1.11f, 0.0f, -2.0f, 0.89f, -2.0f, 2.0f)
                        path.x(2.0f)
                        path.n(4.0f, 6.0f)
                        path.j(-1.11f, 0.0f, -1.99f, 0.89f, -1.99f, 2.0f)
                        path.n(2.0f, 19.0f)
                        path.j(0.0f, 1.11f, 0.89f, 2.0f, 2.0f, 2.0f)
                        path.m(16.0f)
                        path.j(1.11f, 0.0f, 2.0f, -0.89f, 2.0f, -2.0f)
                        path.n(22.0f, 8.0f)
                        path.j(0.0f, -1.11f, -0.89f, -2.0f, -2.0f, -2.0f)
                        path.f()
                        path.p(14.0f, 6.0f)
                        path.m(-4.0f)
                        s0.a_2.y(path, 10.0f, 4.0f, 4.0f, 2.0f)
                        Z0.e_2.a(builder, path.M, fill)
                        work = builder.b()
                        app.learn.C6_2.a = work
                    }
                    work
                }
                else -> app.learn.B4_2.a()
            }
            composer.W(510117382)
            val selection = state as A0.j0_2
            val roleChanged = composer.g(selection) or composer.g(role)
            val step = callback as A0.j0_2
            val keysChanged = roleChanged or composer.g(step)
            var onClick = composer.L()
            if (keysChanged || onClick === A0.n_2.a) {
                // StateItemAction captures the role plus the selection holder from state and the
                // step holder from callback. All three are keys, so replacing either holder
                // rebuilds the action.
                onClick = StateItemAction(role, selection, step, 9)
                composer.g0(onClick)
            }
            composer.q(false)
            val subtitle = role.subtitle
            val tone = role.tone
            ListRows.row(title, null, subtitle, null, icon, tone, null, null, true, null, null,
                onClick as () -> Unit, composer, 100663296, 0, 1738)
            composer.q(false)
        }
    }

    private fun renderGroupChip(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val scope = p1 as androidx.compose.foundation.lazy.a_2
        val index = (p2 as Number).toInt()
        val composer = p3 as A0.s_2
        val changed = (p4 as Number).toInt()
        var dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        if ((dirty and 0x93) == 146 && composer.C()) {
            composer.P()
        } else {
            // Kind 16 draws one chip for each calendar group name. The chip counts as selected
            // when the group is not in ui.hidden, and both its label and semantics carry the
            // group's row count.
            val grp = (items as ArrayList<*>)[index] as String
            composer.W(354921257)
            val def = CalendarGroups.find(grp)
            val ui = state as CalendarUiState
            val enabled = !ui.hidden.contains(grp)
            // count scans every entry of ui.rows on each call, so the work grows with the number
            // of rows. Example: rows with groups work, home, work give 2 for "work" and 1 for
            // "home".
            val count = (ui.rows as Iterable<*>).count { (it as CalRow).grp == grp }
            val modifier = M0.n_2.b
            composer.W(1396934965)
            // The semantics lambda depends on def, count and enabled and is rebuilt when any of
            // those checks reports true, so the spoken count follows the label.
            val semanticsChanged = composer.g(def) or composer.e(count) or composer.h(enabled)
            var semantics = composer.L()
            val empty = A0.n_2.a
            if (semanticsChanged || semantics === empty) {
                semantics = GroupChipSemantics(def, count, enabled)
                composer.g0(semantics)
            }
            composer.q(false)
            val chipModifier = s1.m_2.b(modifier, false, semantics as (Any?) -> Unit)
            composer.W(1396927702)
            val viewModel = callback as CalendarViewModel
            val keysChanged = composer.i(viewModel) or composer.g(grp)
            var onClick = composer.L()
            if (keysChanged || onClick === empty) {
                // TargetAction captures the view model and the group name and is keyed on both but
                // not on enabled. The same action serves the chip whether it is on or off.
                onClick = TargetAction(viewModel, 9, grp)
                composer.g0(onClick)
            }
            composer.q(false)
            // The chip also gets a KeyedIcon built from the group name, so each group shows its
            // own icon next to the GroupChipLabel text.
            w0.D0_2.c(enabled, onClick as () -> Unit, I0.e_2.c(541374064, GroupChipLabel(def, count), composer),
                chipModifier, false, I0.e_2.c(1932458573, KeyedIcon(grp, 26), composer), null, null, null, null,
                null, null, composer, 196992, 0, 4048)
            composer.q(false)
        }
    }

    private fun renderInstitutionRoster(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val scope = p1 as androidx.compose.foundation.lazy.a_2
        val index = (p2 as Number).toInt()
        val composer = p3 as A0.s_2
        val changed = (p4 as Number).toInt()
        var dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        // This is the same skip test as the other kinds with its branches swapped: drawing runs
        // when the mask is not 146 or composer.C() returns false.
        if ((dirty and 0x93) != 146 || !composer.C()) {
            val entry = (items as List<*>)[index] as Institution
            composer.W(874387696)
            val campus = state as Campus
            // registration is the first roster entry with the same orgId, or null when the campus
            // roster has none. It is both a key and a capture, so a change in that entry rebuilds
            // the click action.
            val registration = (campus.roster as Iterable<*>)
                .firstOrNull { (it as RosterEntry).orgId == entry.orgId } as RosterEntry?
            composer.W(443850403)
            val viewModel = callback as CampusViewModel
            val keysChanged = composer.g(viewModel) or composer.g(entry) or composer.g(registration)
            var onClick = composer.L()
            if (keysChanged || onClick === A0.n_2.a) {
                onClick = StateItemAction(viewModel, entry, registration, 19)
                composer.g0(onClick)
            }
            composer.q(false)
            // The card content receives registration and the institution, so a null registration
            // reaches InstitutionCardContent as null.
            AppCards.card(null, onClick as () -> Unit, 0L, 0.0f,
                I0.e_2.c(2113522518, InstitutionCardContent(registration, 12, entry), composer), composer, 24576, 13)
            composer.q(false)
        } else {
            composer.P()
        }
    }

    private fun renderInternshipCard(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val scope = p1 as androidx.compose.foundation.lazy.a_2
        val index = (p2 as Number).toInt()
        val composer = p3 as A0.s_2
        val changed = (p4 as Number).toInt()
        var dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        if ((dirty and 0x93) == 146 && composer.C()) {
            composer.P()
        } else {
            // Kind 18 draws one card for each internship. state must be a TimeContext and is
            // passed to the card unchanged.
            val offer = (items as List<*>)[index] as Internship
            composer.W(-152829116)
            composer.W(-1528949974)
            val viewModel = callback as CampusViewModel
            // The view model is checked with composer.g and the offer with composer.i.
            // TargetAction is rebuilt when either reports true, and the card receives it as its
            // booking action.
            val keysChanged = composer.g(viewModel) or composer.i(offer)
            var onBook = composer.L()
            if (keysChanged || onBook === A0.n_2.a) {
                onBook = TargetAction(viewModel, 14, offer)
                composer.g0(onBook)
            }
            composer.q(false)
            InternshipCards.card(offer, state as TimeContext, onBook as () -> Unit, composer, 0)
            composer.q(false)
        }
    }

    private fun renderTrackOption(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val scope = p1 as androidx.compose.foundation.lazy.a_2
        val index = (p2 as Number).toInt()
        val composer = p3 as A0.s_2
        val changed = (p4 as Number).toInt()
        var dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        if ((dirty and 0x93) == 146 && composer.C()) {
            composer.P()
        } else {
            // Kind 19 takes the view model from state and the settings holder from callback. A
            // chip is selected when its id equals the holder's CoachSettings.styleId.
            val track = (items as List<*>)[index] as CoachStyle
            composer.W(376108052)
            val selected = track.id == ((callback as A0.j0_2).value as CoachSettings).styleId
            composer.W(1397607361)
            val viewModel = state as CoachViewModel
            // The action is keyed only on the view model and the track, so changing styleId
            // redraws the chips without rebuilding their stored actions.
            val keysChanged = composer.i(viewModel) or composer.i(track)
            var onClick = composer.L()
            if (keysChanged || onClick === A0.n_2.a) {
                onClick = TargetAction(viewModel, 22, track)
                composer.g0(onClick)
            }
            composer.q(false)
            val label = I0.e_2.c(-1124249220, CoachStyleLabel(0, track), composer)
            w0.D0_2.c(selected, onClick as () -> Unit, label, null, false, null, null, null, null, null, null, null,
                composer, 384, 0, 4088)
            composer.q(false)
        }
    }

    private fun renderYearProgress(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val scope = p1 as androidx.compose.foundation.lazy.a_2
        val index = (p2 as Number).toInt()
        val composer = p3 as A0.s_2
        val changed = (p4 as Number).toInt()
        var dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        if ((dirty and 0x93) == 146 && composer.C()) {
            composer.P()
        } else {
            // Kind 20 draws a plan card. The plan is marked selected when its id equals
            // summary.selectedId, yearly plans get a savings percent, and the card content
            // receives the Navigator from callback.
            val plan = (items as ArrayList<*>)[index] as Plan
            composer.W(-1100205945)
            val summary = state as PlansState
            val isSelected = plan.id == summary.selectedId
            // Yearly plans show how much they save against twelve months of the matching monthly plan.
            val savePct = if (plan.period == "year") {
                // The monthly partner is found by removing "_year" from the id and requiring
                // period "month": "pro_year" pairs with "pro". An id without that suffix looks for
                // a monthly plan with the same id.
                val monthly = (summary.plans as Iterable<*>).find {
                    val candidate = it as Plan
                    candidate.id == plan.id.removeSuffix("_year") && candidate.period == "month"
                } as Plan?
                val monthlyCents = monthly?.price?.amount
                val annualCents = plan.price?.amount
                // Both prices must be present and the monthly price above zero, which also keeps
                // the divisor from being zero.
                if (monthlyCents != null && annualCents != null && monthlyCents > 0L) {
                    // 12.0 makes the division floating point. Example: monthly 1000 and annual
                    // 9600 give 1 - 9600/12000 = 0.2, rounded to 20. Monthly 999 and annual 9999
                    // give about 0.166, rounded to 17. An annual price of twelve months or more
                    // gives 0 or less, and takeIf turns that into null.
                    val saving = 1 - annualCents / (monthlyCents * 12.0)
                    Math.round(saving * 100).toInt().takeIf { it > 0 }
                } else {
                    null
                }
            } else {
                null
            }
            // The card itself gets a null click action, so any navigation comes from
            // PlanCardContent through the Navigator it receives.
            AppCards.card(null, null, 0L, 0.0f,
                I0.e_2.c(295596532, PlanCardContent(plan, isSelected, callback as Navigator, savePct, 10), composer),
                composer, 24576, 15)
            composer.q(false)
        }
    }

    private fun renderPrefixFilter(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val scope = p1 as androidx.compose.foundation.lazy.a_2
        val index = (p2 as Number).toInt()
        val composer = p3 as A0.s_2
        val changed = (p4 as Number).toInt()
        var dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        if ((dirty and 0x93) == 146 && composer.C()) {
            composer.P()
        } else {
            // Kind 21 items are numbers. Each chip counts the entries in state whose date string
            // starts with that number followed by a dash. Example: 5 matches "5-01" but not
            // "15-01", because startsWith compares from the first character.
            val type = ((items as List<*>)[index] as Number).toInt()
            composer.W(1886486699)
            val count = (state as List<*>).count { (it as JourneyEntry).date.startsWith("$type-") }
            composer.W(-1601710500)
            val viewModel = callback as JourneyFilterModel
            // YearFilterAction captures the view model and the number and is keyed on both, so it
            // is not rebuilt when the count changes.
            val keysChanged = composer.i(viewModel) or composer.e(type)
            var onClick = composer.L()
            val empty = A0.n_2.a
            if (keysChanged || onClick === empty) {
                onClick = YearFilterAction(viewModel, type, 1)
                composer.g0(onClick)
            }
            composer.q(false)
            val label = I0.e_2.c(-371004045, CountLabel(count, type, 1), composer)
            val modifier = M0.n_2.b
            composer.W(-1601705907)
            // The semantics lambda is keyed on the number and the count, so its spoken text is
            // rebuilt whenever the count changes.
            val semanticsChanged = composer.e(type) or composer.e(count)
            var semantics = composer.L()
            if (semanticsChanged || semantics === empty) {
                semantics = YearChipSemantics(type, count)
                composer.g0(semantics)
            }
            composer.q(false)
            // This chip uses w0.D0_2.a, which takes no selected flag, unlike the w0.D0_2.c calls
            // in kinds 1, 2, 16 and 19. onClick comes first and the label second.
            w0.D0_2.a(onClick as () -> Unit, label, s1.m_2.b(modifier, false, semantics as (Any?) -> Unit), false,
                null, null, null, null, null, null, null, composer, 48, 0, 2040)
            composer.q(false)
        }
    }
}
