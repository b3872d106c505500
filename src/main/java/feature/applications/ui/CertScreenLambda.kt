/*
 * Renders one of six composable bodies through a single two-argument function object: each
 * secondary constructor stores its arguments in the shared positional fields with a fixed arity,
 * and invoke casts them back and runs the branch that arity selects. invoke receives the composer
 * first and a change mask second, and every branch starts with the same skip test on that mask.
 * Callbacks and child content are cached in composer slots and rebuilt only when an input reports
 * a change. Field names rarely match what they hold, so each constructor's argument order is the
 * only map from parameter to field.
 */
package feature.applications.ui

import H0.L7_2
import H0.M7_2
import H0.b7_2
import H0.h3_2
import H0.k6_2
import H0.u3_2
import H0.z6_2
import app.actions.StateAction
import app.assess.ui.CertResultViews
import app.badges.BadgeStyle
import app.certify.ui2.QuizRunController
import app.certify.ui2.QuizViewModel
import app.certify.ui2.ResultUi
import app.certify.ui2.RunUi
import app.certify.ui2.ViewModelAction
import app.certlist.CertListContent
import app.certnav.ResultNavigator
import app.certresult.ResultActions
import app.certscreen.CertListDefaults
import app.certscreen.CertListState
import app.certscreen.OptionMenuContent
import app.certscreen.listContentPadding
import app.storage.ButtonContent
import app.content.QuestionCardContent
import app.jobs.ui.ErrorState
import app.jobs.ui.IconBadge
import app.jobs.ui.LoadingButton
import app.jobs.ui.StatusChip
import app.jobs.ui.defaultTrailingIcon
import app.loadstate.LoadFailed
import app.loadstate.Loaded
import app.loadstate.Loading
import app.options.OptionLabelContent
import app.viewmodels.CertListViewModel
import com.fenlelix.onecareer.feature.certify.AttemptQuestion
import com.fenlelix.onecareer.feature.certify.CertOption
import com.fenlelix.onecareer.feature.certify.CertResult

