/*
 * Builds one of eight screen bodies from a single three-argument function object: an employment
 * form, an account gate with an appeal form, a campus approval sheet, an application row list, and
 * four list bodies wrapped in RefreshContainer. Each secondary constructor fixes kind and packs
 * its arguments into the same twelve generic slots. invoke switches on kind and casts the slots
 * back to the types that constructor stored. Callbacks and actions follow one pattern throughout:
 * the value returned by composer.L() is used as is, unless it equals the A0.n_2.a marker or a g/i
 * check on its inputs returns true; in that case a new object is built and passed to composer.g0.
 * Kinds 2, 4, 6 and 7 treat the first invoke argument as pad and pass it on, while the other kinds
 * ignore it.
 */
package app.records

import A0.j1_2
import A0.k1_2
import app.account.AccountRepository
import app.appeal.SendAppealAction
import app.applist.ApplicationListActions
import app.applist.ApplicationListModel
import app.applist.ApplicationRefreshAction
import app.campus.CampusComposableLambdas
import app.campus.CampusFieldSetter
import app.campus.SendForApprovalAction
import app.common.SemanticsBlock
import app.components.RefreshContainer
import app.components.SheetController
import app.coverletterlist.CoverLetterRefreshAction
import app.dates.DateFormatter
import app.dates.DateTexts
import app.employment.SaveEmploymentAction
import app.fields.DateFields
import app.gate.GateComposableLambdas
import app.feature.Navigator
import app.orgs.CreditOrgContent
import app.screens.ApplicationListContent
import app.screens.PaddedListContent
import app.screens.ResumeRefreshAction
import app.settings.UserSettings
import app.timeline.TimelineState
import app.timeline.TimelineViewModel
import app.widgets.Buttons
import app.widgets.FormControls
import com.fenlelix.onecareer.core.model.Enforcement
import com.fenlelix.onecareer.core.model.EnforcementNotice
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.ApplicationsViewModel
import com.fenlelix.onecareer.feature.campus.Campus
import com.fenlelix.onecareer.feature.campus.CampusViewModel
import com.fenlelix.onecareer.feature.garvenex.GarveNexViewModel
import com.fenlelix.onecareer.feature.resumes.ResumesViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import alumni.ui2.T4_2
import w0.A6_2
import w0.B6_2
import w0.D2_2
import w0.F3_2
import w0.N0_2
import w0.P0_2
import w0.T5_2
import w0.e5_2

/**
 * Composable content shared by several screens; [kind] selects which body is rendered
 * and how the stored values are read.
 */
class ScreenContentLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val scope: Any?,
    @JvmField val model: Any?,
    @JvmField val host: Any?,
    @JvmField val firstState: A0.j0_2?,
    @JvmField val secondState: A0.j0_2?,
    @JvmField val thirdState: A0.j0_2?,
    @JvmField val fourthValue: Any?,
    @JvmField val fifthValue: Any?,
    @JvmField val sixthValue: Any?,
    @JvmField val seventhValue: Any?,
    @JvmField val eighthValue: Any?,
    @JvmField val ninthValue: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 0, the employment form. The coroutine scope goes to scope, the model to model and the
     * host to host. The first three fields fill the three state slots, and the remaining six
     * holders go in order to fourthValue through ninthValue. Only fourthValue, fifthValue and
     * sixthValue are read for display; the seventh to ninth holders are only handed to
     * SaveEmploymentAction.
     */
    constructor(
        firstField: A0.j0_2?,
        secondField: A0.j0_2?,
        thirdField: A0.j0_2?,
        epsMember: A0.j0_2?,
        error: A0.j0_2?,
        saving: A0.j0_2?,
        seventhState: A0.j0_2?,
        eighthState: A0.j0_2?,
        ninthState: A0.j0_2?,
        employmentModel: EmploymentViewModel?,
        coroutineScope: p9.c_2?,
        snackbarHost: e5_2?,
    ) : this(
        kind = 0,
        scope = coroutineScope,
        model = employmentModel,
        host = snackbarHost,
        firstState = firstField,
        secondState = secondField,
        thirdState = thirdField,
        fourthValue = epsMember,
        fifthValue = error,
        sixthValue = saving,
        seventhValue = seventhState,
        eighthValue = eighthState,
        ninthValue = ninthState,
    )

    /**
     * Kind 1, the account gate. The enforcement goes to model and the notice to host, so invoke
     * reads the title state from model and reads reason, message and canAppeal from host.
     * appealText, sending and appealError fill the state slots. appealSent goes to fourthValue,
     * the date to fifthValue, the repository to sixthValue, the two button callbacks to
     * seventhValue and eighthValue, and settings to ninthValue. A null enforcement makes invoke
     * throw, because model is cast to a non-null Enforcement.
     */
    constructor(
        enforcement: Enforcement?,
        notice: EnforcementNotice?,
        date: LocalDate?,
        appealText: A0.j0_2?,
        sending: A0.j0_2?,
        appealError: A0.j0_2?,
        coroutineScope: p9.c_2?,
        accountRepository: AccountRepository?,
        appealSent: A0.j0_2?,
        onFirstAction: (() -> Unit)?,
        onSecondAction: (() -> Unit)?,
        settings: UserSettings?,
    ) : this(
        kind = 1,
        scope = coroutineScope,
        model = enforcement,
        host = notice,
        firstState = appealText,
        secondState = sending,
        thirdState = appealError,
        fourthValue = appealSent,
        fifthValue = date,
        sixthValue = accountRepository,
        seventhValue = onFirstAction,
        eighthValue = onSecondAction,
        ninthValue = settings,
    )

    /**
     * Kind 5, the campus sheet. Unlike every other constructor, scope holds the Campus and host
     * holds the onSent callback; the campus model goes to model. The slots run first field, second
     * field, start date, then end date, decimal field, error, selected org, number field and date
     * formatter in fourthValue through ninthValue. renderOcSheet reads them in exactly that
     * layout.
     */
    constructor(
        campus: Campus?,
        firstField: A0.j0_2?,
        secondField: A0.j0_2?,
        startDate: A0.j0_2?,
        endDate: A0.j0_2?,
        decimalField: A0.j0_2?,
        error: A0.j0_2?,
        selectedOrg: A0.j0_2?,
        numberField: A0.j0_2?,
        campusModel: CampusViewModel?,
        onSent: (() -> Unit)?,
        dateFormatter: DateFormatter?,
    ) : this(
        kind = 5,
        scope = campus,
        model = campusModel,
        host = onSent,
        firstState = firstField,
        secondState = secondField,
        thirdState = startDate,
        fourthValue = endDate,
        fifthValue = decimalField,
        sixthValue = error,
        seventhValue = selectedOrg,
        eighthValue = numberField,
        ninthValue = dateFormatter,
    )

    /**
     * Kind 3, the application rows. scope holds the list state handed to T4_2.a, model holds the
     * list model and host holds the row. The three holders fill the state slots, and the rest go
     * in order: actions, formatter, primaryText, navigator, settings, secondaryText. primaryState
     * lands in firstState, which is the only state slot the cache check in invoke compares.
     */
    constructor(
        listState: f0.x_2?,
        listModel: ApplicationListModel?,
        row: AppRow?,
        actions: ApplicationListActions?,
        dateFormatter: DateFormatter?,
        primaryText: String?,
        primaryState: A0.j0_2?,
        navigator: Navigator?,
        settings: UserSettings?,
        secondaryText: String?,
        secondaryState: A0.j0_2?,
        tertiaryState: A0.j0_2?,
    ) : this(
        kind = 3,
        scope = listState,
        model = listModel,
        host = row,
        firstState = primaryState,
        secondState = secondaryState,
        thirdState = tertiaryState,
        fourthValue = actions,
        fifthValue = dateFormatter,
        sixthValue = primaryText,
        seventhValue = navigator,
        eighthValue = settings,
        ninthValue = secondaryText,
    )

    /**
     * Kind 4, the applications list. The navigator goes to seventhValue, the formatter to
     * eighthValue and the sheet controller to ninthValue. Only refreshing is read directly by
     * invoke. The other holders are forwarded to the refresh action or PaddedListContent, in an
     * order that differs from kinds 2 and 6, so each constructor's layout must keep matching its
     * own branch.
     */
    constructor(
        coroutineScope: p9.c_2?,
        viewModel: ApplicationsViewModel?,
        refreshing: A0.j0_2?,
        secondaryState: A0.j0_2?,
        navigator: Navigator?,
        tertiaryState: A0.j0_2?,
        snackbarHost: e5_2?,
        dateFormatter: DateFormatter?,
        sheetController: SheetController?,
        fourthState: A0.j0_2?,
        fifthState: A0.j0_2?,
        sixthState: A0.j0_2?,
    ) : this(
        kind = 4,
        scope = coroutineScope,
        model = viewModel,
        host = snackbarHost,
        firstState = refreshing,
        secondState = secondaryState,
        thirdState = tertiaryState,
        fourthValue = fourthState,
        fifthValue = fifthState,
        sixthValue = sixthState,
        seventhValue = navigator,
        eighthValue = dateFormatter,
        ninthValue = sheetController,
    )

    /**
     * Kind 6, the cover letter list. The formatter and navigator sit in seventhValue and
     * eighthValue, the reverse of kind 4's order, and the focus controller ends up in ninthValue.
     * The sixth state holder goes to sixthValue.
     */
    constructor(
        coroutineScope: p9.c_2?,
        viewModel: GarveNexViewModel?,
        refreshing: A0.j0_2?,
        secondaryState: A0.j0_2?,
        tertiaryState: A0.j0_2?,
        fourthState: A0.j0_2?,
        dateFormatter: DateFormatter?,
        navigator: Navigator?,
        snackbarHost: e5_2?,
        fifthState: A0.j0_2?,
        focusController: K0.t_2?,
        sixthState: A0.j0_2?,
    ) : this(
        kind = 6,
        scope = coroutineScope,
        model = viewModel,
        host = snackbarHost,
        firstState = refreshing,
        secondState = secondaryState,
        thirdState = tertiaryState,
        fourthValue = fourthState,
        fifthValue = fifthState,
        sixthValue = sixthState,
        seventhValue = dateFormatter,
        eighthValue = navigator,
        ninthValue = focusController,
    )

    /**
     * Kind 2, the resumes list. The navigator goes to sixthValue, the sheet controller to
     * seventhValue, the formatter to eighthValue and the focus controller to ninthValue.
     * fourthState and fifthState fill fourthValue and fifthValue.
     */
    constructor(
        coroutineScope: p9.c_2?,
        viewModel: ResumesViewModel?,
        refreshing: A0.j0_2?,
        secondaryState: A0.j0_2?,
        navigator: Navigator?,
        tertiaryState: A0.j0_2?,
        sheetController: SheetController?,
        snackbarHost: e5_2?,
        dateFormatter: DateFormatter?,
        fourthState: A0.j0_2?,
        focusController: K0.t_2?,
        fifthState: A0.j0_2?,
    ) : this(
        kind = 2,
        scope = coroutineScope,
        model = viewModel,
        host = snackbarHost,
        firstState = refreshing,
        secondState = secondaryState,
        thirdState = tertiaryState,
        fourthValue = fourthState,
        fifthValue = fifthState,
        sixthValue = navigator,
        seventhValue = sheetController,
        eighthValue = dateFormatter,
        ninthValue = focusController,
    )

    /**
     * Kind 7, the timeline. The three collections go to fourthValue, fifthValue and sixthValue,
     * and zone and now go to seventhValue and eighthValue. uiState fills firstState and must hold
     * a TimelineState, because invoke casts its value to that type to read refreshing. viewModel
     * must not be null, since it is cast to a non-null TimelineViewModel.
     */
    constructor(
        viewModel: TimelineViewModel?,
        uiState: A0.j0_2?,
        firstItems: ArrayList<*>?,
        secondItems: List<*>?,
        secondaryState: A0.j0_2?,
        thirdItems: ArrayList<*>?,
        zone: ZoneId?,
        now: Instant?,
        coroutineScope: p9.c_2?,
        navigator: Navigator?,
        tertiaryState: A0.j0_2?,
        snackbarHost: e5_2?,
    ) : this(
        kind = 7,
        scope = coroutineScope,
        model = viewModel,
        host = snackbarHost,
        firstState = uiState,
        secondState = secondaryState,
        thirdState = tertiaryState,
        fourthValue = firstItems,
        fifthValue = secondItems,
        sixthValue = thirdItems,
        seventhValue = zone,
        eighthValue = now,
        ninthValue = navigator,
    )

    // Campus approval sheet
    @Suppress("UNCHECKED_CAST")
    private fun renderOcSheet(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        // The sheet throws ClassCastException if the second argument is not an A0.s_2 or the third
        // is not a Number. scopeArg is never read here; the Campus comes from the scope field
        // instead.
        val composer = composerArg as A0.s_2
        val changed = (changedArg as Number).toInt()
        // Worked case: changed = 16 gives 16 and 0x11 = 16, so composer.C() decides whether P()
        // runs instead of the body. changed = 17 gives 17, so the body always runs.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // Each W(...) call in this method is closed by a q(false) in the same branch, and each
            // row opened with a0 is closed by q(true). Keep these pairs balanced when adding or
            // removing elements.
            composer.W(-1845664479)
            // For kind 5, scope holds the Campus; a null value or another type throws here.
            val campus = scope as Campus
            val orgCount = campus.creditOrgs.size
            val selectedOrg = seventhValue as A0.j0_2?
            if (orgCount > 1) {
                e0.Q_2.a(
                    null, e0.m_2.g(8f), null, 0, 0, null,
                    I0.e_2.c(1274062661, CreditOrgContent(campus, 10, selectedOrg), composer),
                    composer, 1572912, 61
                )
            }
            composer.q(false)
            // The !! throws NullPointerException if the first holder is missing. Its value is read
            // as a nullable String, so a null value goes straight to F3_2.b.
            val firstField = firstState!!
            val firstValue = firstField.value as String?
            composer.W(-1845656078)
            // The setter is rebuilt when composer.g returns true for this holder or when L()
            // returns the marker; otherwise the object from L() is used. Each of the six fields
            // passes a different second argument to CampusFieldSetter, from 0 to 5.
            val firstChanged = composer.g(firstField)
            var firstSetter = composer.L()
            val empty = A0.n_2.a
            if (firstChanged || firstSetter === empty) {
                firstSetter = CampusFieldSetter(firstField, 0)
                composer.g0(firstSetter)
            }
            val onFirstChange = firstSetter as (String) -> Unit
            composer.q(false)
            // M0.n_2.b is the base modifier that every element in this sheet starts from.
            val modifier = M0.n_2.b
            F3_2.b(
                firstValue, onFirstChange, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), false, false,
                null, CampusComposableLambdas.firstFieldLabel, null, null, null, null, null, null, false, null, null,
                null, true, 0, 0, null, null, null, composer, 1573248, 12582912, 0, 8257464
            )
            val secondField = secondState!!
            val secondValue = secondField.value as String?
            composer.W(-1845651825)
            val secondChanged = composer.g(secondField)
            var secondSetter = composer.L()
            if (secondChanged || secondSetter === empty) {
                secondSetter = CampusFieldSetter(secondField, 1)
                composer.g0(secondSetter)
            }
            val onSecondChange = secondSetter as (String) -> Unit
            composer.q(false)
            // The second field starts from the same base as the first and is then given spacing,
            // 8, as the second argument of a_2.o.
            val secondModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            val spacing = 8f
            F3_2.b(
                secondValue, onSecondChange,
                androidx.compose.foundation.layout.a_2.o(secondModifier, 0.0f, spacing, 0.0f, 0.0f, 13), false, false,
                null, CampusComposableLambdas.secondFieldLabel, null, null, null, null, null, null, false, null, null,
                null, true, 0, 0, null, null, null, composer, 1573248, 12582912, 0, 8257464
            )
            // The date row is built in a fixed sequence: the policy from e0.t0.b, composer.P,
            // composer.n() and M0.a_2.d; then a0; then m(nodeFactory) when composer.O is true, or
            // j0() otherwise; then the l1.j setters. The numbers row below repeats this sequence
            // with the same nodeFactory and setters.
            val rowArrangement = e0.m_2.g(spacing)
            val dateRowModifier = androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, spacing, 1)
            val verticalAlignment = M0.b_2.U
            val dateRowPolicy = e0.t0.b(rowArrangement, verticalAlignment, composer, 6)
            val dateRowKeyHash = composer.P
            val dateRowLocals = composer.n()
            val dateRowMaterialized = M0.a_2.d(composer, dateRowModifier)
            val nodeFactory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = l1.j.f
            A0.e_2.a0(composer, setMeasurePolicy, dateRowPolicy)
            val setLocals = l1.j.e
            A0.e_2.a0(composer, setLocals, dateRowLocals)
            val setKeyHash = l1.j.g
            // The key hash setter runs when composer.O is true or when L() returns something
            // different from the composer.P value read before a0.
            if (composer.O || composer.L() != dateRowKeyHash) {
                O2.d_2.s(dateRowKeyHash, composer, dateRowKeyHash, setKeyHash)
            }
            val setModifier = l1.j.d
            A0.e_2.a0(composer, setModifier, dateRowMaterialized)
            // Both date fields use rowScope.a(modifier, 1.0f, true) followed by c_2.h with
            // minWidth 48, so they are given equal weight in the row.
            val rowScope = e0.w0_2.a
            val startDate = thirdState!!
            val startValue = startDate.value as String?
            val startWeighted = rowScope.a(modifier, 1.0f, true)
            val minWidth = 48f
            val startModifier = androidx.compose.foundation.layout.c_2.h(startWeighted, minWidth, 0.0f, 2)
            composer.W(1500531557)
            val startChanged = composer.g(startDate)
            var startSetter = composer.L()
            if (startChanged || startSetter === empty) {
                startSetter = CampusFieldSetter(startDate, 2)
                composer.g0(startSetter)
            }
            val onStartChange = startSetter as (String) -> Unit
            composer.q(false)
            // ninthValue holds the formatter and may be null. The same value goes to both the
            // start and end date fields.
            val dateFormatter = ninthValue as DateFormatter?
            DateFields.dateField("Start", startValue, dateFormatter, startModifier, null, onStartChange, composer, 6, 16)
            // Unlike firstState and thirdState, the end date is cast from a slot to a non-null
            // A0.j0_2, so a null fourthValue throws at this cast.
            val endDate = fourthValue as A0.j0_2
            val endValue = endDate.value as String?
            val endModifier = androidx.compose.foundation.layout.c_2.h(rowScope.a(modifier, 1.0f, true), minWidth, 0.0f, 2)
            composer.W(1500534595)
            val endChanged = composer.g(endDate)
            var endSetter = composer.L()
            if (endChanged || endSetter === empty) {
                endSetter = CampusFieldSetter(endDate, 3)
                composer.g0(endSetter)
            }
            val onEndChange = endSetter as (String) -> Unit
            composer.q(false)
            DateFields.dateField("End", endValue, dateFormatter, endModifier, null, onEndChange, composer, 6, 16)
            // This closes the date row. The numbers row below is built on the plain base modifier,
            // without the spacing passed to the date row.
            composer.q(true)
            val numbersRowPolicy = e0.t0.b(e0.m_2.g(spacing), verticalAlignment, composer, 6)
            val numbersRowKeyHash = composer.P
            val numbersRowLocals = composer.n()
            val numbersRowMaterialized = M0.a_2.d(composer, modifier)
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, setMeasurePolicy, numbersRowPolicy)
            A0.e_2.a0(composer, setLocals, numbersRowLocals)
            if (composer.O || composer.L() != numbersRowKeyHash) {
                O2.d_2.s(numbersRowKeyHash, composer, numbersRowKeyHash, setKeyHash)
            }
            A0.e_2.a0(composer, setModifier, numbersRowMaterialized)
            val decimalField = fifthValue as A0.j0_2
            val decimalValue = decimalField.value as String?
            val decimalModifier = rowScope.a(modifier, 1.0f, true)
            // The two numeric fields get keyboard values that differ only in the third argument, 9
            // here and 3 for the number field below.
            val decimalKeyboard = m0.U_2(0, null, 9, 0, 123)
            composer.W(1500538746)
            val decimalChanged = composer.g(decimalField)
            var decimalSetter = composer.L()
            if (decimalChanged || decimalSetter === empty) {
                decimalSetter = CampusFieldSetter(decimalField, 4)
                composer.g0(decimalSetter)
            }
            val onDecimalChange = decimalSetter as (String) -> Unit
            composer.q(false)
            F3_2.b(
                decimalValue, onDecimalChange, decimalModifier, false, false, null,
                CampusComposableLambdas.thirdFieldLabel, null, null, null, null, null, null, false, null,
                decimalKeyboard, null, true, 0, 0, null, null, null, composer, 1572864, 12779520, 0, 8224696
            )
            // The number field uses the same rebuild rule as the other fields and passes 5 to
            // CampusFieldSetter.
            val numberField = eighthValue as A0.j0_2
            val numberValue = numberField.value as String?
            val numberModifier = rowScope.a(modifier, 1.0f, true)
            val numberKeyboard = m0.U_2(0, null, 3, 0, 123)
            composer.W(1500547139)
            val numberChanged = composer.g(numberField)
            var numberSetter = composer.L()
            if (numberChanged || numberSetter === empty) {
                numberSetter = CampusFieldSetter(numberField, 5)
                composer.g0(numberSetter)
            }
            val onNumberChange = numberSetter as (String) -> Unit
            composer.q(false)
            F3_2.b(
                numberValue, onNumberChange, numberModifier, false, false, null,
                CampusComposableLambdas.fourthFieldLabel, null, null, null, null, null, null, false, null,
                numberKeyboard, null, true, 0, 0, null, null, null, composer, 1572864, 12779520, 0, 8224696
            )
            composer.q(true)
            // The error text is drawn only when its value is non-null, using the w member of the
            // N0_2 read through composer.l(P0_2.a) as its color.
            val error: j1_2 = sixthValue as A0.j0_2
            val errorText = error.value as String?
            composer.W(-1845618822)
            if (errorText != null) {
                val errorColor = (composer.l(P0_2.a) as N0_2).w
                T5_2.b(
                    errorText, androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13),
                    errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    48, 0, 131064
                )
            }
            composer.q(false)
            // The button is offset by 12, compared with 8 between the fields above.
            val buttonModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 12f, 0.0f, 0.0f, 13)
            composer.W(-1845612524)
            // The send action is rebuilt when any of the eight form holders, the campus model or
            // the onSent callback reports true here, or when L() returns the marker. composer.i is
            // used for the model and composer.g for the holders and the callback.
            val statesChanged = composer.g(firstField) or composer.g(startDate) or composer.g(endDate) or
                composer.g(decimalField) or composer.g(error) or composer.g(selectedOrg) or
                composer.g(secondField) or composer.g(numberField)
            val campusModel = model as CampusViewModel?
            val invalid = statesChanged or composer.i(campusModel) or composer.g(host as (() -> Unit)?)
            var sendAction = composer.L()
            if (invalid || sendAction === empty) {
                // The argument order differs from slot order: model, callback, first, start, end,
                // decimal, error, selectedOrg, second, number. These nullable casts accept null
                // slots, but the non-null casts earlier in the method would already have thrown
                // for most of them.
                sendAction = SendForApprovalAction(
                    campusModel,
                    host as (() -> Unit)?,
                    firstState,
                    thirdState,
                    fourthValue as A0.j0_2?,
                    fifthValue as A0.j0_2?,
                    sixthValue as A0.j0_2?,
                    seventhValue as A0.j0_2?,
                    secondState,
                    eighthValue as A0.j0_2?
                )
                composer.g0(sendAction)
            }
            val onSend = sendAction as () -> Unit
            composer.q(false)
            // The trailing e0.f_2.b call adds a block of height 24 below the button.
            Buttons.primaryButton(54, 12, composer, buttonModifier, onSend, "Send for approval", false, false)
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 24f))
        }
        // Unit is returned on both paths, including when P() ran instead of the body.
        return Unit
    }

    /**
     * invoke dispatches on kind, and each branch casts the slots back to what its constructor
     * stored. The eight constructors set kind to 0 through 7 once each, and the primary
     * constructor is private, so the else branch runs only for kind 7. Every branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (kind) {
            // Form with three fields, the pension switch and a save button
            0 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // This uses the same check on changed as the campus sheet. The !! requires the
                    // first holder, and its value may be a null String.
                    val firstField = firstState!!
                    val firstValue = firstField.value as String?
                    val modifier = M0.n_2.b
                    val firstModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // Only the first field gets this keyboard value; the second and third fields
                    // pass null in that position.
                    val numberKeyboard = m0.U_2(0, null, 3, 0, 123)
                    composer.W(1302545868)
                    // This setter, the next two and the switch setter are built only when L()
                    // returns the marker; no input is compared, unlike the save action further
                    // down. StateSetter receives 1, 2, 3 and 4 for the four holders.
                    var firstSetter = composer.L()
                    val empty = A0.n_2.a
                    if (firstSetter === empty) {
                        firstSetter = StateSetter(firstField, 1)
                        composer.g0(firstSetter)
                    }
                    val onFirstChange = firstSetter as (String) -> Unit
                    composer.q(false)
                    F3_2.b(
                        firstValue, onFirstChange, firstModifier, false, false, null,
                        ComposableLambdas.firstFieldLabel, null, null, null, null, null, null, false, null,
                        numberKeyboard, null, true, 0, 0, null, null, null, composer, 1573296, 12779520, 0, 8224696
                    )
                    val secondField = secondState!!
                    val secondValue = secondField.value as String?
                    val secondModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(1302556463)
                    var secondSetter = composer.L()
                    if (secondSetter === empty) {
                        secondSetter = StateSetter(secondField, 2)
                        composer.g0(secondSetter)
                    }
                    val onSecondChange = secondSetter as (String) -> Unit
                    composer.q(false)
                    F3_2.b(
                        secondValue, onSecondChange, secondModifier, false, false, null,
                        ComposableLambdas.secondFieldLabel, null, null, null, null, null, null, false, null, null,
                        null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464
                    )
                    val thirdField = thirdState!!
                    val thirdValue = thirdField.value as String?
                    val thirdModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(1302561744)
                    var thirdSetter = composer.L()
                    if (thirdSetter === empty) {
                        thirdSetter = StateSetter(thirdField, 3)
                        composer.g0(thirdSetter)
                    }
                    val onThirdChange = thirdSetter as (String) -> Unit
                    composer.q(false)
                    F3_2.b(
                        thirdValue, onThirdChange, thirdModifier, false, false, null,
                        ComposableLambdas.thirdFieldLabel, null, null, null, null, null, null, false, null, null,
                        null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464
                    )
                    // The label and switch row follows the same a0, m/j0, l1.j setter sequence as
                    // the campus rows, but uses alignment M0.b_2.V and arrangement e0.m_2.a.
                    val verticalAlignment = M0.b_2.V
                    val rowPolicy = e0.t0.b(e0.m_2.a, verticalAlignment, composer, 48)
                    val keyHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = M0.a_2.d(composer, modifier)
                    val nodeFactory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, rowPolicy)
                    A0.e_2.a0(composer, l1.j.e, rowLocals)
                    val setKeyHash = l1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, rowMaterialized)
                    // The fixed label is given weight 1.0f through e0.w0_2.a.a, and the switch
                    // follows it in the same row.
                    T5_2.b(
                        "Pension (EPS) member", e0.w0_2.a.a(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131068
                    )
                    val epsMember = fourthValue as A0.j0_2
                    // The switch state is cast to a non-null Boolean, so a null value in the
                    // fourth holder throws.
                    val checked = epsMember.value as Boolean
                    composer.W(692439076)
                    var epsSetter = composer.L()
                    if (epsSetter === empty) {
                        epsSetter = StateSetter(epsMember, 4)
                        composer.g0(epsSetter)
                    }
                    val onCheckedChange = epsSetter as (Boolean) -> Unit
                    composer.q(false)
                    androidx.compose.material3.a_2.a(checked, onCheckedChange, null, null, false, null, null, composer, 48, 124)
                    composer.q(true)
                    // fifthValue must be a non-null holder. Its value decides whether the error
                    // text is drawn: null hides it, and any string shows it.
                    val error = (fifthValue as A0.j0_2).value as String?
                    composer.W(1302570994)
                    if (error != null) {
                        T5_2.b(
                            error, null, (composer.l(P0_2.a) as N0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131066
                        )
                    }
                    composer.q(false)
                    // The saving flag must be a non-null Boolean. It is passed to primaryButton as
                    // the argument after the label.
                    val saving = (sixthValue as A0.j0_2).value as Boolean
                    composer.W(1302574871)
                    val coroutineScope = scope as p9.c_2?
                    val invalid = composer.i(coroutineScope) or composer.i(model as EmploymentViewModel?) or
                        composer.g(host as e5_2?)
                    var saveAction = composer.L()
                    if (invalid || saveAction === empty) {
                        // The arguments are in this order: first, error, saving, second, third,
                        // switch, the three extra holders, then model, scope and host.
                        saveAction = SaveEmploymentAction(
                            firstState,
                            fifthValue as A0.j0_2?,
                            sixthValue as A0.j0_2?,
                            secondState,
                            thirdState,
                            fourthValue as A0.j0_2?,
                            seventhValue as A0.j0_2?,
                            eighthValue as A0.j0_2?,
                            ninthValue as A0.j0_2?,
                            model as EmploymentViewModel?,
                            coroutineScope,
                            host as e5_2?
                        )
                        composer.g0(saveAction)
                    }
                    val onSave = saveAction as () -> Unit
                    composer.q(false)
                    // The button gets a null modifier, the "Save" label and the saving flag read
                    // above.
                    Buttons.primaryButton(6, 10, composer, null, onSave, "Save", saving, false)
                }
                Unit
            }
            // Blocked or suspended account gate with the appeal form
            1 -> {
                // This is the same cast and change check as in kind 0.
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // model must be a non-null Enforcement. Only the exact state "blocked" gives
                    // the blocked title; any other value, including a different letter case, gives
                    // the suspended title.
                    val title = if ((model as Enforcement).state == "blocked") {
                        "Your account is blocked"
                    } else {
                        "Your account is suspended"
                    }
                    // The typography local is read through composer.l. Its f member styles the
                    // title here, and its l member styles the length hint further down.
                    val typographyLocal: k1_2 = B6_2.a
                    val titleStyle = (composer.l(typographyLocal) as A6_2).f
                    val modifier = M0.n_2.b
                    composer.W(-759637880)
                    // SemanticsBlock(20) is built only when L() returns the marker, and is passed
                    // to s1.m_2.b together with false.
                    var semanticsBlock = composer.L()
                    val empty = A0.n_2.a
                    if (semanticsBlock === empty) {
                        semanticsBlock = SemanticsBlock(20)
                        composer.g0(semanticsBlock)
                    }
                    val properties = semanticsBlock as (Any?) -> Unit
                    composer.q(false)
                    T5_2.b(
                        title, s1.m_2.b(modifier, false, properties), 0L, 0L, null, null, null, 0L, null,
                        F1.i_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65020
                    )
                    val gap = 10f
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                    // The notice may be null. Then reason and message are null, neither text is
                    // drawn, and the appeal form branch below cannot be taken.
                    val notice = host as EnforcementNotice?
                    val reason = notice?.reason
                    composer.W(-759635340)
                    if (reason != null) {
                        T5_2.b(
                            "Reason: $reason", null, 0L, 0L, null, null, null, 0L, null, F1.i_2(3), 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 130558
                        )
                    }
                    composer.q(false)
                    val message = notice?.message
                    composer.W(-759632602)
                    if (message != null) {
                        val messageColor = (composer.l(P0_2.a) as N0_2).s
                        T5_2.b(
                            message, androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 6f, 0.0f, 0.0f, 13),
                            messageColor, 0L, null, null, null, 0L, null, F1.i_2(3), 0L, 0, false, 0, 0, null,
                            null, composer, 48, 0, 130552
                        )
                    }
                    composer.q(false)
                    // A null date gives the review text. Otherwise "Until " is followed by
                    // DateTexts.format of the date, using the style from ninthValue. Settings is
                    // cast to non-null only on that path, so a null settings throws only when a
                    // date is present.
                    val date = fifthValue as LocalDate?
                    val until = if (date == null) {
                        "Until our Trust & Safety team reviews it"
                    } else {
                        "Until " + DateTexts.format(date, (ninthValue as UserSettings).dateStyle(), true)
                    }
                    val colorLocal: k1_2 = P0_2.a
                    val untilColor = (composer.l(colorLocal) as N0_2).s
                    T5_2.b(
                        until, androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 6f, 0.0f, 0.0f, 13),
                        untilColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        48, 0, 131064
                    )
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 20f))
                    // appealSent must be a non-null holder with a Boolean value. When it is true,
                    // the confirmation text wins even if canAppeal is also true.
                    val appealSent: j1_2 = fourthValue as A0.j0_2
                    // Each of the three branches opens and closes its own W/q(false) group,
                    // including the empty else, so the group count is the same whichever branch
                    // runs.
                    if (appealSent.value as Boolean) {
                        composer.W(-2073340707)
                        T5_2.b(
                            "Your appeal was sent. We'll email you when it's reviewed.", null,
                            (composer.l(colorLocal) as N0_2).a, 0L, null, null, null, 0L, null, F1.i_2(3), 0L, 0,
                            false, 0, 0, null, null, composer, 6, 0, 130554
                        )
                        composer.q(false)
                    } else if (notice != null && notice.canAppeal) {
                        composer.W(-2073137750)
                        // The appeal text holder is forced with !! only in this branch, so a null
                        // first slot is allowed while the form is hidden.
                        val appealText = firstState!!
                        val text = appealText.value as String?
                        composer.W(-759611563)
                        val textChanged = composer.g(appealText)
                        var textSetter = composer.L()
                        // Unlike kind 0, the text setter is also rebuilt when composer.g returns
                        // true for the holder. It uses StateSetter code 6.
                        if (textChanged || textSetter === empty) {
                            textSetter = StateSetter(appealText, 6)
                            composer.g0(textSetter)
                        }
                        val onTextChange = textSetter as (String) -> Unit
                        composer.q(false)
                        F3_2.b(
                            text, onTextChange, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), false,
                            false, null, GateComposableLambdas.appealFieldLabel, null, null, null, null, null, null,
                            false, null, null, null, false, 0, 3, null, null, null, composer, 1573248, 805306368, 0,
                            7864248
                        )
                        e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                        val sending: j1_2 = secondState!!
                        val isSending = sending.value as Boolean
                        // The send button is enabled through longEnough only when A0.o_2.c returns
                        // at least 20 for the text. For example, a result of 19 gives false and a
                        // result of 20 gives true.
                        val longEnough = A0.o_2.c(appealText.value as String?) >= 20
                        composer.W(-759602409)
                        val sendingChanged = composer.g(sending)
                        val appealError: j1_2 = thirdState!!
                        // The send action depends on the sending and error holders, the scope, the
                        // notice, the repository, the text holder and appealSent. If any of these
                        // checks returns true, a new SendAppealAction is built.
                        val statesChanged = sendingChanged or composer.g(appealError)
                        val coroutineScope = scope as p9.c_2?
                        val invalid = statesChanged or composer.i(coroutineScope) or composer.i(notice) or
                            composer.i(sixthValue as AccountRepository?) or composer.g(appealText) or
                            composer.g(appealSent)
                        var sendAction = composer.L()
                        if (invalid || sendAction === empty) {
                            // The arguments are in this order: scope, sending, error, notice,
                            // repository, text, appealSent. The notice is cast again from host
                            // rather than reusing the local value.
                            sendAction = SendAppealAction(
                                coroutineScope,
                                secondState,
                                thirdState,
                                host as EnforcementNotice?,
                                sixthValue as AccountRepository?,
                                firstState,
                                fourthValue as A0.j0_2?
                            )
                            composer.g0(sendAction)
                        }
                        val onSend = sendAction as () -> Unit
                        composer.q(false)
                        // submitButton receives isSending and longEnough as its last two
                        // arguments, along with the "Send appeal" label.
                        FormControls.submitButton(6, 4, composer, null, onSend, "Send appeal", isSending, longEnough)
                        composer.W(-759588933)
                        // The hint appears only when the text is non-empty and A0.o_2.c returns
                        // less than 20; an empty text shows no hint. This line casts the value to
                        // a non-null String, so it requires the text to be set.
                        if ((appealText.value as String).length > 0 && A0.o_2.c(appealText.value as String?) < 20) {
                            T5_2.b(
                                "At least 20 characters", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, (composer.l(typographyLocal) as A6_2).l, composer, 6, 0, 65534
                            )
                        }
                        composer.q(false)
                        // The appeal error value is passed through as a nullable String.
                        FormControls.errorMessage(appealError.value as String?, composer, 0)
                        composer.q(false)
                    } else {
                        composer.W(-2072238905)
                        composer.q(false)
                    }
                    // Both callbacks are cast to nullable function types and drawn after any of
                    // the three branches. seventhValue goes to D2_2.k and eighthValue to D2_2.m.
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 12f))
                    val firstButtonContent = GateComposableLambdas.firstButtonContent
                    D2_2.k(
                        seventhValue as (() -> Unit)?, null, false, null, null, null, null, null, null,
                        firstButtonContent, composer, 805306368, 510
                    )
                    val secondButtonContent = GateComposableLambdas.secondButtonContent
                    D2_2.m(
                        eighthValue as (() -> Unit)?, null, false, null, null, null, null, null, null,
                        secondButtonContent, composer, 805306368, 510
                    )
                }
                Unit
            }
            // Resumes list with pull to refresh
            2 -> {
                // In kinds 2, 4, 6 and 7, the first invoke argument must be an e0.m0_2; it is
                // captured as pad for the list content.
                val pad = scopeArg as e0.m0_2
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                // Worked case: changed = 0 with composer.g(pad) true gives dirty = 4, and 4 and
                // 0x13 = 0, so the body runs. changed = 18 gives 18 and 6 = 2, so dirty stays 18,
                // and 18 and 0x13 = 18, so composer.C() decides.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // The refreshing holder is required, and its value must be a Boolean.
                    val refreshing = firstState!!
                    val isRefreshing = refreshing.value as Boolean
                    composer.W(-737275171)
                    val coroutineScope = scope as p9.c_2?
                    val scopeChanged = composer.i(coroutineScope)
                    val viewModel = model as ResumesViewModel?
                    val invalid = scopeChanged or composer.i(viewModel)
                    // The refresh action is rebuilt only when the scope or model check returns
                    // true, or when L() returns the marker. It captures both the refreshing holder
                    // and secondState, plus the constant 0.
                    var refreshAction = composer.L()
                    if (invalid || refreshAction === A0.n_2.a) {
                        refreshAction = ResumeRefreshAction(coroutineScope, refreshing, viewModel, secondState, 0)
                        composer.g0(refreshAction)
                    }
                    val onRefresh = refreshAction as () -> Unit
                    composer.q(false)
                    // The refresh flag, the action and the content from I0.e_2.c go to
                    // RefreshContainer.show. The content captures pad and every slot, so
                    // firstState and secondState reach both the action and the list.
                    RefreshContainer.show(
                        isRefreshing, onRefresh, null,
                        I0.e_2.c(
                            -1882492428,
                            PaddedListContent(
                                pad,
                                coroutineScope,
                                model as ResumesViewModel?,
                                sixthValue as Navigator?,
                                thirdState,
                                seventhValue as SheetController?,
                                host as e5_2?,
                                eighthValue as DateFormatter?,
                                fourthValue as A0.j0_2?,
                                ninthValue as K0.t_2?,
                                secondState,
                                firstState,
                                fifthValue as A0.j0_2?
                            ),
                            composer
                        ),
                        composer, 3072, 4
                    )
                }
                Unit
            }
            // Application rows inside the pull to refresh box
            3 -> {
                // This kind ignores the first invoke argument and uses the plain change check.
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The content padding values are 16, 4, 16, 28, with horizontalPadding in the
                    // first and third positions; rows are spaced by 12.
                    val fillModifier = androidx.compose.foundation.layout.c_2.c(M0.n_2.b, 1.0f)
                    val horizontalPadding = 16f
                    val contentPadding = e0.o0_2(horizontalPadding, 4f, horizontalPadding, 28f)
                    val spacing = e0.m_2.g(12f)
                    composer.W(-876421954)
                    val listModel = model as ApplicationListModel?
                    val rowChanged = composer.i(listModel) or composer.g(host as AppRow?) or
                        composer.i(fourthValue as ApplicationListActions?)
                    val dateFormatter = fifthValue as DateFormatter?
                    val inputsChanged = rowChanged or composer.g(dateFormatter) or composer.g(sixthValue as String?) or
                        composer.g(firstState) or composer.i(seventhValue as Navigator?)
                    val settings = eighthValue as UserSettings?
                    val invalid = inputsChanged or composer.i(settings) or composer.g(ninthValue as String?)
                    var listContent = composer.L()
                    if (invalid || listContent === A0.n_2.a) {
                        // ApplicationListContent takes its arguments in this order: model,
                        // actions, row, formatter, secondState, primaryText, navigator,
                        // firstState, settings, thirdState, secondaryText.
                        listContent = ApplicationListContent(
                            listModel,
                            fourthValue as ApplicationListActions?,
                            host as AppRow?,
                            dateFormatter,
                            secondState,
                            sixthValue as String?,
                            seventhValue as Navigator?,
                            firstState,
                            settings,
                            thirdState,
                            ninthValue as String?
                        )
                        composer.g0(listContent)
                    }
                    val content = listContent as (Any?) -> Unit
                    composer.q(false)
                    // scope holds the list state for kind 3 and is passed to T4_2.a with the
                    // padding, the spacing and the cached content.
                    T4_2.a(
                        fillModifier, scope as f0.x_2?, contentPadding, false, spacing, null, null, false, content,
                        composer, 24966, 232
                    )
                }
                Unit
            }
            // Applications list with pull to refresh
            4 -> {
                val pad = scopeArg as e0.m0_2
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                // This is the same dirty calculation and check as in kind 2.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val refreshing = firstState!!
                    val isRefreshing = refreshing.value as Boolean
                    composer.W(-1455544179)
                    val coroutineScope = scope as p9.c_2?
                    val scopeChanged = composer.i(coroutineScope)
                    val viewModel = model as ApplicationsViewModel?
                    val invalid = scopeChanged or composer.i(viewModel)
                    var refreshAction = composer.L()
                    // The refresh action uses the same rebuild rule as kind 2, but
                    // ApplicationRefreshAction captures the applications model.
                    if (invalid || refreshAction === A0.n_2.a) {
                        refreshAction = ApplicationRefreshAction(coroutineScope, refreshing, viewModel, secondState, 0)
                        composer.g0(refreshAction)
                    }
                    val onRefresh = refreshAction as () -> Unit
                    composer.q(false)
                    // Compared with kind 2, the slots forwarded here carry the navigator in
                    // seventhValue and the sheet controller in ninthValue, matching kind 4's
                    // constructor.
                    RefreshContainer.show(
                        isRefreshing, onRefresh, null,
                        I0.e_2.c(
                            1099992885,
                            PaddedListContent(
                                pad,
                                coroutineScope,
                                model as ApplicationsViewModel?,
                                seventhValue as Navigator?,
                                thirdState,
                                host as e5_2?,
                                eighthValue as DateFormatter?,
                                ninthValue as SheetController?,
                                fourthValue as A0.j0_2?,
                                fifthValue as A0.j0_2?,
                                secondState,
                                firstState,
                                sixthValue as A0.j0_2?
                            ),
                            composer
                        ),
                        composer, 3072, 4
                    )
                }
                Unit
            }
            // The campus sheet receives all three arguments but reads only the composer and the
            // changed flags.
            5 -> renderOcSheet(scopeArg, composerArg, changedArg)
            // Cover letters list with pull to refresh
            6 -> {
                val pad = scopeArg as e0.m0_2
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                // This is the same dirty calculation and check as in kind 2.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val refreshing = firstState!!
                    val isRefreshing = refreshing.value as Boolean
                    composer.W(-1792121363)
                    val coroutineScope = scope as p9.c_2?
                    val scopeChanged = composer.i(coroutineScope)
                    val viewModel = model as GarveNexViewModel?
                    val invalid = scopeChanged or composer.i(viewModel)
                    var refreshAction = composer.L()
                    if (invalid || refreshAction === A0.n_2.a) {
                        // CoverLetterRefreshAction captures the GarveNex model together with the
                        // refreshing holder and secondState.
                        refreshAction = CoverLetterRefreshAction(coroutineScope, refreshing, viewModel, secondState, 0)
                        composer.g0(refreshAction)
                    }
                    val onRefresh = refreshAction as () -> Unit
                    composer.q(false)
                    // Here the formatter comes from seventhValue and the navigator from
                    // eighthValue, matching kind 6's constructor.
                    RefreshContainer.show(
                        isRefreshing, onRefresh, null,
                        I0.e_2.c(
                            455497893,
                            PaddedListContent(
                                pad,
                                coroutineScope,
                                model as GarveNexViewModel?,
                                thirdState,
                                fourthValue as A0.j0_2?,
                                seventhValue as DateFormatter?,
                                eighthValue as Navigator?,
                                host as e5_2?,
                                fifthValue as A0.j0_2?,
                                ninthValue as K0.t_2?,
                                secondState,
                                firstState,
                                sixthValue as A0.j0_2?
                            ),
                            composer
                        ),
                        composer, 3072, 4
                    )
                }
                Unit
            }
            // Timeline with pull to refresh
            else -> {
                val pad = scopeArg as e0.m0_2
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                // This is the same dirty calculation and check as in kind 2.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // The refresh flag comes from the refreshing property of the TimelineState in
                    // the first holder. A missing holder, a null value or another type throws.
                    val refreshing = (firstState!!.value as TimelineState).refreshing
                    composer.W(324633791)
                    val viewModel = model as TimelineViewModel
                    val modelChanged = composer.i(viewModel)
                    var refreshReference = composer.L()
                    // Instead of an action class, a bound reference to refresh on this model is
                    // used. It is rebuilt only when the model check returns true or L() returns
                    // the marker.
                    if (modelChanged || refreshReference === A0.n_2.a) {
                        val reference = viewModel::refresh
                        composer.g0(reference)
                        refreshReference = reference
                    }
                    val onRefresh = refreshReference as () -> Unit
                    composer.q(false)
                    // The content captures pad, the three collections, both the second and first
                    // holders, the model, zone, now, scope, navigator, the third holder and the
                    // host.
                    RefreshContainer.show(
                        refreshing, onRefresh, null,
                        I0.e_2.c(
                            1932507004,
                            PaddedListContent(
                                pad,
                                fourthValue as ArrayList<*>?,
                                fifthValue as List<*>?,
                                secondState,
                                firstState,
                                viewModel,
                                sixthValue as ArrayList<*>?,
                                seventhValue as ZoneId?,
                                eighthValue as Instant?,
                                scope as p9.c_2?,
                                ninthValue as Navigator?,
                                thirdState,
                                host as e5_2?
                            ),
                            composer
                        ),
                        composer, 3072, 4
                    )
                }
                // Every path returns Unit, as in the other branches.
                Unit
            }
        }
    }
}
