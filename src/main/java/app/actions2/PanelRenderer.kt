/*
 * Draws one of ten Compose panels from a single function object. A constructor fixes a kind
 * number, up to five untyped slots and an enabled flag, and invoke switches on kind to pick the
 * panel. Each branch casts the slots back to the types its panel expects, so the slot layout a
 * constructor writes must match what that branch reads, or the cast fails when the panel is drawn.
 * Kinds 5 to 8 go to private render methods, kinds 0 to 4 are drawn inline, and every other kind,
 * including 9, falls to the pipeline stage header. Callbacks given to buttons and fields are
 * rebuilt only when the inputs checked just before them report a change, or when the value read
 * back from the composer is L0.l_2.a.
 */
package app.actions2

import H0.D4_2
import H0.L7_2
import H0.M7_2
import H0.W0_2
import H0.b7_2
import H0.k6_2
import H0.u3_2
import H4.z6_2
import accessibility.HeadingSemantics
import account.UserContext
import callbacks.SaveAction
import clicks.ClickAction
import coach.CoachInputSetter
import coach.CoachTexts
import coach.CoachUiState
import coach.CoachViewModel
import coach.SendAction
import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel
import com.fenlelix.onecareer.feature.campus.Drive
import com.fenlelix.onecareer.feature.campus.DriveRegistration
import common.Notices
import components.Badges
import components.FormControls
import components.PrimaryButtons
import app.money.DateFormat
import design.Tone
import drives.DriveAction
import drives.DriveTexts
import drives.OfferAction
import drives.RegisterLabel
import drives.RegistrationStatuses
import evidence.DisputeAction
import evidence.DisputeTexts
import evidence.MessageListContent
import feedback.ActionDispatcherVm
import feedback.FeedbackTexts
import feedback.RatingSetter
import fields.FilterChips
import app.me.JsonFields
import formats.DateFormats
import handlers.ViewModelAction
import java.time.LocalDate
import kotlinx.serialization.json.JsonObject
import loading.Loaded
import money.Money
import overview.ScreenState
import overview.ScreenViewModel
import panels.ClearFilters
import panels.RecordAction
import panels.ScreenBodyContent
import panels.ValueSetter
import pipeline.BulkMoveAction
import pipeline.BulkMoveLabel
import pipeline.FilterState
import pipeline.FilterTextSetter
import pipeline.PipelineTexts
import pipeline.PipelineViewModel
import pipeline.Stage
import pipeline.StageMenu
import records.Record
import records.RecordButtonLabel
import records.RecordsViewModel
import selection.ArgBinderState
import selection.SelectionState
import selection.SelectionTexts
import sorting.SortChips
import widgets.DateLabels
import widgets.RatingRows
import widgets.RecordHeaders

/**
 * Renders one of several Compose panels; [kind] selects the panel.
 */