/** Composable content lambdas of the certification screens; [arity] selects which one runs. */
class CertScreenLambda private constructor(
    val arity: Int,
    val content: Any?,
    val enabled: Any?,
    val contentDescription: Boolean,
    val subtitle: Any?,
    val onClick: Any?,
    val title: Any?,
    val extra: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Option picker (arity 1): option goes to content and its text is drawn above the picker,
     * menuExpanded to enabled drives the menu, buttonEnabled to contentDescription, selectedOption
     * to subtitle labels the opener button, and onSelect, labels and options go to onClick, title
     * and extra for the menu content.
     */
    constructor(
        option: CertOption,
        menuExpanded: L0.b0_2,
        buttonEnabled: Boolean,
        selectedOption: CertOption,
        onSelect: Function1<*, *>,
        labels: Map<*, *>,
        options: List<*>,
    ) : this(1, option, menuExpanded, buttonEnabled, selectedOption, onSelect, labels, options)

    /**
     * Status row (arity 5, reached through the else branch): icon and badgeStyle feed IconBadge,
     * statusFlag lands in contentDescription and status in subtitle for the chip, trailing in
     * onClick replaces the default icon when non-null, and titleText and subtitleText sit in title
     * and extra.
     */
    constructor(
        icon: k1.f_2,
        badgeStyle: BadgeStyle,
        status: String,
        statusFlag: Boolean,
        trailing: Function2<*, *, *>?,
        titleText: String,
        subtitleText: String?,
    ) : this(5, icon, badgeStyle, statusFlag, status, trailing, titleText, subtitleText)

    /**
     * Result screen (arity 2): the arguments are reordered, with nextState stored in enabled,
     * resultState in subtitle, viewModel in onClick, resultActions in title and resultNavigator in
     * extra; resultState's ResultUi.data chooses between the loading, error and result views.
     */
    constructor(
        padding: p0.f0_2,
        viewModel: QuizViewModel,
        flag: Boolean,
        resultActions: ResultActions,
        resultNavigator: ResultNavigator,
        nextState: L0.b0_2,
        resultState: L0.b0_2,
    ) : this(2, padding, nextState, flag, resultState, viewModel, resultActions, resultNavigator)

    /**
     * Certification list (arity 4): padding goes to content, stateHolder to enabled, listState to
     * subtitle, listViewModel to onClick, scope to title and snackbarHost to extra; all six values
     * are both change-checked and passed to CertListContent.
     */
    constructor(
        padding: p0.f0_2,
        flag: Boolean,
        stateHolder: L0.b0_2,
        listState: CertListState,
        listViewModel: CertListViewModel,
        scope: ea.c_2,
        snackbarHost: k6_2,
    ) : this(4, padding, stateHolder, flag, listState, listViewModel, scope, snackbarHost)

    /**
     * Submit button (arity 0): onSubmit is stored in content and busy in contentDescription; the
     * five state holders fill enabled, subtitle, onClick, title and extra in order and are handed
     * to SubmitFormAction in that same order.
     */
    constructor(
        busy: Boolean,
        onSubmit: Function3<*, *, *, *>,
        firstState: L0.b0_2,
        secondState: L0.b0_2,
        thirdState: L0.b0_2,
        fourthState: L0.b0_2,
        fifthState: L0.b0_2,
    ) : this(0, onSubmit, firstState, busy, secondState, thirdState, fourthState, fifthState)

    /**
     * Question card (arity 3): question goes to content and is only null-checked, visible to
     * contentDescription; run, runController, questionState, answers and selectedState are stored
     * in onClick, title, enabled, extra and subtitle and go on to QuestionCardContent.
     */
    constructor(
        visible: Boolean,
        question: AttemptQuestion?,
        run: RunUi,
        runController: QuizRunController,
        questionState: L0.b0_2,
        answers: List<*>,
        selectedState: L0.b0_2,
    ) : this(3, question, questionState, visible, selectedState, run, runController, answers)

    /**
     * Every branch casts composerArg to L0.p_2 and changedArg to Number, so an argument of another
     * type fails at the cast, and every branch returns Unit. A branch is skipped, running only
     * composer.P(), when changedArg and 3 equals 2 and composer.C() is true: a mask of 6 gives 2
     * and may skip, while 7 gives 3 and always renders.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Shared base modifier for the branches; the else branch reads the same value again as
        // base.
        val modifier = X0.n_2.b
        // Slots read back through composer.L() are compared by identity with this value, so an
        // unfilled slot always forces the first build of each cached callback or content.
        val empty = L0.l_2.a
        // Holds the constructor's Boolean: busy for arity 0, buttonEnabled for 1, flag for 2 and
        // 4, visible for 3 and statusFlag for the status row.
        val flag = contentDescription
        when (arity) {
            0 -> {
                val composer = composerArg as L0.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // The button is enabled only while not busy, while ButtonContent still
                    // receives the raw busy flag.
                    val buttonEnabled = !flag
                    composer.W(1945380994)
                    // Only a change reported for content (the onSubmit function) or an empty slot
                    // rebuilds the action; the five state holders are taken as they are when it is
                    // built.
                    val submitChanged = composer.g(content)
                    var submit = composer.L()
                    if (submitChanged || submit === empty) {
                        submit = SubmitFormAction(
                            content as Function3<*, *, *, *>,
                            enabled as L0.b0_2,
                            subtitle as L0.b0_2,
                            onClick as L0.b0_2,
                            title as L0.b0_2,
                            extra as L0.b0_2,
                            0,
                        )
                        composer.g0(submit)
                    }
                    composer.q(false)
                    u3_2.o(
                        submit as () -> Unit, null, buttonEnabled, null, null, null, null, null, null,
                        T0.b_2.c(-738184351, ButtonContent(3, flag), composer), composer, 805306368, 506,
                    )
                }
            }

            1 -> {
                val composer = composerArg as L0.p_2
                if ((3 and (changedArg as Number).toInt()) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.a_2.l(modifier, 12f)
                    val columnPolicy = p0.v_2.a(p0.m_2.g(6f), X0.b_2.a0, composer, 6)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = X0.a_2.d(composer, columnModifier)
                    val constructor = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = w1.j.f
                    L0.d_2.c0(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = w1.j.e
                    L0.d_2.c0(setLocals, composer, columnLocals)
                    val setHash = w1.j.g
                    // The hash is written only for a newly inserted node or when the stored slot
                    // differs from columnHash; the box and row set-ups below repeat this same
                    // sequence of a0, m or j0, policy, locals, hash and modifier.
                    if (composer.O || composer.L() != columnHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = w1.j.d
                    L0.d_2.c0(setModifier, composer, columnMaterialized)
                    // content holds the row's own option; its text is drawn with the j style of
                    // the L7_2 read through M7_2.a.
                    val option = content as CertOption
                    b7_2.b(
                        option.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, (composer.l(M7_2.a) as L7_2).j, composer, 0, 0, 65534,
                    )
                    val boxPolicy = p0.r_2.e(X0.b_2.s, false)
                    val boxHash = composer.P
                    val boxLocals = composer.n()
                    val boxMaterialized = X0.a_2.d(composer, modifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(setMeasurePolicy, composer, boxPolicy)
                    L0.d_2.c0(setLocals, composer, boxLocals)
                    if (composer.O || composer.L() != boxHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(boxHash, composer, boxHash, setHash)
                    }
                    L0.d_2.c0(setModifier, composer, boxMaterialized)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.h(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 48f, 0.0f, 2,
                    )
                    // The opener callback is cached per expandedState: StateAction with code 17 is
                    // built here and code 18 below for dismissal, both bound to the same state
                    // holder.
                    composer.W(1681958430)
                    val expandedState = enabled as L0.b0_2
                    val openChanged = composer.g(expandedState)
                    var onOpen = composer.L()
                    if (openChanged || onOpen === empty) {
                        onOpen = StateAction(expandedState, 17)
                        composer.g0(onOpen)
                    }
                    composer.q(false)
                    // The button label is built from subtitle, the selected option, whereas
                    // OptionMenuContent below receives content, the row's own option.
                    val selectedOption = subtitle as CertOption
                    val label = T0.b_2.c(-174443001, OptionLabelContent(15, selectedOption), composer)
                    u3_2.m(
                        onOpen as () -> Unit, buttonModifier, contentDescription, null, null, null, null, null, null,
                        label, composer, 805306416, 504,
                    )
                    // The state value is read on every pass that is not skipped and passed first
                    // to H0.u_2.a, so a change made through onOpen or onDismiss reaches the menu
                    // call on the next pass.
                    val isExpanded = expandedState.value as Boolean
                    composer.W(1681974335)
                    val dismissChanged = composer.g(expandedState)
                    var onDismiss = composer.L()
                    if (dismissChanged || onDismiss === empty) {
                        onDismiss = StateAction(expandedState, 18)
                        composer.g0(onDismiss)
                    }
                    composer.q(false)
                    val labels = title as Map<*, *>
                    val options = extra as List<*>
                    val onSelect = onClick as Function1<*, *>
                    H0.u_2.a(
                        isExpanded, onDismiss as () -> Unit, null, 0L, null, null, null, 0L, 0.0f, 0.0f, null,
                        T0.b_2.c(475154362, OptionMenuContent(expandedState, onSelect, labels, option, options), composer),
                        composer, 0, 48,
                    )
                    // These two q(true) calls pair with the two nodes opened by a0 above, the box
                    // before the column.
                    composer.q(true)
                    composer.q(true)
                }
            }

            2 -> {
                val composer = composerArg as L0.p_2
                if ((3 and (changedArg as Number).toInt()) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // subtitle carries resultState here; its ResultUi.data is tested by equality
                    // against Loading, then by type for LoadFailed and Loaded.
                    val resultState = subtitle as L0.b0_2
                    val loadState = (resultState.value as ResultUi).data
                    val isLoading = loadState == Loading
                    val topStart = X0.b_2.s
                    val padding = content as p0.f0_2
                    // Loading shows a LoadingButton inside a box built from the content padding;
                    // the W group is closed by q(false) after the node's q(true).
                    if (isLoading) {
                        composer.W(1714016095)
                        val boxModifier = androidx.compose.foundation.layout.a_2.k(modifier, padding)
                        val boxPolicy = p0.r_2.e(topStart, false)
                        val boxHash = composer.P
                        val boxLocals = composer.n()
                        val boxMaterialized = X0.a_2.d(composer, boxModifier)
                        val constructor = w1.j.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.j0()
                        }
                        L0.d_2.c0(w1.j.f, composer, boxPolicy)
                        L0.d_2.c0(w1.j.e, composer, boxLocals)
                        val setHash = w1.j.g
                        if (composer.O || composer.L() != boxHash) {
                            androidx.datastore.preferences.protobuf.P_2.t(boxHash, composer, boxHash, setHash)
                        }
                        L0.d_2.c0(w1.j.d, composer, boxMaterialized)
                        LoadingButton(null, 0, false, composer, 0, 7)
                        composer.q(true)
                        composer.q(false)
                    } else {
                        // viewModel is cast before the error check because both the retry action
                        // and ResultDetails use it.
                        val viewModel = onClick as QuizViewModel
                        if (loadState is LoadFailed) {
                            composer.W(1714018733)
                            val boxModifier = androidx.compose.foundation.layout.a_2.k(modifier, padding)
                            val boxPolicy = p0.r_2.e(topStart, false)
                            val boxHash = composer.P
                            val boxLocals = composer.n()
                            val boxMaterialized = X0.a_2.d(composer, boxModifier)
                            val constructor = w1.j.b
                            composer.a0()
                            if (composer.O) {
                                composer.m(constructor)
                            } else {
                                composer.j0()
                            }
                            L0.d_2.c0(w1.j.f, composer, boxPolicy)
                            L0.d_2.c0(w1.j.e, composer, boxLocals)
                            val setHash = w1.j.g
                            if (composer.O || composer.L() != boxHash) {
                                androidx.datastore.preferences.protobuf.P_2.t(boxHash, composer, boxHash, setHash)
                            }
                            L0.d_2.c0(w1.j.d, composer, boxMaterialized)
                            val error = loadState.error
                            composer.W(-1056913092)
                            // The retry callback is keyed on the view model through composer.i, so
                            // a different view model yields a new ViewModelAction with code 0.
                            val viewModelChanged = composer.i(viewModel)
                            var onRetry = composer.L()
                            if (viewModelChanged || onRetry === empty) {
                                onRetry = ViewModelAction(viewModel, 0)
                                composer.g0(onRetry)
                            }
                            composer.q(false)
                            // ErrorState receives the failure's error value and the cached retry
                            // callback.
                            ErrorState(0, 2, onRetry as () -> Unit, composer, null, error)
                            composer.q(true)
                            composer.q(false)
                        } else {
                            // Any data that is neither Loading, LoadFailed nor Loaded reaches this
                            // throw, so a new load state type needs its own branch before it.
                            if (loadState !is Loaded) {
                                throw F0.a_2.a(1714014545, composer, false)
                            }
                            composer.W(1714021785)
                            // The loaded value is cast to CertResult, and the whole ResultUi is
                            // read again from resultState and passed alongside it.
                            val result = loadState.value as CertResult
                            val resultUi = resultState.value as ResultUi
                            composer.W(1714023397)
                            // enabled carries nextState; its StateAction with code 21 becomes the
                            // onNext callback of ResultDetails.
                            val nextState = enabled as L0.b0_2
                            val nextChanged = composer.g(nextState)
                            var onNext = composer.L()
                            if (nextChanged || onNext === empty) {
                                onNext = StateAction(nextState, 21)
                                composer.g0(onNext)
                            }
                            composer.q(false)
                            val resultActions = title as ResultActions
                            val resultNavigator = extra as ResultNavigator
                            // contentDescription is the constructor's flag and content is cast
                            // back to the padding for the details.
                            CertResultViews.ResultDetails(
                                result, resultUi, viewModel, contentDescription, resultActions, resultNavigator,
                                content as p0.f0_2, onNext as () -> Unit, composer, 0,
                            )
                            composer.q(false)
                        }
                    }
                }
            }

            3 -> {
                val composer = composerArg as L0.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else if (flag && (content as AttemptQuestion?) != null) {
                    val runController = title as QuizRunController
                    val answers = extra as List<*>
                    val selectedState = subtitle as L0.b0_2
                    val run = onClick as RunUi
                    val questionState = enabled as L0.b0_2
                    // The card body is QuestionCardContent built from the run, its controller, the
                    // question and selection states and the answers.
                    z6_2.a(
                        null, null, 0L, 0L, 3, 0.0f, null,
                        T0.b_2.c(
                            -433472632,
                            QuestionCardContent(run, runController, questionState, answers, selectedState),
                            composer,
                        ),
                        composer, 12607488, 111,
                    )
                }
            }

            4 -> {
                val composer = composerArg as L0.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // The caller's padding is combined with CertListDefaults.contentPadding by
                    // listContentPadding, and the spacing between items comes from
                    // CertListDefaults.itemSpacing.
                    val basePadding = CertListDefaults.contentPadding
                    val listPadding = listContentPadding(content as p0.f0_2, basePadding, composer)
                    val top = p0.m_2.a
                    val spacing = p0.m_2.g(CertListDefaults.itemSpacing)
                    composer.W(823954565)
                    // Kotlin's or does not short-circuit, so every h, g and i check runs on each
                    // pass even after an earlier one reports a change; h checks the Boolean, i the
                    // view model and scope, g the rest.
                    val flagChanged = composer.h(flag)
                    val stateHolder = enabled as L0.b0_2
                    val firstChanged = flagChanged or composer.g(stateHolder) or composer.g(subtitle as CertListState)
                    val listViewModel = onClick as CertListViewModel
                    val secondChanged = firstChanged or composer.i(listViewModel)
                    val scope = title as ea.c_2
                    val anyChanged = secondChanged or composer.i(scope) or composer.g(extra as k6_2)
                    var listContent = composer.L()
                    // CertListContent is rebuilt when any of the six inputs changed or the slot is
                    // empty, then passed as the item content to H4.z6_2.a together with
                    // listPadding and spacing.
                    if (anyChanged || listContent === empty) {
                        val listState = subtitle as CertListState
                        val snackbarHost = extra as k6_2
                        listContent = CertListContent(contentDescription, stateHolder, listViewModel, listState, scope, snackbarHost)
                        composer.g0(listContent)
                    }
                    composer.q(false)
                    H4.z6_2.a(null, null, listPadding, false, spacing, null, null, false, listContent as (Any?) -> Unit, composer, 0, 235)
                }
            }

            else -> {
                val composer = composerArg as L0.p_2
                if ((3 and (changedArg as Number).toInt()) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val base = X0.n_2.b
                    // The row's children, in order, are the icon badge, a 14f spacer, the text
                    // column, the status chip and the trailing slot or default icon.
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.h(base, 56f, 0.0f, 2), 12f, 10f,
                    )
                    val centerVertically = X0.b_2.Y
                    val rowPolicy = p0.m0_2.b(p0.m_2.a, centerVertically, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = X0.a_2.d(composer, rowModifier)
                    val constructor = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = w1.j.f
                    L0.d_2.c0(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = w1.j.e
                    L0.d_2.c0(setLocals, composer, rowLocals)
                    val setHash = w1.j.g
                    if (composer.O || composer.L() != rowHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = w1.j.d
                    L0.d_2.c0(setModifier, composer, rowMaterialized)
                    val rowScope = p0.p0_2.a
                    IconBadge(content as k1.f_2, enabled as BadgeStyle, 0.0f, composer, 0, 4)
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(base, 14f))
                    val textColumnModifier = rowScope.b(base, 1.0f, true)
                    val columnPolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = X0.a_2.d(composer, textColumnModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(setMeasurePolicy, composer, columnPolicy)
                    L0.d_2.c0(setLocals, composer, columnLocals)
                    if (composer.O || composer.L() != columnHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(columnHash, composer, columnHash, setHash)
                    }
                    L0.d_2.c0(setModifier, composer, columnMaterialized)
                    val typographyLocal = M7_2.a
                    // The title uses the h style of the L7_2 read through M7_2.a, and the subtitle
                    // below uses its l style.
                    val titleStyle = (composer.l(typographyLocal) as L7_2).h
                    b7_2.b(
                        title as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                        titleStyle, composer, 0, 3120, 55294,
                    )
                    composer.W(1316132216)
                    // The subtitle is drawn only when it is neither null nor blank, so an empty or
                    // whitespace-only string shows nothing; its colour is the s value of the W0_2
                    // read through H0.Y0_2.a.
                    val subtitleText = extra as String?
                    if (!subtitleText.isNullOrBlank()) {
                        val subtitleStyle = (composer.l(typographyLocal) as L7_2).l
                        b7_2.b(
                            subtitleText, null, (composer.l(H0.Y0_2.a) as H0.W0_2).s, 0L, null, null, null, 0L, null,
                            null, 0L, 2, false, 2, 0, null, subtitleStyle, composer, 0, 3120, 55290,
                        )
                    }
                    // q(false) closes the subtitle group, then q(true) closes the text column
                    // before the chip is added to the row.
                    composer.q(false)
                    composer.q(true)
                    val chipModifier = androidx.compose.foundation.layout.a_2.p(base, 8f, 0.0f, 0.0f, 0.0f, 14)
                    // subtitle holds the status text and flag the statusFlag for the chip.
                    StatusChip(subtitle as String, flag, chipModifier, composer, 384)
                    // A non-null trailing content replaces the default icon and is invoked with
                    // the composer and 0; each choice opens its own W group, and the shared
                    // q(false) after them closes whichever was opened.
                    val trailing = onClick as ((L0.p_2, Int) -> Unit)?
                    if (trailing != null) {
                        composer.W(1461037707)
                        trailing.invoke(composer, 0)
                    } else {
                        composer.W(-1952448955)
                        val icon = defaultTrailingIcon()
                        // The default icon takes the same tint as the subtitle text.
                        val tint = (composer.l(H0.Y0_2.a) as H0.W0_2).s
                        h3_2.a(
                            icon, null, androidx.compose.foundation.layout.a_2.p(base, 4f, 0.0f, 0.0f, 0.0f, 14), tint,
                            composer, 432, 0,
                        )
                    }
                    composer.q(false)
                    // Closes the row node opened above.
                    composer.q(true)
                }
            }
        }
        // Every branch, skipped or not, ends here and returns Unit.
        return Unit
    }
}
