/*
 * Renders several different composable bodies from one function object. Each of the four
 * constructors fixes `variant` and packs its arguments into the shared state and argument fields,
 * and `invoke` branches on `variant`, casting those fields back to the types that constructor
 * stored. The branches are the refreshable activity body, the four-field request form with upload
 * and send, the activity item list, and the feedback form with topic chips, an optional attachment
 * preview, a rating and send. Every branch follows the same pattern: it reads values from the
 * `b0_2` holders, reuses an action object from `composer` unless one of its inputs reports a
 * change, and passes values and actions to shared widgets. `invoke`'s casts only hold when the
 * variant matches the constructor that filled the fields.
 */
package app.activities.flow

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.c_2
import androidx.datastore.preferences.protobuf.P_2
import app.attachments.ClearStateAction
import app.components.FormControls
import app.content.ContentState
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import app.feedback.FeedbackRepository
import app.feedback.FeedbackSheetComposables
import app.model.Attachment
import app.request.RequestRepository
import app.request.RequestSheetComposables
import app.request.SemanticsAction
import app.request.SendAction
import app.request.UpdateStateAction
import app.sheets.AttachmentButtonLabel
import app.sheets.InvokeAction
import app.sheets.TopicChipRow
import app.state.SetStateAction
import app.ui.RefreshAction
import app.ui.RefreshLayout
import app.ui.ScreenDimens
import app.ui.UiController
import app.widgets.RatingBar
import com.fenlelix.onecareer.feature.activities.ActivitiesScreenModel
import H0.D4_2
import H0.L7_2
import H0.M0_2
import H0.M7_2
import H0.W0_2
import H0.b7_2
import H0.k6_2
import H0.u3_2
import H4.j0_2
import H4.z6_2
import L0.b0_2
import p0.f0_2
import p0.p0_2

/**
 * Composable bodies shared by the activity screen, its list, the request sheet and the
 * feedback sheet; [variant] selects which one [invoke] renders.
 */
class FeedbackSheetContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Only the constructors set this, to 2, 1, 3 or 0. `invoke` casts `owner` and the three
     * argument fields according to this value, so it must stay paired with the constructor that
     * filled them.
     */
    val variant: Int
    /**
     * Variant 0 hands it to `RefreshAction` and `ActivityScreenBody`, variant 1 reads it as the
     * first field's String, and variant 2 passes it to `ActivityListItems`. Variant 3 reads it as
     * the message String, which also decides `canSend`.
     */
    val firstState: b0_2<*>
    /**
     * Variant 0 reads it as the Boolean passed to `refreshBox` as `refreshing`. Variant 1 reads it
     * as the second field's text and variant 3 as the details text.
     */
    val secondState: b0_2<*>
    /**
     * Variant 1 reads it as the third field's String, while variant 3 reads it as a Number and
     * converts it to the Int rating.
     */
    val thirdState: b0_2<*>
    /**
     * Variant 1 shows it as the fourth text field. Variant 3 builds `TopicChipRow` on it and
     * passes it as the first state after the context in `SendAction`.
     */
    val fourthState: b0_2<*>
    /**
     * Variant 1 passes it to `AttachmentButtonLabel` and `SendAction`. Variant 3 reads it as an
     * `Attachment?` and builds `ClearStateAction` on it for the remove button.
     */
    val fifthState: b0_2<*>
    /**
     * In variants 1 and 3 it holds a nullable String that is drawn under the inputs only when
     * non-null. The same holder is also given to `SendAction`.
     */
    val sixthState: b0_2<*>
    /**
     * Handed to `ActivityScreenBody`, `ActivityListItems`, `TopicChipRow` and `SendAction`. It is
     * part of the change check that decides when the send and list actions are rebuilt.
     */
    val controller: UiController
    /**
     * Captured by `RefreshAction`, `SendAction` and `ActivityListItems`. A `true` from
     * `composer.i(coroutineScope)` makes each of those be rebuilt.
     */
    val coroutineScope: ea.c_2
    /**
     * Its type differs per variant: an `ActivitiesScreenModel` for 0, the upload callback for 1, a
     * `FeedbackRepository` for 2, and the attach callback for 3.
     */
    val owner: Any?
    val snackbarHost: k6_2
    /**
     * Variants 1 and 3 read it as the Boolean `sending` argument of `submitButton` and also pass
     * the holder into `SendAction`.
     */
    val seventhState: b0_2<*>
    /**
     * Together with `secondArgument` and `thirdArgument`, its type depends on the variant. Variant
     * 0 stores a `b0_2`, an `ActivityRepository` and a `ContentState`; variant 1 a
     * `RequestRepository`, a `Context` and the done callback; variant 2 three `b0_2` holders;
     * variant 3 a `FeedbackRepository`, a `Context` and the done callback.
     */
    val firstArgument: Any?
    val secondArgument: Any?
    val thirdArgument: Any?

    constructor(
        controller: UiController,
        snackbarHost: k6_2,
        firstState: b0_2<*>,
        secondState: b0_2<*>,
        thirdState: b0_2<*>,
        fourthState: b0_2<*>,
        fifthState: b0_2<*>,
        sixthState: b0_2<*>,
        seventhState: b0_2<*>,
        firstArgument: b0_2<*>,
        secondArgument: b0_2<*>,
        thirdArgument: b0_2<*>,
        repository: FeedbackRepository,
        coroutineScope: ea.c_2,
    ) {
        // The list variant. The `FeedbackRepository` goes into `owner`, and the three trailing
        // `b0_2` holders fill `firstArgument` through `thirdArgument` in order, which is how
        // `ActivityListItems` later receives them.
        variant = 2
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
        this.sixthState = sixthState
        this.controller = controller
        this.coroutineScope = coroutineScope
        owner = repository
        this.snackbarHost = snackbarHost
        this.seventhState = seventhState
        this.firstArgument = firstArgument
        this.secondArgument = secondArgument
        this.thirdArgument = thirdArgument
    }

    /**
     * The request-form variant. `onUpload` is stored in `owner`, while the repository, context and
     * `onDone` take the three argument slots in that order so that branch 1 can cast them back.
     */
    constructor(
        onUpload: Function0<*>,
        coroutineScope: ea.c_2,
        repository: RequestRepository,
        context: Context,
        controller: UiController,
        onDone: Function0<*>,
        snackbarHost: k6_2,
        firstState: b0_2<*>,
        secondState: b0_2<*>,
        thirdState: b0_2<*>,
        fourthState: b0_2<*>,
        fifthState: b0_2<*>,
        sixthState: b0_2<*>,
        seventhState: b0_2<*>,
    ) {
        variant = 1
        owner = onUpload
        this.coroutineScope = coroutineScope
        firstArgument = repository
        secondArgument = context
        this.controller = controller
        thirdArgument = onDone
        this.snackbarHost = snackbarHost
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
        this.sixthState = sixthState
        this.seventhState = seventhState
    }

    /**
     * The feedback-form variant. `onAttach` lands in `owner`, and the repository, context and
     * `onDone` occupy the argument slots in the same positions as in the request variant. Both
     * send paths therefore read their repository, context and callback the same way.
     */
    constructor(
        firstState: b0_2<*>,
        onAttach: Function0<*>,
        secondState: b0_2<*>,
        thirdState: b0_2<*>,
        coroutineScope: ea.c_2,
        repository: FeedbackRepository,
        context: Context,
        fourthState: b0_2<*>,
        controller: UiController,
        onDone: Function0<*>,
        snackbarHost: k6_2,
        fifthState: b0_2<*>,
        sixthState: b0_2<*>,
        seventhState: b0_2<*>,
    ) {
        variant = 3
        this.firstState = firstState
        owner = onAttach
        this.secondState = secondState
        this.thirdState = thirdState
        this.coroutineScope = coroutineScope
        firstArgument = repository
        secondArgument = context
        this.fourthState = fourthState
        this.controller = controller
        thirdArgument = onDone
        this.snackbarHost = snackbarHost
        this.fifthState = fifthState
        this.sixthState = sixthState
        this.seventhState = seventhState
    }

    /**
     * The activity-screen variant. `screenModel` goes to `owner`, `repository` to `secondArgument`
     * and `contentState` to `thirdArgument`, while `firstArgument` stays a `b0_2` holder that
     * branch 0 forwards to `ActivityScreenBody`.
     */
    constructor(
        coroutineScope: ea.c_2,
        screenModel: ActivitiesScreenModel,
        firstState: b0_2<*>,
        repository: ActivityRepository,
        secondState: b0_2<*>,
        thirdState: b0_2<*>,
        fourthState: b0_2<*>,
        controller: UiController,
        snackbarHost: k6_2,
        contentState: ContentState,
        fifthState: b0_2<*>,
        sixthState: b0_2<*>,
        seventhState: b0_2<*>,
        firstArgument: b0_2<*>,
    ) {
        variant = 0
        this.coroutineScope = coroutineScope
        owner = screenModel
        this.firstState = firstState
        secondArgument = repository
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.controller = controller
        this.snackbarHost = snackbarHost
        thirdArgument = contentState
        this.fifthState = fifthState
        this.sixthState = sixthState
        this.seventhState = seventhState
        this.firstArgument = firstArgument
    }

    /**
     * Produces its output only through calls on `composerArg` and returns `Unit` whatever
     * `variant` is. `receiver` is cast and used only by variants 0 and 2, and `changedArg` must be
     * a Number in every branch.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = X0.n_2.b
        // Sentinel that every cached-action lookup below is compared against by identity. A slot
        // equal to it means no action has been stored yet, so one is built and handed to
        // `composer.g0`.
        val empty = L0.l_2.a
        // The constructors only ever set 0 to 3, so the `else` arm is reached only by variant 3.
        when (variant) {
            0 -> {
                val padding = receiver as f0_2
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                // Worked trace of the skip check: with `changed` 0 and `composer.g(padding)`
                // false, the value becomes 2, and 2 and 0x13 is 2, so the body runs. With
                // `changed` 18, the low-bit test leaves it at 18, and 18 and 0x13 equals 18, so
                // `composer.P()` replaces the body when `composer.C()` is true.
                if (((if ((6 and changed) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val refreshing = secondState.value as Boolean
                    composer.W(342522445)
                    val screenModel = owner as ActivitiesScreenModel
                    val repository = secondArgument as ActivityRepository
                    // Only these four inputs decide whether `RefreshAction` is rebuilt.
                    // `secondState`, `thirdState` and `fourthState` are captured too but not
                    // checked, so the cached action keeps the holders it was first built with.
                    val refreshChanged = composer.i(coroutineScope) or composer.i(screenModel) or
                        composer.g(firstState) or composer.i(repository)
                    var onRefresh = composer.L()
                    if (refreshChanged || onRefresh === empty) {
                        onRefresh = RefreshAction(coroutineScope, screenModel, secondState, thirdState, fourthState, firstState, repository, 2)
                        composer.g0(onRefresh)
                    }
                    composer.q(false)
                    // The refresh box gets the current `refreshing` flag, the cached refresh
                    // action and the activity body. Everything the body needs, including
                    // `firstArgument` cast back to a holder, is passed through at this point.
                    RefreshLayout.refreshBox(
                        refreshing, onRefresh as Function0<*>, null,
                        T0.b_2.c(
                            1406360109,
                            ActivityScreenBody(
                                padding, coroutineScope, screenModel, controller, snackbarHost,
                                thirdArgument as ContentState, firstState, fifthState, thirdState, fourthState,
                                sixthState, seventhState, firstArgument as b0_2<*>,
                            ),
                            composer,
                        ),
                        composer, 3072, 4,
                    )
                }
            }
            1 -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                // Example: `changed` 16 gives 16 and 0x11 equal to 16, so the body is skipped when
                // `composer.C()` is true. `changed` 17 gives 17, so the body runs.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Column spacing is 10f. The setup sequence that follows (`a0`, then `m` or
                    // `j0` depending on `composer.O`, then the four `w1.j` setters) is repeated in
                    // variant 3 for its column and row.
                    val columnPolicy = p0.v_2.a(p0.m_2.g(10f), X0.b_2.a0, composer, 6)
                    val compositeKey = composer.P
                    val locals = composer.n()
                    val columnModifier = X0.a_2.d(composer, modifier)
                    val constructor = w1.j.b
                    // This `a0()` is matched by the `q(true)` at the end of this branch. Each
                    // `W(...)` call is likewise followed by a `q(false)`, and every path keeps
                    // these counts balanced.
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, columnPolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setCompositeKey = w1.j.g
                    // `setCompositeKey` is applied only on the `composer.O` path or when the
                    // stored value differs from `compositeKey`. This avoids repeating it on every
                    // pass.
                    if (composer.O || composer.L() != compositeKey) {
                        P_2.t(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    L0.d_2.c0(w1.j.d, composer, columnModifier)

                    val firstText = firstState.value as String
                    val firstModifier = c_2.d(modifier, 1.0f)
                    composer.W(1347426317)
                    // Built only while the slot is still `empty`, with no change check, because
                    // the action depends on nothing but `firstState`. The second and third fields
                    // follow the same rule.
                    var onFirstChange = composer.L()
                    if (onFirstChange === empty) {
                        onFirstChange = SetStateAction(firstState, 27)
                        composer.g0(onFirstChange)
                    }
                    composer.q(false)
                    D4_2.b(
                        firstText, onFirstChange as Function1<*, *>, firstModifier, false, false, null,
                        RequestSheetComposables.firstFieldLabel, null, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464,
                    )

                    val secondText = secondState.value as String
                    val secondModifier = c_2.d(modifier, 1.0f)
                    composer.W(1347431336)
                    var onSecondChange = composer.L()
                    if (onSecondChange === empty) {
                        onSecondChange = SetStateAction(secondState, 28)
                        composer.g0(onSecondChange)
                    }
                    composer.q(false)
                    D4_2.b(
                        secondText, onSecondChange as Function1<*, *>, secondModifier, false, false, null,
                        RequestSheetComposables.secondFieldLabel, null, null, null, null, null, null,
                        false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0,
                        8257464,
                    )

                    val thirdText = thirdState.value as String
                    val thirdModifier = c_2.d(modifier, 1.0f)
                    composer.W(1347436045)
                    var onThirdChange = composer.L()
                    if (onThirdChange === empty) {
                        onThirdChange = SetStateAction(thirdState, 29)
                        composer.g0(onThirdChange)
                    }
                    composer.q(false)
                    // The third field is the only one in this form that also passes a placeholder
                    // alongside its label.
                    D4_2.b(
                        thirdText, onThirdChange as Function1<*, *>, thirdModifier, false, false, null,
                        RequestSheetComposables.thirdFieldLabel, RequestSheetComposables.thirdFieldPlaceholder,
                        null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                        composer, 14156208, 12582912, 0, 8257336,
                    )

                    val fourthText = fourthState.value as String
                    val fourthModifier = c_2.d(modifier, 1.0f)
                    composer.W(1347443847)
                    var onFourthChange = composer.L()
                    if (onFourthChange === empty) {
                        // The fourth field uses `UpdateStateAction` rather than `SetStateAction`,
                        // again cached once because it captures only `fourthState`.
                        onFourthChange = UpdateStateAction(fourthState, 0)
                        composer.g0(onFourthChange)
                    }
                    composer.q(false)
                    D4_2.b(
                        fourthText, onFourthChange as Function1<*, *>, fourthModifier, false, false, null,
                        RequestSheetComposables.fourthFieldLabel, null, null, null, null, null, null,
                        false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0,
                        8257464,
                    )

                    val buttonModifier = c_2.f(modifier, 48f)
                    composer.W(1347454977)
                    var semantics = composer.L()
                    if (semantics === empty) {
                        semantics = SemanticsAction(5)
                        composer.g0(semantics)
                    }
                    composer.q(false)
                    // The upload button's modifier combines the 48f sizing with a semantics action
                    // that is built once and reused.
                    val uploadModifier = D1.m_2.b(buttonModifier, false, semantics as Function1<*, *>)
                    composer.W(1347448281)
                    val onUpload = owner as Function0<*>
                    val uploadChanged = composer.g(onUpload)
                    var uploadClick = composer.L()
                    // Rebuilt when `composer.g(onUpload)` reports a change, so a new upload
                    // callback from the caller replaces the cached click action.
                    if (uploadChanged || uploadClick === empty) {
                        uploadClick = InvokeAction(6, onUpload)
                        composer.g0(uploadClick)
                    }
                    composer.q(false)
                    // The button label is built from `fifthState`, so the label can reflect
                    // whatever that holder currently stores.
                    M0_2.a(
                        uploadClick as Function0<*>,
                        T0.b_2.c(922556847, AttachmentButtonLabel(fifthState, 25), composer),
                        uploadModifier, false, RequestSheetComposables.uploadButtonIcon, null, null, null,
                        null, null, null, composer, 24624, 0, 2024,
                    )
                    val hintStyle = (composer.l(M7_2.a) as L7_2).l
                    val colorScheme = H0.Y0_2.a
                    b7_2.b(
                        "Required. PDF or photo, up to 25 MB. Only Brightpath staff see it; it isn't read by AI.",
                        null, (composer.l(colorScheme) as W0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, hintStyle, composer, 6, 0, 65530,
                    )
                    // No error text is emitted while `sixthState` is null. The `W`/`q(false)` pair
                    // wraps the check either way, so both cases keep the same structure.
                    val errorText = sixthState.value as String?
                    composer.W(1347464232)
                    if (errorText != null) {
                        b7_2.b(
                            errorText, null, (composer.l(colorScheme) as W0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131066,
                        )
                    }
                    composer.q(false)

                    val sendModifier = c_2.d(modifier, 1.0f)
                    val sending = seventhState.value as Boolean
                    composer.W(1347469128)
                    val repository = firstArgument as RequestRepository
                    val context = secondArgument as Context
                    val onDone = thirdArgument as Function0<*>
                    // Here only the scope, repository, context, `controller`, `onDone` and
                    // `snackbarHost` trigger a rebuild. The text-state holders are passed into
                    // `SendAction` but are not part of this check.
                    val sendChanged = composer.i(coroutineScope) or composer.i(repository) or composer.i(context) or
                        composer.g(controller) or composer.g(onDone) or composer.g(snackbarHost)
                    var onSend = composer.L()
                    if (sendChanged || onSend === empty) {
                        // The request send action receives `firstState` through `fifthState` in
                        // field order, followed by `controller`, `onDone` and `snackbarHost`.
                        onSend = SendAction(
                            coroutineScope, seventhState, sixthState, repository, context, firstState, secondState,
                            thirdState, fourthState, fifthState, controller, onDone, snackbarHost, 0,
                        )
                        composer.g0(onSend)
                    }
                    composer.q(false)
                    // The last argument here is a fixed `false`, whereas the feedback form passes
                    // its computed `canSend` in the same position.
                    FormControls.submitButton(54, 8, onSend as Function0<*>, composer, sendModifier, "Send request", sending, false)
                    composer.q(true)
                }
            }
            2 -> {
                val padding = receiver as f0_2
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if (((if ((6 and changed) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // Both the content padding and the item spacing come from `ScreenDimens`,
                    // combined with the `padding` passed in as `receiver`.
                    val contentPadding = RefreshLayout.withContentPadding(padding, ScreenDimens.contentPadding, composer)
                    val spacing = p0.m_2.g(ScreenDimens.itemSpacing)
                    composer.W(439051881)
                    val repository = owner as FeedbackRepository
                    // Any of these eleven inputs reporting a change rebuilds `ActivityListItems`.
                    // The three argument holders are cast and passed in but are not checked here.
                    val itemsChanged = composer.g(firstState) or composer.g(secondState) or composer.g(thirdState) or
                        composer.g(fourthState) or composer.g(fifthState) or composer.g(sixthState) or
                        composer.g(controller) or composer.i(coroutineScope) or composer.i(repository) or
                        composer.g(snackbarHost) or composer.g(seventhState)
                    var items = composer.L()
                    if (itemsChanged || items === empty) {
                        // The argument order matters here: `sixthState` goes before `fifthState`,
                        // and `seventhState` sits between `secondArgument` and `thirdArgument`.
                        items = ActivityListItems(
                            controller, snackbarHost, firstState, secondState, thirdState, fourthState, sixthState,
                            fifthState, firstArgument as b0_2<*>, secondArgument as b0_2<*>, seventhState,
                            thirdArgument as b0_2<*>, repository, coroutineScope,
                        )
                        composer.g0(items)
                    }
                    composer.q(false)
                    // The cached item builder is handed to `z6_2.a` together with the computed
                    // content padding and spacing.
                    z6_2.a(null, null, contentPadding, false, spacing, null, null, false, items as Function1<*, *>, composer, 0, 235)
                }
            }
            else -> {
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // This is the same column setup as variant 1. The setters are kept in locals
                    // so that the attachment row below can reuse them with the same `constructor`.
                    val columnPolicy = p0.v_2.a(p0.m_2.g(10f), X0.b_2.a0, composer, 6)
                    val compositeKey = composer.P
                    val locals = composer.n()
                    val columnModifier = X0.a_2.d(composer, modifier)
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
                    L0.d_2.c0(setLocals, composer, locals)
                    val setCompositeKey = w1.j.g
                    if (composer.O || composer.L() != compositeKey) {
                        P_2.t(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    val setModifier = w1.j.d
                    L0.d_2.c0(setModifier, composer, columnModifier)
                    b7_2.b(
                        "What is it about?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, (composer.l(M7_2.a) as L7_2).m, composer, 6, 0, 65534,
                    )
                    // Chips are laid out with 8f spacing. `TopicChipRow` is built on `controller`
                    // and `fourthState`, which is the same holder passed to `SendAction`.
                    val chipSpacing = p0.m_2.g(8f)
                    p0.K_2.a(
                        null, chipSpacing, null, 0, 0, null,
                        T0.b_2.c(-151739586, TopicChipRow(controller, fourthState, 2), composer), composer,
                        1572912, 61,
                    )

                    val message = firstState.value as String
                    composer.W(-1238878749)
                    val messageChanged = composer.g(firstState)
                    var onMessageChange = composer.L()
                    // Unlike the request form, this is rebuilt whenever `composer.g(firstState)`
                    // reports a change, so it always targets the current holder.
                    if (messageChanged || onMessageChange === empty) {
                        onMessageChange = UpdateStateAction(firstState, 23)
                        composer.g0(onMessageChange)
                    }
                    composer.q(false)
                    // The message field feeds `firstState`, and `canSend` near the end of this
                    // branch is computed from that same text.
                    FormControls.multilineTextField(
                        message, onMessageChange as Function1<*, *>, "Tell us more", null, 5, 4000, false, null,
                        null, false, composer, 221568, 968,
                    )

                    // With no attachment, only the attach button is shown. Otherwise a row is
                    // drawn with either an image preview or the file name, plus a remove button.
                    // Each arm opens and closes its own `W`/`q(false)` pair.
                    val attachment = fifthState.value as Attachment?
                    if (attachment == null) {
                        composer.W(249597003)
                        val attachModifier = c_2.f(modifier, 48f)
                        composer.W(-1238874286)
                        val onAttach = owner as Function0<*>
                        val attachChanged = composer.g(onAttach)
                        var attachClick = composer.L()
                        if (attachChanged || attachClick === empty) {
                            attachClick = InvokeAction(7, onAttach)
                            composer.g0(attachClick)
                        }
                        composer.q(false)
                        // The click action is rebuilt when the attach callback in `owner` changes,
                        // mirroring the upload button in variant 1.
                        M0_2.a(
                            attachClick as Function0<*>, FeedbackSheetComposables.attachButtonLabel, attachModifier,
                            false, FeedbackSheetComposables.attachButtonIcon, null, null, null, null, null, null,
                            composer, 25008, 0, 2024,
                        )
                        composer.q(false)
                    } else {
                        composer.W(-1238867887)
                        // The row reuses the column's setter locals and `constructor`. It is
                        // closed by the `q(true)` after the remove button, followed by the
                        // `q(false)` for the outer `W(-1238867887)`.
                        val rowPolicy = p0.m0_2.b(p0.m_2.a, X0.b_2.Y, composer, 48)
                        val rowKey = composer.P
                        val rowLocals = composer.n()
                        val rowModifier = X0.a_2.d(composer, modifier)
                        composer.a0()
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.j0()
                        }
                        L0.d_2.c0(setMeasurePolicy, composer, rowPolicy)
                        L0.d_2.c0(setLocals, composer, rowLocals)
                        if (composer.O || composer.L() != rowKey) {
                            P_2.t(rowKey, composer, rowKey, setCompositeKey)
                        }
                        L0.d_2.c0(setModifier, composer, rowModifier)
                        val rowScope = p0_2.a
                        composer.W(-858046836)
                        val attachmentChanged = composer.g(attachment)
                        var preview = composer.L()
                        // Decoding runs only when `composer.g(attachment)` reports a change or
                        // nothing is cached yet. A null result is stored as well, so the file-name
                        // fallback is reused on later passes.
                        if (attachmentChanged || preview === empty) {
                            // A failed or undecodable image falls back to showing the file name.
                            preview = runCatching {
                                val bytes = attachment.bytes
                                // `BitmapFactory.decodeByteArray` returns null for bytes it cannot
                                // decode, so `let` wraps only a successful bitmap.
                                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { e1.h_2(it) }
                            }.getOrNull()
                            composer.g0(preview)
                        }
                        val image = preview as e1.h_2?
                        composer.q(false)
                        if (image != null) {
                            composer.W(-858041484)
                            // The image and the file-name branch both pass 1.0f and `true` to
                            // `rowScope.b`, so either one takes the same place in the row before
                            // the remove button.
                            j0_2.b(
                                image, "Screenshot preview",
                                rowScope.b(c_2.h(modifier, 0.0f, 120f, 1), 1.0f, true),
                                u1.i_2.b, composer, 24624, 232,
                            )
                            composer.q(false)
                        } else {
                            composer.W(-858036365)
                            val nameModifier = rowScope.b(modifier, 1.0f, true)
                            b7_2.b(
                                attachment.name, nameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 0, 0, 131068,
                            )
                            composer.q(false)
                        }
                        composer.W(-858034090)
                        var onRemove = composer.L()
                        if (onRemove === empty) {
                            // Built once, because the action captures only `fifthState`. Pressing
                            // remove leads back to the attach-button arm once the attachment is no
                            // longer present.
                            onRemove = ClearStateAction(fifthState, 19)
                            composer.g0(onRemove)
                        }
                        composer.q(false)
                        u3_2.k(onRemove as Function0<*>, null, false, null, null, FeedbackSheetComposables.removeAttachmentIcon, composer, 196614, 30)
                        // The `q(true)` closes the row's `a0()` and the `q(false)` closes the
                        // outer `W(-1238867887)`, in that order.
                        composer.q(true)
                        composer.q(false)
                    }

                    val details = secondState.value as String
                    val detailsModifier = c_2.d(modifier, 1.0f)
                    composer.W(-1238848479)
                    val detailsChanged = composer.g(secondState)
                    var onDetailsChange = composer.L()
                    // The details text in `secondState` is edited with `UpdateStateAction`,
                    // rebuilt when that holder changes.
                    if (detailsChanged || onDetailsChange === empty) {
                        onDetailsChange = UpdateStateAction(secondState, 24)
                        composer.g0(onDetailsChange)
                    }
                    composer.q(false)
                    D4_2.b(
                        details, onDetailsChange as Function1<*, *>, detailsModifier, false, false, null,
                        FeedbackSheetComposables.textFieldLabel, FeedbackSheetComposables.textFieldPlaceholder,
                        null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                        composer, 14156160, 12582912, 0, 8257336,
                    )
                    val typography = M7_2.a
                    b7_2.b(
                        "How do you like Brightpath so far? (optional)", null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, (composer.l(typography) as L7_2).m, composer, 6, 0, 65534,
                    )
                    // The rating is stored as any Number and truncated. A stored 3.7 would display
                    // as 3.
                    val rating = (thirdState.value as Number).toInt()
                    composer.W(-1238838217)
                    val ratingChanged = composer.g(thirdState)
                    var onRatingChange = composer.L()
                    if (ratingChanged || onRatingChange === empty) {
                        onRatingChange = UpdateStateAction(thirdState, 25)
                        composer.g0(onRatingChange)
                    }
                    composer.q(false)
                    // The star rating both reads the current value and writes changes back through
                    // the cached `UpdateStateAction` on `thirdState`.
                    RatingBar.starRating(rating, onRatingChange as Function1<*, *>, "Rating", null, composer, 384)
                    val errorText = sixthState.value as String?
                    composer.W(-1238836767)
                    if (errorText != null) {
                        b7_2.b(
                            errorText, null, (composer.l(H0.Y0_2.a) as W0_2).w, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 131066,
                        )
                    }
                    composer.q(false)

                    val sendModifier = c_2.d(modifier, 1.0f)
                    val sending = seventhState.value as Boolean
                    // Sending is allowed only when the value `a_2.c` returns for the current
                    // message is at least 3. A result of 2 gives `false`.
                    val canSend = io.github.jan.supabase.realtime.a_2.c(firstState.value as String) >= 3
                    composer.W(-1238830578)
                    val repository = firstArgument as FeedbackRepository
                    val context = secondArgument as Context
                    val onDone = thirdArgument as Function0<*>
                    // Unlike the request form, the topic, message, details and rating holders are
                    // part of this check, so replacing any of them rebuilds the send action.
                    val sendChanged = composer.i(coroutineScope) or composer.i(repository) or composer.i(context) or
                        composer.g(fourthState) or composer.g(firstState) or composer.g(secondState) or
                        composer.g(thirdState) or composer.g(controller) or composer.g(onDone) or
                        composer.g(snackbarHost)
                    var onSend = composer.L()
                    if (sendChanged || onSend === empty) {
                        // Here `fourthState` comes first among the states, followed by message,
                        // details, rating and attachment. This order differs from the request
                        // form's field order.
                        onSend = SendAction(
                            coroutineScope, seventhState, sixthState, repository, context, fourthState, firstState,
                            secondState, thirdState, fifthState, controller, onDone, snackbarHost, 1,
                        )
                        composer.g0(onSend)
                    }
                    composer.q(false)
                    // `canSend` is passed in the final position. The offline hint below is drawn
                    // after the button with the same style as the request form's hint.
                    FormControls.submitButton(54, 0, onSend as Function0<*>, composer, sendModifier, "Send to the team", sending, canSend)
                    val hintStyle = (composer.l(typography) as L7_2).l
                    b7_2.b(
                        "Saved on your phone first \u2014 it's sent as soon as you're online.", null,
                        (composer.l(H0.Y0_2.a) as W0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, hintStyle, composer, 6, 0, 65530,
                    )
                    // Closes the column opened by `a0()` at the start of this branch.
                    composer.q(true)
                }
            }
        }
        // Every branch returns through here, so callers always get `Unit` no matter which variant
        // rendered.
        return Unit
    }
}