class PanelRenderer : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Selects the branch of invoke. The dedicated constructors set 0, 2, 3, 4 or 9, and the two
     * generic constructors take kind as an argument, so kinds 1 and 5 to 8 can only be built
     * through those two.
     */
    @JvmField val kind: Int
    /**
     * First payload slot; its type depends on kind. Kind 0 reads a title String, kind 1 a
     * JsonObject, kind 2 an ArgBinderState, kind 3 a rating, kind 5 a ScreenViewModel, kind 6 a
     * list state, kind 7 a Record and kind 8 the filter state holder. Kinds 4 and 9 read a
     * nullable String: the pending action for kind 4 and the stage id for kind 9.
     */
    @JvmField val primary: Any?
    @JvmField val secondary: Any?
    @JvmField val tertiary: Any?
    @JvmField val enabled: Boolean
    /**
     * The enabled field declared above means something different in each kind. In kind 3 it picks
     * the Sending… label, in kind 8 it shows the trust band chips, in kind 9 it allows bulk moves,
     * and in kind 6 it shows the input row. The quaternary and quinary slots carry values such as
     * a UserContext, a view model, an L0.b0_2 state or a k6_2, according to kind.
     */
    @JvmField val quaternary: Any?
    @JvmField val quinary: Any?

    constructor(
        stateHolder: ArgBinderState?,
        scope: ea.c_2?,
        repository: k6_2?,
        enabled: Boolean,
        config: ItemStyle?,
        flag: L0.b0_2?,
    ) {
        this.kind = 2
        this.primary = stateHolder
        this.secondary = scope
        this.tertiary = repository
        this.enabled = enabled
        this.quaternary = config
        this.quinary = flag
    }

    /**
     * Builds kind 3, the assessment feedback form. The three L0.f0_2 ratings go to primary,
     * secondary and tertiary, the comment state to quaternary and the ActionDispatcherVm to
     * quinary. Here enabled is read as a busy flag that switches the submit label.
     */
    constructor(
        difficulty: L0.f0_2?,
        fairness: L0.f0_2?,
        clarity: L0.f0_2?,
        comment: L0.b0_2?,
        enabled: Boolean,
        vm: ActionDispatcherVm?,
    ) {
        this.kind = 3
        this.primary = difficulty
        this.secondary = fairness
        this.tertiary = clarity
        this.quaternary = comment
        this.enabled = enabled
        this.quinary = vm
    }

    /**
     * Builds kind 4, a campus drive card. The value passed as campus is stored in primary, and
     * kind 4 reads primary as the pending action. Any non-null value disables Register, Withdraw,
     * Accept and Decline, and it is also handed to the register label.
     */
    constructor(
        drive: Drive?,
        dateFormat: DateFormat?,
        registration: DriveRegistration?,
        enabled: Boolean,
        campus: String?,
        vm: CampusInternshipsViewModel?,
    ) {
        this.kind = 4
        this.secondary = drive
        this.tertiary = dateFormat
        this.quaternary = registration
        this.enabled = enabled
        this.primary = campus
        this.quinary = vm
    }

    /**
     * Generic constructor for kinds whose slots fit no dedicated constructor. The caller supplies
     * kind and must put each value where that branch casts it. quinary is typed as an L0.b0_2
     * state, which matches the casts in kinds 1, 5 and 6.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        enabled: Boolean,
        tertiary: Any?,
        quaternary: Any?,
        quinary: L0.b0_2?,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.enabled = enabled
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
    }

    /**
     * Second generic constructor. It differs from the one above only in parameter order, with
     * enabled second, and in leaving quinary as Any?. That lets quinary carry the k6_2 read by
     * kind 7 or the Function2 read by kind 8.
     */
    constructor(
        primary: Any?,
        enabled: Boolean,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        quinary: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = primary
        this.enabled = enabled
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
    }

    /**
     * Builds kind 0, a header row. Title and subtitle go to primary and secondary, caption to
     * tertiary, and icon and tone to quaternary and quinary for the tone icon. enabled is passed
     * on to the caption badge.
     */
    constructor(
        title: String?,
        subtitle: String?,
        icon: k1.f_2?,
        tone: Tone?,
        caption: String?,
        enabled: Boolean,
    ) {
        this.kind = 0
        this.primary = title
        this.secondary = subtitle
        this.quaternary = icon
        this.quinary = tone
        this.tertiary = caption
        this.enabled = enabled
    }

    /**
     * Builds kind 9, drawn by the else branch of invoke. It stores the candidate list, the stage
     * list, the current stage id in primary, the PipelineViewModel and the StageMenu.
     */
    constructor(
        candidates: ArrayList<*>?,
        stages: ArrayList<Stage>?,
        enabled: Boolean,
        stageId: String?,
        viewModel: PipelineViewModel?,
        stageMenu: StageMenu?,
    ) {
        this.kind = 9
        this.secondary = candidates
        this.tertiary = stages
        this.enabled = enabled
        this.primary = stageId
        this.quaternary = viewModel
        this.quinary = stageMenu
    }

    /**
     * Draws kind 5: a pull-to-refresh box whose body is ScreenBodyContent. arg1 is the padding,
     * arg2 the composer and arg3 the change mask. The padding is both checked for change and
     * forwarded into the body content.
     */
    private fun renderActionBar(arg1: Any?, arg2: Any?, arg3: Any?) {
        val padding = arg1 as p0.f0_2
        val composer = arg2 as L0.p_2
        val changed = (arg3 as Number).toInt()
        // If the mask's bits 6 are zero, the mask is completed with 4 or 2 depending on
        // composer.g(padding). The body is skipped only when the masked result is 18 and
        // composer.C() is true. Example: mask 16 with g false gives 18, and 18 and 0x13 is 18, so
        // composer.C() decides. With g true it gives 20, which masks to 16, so the panel is drawn.
        if ((((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed)) and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            val screenState = secondary as L0.b0_2
            val loadState = (screenState.value as ScreenState).loadState
            // Only a Loaded state with isRefreshing set gives true. Any other load state class, or
            // Loaded with isRefreshing false, leaves the refresh indicator off.
            val refreshing = (loadState as? Loaded)?.isRefreshing == true
            composer.W(-708111207)
            val viewModel = primary as ScreenViewModel
            val viewModelChanged = composer.i(viewModel)
            var onRefresh = composer.L()
            // The refresh callback is a bound reference to viewModel.load. It is replaced only
            // when composer.i(viewModel) is true or the read-back value is L0.l_2.a, so the same
            // reference is passed on while the view model stays the same.
            if (viewModelChanged || onRefresh === L0.l_2.a) {
                onRefresh = viewModel::load
                composer.g0(onRefresh)
            }
            composer.q(false)
            val dateFormat = tertiary as DateFormat
            val inputState = quinary as L0.b0_2
            val isEnabled = enabled
            val userContext = quaternary as UserContext
            // The body lambda captures the same screenState that refreshing was read from, so the
            // indicator and the content reflect one state holder. The refresh box gets the result
            // of the composer.L() check above as its callback.
            PullRefresh.PullRefreshBox(
                refreshing,
                onRefresh as () -> Unit,
                null,
                T0.b_2.c(491387941, ScreenBodyContent(padding, viewModel, isEnabled, dateFormat, userContext, inputState, screenState), composer),
                composer,
                3072,
                4,
            )
        }
    }

    /**
     * Draws kind 6, a coaching chat. It lays out a full-width column with a message list, an error
     * line and, while the conversation is open, an input row with Finish and Send buttons. primary
     * is the list state, secondary the CoachUiState holder, tertiary the CoachViewModel,
     * quaternary the UserContext and quinary the input text state.
     */
    private fun renderFeedbackForm(arg1: Any?, arg2: Any?, arg3: Any?) {
        val padding = arg1 as p0.f0_2
        val composer = arg2 as L0.p_2
        val changed = (arg3 as Number).toInt()
        // Same skip test as renderActionBar, again folding in whether the padding arg changed.
        if ((((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed)) and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            val modifier = X0.n_2.b
            // The column fills the width through c_2.c(modifier, 1.0F) and applies the padding
            // received as arg1, so the whole chat sits inside the caller's insets.
            val columnModifier = p0.f_2.h(
                androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), padding),
            )
            val columnPolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val materializedColumn = X0.a_2.d(composer, columnModifier)
            val nodeFactory = w1.j.b
            // Sets up the column node. After composer.a0(), composer.O chooses between
            // composer.m(nodeFactory) and composer.j0(). Then the measure policy, the locals and
            // the modifier are set in that order, and the key hash is written only when composer.O
            // is true or the stored value differs. Every row and column in this file repeats these
            // steps with the same four setters.
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = w1.j.f
            L0.d_2.c0(setMeasurePolicy, composer, columnPolicy)
            val setLocals = w1.j.e
            L0.d_2.c0(setLocals, composer, columnLocals)
            val setKeyHash = w1.j.g
            if (composer.O || composer.L() != columnKeyHash) {
                androidx.datastore.preferences.protobuf.P_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = w1.j.d
            L0.d_2.c0(setModifier, composer, materializedColumn)
            // The message list has padding 16 on every side and spacing 10 between items, and it
            // receives the list state from primary.
            val listModifier = androidx.compose.foundation.layout.c_2.d(p0.x_2.c(), 1.0F)
            val spacing = 16f
            val contentPadding = p0.h0_2(spacing, spacing, spacing, spacing)
            val arrangement = p0.m_2.g(10f)
            composer.W(-1627745991)
            val isEnabled = enabled
            val enabledChanged = composer.h(isEnabled)
            val uiState = secondary as L0.b0_2
            val stateChanged = enabledChanged or composer.g(uiState)
            val viewModel = tertiary as CoachViewModel
            val viewModelChanged = stateChanged or composer.i(viewModel)
            val userContext = quaternary as UserContext
            // The list content is rebuilt when enabled, the UI state, the view model or the user
            // context reports a change. Otherwise the object read back from the composer is passed
            // to the list unchanged.
            val contentChanged = viewModelChanged or composer.i(userContext)
            var listContent = composer.L()
            val empty = L0.l_2.a
            if (contentChanged || listContent === empty) {
                listContent = MessageListContent(isEnabled, userContext, viewModel, uiState)
                composer.g0(listContent)
            }
            composer.q(false)
            val listState = primary as q0.u_2
            z6_2.a(listModifier, listState, contentPadding, false, arrangement, null, null, false, listContent as (Any?) -> Unit, composer, 24960, 232)
            // The error line is drawn on every pass; FormControls.ErrorText receives
            // CoachUiState.error even when it is null.
            FormControls.ErrorText((uiState.value as CoachUiState).error, composer, 0)
            composer.W(-1627646493)
            // The input area appears only while enabled is true and the state has no summary. Once
            // a summary is set, the row and both buttons are dropped and only the list and error
            // remain.
            if (isEnabled && (uiState.value as CoachUiState).summary == null) {
                val inputRowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0F)
                val rowPadding = 12f
                val paddedInputRow = androidx.compose.foundation.layout.a_2.l(inputRowModifier, rowPadding)
                val top = X0.b_2.Z
                // The input row uses p0.m_2.a with X0.b_2.Z and is padded by 12 through a_2.l,
                // then goes through the same node setup as the column.
                val inputRowPolicy = p0.m0_2.b(p0.m_2.a, top, composer, 48)
                val inputRowKeyHash = composer.P
                val inputRowLocals = composer.n()
                val materializedInputRow = X0.a_2.d(composer, paddedInputRow)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                L0.d_2.c0(setMeasurePolicy, composer, inputRowPolicy)
                L0.d_2.c0(setLocals, composer, inputRowLocals)
                if (composer.O || composer.L() != inputRowKeyHash) {
                    androidx.datastore.preferences.protobuf.P_2.t(inputRowKeyHash, composer, inputRowKeyHash, setKeyHash)
                }
                L0.d_2.c0(setModifier, composer, materializedInputRow)
                val rowScope = p0.p0_2.a
                val inputState = quinary as L0.b0_2
                val inputText = inputState.value as String
                val inputModifier = rowScope.b(modifier, 1.0F, true)
                composer.W(-1074689325)
                val inputChanged = composer.g(inputState)
                var onInputChange = composer.L()
                if (inputChanged || onInputChange === empty) {
                    // The change handler is built from inputState with 3 and is rebuilt only when
                    // composer.g(inputState) is true. It is tied to the same state that canSend
                    // reads below.
                    onInputChange = CoachInputSetter(inputState, 3)
                    composer.g0(onInputChange)
                }
                composer.q(false)
                val placeholder = CoachTexts.placeholder
                D4_2.b(
                    inputText, onInputChange as (Any?) -> Unit, inputModifier, false, false, null, null, placeholder, null, null, null, null, null, false,
                    null, null, null, false, 5, 0, null, null, null, composer, 12582912, 100663296, 0, 8126328,
                )
                composer.q(true)
                // The actions row fills the width and takes the 12 of rowPadding through a_2.n and
                // a_2.p, with buttons spaced 8 apart by p0.m_2.g(8f).
                val actionsModifier = androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.d(modifier, 1.0F), rowPadding, 0.0F, 2),
                    0.0F, 0.0F, 0.0F, rowPadding, 7,
                )
                val actionsPolicy = p0.m0_2.b(p0.m_2.g(8f), X0.b_2.X, composer, 6)
                val actionsKeyHash = composer.P
                val actionsLocals = composer.n()
                val materializedActions = X0.a_2.d(composer, actionsModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                L0.d_2.c0(setMeasurePolicy, composer, actionsPolicy)
                L0.d_2.c0(setLocals, composer, actionsLocals)
                if (composer.O || composer.L() != actionsKeyHash) {
                    androidx.datastore.preferences.protobuf.P_2.t(actionsKeyHash, composer, actionsKeyHash, setKeyHash)
                }
                L0.d_2.c0(setModifier, composer, materializedActions)
                composer.W(-1074678524)
                val finishChanged = composer.i(viewModel)
                var onFinish = composer.L()
                if (finishChanged || onFinish === empty) {
                    // Finish is a bound reference to viewModel.finish, replaced only when the view
                    // model changes or the read-back value is L0.l_2.a.
                    onFinish = viewModel::finish
                    composer.g0(onFinish)
                }
                composer.q(false)
                // Finishing needs at least one message from the user and no reply in flight.
                val canFinish = !(uiState.value as CoachUiState).sending &&
                    (uiState.value as CoachUiState).messages.any { it.role == "user" }
                val finishModifier = rowScope.b(modifier, 1.0F, true)
                // Finish stays disabled while sending is true, and also while no message has role
                // user. Example: a conversation holding only non-user messages keeps it off even
                // when nothing is being sent.
                u3_2.m(onFinish as () -> Unit, finishModifier, canFinish, null, null, null, null, null, null, CoachTexts.finishLabel, composer, 805306368, 504)
                // Send needs non-blank input and no send in flight. Input of three spaces counts
                // as blank and disables it, and so does any input while sending is true.
                val canSend = !(inputState.value as String).isBlank() && !(uiState.value as CoachUiState).sending
                val sendModifier = rowScope.b(modifier, 1.0F, true)
                composer.W(-1074672647)
                val sendChanged = composer.i(viewModel) or composer.g(inputState)
                var onSend = composer.L()
                if (sendChanged || onSend === empty) {
                    // SendAction captures the view model and the input state. It is rebuilt when
                    // composer.i(viewModel) or composer.g(inputState) is true, so a new input
                    // holder always gets a matching action.
                    onSend = SendAction(viewModel, 1, inputState)
                    composer.g0(onSend)
                }
                composer.q(false)
                FormControls.ActionButton(6, 8, onSend as () -> Unit, composer, sendModifier, "Send", false, canSend)
                composer.q(true)
            }
            composer.q(false)
            composer.q(true)
        }
    }

    /**
     * Draws kind 7: the RecordHeader for the Record in primary, then a row with a formatted date
     * label and a button whose click runs RecordAction. secondary is the ItemStyle, tertiary the
     * RecordsViewModel, quaternary an ea.c_2 and quinary a k6_2; all four are passed into the
     * action.
     */
    private fun renderDateHeader(arg1: Any?, arg2: Any?, arg3: Any?) {
        val composer = arg2 as L0.p_2
        val changed = (arg3 as Number).toInt()
        // The panels without a padding argument use this shorter test. Mask 16 gives 16 and 0x11 =
        // 16, so composer.C() decides whether to skip; masks 0 and 17 fail the test and the body
        // is drawn.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val record = primary as Record
            RecordHeaders.RecordHeader(record, false, composer, 0, 2)
            val centerVertically = X0.b_2.Y
            val modifier = X0.n_2.b
            val rowPolicy = p0.m0_2.b(p0.m_2.a, centerVertically, composer, 48)
            val rowKeyHash = composer.P
            val rowLocals = composer.n()
            val materializedRow = X0.a_2.d(composer, modifier)
            val nodeFactory = w1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            L0.d_2.c0(w1.j.f, composer, rowPolicy)
            L0.d_2.c0(w1.j.e, composer, rowLocals)
            val setKeyHash = w1.j.g
            if (composer.O || composer.L() != rowKeyHash) {
                androidx.datastore.preferences.protobuf.P_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            L0.d_2.c0(w1.j.d, composer, materializedRow)
            val rowScope = p0.p0_2.a
            val date = record.date
            val dateLabel: String
            // A null or blank date gives an empty label without any parse attempt.
            if (date != null && !date.isBlank()) {
                // A month-only date gets its first day appended; anything longer is cut to the day.
                val isoDate = if (date.length == 7) date + "-01" else date.take(10)
                // LocalDate.parse expects the ISO yyyy-MM-dd form. A seven-character month value
                // gets -01 appended, and a longer value such as a timestamp is cut to its first
                // ten characters. Any string that still fails is caught by runCatching and shown
                // as stored.
                dateLabel = runCatching { LocalDate.parse(isoDate).format(DateFormats.display) }.getOrDefault(date)
            } else {
                dateLabel = ""
            }
            val dateStyle = (composer.l(M7_2.a) as L7_2).o
            b7_2.b(
                dateLabel, rowScope.b(modifier, 1.0F, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, dateStyle, composer,
                0, 0, 65532,
            )
            // The button is disabled when the record is locked or enabled is false; both must
            // allow it.
            val buttonEnabled = !record.locked && enabled
            val buttonModifier = androidx.compose.foundation.layout.c_2.f(modifier, 48f)
            composer.W(835462771)
            val itemStyle = secondary as ItemStyle
            val styleChanged = composer.g(itemStyle)
            val viewModel = tertiary as RecordsViewModel
            // RecordAction is rebuilt when the style, the view model, the record, the scope or the
            // k6_2 reports a change. The button label comes from RecordButtonLabel over the same
            // record.
            val recordChanged = styleChanged or composer.i(viewModel) or composer.i(record)
            val scope = quaternary as ea.c_2
            val scopeChanged = recordChanged or composer.i(scope)
            val snackbar = quinary as k6_2
            val actionChanged = scopeChanged or composer.g(snackbar)
            var onClick = composer.L()
            if (actionChanged || onClick === L0.l_2.a) {
                onClick = RecordAction(itemStyle, viewModel, record, scope, snackbar)
                composer.g0(onClick)
            }
            composer.q(false)
            u3_2.o(
                onClick as () -> Unit, buttonModifier, buttonEnabled, null, null, null, null, null, null,
                T0.b_2.c(-435039825, RecordButtonLabel(record, 1), composer), composer, 805306416, 504,
            )
            composer.q(true)
        }
    }

    /**
     * Draws kind 8, a filter sheet. It shows a search field, min and max score fields, and chip
     * groups for Integrity, Trust band, Decision, State and Sort, followed by Clear and Apply
     * buttons. primary is the FilterState holder, secondary and tertiary hold the min and max
     * text, quaternary the sort state and quinary a Function2 callback.
     */
    private fun renderScoreSummary(arg1: Any?, arg2: Any?, arg3: Any?) {
        val composer = arg2 as L0.p_2
        val changed = (arg3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val filterState = primary as L0.b0_2
            // The search field shows FilterState.query, and its setter is built from the same
            // filter state holder.
            val query = (filterState.value as FilterState).query
            val modifier = X0.n_2.b
            val queryModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0F)
            composer.W(-1439813622)
            val filterChanged = composer.g(filterState)
            var onQueryChange = composer.L()
            val empty = L0.l_2.a
            if (filterChanged || onQueryChange === empty) {
                onQueryChange = FilterTextSetter(filterState, 4)
                composer.g0(onQueryChange)
            }
            composer.q(false)
            D4_2.b(
                query, onQueryChange as (Any?) -> Unit, queryModifier, false, false, null, PipelineTexts.search, null, null, null, null, null, null, false,
                null, null, null, true, 0, 0, null, null, null, composer, 1573248, 12582912, 0, 8257464,
            )
            val gap = 8f
            // gap 8 spaces the score fields and sets the top padding of each section heading;
            // chipGap 6 is the score row's top padding and the spacing inside every chip group.
            val scoreArrangement = p0.m_2.g(gap)
            val chipGap = 6f
            val scoreRowModifier = androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, chipGap, 0.0F, 0.0F, 13)
            val centerVertically = X0.b_2.X
            val scoreRowPolicy = p0.m0_2.b(scoreArrangement, centerVertically, composer, 6)
            val scoreRowKeyHash = composer.P
            val scoreRowLocals = composer.n()
            val materializedScoreRow = X0.a_2.d(composer, scoreRowModifier)
            val nodeFactory = w1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = w1.j.f
            L0.d_2.c0(setMeasurePolicy, composer, scoreRowPolicy)
            val setLocals = w1.j.e
            L0.d_2.c0(setLocals, composer, scoreRowLocals)
            val setKeyHash = w1.j.g
            if (composer.O || composer.L() != scoreRowKeyHash) {
                androidx.datastore.preferences.protobuf.P_2.t(scoreRowKeyHash, composer, scoreRowKeyHash, setKeyHash)
            }
            val setModifier = w1.j.d
            L0.d_2.c0(setModifier, composer, materializedScoreRow)
            val rowScope = p0.p0_2.a
            val minScore = secondary as L0.b0_2
            val minText = minScore.value as String
            // Both score fields use x0.V_2 options built from identical arguments, and each has
            // its own setter over its own state holder.
            val minKeyboard = x0.V_2(0, null, 3, 0, 123)
            val minModifier = rowScope.b(modifier, 1.0F, true)
            composer.W(-766793258)
            val minChanged = composer.g(minScore)
            var onMinChange = composer.L()
            if (minChanged || onMinChange === empty) {
                onMinChange = FilterTextSetter(minScore, 5)
                composer.g0(onMinChange)
            }
            composer.q(false)
            D4_2.b(
                minText, onMinChange as (Any?) -> Unit, minModifier, false, false, null, PipelineTexts.minScore, null, null, null, null, null, null, false,
                null, minKeyboard, null, true, 0, 0, null, null, null, composer, 1572864, 12779520, 0, 8224696,
            )
            val maxScore = tertiary as L0.b0_2
            val maxText = maxScore.value as String
            val maxKeyboard = x0.V_2(0, null, 3, 0, 123)
            val maxModifier = rowScope.b(modifier, 1.0F, true)
            composer.W(-766785772)
            val maxChanged = composer.g(maxScore)
            var onMaxChange = composer.L()
            if (maxChanged || onMaxChange === empty) {
                onMaxChange = FilterTextSetter(maxScore, 6)
                composer.g0(onMaxChange)
            }
            composer.q(false)
            D4_2.b(
                maxText, onMaxChange as (Any?) -> Unit, maxModifier, false, false, null, PipelineTexts.maxScore, null, null, null, null, null, null, false,
                null, maxKeyboard, null, true, 0, 0, null, null, null, composer, 1572864, 12779520, 0, 8224696,
            )
            composer.q(true)
            val typographyLocal = M7_2.a
            val integrityStyle = (composer.l(typographyLocal) as L7_2).m
            val integrityModifier = androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, gap, 0.0F, 0.0F, 13)
            b7_2.b(
                "Integrity", integrityModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, integrityStyle, composer,
                54, 0, 65532,
            )
            p0.K_2.a(null, p0.m_2.g(chipGap), null, 0, 0, null, T0.b_2.c(263564072, FilterChips(filterState, 7), composer), composer, 1572912, 61)
            composer.W(-1439775436)
            // enabled doubles as the trust band switch. When it is false, the Trust band heading
            // and its chips are left out, and the same flag goes to SortChips as its first
            // argument.
            val showTrustBand = enabled
            if (showTrustBand) {
                val trustStyle = (composer.l(typographyLocal) as L7_2).m
                val trustModifier = androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, gap, 0.0F, 0.0F, 13)
                b7_2.b(
                    "Trust band", trustModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, trustStyle, composer,
                    54, 0, 65532,
                )
                p0.K_2.a(null, p0.m_2.g(chipGap), null, 0, 0, null, T0.b_2.c(-1468060243, FilterChips(filterState, 8), composer), composer, 1572912, 61)
            }
            composer.q(false)
            val decisionStyle = (composer.l(typographyLocal) as L7_2).m
            val decisionModifier = androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, gap, 0.0F, 0.0F, 13)
            b7_2.b(
                "Decision", decisionModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, decisionStyle, composer,
                54, 0, 65532,
            )
            p0.K_2.a(null, p0.m_2.g(chipGap), null, 0, 0, null, T0.b_2.c(-1504983727, FilterChips(filterState, 9), composer), composer, 1572912, 61)
            val stateStyle = (composer.l(typographyLocal) as L7_2).m
            val stateModifier = androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, gap, 0.0F, 0.0F, 13)
            b7_2.b(
                "State", stateModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, stateStyle, composer,
                54, 0, 65532,
            )
            p0.K_2.a(null, p0.m_2.g(chipGap), null, 0, 0, null, T0.b_2.c(2115916784, FilterChips(filterState, 10), composer), composer, 1572912, 61)
            val sortStyle = (composer.l(typographyLocal) as L7_2).m
            b7_2.b(
                "Sort", androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, gap, 0.0F, 0.0F, 13), 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, sortStyle, composer, 54, 0, 65532,
            )
            p0.K_2.a(
                null, p0.m_2.g(chipGap), null, 0, 0, null, T0.b_2.c(1441849999, SortChips(showTrustBand, quaternary as L0.b0_2, 2), composer),
                composer, 1572912, 61,
            )
            val buttonsModifier = androidx.compose.foundation.layout.a_2.p(
                androidx.compose.foundation.layout.c_2.d(modifier, 1.0F),
                0.0F, gap, 0.0F, 0.0F, 13,
            )
            // The button row fills the width with arrangement p0.m_2.b and holds Clear followed by
            // Apply.
            val buttonsPolicy = p0.m0_2.b(p0.m_2.b, centerVertically, composer, 6)
            val buttonsKeyHash = composer.P
            val buttonsLocals = composer.n()
            val materializedButtons = X0.a_2.d(composer, buttonsModifier)
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            L0.d_2.c0(setMeasurePolicy, composer, buttonsPolicy)
            L0.d_2.c0(setLocals, composer, buttonsLocals)
            if (composer.O || composer.L() != buttonsKeyHash) {
                androidx.datastore.preferences.protobuf.P_2.t(buttonsKeyHash, composer, buttonsKeyHash, setKeyHash)
            }
            L0.d_2.c0(setModifier, composer, materializedButtons)
            composer.W(-766702001)
            // quinary must be a Function2. Clear wraps it alone, while Apply wraps it together
            // with all four state holders.
            val onFiltersChange = quinary as Function2<*, *, *>
            val clearChanged = composer.g(onFiltersChange)
            var onClear = composer.L()
            if (clearChanged || onClear === empty) {
                onClear = ClearFilters(onFiltersChange, 3)
                composer.g0(onClear)
            }
            composer.q(false)
            u3_2.o(onClear as () -> Unit, null, false, null, null, null, null, null, null, PipelineTexts.clear, composer, 805306368, 510)
            composer.W(-766699197)
            val callbackChanged = composer.g(onFiltersChange)
            // applyFilter, applyMin, applyMax and applySort re-read the same slots as filterState,
            // minScore, maxScore and the sort state; only the names differ.
            val applyFilter = primary as L0.b0_2
            val filterStateChanged = callbackChanged or composer.g(applyFilter)
            val applyMin = secondary as L0.b0_2
            val minStateChanged = filterStateChanged or composer.g(applyMin)
            val applyMax = tertiary as L0.b0_2
            val maxStateChanged = minStateChanged or composer.g(applyMax)
            val applySort = quaternary as L0.b0_2
            // Apply is rebuilt when the callback or any of the four holders reports a change, so
            // the ClickAction holds the current callback and holders.
            val applyChanged = maxStateChanged or composer.g(applySort)
            var onApply = composer.L()
            if (applyChanged || onApply === empty) {
                val applyAction = ClickAction(onFiltersChange, applyFilter, applyMin, applyMax, applySort, 22)
                composer.g0(applyAction)
                onApply = applyAction
            }
            composer.q(false)
            u3_2.b(onApply as () -> Unit, null, false, null, null, null, null, null, null, PipelineTexts.apply, composer, 805306368, 510)
            composer.q(true)
        }
    }

    /**
     * Entry point of the Function3. arg1 is read only by kinds 5 and 6, as padding; arg2 is the
     * composer and arg3 the change mask. The row scope, the base modifier, the L0.l_2.a value and
     * enabled are read once before the switch for the inline branches.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) {
        val rowScope = p0.p0_2.a
        val modifier = X0.n_2.b
        val empty = L0.l_2.a
        val isEnabled = enabled
        when (kind) {
            // Kind 0: a row with the tone icon, a spacer and an optional caption badge, then a
            // spacer padded by 12, the title and, when present, a muted subtitle.
            0 -> {
                val composer = arg2 as L0.p_2
                val changed = (arg3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val centerVertically = X0.b_2.X
                    val rowPolicy = p0.m0_2.b(p0.m_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val materializedRow = X0.a_2.d(composer, modifier)
                    val nodeFactory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, rowPolicy)
                    L0.d_2.c0(w1.j.e, composer, rowLocals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != rowKeyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materializedRow)
                    Badges.ToneIcon(quaternary as k1.f_2, quinary as Tone, 0.0F, composer, 0, 4)
                    p0.f_2.b(composer, rowScope.b(modifier, 1.0F, true))
                    composer.W(-210975594)
                    // A null or blank caption draws no badge, but the spacer before it is still
                    // placed.
                    val caption = tertiary as String?
                    if (caption != null && !caption.isBlank()) {
                        Badges.Caption(caption, isEnabled, null, composer, 0)
                    }
                    composer.q(false)
                    composer.q(true)
                    p0.f_2.b(composer, androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, 12f, 0.0F, 0.0F, 13))
                    val typographyLocal = M7_2.a
                    val titleStyle = (composer.l(typographyLocal) as L7_2).h
                    // primary must be a non-null String here. The subtitle is checked for null and
                    // blank first and is then cast again from secondary when drawn.
                    b7_2.b(
                        primary as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                        titleStyle, composer, 0, 3120, 55294,
                    )
                    val subtitle = secondary as String?
                    if (subtitle != null && !subtitle.isBlank()) {
                        val subtitleStyle = (composer.l(typographyLocal) as L7_2).l
                        // The muted colour is field s of the value held by H0.Y0_2.a; kinds 3 and
                        // 4 read the same colour for their secondary text.
                        val mutedColor = (composer.l(H0.Y0_2.a) as W0_2).s
                        b7_2.b(
                            secondary as String, null, mutedColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0,
                            null, subtitleStyle, composer, 0, 3120, 55290,
                        )
                    }
                }
            }
            // Kind 1: an evidence entry from the JsonObject in primary. It shows the kind label,
            // then the source type and created date joined by a middle dot, then exactly one of
            // three things: an exclusion notice, a dispute status notice or a Dispute button.
            1 -> {
                val composer = arg2 as L0.p_2
                val changed = (arg3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val entry = primary as JsonObject
                    val kindLabel = JsonFields.label(JsonFields.string("kind", entry))
                    val typographyLocal = M7_2.a
                    b7_2.b(
                        kindLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(typographyLocal) as L7_2).i, composer, 0, 0, 65534,
                    )
                    val sourceType = JsonFields.label(JsonFields.string("source_type", entry))
                    val createdAt = JsonFields.string("created_at", entry)
                    // listOfNotNull drops a missing source type or date label. With only a source
                    // type the line is just that text, and with neither it is empty. created_at is
                    // cut to its first ten characters before it is formatted.
                    b7_2.b(
                        listOfNotNull(sourceType, Notices.dateLabel(createdAt?.take(10), composer)).joinToString(" \u00b7 "),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, (composer.l(typographyLocal) as L7_2).l, composer, 0, 0, 65534,
                    )
                    // Exclusion takes priority over a dispute: an excluded entry shows the notice
                    // even if secondary holds a dispute. Only a boolean true counts, and a missing
                    // reason reads Excluded: no longer counts.
                    if (JsonFields.boolean("excluded", entry) == true) {
                        composer.W(-1523855182)
                        val reason = JsonFields.string("excluded_reason", entry)
                        Notices.Notice("Excluded: " + (reason ?: "no longer counts"), null, composer, 0, 2)
                        composer.q(false)
                    } else {
                        // secondary is the entry's existing dispute object. When it is present,
                        // its status label is shown instead of the Dispute button.
                        val dispute = secondary as JsonObject?
                        if (dispute != null) {
                            composer.W(-1523851234)
                            Notices.Notice("Dispute: " + JsonFields.label(JsonFields.string("status", dispute)), null, composer, 0, 2)
                            composer.q(false)
                        } else {
                            composer.W(-1523848014)
                            composer.W(-1523847384)
                            // The dispute action is rebuilt when enabled, the entry, the scope or
                            // the k6_2 in quaternary reports a change.
                            val entryChanged = composer.h(isEnabled) or composer.i(entry)
                            val scope = tertiary as ea.c_2
                            val disputeChanged = entryChanged or composer.i(scope) or composer.g(quaternary as k6_2)
                            var onDispute = composer.L()
                            if (disputeChanged || onDispute === empty) {
                                val disputeEntry = primary as JsonObject
                                val disputeState = quinary as L0.b0_2
                                val canDispute = enabled
                                val snackbar = quaternary as k6_2
                                // enabled travels into DisputeAction as canDispute, together with
                                // the entry, the state from quinary, the scope and the k6_2.
                                onDispute = DisputeAction(canDispute, disputeEntry, disputeState, scope, snackbar)
                                composer.g0(onDispute)
                            }
                            composer.q(false)
                            u3_2.o(
                                onDispute as () -> Unit, null, false, null, null, null, null, null, null, DisputeTexts.disputeLabel, composer, 805306368,
                                510,
                            )
                            composer.q(false)
                        }
                    }
                }
            }
            // Kind 2: a row with a toggle button, a spacer, and a primary Save button labelled
            // with the number of selected items.
            2 -> {
                val composer = arg2 as L0.p_2
                val changed = (arg3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val centerVertically = X0.b_2.Y
                    val rowPolicy = p0.m0_2.b(p0.m_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val materializedRow = X0.a_2.d(composer, modifier)
                    val nodeFactory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, rowPolicy)
                    L0.d_2.c0(w1.j.e, composer, rowLocals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != rowKeyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materializedRow)
                    composer.W(-2022720688)
                    val stateHolder = primary as ArgBinderState
                    val holderChanged = composer.i(stateHolder)
                    val scope = secondary as ea.c_2
                    val scopeChanged = holderChanged or composer.i(scope)
                    val snackbar = tertiary as k6_2
                    val toggleChanged = scopeChanged or composer.g(snackbar)
                    var onToggle = composer.L()
                    if (toggleChanged || onToggle === empty) {
                        onToggle = ViewModelAction(10, stateHolder, scope, snackbar)
                        composer.g0(onToggle)
                    }
                    composer.q(false)
                    u3_2.o(
                        onToggle as () -> Unit, androidx.compose.foundation.layout.c_2.f(modifier, 48f), false, null, null, null, null,
                        null, null, SelectionTexts.toggleLabel, composer, 805306416, 508,
                    )
                    p0.f_2.b(composer, rowScope.b(modifier, 1.0F, true))
                    val selected = ((quinary as L0.b0_2).value as SelectionState).selected
                    // Counts the entries of selected whose value is true. With three of five
                    // entries true the label reads Save 3 items, and with none it reads Save 0
                    // items.
                    val selectedCount = selected.count { it.value }
                    val saveLabel = "Save $selectedCount items"
                    composer.W(-2022712284)
                    val saveHolderChanged = composer.i(stateHolder)
                    val itemStyle = quaternary as ItemStyle
                    // SaveAction is rebuilt when the state holder, the ItemStyle, the scope or the
                    // k6_2 reports a change; the toggle shares the holder, scope and k6_2 checks.
                    val saveChanged = saveHolderChanged or composer.g(itemStyle) or composer.i(scope) or composer.g(snackbar)
                    var onSave = composer.L()
                    if (saveChanged || onSave === empty) {
                        onSave = SaveAction(stateHolder, itemStyle, scope, snackbar, 7)
                        composer.g0(onSave)
                    }
                    composer.q(false)
                    PrimaryButtons.PrimaryButton(0, 6, onSave as () -> Unit, composer, null, saveLabel, false, enabled)
                    composer.q(true)
                }
            }
            // Kind 3: the feedback form. It has a heading with HeadingSemantics, an anonymity
            // note, three rating rows, a comment field and a full-width submit button.
            3 -> {
                val composer = arg2 as L0.p_2
                val changed = (arg3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val typographyLocal = M7_2.a
                    val titleStyle = (composer.l(typographyLocal) as L7_2).h
                    composer.W(-1718272710)
                    var headingSemantics = composer.L()
                    // The semantics object depends on no input, so it is created only when the
                    // read-back value is L0.l_2.a and is passed on unchanged after that.
                    if (headingSemantics === empty) {
                        headingSemantics = HeadingSemantics(18)
                        composer.g0(headingSemantics)
                    }
                    composer.q(false)
                    b7_2.b(
                        "How was this assessment?", D1.m_2.b(modifier, false, headingSemantics as (Any?) -> Unit), 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65532,
                    )
                    val bodyStyle = (composer.l(typographyLocal) as L7_2).l
                    b7_2.b(
                        "Optional, shared anonymously with the recruiter.", null, (composer.l(H0.Y0_2.a) as W0_2).s, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 65530,
                    )
                    val difficulty = primary as L0.f0_2
                    // Each row shows e() of its L0.f0_2 as the current rating. Its RatingSetter,
                    // built with 0, 1 or 2, is rebuilt only when that rating's own state reports a
                    // change.
                    val difficultyValue = difficulty.e()
                    composer.W(-1718265513)
                    val difficultyChanged = composer.g(difficulty)
                    var onDifficulty = composer.L()
                    if (difficultyChanged || onDifficulty === empty) {
                        onDifficulty = RatingSetter(difficulty, 0)
                        composer.g0(onDifficulty)
                    }
                    composer.q(false)
                    RatingRows.RatingRow("Difficulty (1 easy \u2013 5 hard)", difficultyValue, onDifficulty as (Any?) -> Unit, composer, 6)
                    val fairness = secondary as L0.f0_2
                    val fairnessValue = fairness.e()
                    composer.W(-1718263494)
                    val fairnessChanged = composer.g(fairness)
                    var onFairness = composer.L()
                    if (fairnessChanged || onFairness === empty) {
                        onFairness = RatingSetter(fairness, 1)
                        composer.g0(onFairness)
                    }
                    composer.q(false)
                    RatingRows.RatingRow("Fairness (1 unfair \u2013 5 fair)", fairnessValue, onFairness as (Any?) -> Unit, composer, 6)
                    val clarity = tertiary as L0.f0_2
                    val clarityValue = clarity.e()
                    composer.W(-1718261187)
                    val clarityChanged = composer.g(clarity)
                    var onClarity = composer.L()
                    if (clarityChanged || onClarity === empty) {
                        onClarity = RatingSetter(clarity, 2)
                        composer.g0(onClarity)
                    }
                    composer.q(false)
                    RatingRows.RatingRow("Clarity (1 confusing \u2013 5 clear)", clarityValue, onClarity as (Any?) -> Unit, composer, 6)
                    val comment = quaternary as L0.b0_2
                    val commentText = comment.value as String
                    val commentModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0F)
                    composer.W(-1718259512)
                    val commentChanged = composer.g(comment)
                    var onCommentChange = composer.L()
                    if (commentChanged || onCommentChange === empty) {
                        // The comment field fills the width and is bound to the comment state
                        // through ValueSetter; its text is read from the same state.
                        onCommentChange = ValueSetter(comment, 13)
                        composer.g0(onCommentChange)
                    }
                    composer.q(false)
                    D4_2.b(
                        commentText, onCommentChange as (Any?) -> Unit, commentModifier, false, false, null, FeedbackTexts.commentLabel, null, null, null, null, null, null, false,
                        null, null, null, false, 0, 2, null, null, null, composer, 1573248, 805306368, 0, 7864248,
                    )
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
                    // enabled works as the busy flag here: true shows Sending… and false shows
                    // Send feedback. The same flag is also passed to the button.
                    val buttonText = if (isEnabled) "Sending\u2026" else "Send feedback"
                    val buttonModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0F)
                    composer.W(-1718250829)
                    val viewModel = quinary as ActionDispatcherVm
                    val viewModelChanged = composer.i(viewModel)
                    // The submit action is rebuilt when any rating, the comment or the view model
                    // reports a change. It captures all four states, so it reads their values when
                    // clicked rather than when built.
                    val submitChanged = composer.g(difficulty) or viewModelChanged or composer.g(fairness) or composer.g(clarity) or composer.g(comment)
                    var onSubmit = composer.L()
                    if (submitChanged || onSubmit === empty) {
                        val submitDifficulty = primary as L0.f0_2
                        val submitFairness = secondary as L0.f0_2
                        val submitClarity = tertiary as L0.f0_2
                        val submitComment = quaternary as L0.b0_2
                        onSubmit = ClickAction(viewModel, submitDifficulty, submitFairness, submitClarity, submitComment, 4)
                        composer.g0(onSubmit)
                    }
                    composer.q(false)
                    PrimaryButtons.PrimaryButton(48, 8, onSubmit as () -> Unit, composer, buttonModifier, buttonText, enabled, false)
                }
            }
            // Kind 4: a drive card. It has a status chip row, a company and title heading, a
            // detail line and the ineligibility reasons, then an actions row and, for an offered
            // registration, the offer amount with Accept and Decline buttons.
            4 -> {
                val composer = arg2 as L0.p_2
                val changed = (arg3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val centerVertically = X0.b_2.Y
                    val headerPolicy = p0.m0_2.b(p0.m_2.a, centerVertically, composer, 48)
                    val headerKeyHash = composer.P
                    val headerLocals = composer.n()
                    val materializedHeader = X0.a_2.d(composer, modifier)
                    val headerNodeFactory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(headerNodeFactory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, headerPolicy)
                    L0.d_2.c0(w1.j.e, composer, headerLocals)
                    val headerSetKeyHash = w1.j.g
                    if (composer.O || composer.L() != headerKeyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(headerKeyHash, composer, headerKeyHash, headerSetKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materializedHeader)
                    val registration = quaternary as DriveRegistration?
                    val drive = secondary as Drive
                    // If a registration exists, its status decides the chip. Only when there is no
                    // registration does the chip show eligibility.
                    if (registration != null) {
                        composer.W(1930818276)
                        val statusLabel = RegistrationStatuses.label(registration.status)
                        // Any status not listed here, including an unknown one, falls back to
                        // NEUTRAL. offer_declined, rejected and withdrawn all map to NEGATIVE.
                        val tone = when (registration.status) {
                            "offered" -> Tone.POSITIVE
                            "offer_declined" -> Tone.NEGATIVE
                            "placed" -> Tone.SUCCESS
                            "rejected" -> Tone.NEGATIVE
                            "withdrawn" -> Tone.NEGATIVE
                            else -> Tone.NEUTRAL
                        }
                        Badges.StatusChip(statusLabel, tone, null, composer, 0, 4)
                        composer.q(false)
                    } else {
                        composer.W(1930821054)
                        // An eligible drive reads Eligible, or Eligible · dream when check.dream
                        // is set, with a positive tone. An ineligible one reads Not eligible with
                        // a negative tone.
                        Badges.StatusChip(
                            if (drive.check.eligible) {
                                if (drive.check.dream) "Eligible \u00b7 dream" else "Eligible"
                            } else {
                                "Not eligible"
                            },
                            if (drive.check.eligible) Tone.POSITIVE else Tone.NEGATIVE, null, composer, 0,
                            4,
                        )
                        composer.q(false)
                    }
                    composer.q(true)
                    val heading = drive.companyName + " \u00b7 " + drive.title
                    val typographyLocal = M7_2.a
                    val headingStyle = (composer.l(typographyLocal) as L7_2).h
                    b7_2.b(
                        heading, androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, 6f, 0.0F, 0.0F, 13), 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 48, 0, 65532,
                    )
                    val role = drive.role
                    val ctc = drive.ctc
                    // A null ctc leaves salary null, so it drops out of the details line.
                    // Otherwise ctc is converted to a Double and formatted with the drive's
                    // currency.
                    val salary: String?
                    if (ctc != null) {
                        val amount = ctc.toDouble()
                        salary = Money.format(drive.currency, amount)
                    } else {
                        salary = null
                    }
                    val driveDate = drive.driveDate
                    val dateFormat = tertiary as DateFormat
                    val driveDateLabel = DateLabels.format(driveDate, dateFormat)
                    val closesLabel = DateLabels.format(drive.registrationCloses, dateFormat)
                    // Nulls are skipped and the rest joined with a middle dot. Example: with only
                    // a role and a close date present, the line reads role · closes followed by
                    // the close label.
                    val details = listOfNotNull(role, salary, driveDateLabel, if (closesLabel != null) "closes " + closesLabel else null)
                        .joinToString(" \u00b7 ")
                    val detailsStyle = (composer.l(typographyLocal) as L7_2).k
                    b7_2.b(
                        details, null, (composer.l(H0.Y0_2.a) as W0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, detailsStyle, composer, 0, 0, 65530,
                    )
                    composer.W(1539740319)
                    // Reasons are listed, one bullet each, only when there is no registration and
                    // the eligibility check failed. A registered drive hides them even if it is
                    // ineligible.
                    if (registration == null && !drive.check.eligible) {
                        for (reason in drive.check.reasons) {
                            b7_2.b(
                                "\u2022 " + reason, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, (composer.l(M7_2.a) as L7_2).k, composer, 0, 0, 65534,
                            )
                        }
                    }
                    composer.q(false)
                    val gap = 8f
                    val actionsArrangement = p0.m_2.g(gap)
                    val actionsModifier = androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, gap, 0.0F, 0.0F, 13)
                    val centerRow = X0.b_2.X
                    val actionsPolicy = p0.m0_2.b(actionsArrangement, centerRow, composer, 6)
                    val actionsKeyHash = composer.P
                    val actionsLocals = composer.n()
                    val materializedActions = X0.a_2.d(composer, actionsModifier)
                    val nodeFactory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = w1.j.f
                    L0.d_2.c0(setMeasurePolicy, composer, actionsPolicy)
                    val setLocals = w1.j.e
                    L0.d_2.c0(setLocals, composer, actionsLocals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != actionsKeyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(actionsKeyHash, composer, actionsKeyHash, setKeyHash)
                    }
                    val setModifier = w1.j.d
                    L0.d_2.c0(setModifier, composer, materializedActions)
                    composer.W(1930848160)
                    val eligible = drive.check.eligible
                    val status: String?
                    if (registration != null) {
                        status = registration.status
                    } else {
                        status = null
                    }
                    val viewModel = quinary as CampusInternshipsViewModel
                    val pendingAction = primary as String?
                    // Registration is offered when eligible and not registered, or after withdrawing.
                    if (eligible && isEnabled && (status == null || status == "withdrawn")) {
                        // Any pending action in primary disables Register. The register label
                        // lambda also receives it, together with the drive.
                        val registerEnabled = pendingAction == null
                        val registerModifier = androidx.compose.foundation.layout.c_2.h(modifier, 48f, 0.0F, 2)
                        composer.W(1930850938)
                        val registerChanged = composer.i(viewModel) or composer.i(drive)
                        var onRegister = composer.L()
                        if (registerChanged || onRegister === empty) {
                            onRegister = DriveAction(viewModel, drive, 0)
                            composer.g0(onRegister)
                        }
                        composer.q(false)
                        u3_2.i(
                            onRegister as () -> Unit, registerModifier, registerEnabled, null, null, null, null, null, null,
                            T0.b_2.c(440254612, RegisterLabel(pendingAction, 2, drive), composer), composer, 805306416, 504,
                        )
                    }
                    composer.q(false)
                    composer.W(1930860686)
                    val currentStatus = if (registration != null) registration.status else null
                    // Withdraw appears for any status in RegistrationStatuses.withdrawable. With
                    // no registration the status is null, so the button shows only if that
                    // collection contains null.
                    if (currentStatus in RegistrationStatuses.withdrawable) {
                        val withdrawEnabled = pendingAction == null
                        val withdrawModifier = androidx.compose.foundation.layout.c_2.h(modifier, 48f, 0.0F, 2)
                        composer.W(1930862674)
                        val withdrawChanged = composer.i(viewModel) or composer.i(drive)
                        var onWithdraw = composer.L()
                        if (withdrawChanged || onWithdraw === empty) {
                            onWithdraw = DriveAction(viewModel, drive, 1)
                            composer.g0(onWithdraw)
                        }
                        composer.q(false)
                        u3_2.m(onWithdraw as () -> Unit, withdrawModifier, withdrawEnabled, null, null, null, null, null, null, DriveTexts.withdraw, composer, 805306416, 504)
                    }
                    composer.q(false)
                    composer.q(true)
                    // The offer block appears only for the status offered. The offer amount is
                    // formatted with the drive's currency, and below it sits a row with Accept and
                    // Decline.
                    if (registration != null && registration.status == "offered") {
                        val offerCtc = registration.offerCtc
                        val offerText = "Offer: " + Money.format(drive.currency, offerCtc)
                        val offerStyle = (composer.l(M7_2.a) as L7_2).h
                        b7_2.b(
                            offerText, androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, gap, 0.0F, 0.0F, 13), 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, offerStyle, composer, 48, 0, 65532,
                        )
                        val offerPolicy = p0.m0_2.b(p0.m_2.g(gap), centerRow, composer, 6)
                        val offerKeyHash = composer.P
                        val offerLocals = composer.n()
                        val materializedOffer = X0.a_2.d(composer, modifier)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        L0.d_2.c0(setMeasurePolicy, composer, offerPolicy)
                        L0.d_2.c0(setLocals, composer, offerLocals)
                        if (composer.O || composer.L() != offerKeyHash) {
                            androidx.datastore.preferences.protobuf.P_2.t(offerKeyHash, composer, offerKeyHash, setKeyHash)
                        }
                        L0.d_2.c0(setModifier, composer, materializedOffer)
                        // Accept and Decline are both disabled while an action is pending. Each
                        // OfferAction is rebuilt when the view model or the registration reports a
                        // change, and the two differ only by 0 and 1.
                        val acceptEnabled = pendingAction == null
                        val buttonHeight = 48f
                        val acceptModifier = androidx.compose.foundation.layout.c_2.h(modifier, buttonHeight, 0.0F, 2)
                        composer.W(1930880378)
                        val acceptChanged = composer.i(viewModel) or composer.g(registration)
                        var onAccept = composer.L()
                        if (acceptChanged || onAccept === empty) {
                            onAccept = OfferAction(viewModel, registration, 0)
                            composer.g0(onAccept)
                        }
                        composer.q(false)
                        u3_2.i(onAccept as () -> Unit, acceptModifier, acceptEnabled, null, null, null, null, null, null, DriveTexts.accept, composer, 805306416, 504)
                        val declineEnabled = pendingAction == null
                        val declineModifier = androidx.compose.foundation.layout.c_2.h(modifier, buttonHeight, 0.0F, 2)
                        composer.W(1930889150)
                        val declineChanged = composer.i(viewModel) or composer.g(registration)
                        var onDecline = composer.L()
                        if (declineChanged || onDecline === empty) {
                            onDecline = OfferAction(viewModel, registration, 1)
                            composer.g0(onDecline)
                        }
                        composer.q(false)
                        u3_2.m(onDecline as () -> Unit, declineModifier, declineEnabled, null, null, null, null, null, null, DriveTexts.decline, composer, 805306416, 504)
                        composer.q(true)
                    }
                }
            }
            // Kinds 5 to 8 pass all three arguments through, since kinds 5 and 6 need arg1 as
            // padding.
            5 -> renderActionBar(arg1, arg2, arg3)
            6 -> renderFeedbackForm(arg1, arg2, arg3)
            7 -> renderDateHeader(arg1, arg2, arg3)
            8 -> renderScoreSummary(arg1, arg2, arg3)
            else -> {
                val composer = arg2 as L0.p_2
                val changed = (arg3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 9 and any other unlisted kind: a full-width stage header padded by 16.
                    // It shows the candidate count for the stage and, when allowed, a bulk move
                    // button.
                    val headerModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0F),
                        16f, 0.0F, 2,
                    )
                    val centerVertically = X0.b_2.Y
                    val rowPolicy = p0.m0_2.b(p0.m_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val materializedRow = X0.a_2.d(composer, headerModifier)
                    val nodeFactory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, rowPolicy)
                    L0.d_2.c0(w1.j.e, composer, rowLocals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != rowKeyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materializedRow)
                    val candidates = secondary as ArrayList<*>
                    val size = candidates.size
                    // first throws NoSuchElementException when no stage has the id in primary, so
                    // tertiary must contain the current stage. A null stageId matches only a stage
                    // whose id is null.
                    val stageId = primary as String?
                    val stage = (tertiary as ArrayList<Stage>).first { it.id == stageId }
                    // Example: four candidates in a stage labelled Screening give the label 4 in
                    // Screening, and an empty list gives 0 in Screening.
                    val countLabel = "$size in ${stage.label}"
                    val countStyle = (composer.l(M7_2.a) as L7_2).m
                    b7_2.b(
                        countLabel, rowScope.b(modifier, 1.0F, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, countStyle, composer, 0, 0, 65532,
                    )
                    composer.W(743461216)
                    // The bulk move button shows only when enabled is true, the list has
                    // candidates and the stage id is not __closed. An empty stage or the closed
                    // stage shows the count alone.
                    if (isEnabled && !candidates.isEmpty() && stageId != "__closed") {
                        composer.W(743463623)
                        val viewModel = quaternary as PipelineViewModel
                        val moveChanged = composer.i(viewModel) or composer.i(candidates)
                        var onMove = composer.L()
                        if (moveChanged || onMove === empty) {
                            // BulkMoveAction captures the view model and the candidate list and is
                            // rebuilt when either reports a change. The button label comes from
                            // BulkMoveLabel over the StageMenu and the same candidates.
                            onMove = BulkMoveAction(viewModel, 5, candidates)
                            composer.g0(onMove)
                        }
                        composer.q(false)
                        val stageMenu = quinary as StageMenu
                        u3_2.o(
                            onMove as () -> Unit, null, false, null, null, null, null, null, null,
                            T0.b_2.c(-1596681264, BulkMoveLabel(stageMenu, 7, candidates), composer), composer, 805306368, 510,
                        )
                    }
                    composer.q(false)
                    composer.q(true)
                }
            }
        }
    }
}
