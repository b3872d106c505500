/*
 * Renders several unrelated screen parts from one two-argument function object: the integer kind,
 * fixed by the secondary constructor that builds it, picks a branch of invoke, and the eight
 * untyped slots are cast back to whatever that branch expects. Slot names do not match their
 * contents in most branches; kind 3, for example, keeps the new-password state in nameField and
 * the error state in emailField. Each branch first checks changedFlags and composer.C(). Otherwise
 * it builds or reuses its callbacks through composer.L(), rebuilding one whenever an input check
 * reports true or the returned value is the emptySlot marker, and then passes them to the UI
 * calls.
 */
package app.ui

import account.AccountRepository
import com.fenlelix.onecareer.feature.garvenex.CoverLetterExporter
import com.fenlelix.onecareer.feature.resumes.ResumeExporter
import common.SemanticsBlock
import components.ActionComponents
import components.FormComponents
import coverletterui.CoverLetterDocument
import coverletterui.ShareCoverLetterAction
import data.PasswordUpdater
import dimens.PaddingUtils
import dimens.Spacing
import domain.GenerationInput
import app.account2.PasswordStrength
import errors.AppException
import generation.GenerationScreenLambdas
import generation.GenerationViewModel
import icons.AppIcons
import listing.ItemCallbacks
import app.feature.Navigator
import passwordui.FieldChangeLambda
import passwordui.PasswordScreenLambdas
import reset.ResetButtonContent
import reset.ResetViewModel
import resetactions.SendResetAction
import resumeui.ResumeDocument
import resumeui.ShareResumeAction
import java.time.Instant
import java.util.ArrayList

/**
 * Composable content for several screens; [kind] selects which body [invoke] renders.
 */
class ScreenLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val model: Any?,
    @JvmField val items: Any?,
    @JvmField val nameField: Any?,
    @JvmField val emailField: Any?,
    @JvmField val passwordField: Any?,
    @JvmField val extra: Any?,
    @JvmField val config: Any?,
    @JvmField val onAction: Any?
) : (Any?, Any?) -> Any? {
    /**
     * Every branch casts rawComposer to A0.s_2 and changedFlags to Number, so other argument types
     * throw ClassCastException, and every branch returns Unit. Slot casts are to non-null types
     * except the two document checks, so each slot a branch reads must be filled by the matching
     * constructor. The suppression covers casts of composer.L() results to function types, which
     * are not checked beyond the function arity at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(rawComposer: Any?, changedFlags: Any?): Any? {
        // Read once and shared by every branch; emptySlot is compared by identity (===) with each
        // composer.L() result to decide whether a fresh callback must be built.
        val base = M0.n_2.b
        val emptySlot = A0.n_2.a
        // Values 0 to 7 have their own branch; any other kind, including negatives, falls into the
        // else branch.
        when (kind) {
            0 -> {
                val composer = rawComposer as A0.s_2
                // The test keeps the two lowest bits: flags 2 or 6 give 2 and pass, while 3 gives
                // 3 and 1 gives 1 and fail. composer.C() is only called when the bit test passes,
                // because && short-circuits. When both hold, only composer.P() runs and nothing
                // else in the branch is emitted; every branch below repeats this same check.
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val fillModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
                    val contentPadding = androidx.compose.foundation.layout.a_2.d(0.0f, 0.0f, 0.0f, 24f, 7)
                    composer.W(365436523)
                    // Kind 0 mapping from the constructor with ItemInfo: model is the ScreenState,
                    // items the list, config the ItemInfo, extra the Navigator and onAction the
                    // ItemCallbacks. The three A0.j0_2 slots are passed along unchanged.
                    val state = model as ScreenState
                    val list = items as List<*>
                    val nameState = nameField as A0.j0_2
                    val itemInfo = config as ItemInfo
                    val emailState = emailField as A0.j0_2
                    val passwordState = passwordField as A0.j0_2
                    val navigator = extra as Navigator
                    val callbacks = onAction as ItemCallbacks
                    // Boolean `or` evaluates both sides, so all eight check calls run on every
                    // pass even after one has returned true. Changing this to || would skip the
                    // later calls as soon as an earlier one reports a change.
                    val invalid = composer.g(state) or composer.i(list) or composer.g(nameState) or
                        composer.i(itemInfo) or composer.g(emailState) or composer.g(passwordState) or
                        composer.i(navigator) or composer.i(callbacks)
                    // The value from composer.L() is reused as it is only when no check fired and
                    // it is not the emptySlot marker. Otherwise a new ListContentLambda is built
                    // and handed to composer.g0.
                    var content = composer.L()
                    if (invalid || content === emptySlot) {
                        content = ListContentLambda(
                            state, list, nameState, itemInfo, emailState, passwordState, navigator, callbacks
                        )
                        composer.g0(content)
                    }
                    // Whatever composer.L() returned, or the newly built lambda, must be a
                    // one-argument function. Any other value fails this cast.
                    val listContent = content as (Any?) -> Unit
                    // composer.q(false) follows the W call on both paths, rebuilt or reused, so it
                    // has to stay outside the if block.
                    composer.q(false)
                    // listContent goes in as the ninth argument, together with the full-width
                    // modifier and the padding built above.
                    alumni.ui2.T4_2.a(
                        fillModifier, null, contentPadding, false, null, null, null, false, listContent,
                        composer, 390, 250
                    )
                }
                return Unit
            }
            1 -> {
                val composer = rawComposer as A0.s_2
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val fillModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
                    val contentPadding = androidx.compose.foundation.layout.a_2.d(0.0f, 0.0f, 0.0f, 24f, 7)
                    composer.W(-489823912)
                    // Kind 1 mapping from the constructor with RowInfo: config holds the RowInfo
                    // and onAction holds an Instant rather than a callback.
                    val state = model as ScreenState
                    val list = items as List<*>
                    val nameState = nameField as A0.j0_2
                    val rowInfo = config as RowInfo
                    val instant = onAction as Instant
                    val emailState = emailField as A0.j0_2
                    val passwordState = passwordField as A0.j0_2
                    val navigator = extra as Navigator
                    // Both the RowInfo and the Instant take part in the checks, so a different
                    // Instant alone is enough to rebuild the list content.
                    val invalid = composer.g(state) or composer.i(list) or composer.g(nameState) or
                        composer.i(rowInfo) or composer.i(instant) or composer.g(emailState) or
                        composer.g(passwordState) or composer.i(navigator)
                    var content = composer.L()
                    if (invalid || content === emptySlot) {
                        // This ListContentLambda overload takes the RowInfo and the Instant where
                        // kind 0 passes the ItemInfo and the callbacks.
                        content = ListContentLambda(
                            state, list, nameState, rowInfo, instant, emailState, passwordState, navigator
                        )
                        composer.g0(content)
                    }
                    val listContent = content as (Any?) -> Unit
                    composer.q(false)
                    alumni.ui2.T4_2.a(
                        fillModifier, null, contentPadding, false, null, null, null, false, listContent,
                        composer, 390, 250
                    )
                }
                return Unit
            }
            2 -> {
                val composer = rawComposer as A0.s_2
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val fillModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
                    // Unlike kinds 0 and 1, padding comes from Spacing and an item arrangement
                    // built from Spacing.itemSpacing is passed as the fifth argument.
                    val contentPadding = Spacing.contentPadding
                    val arrangement = e0.m_2.g(Spacing.itemSpacing)
                    composer.W(-1516509024)
                    val state = model as ScreenState
                    val list = items as List<*>
                    // Kind 2 mapping: the constructor's postings and instant parameters land in
                    // emailField and passwordField, the trailing list is in onAction and the
                    // SectionActions is in config.
                    val sectionInfo = emailField as SectionInfo
                    val instant = passwordField as Instant
                    val navigator = extra as Navigator
                    val nameState = nameField as A0.j0_2
                    val sectionActions = config as SectionActions
                    val trailingItems = onAction as List<*>
                    val invalid = composer.g(state) or composer.i(list) or composer.i(sectionInfo) or
                        composer.i(instant) or composer.i(navigator) or composer.g(nameState) or
                        composer.i(sectionActions) or composer.i(trailingItems)
                    var content = composer.L()
                    if (invalid || content === emptySlot) {
                        // The argument order here differs from the slot order, with the name state
                        // first and the main list last. Keep it in step with the ListContentLambda
                        // overload that takes a SectionInfo.
                        content = ListContentLambda(
                            nameState, sectionInfo, sectionActions, state, navigator, instant, trailingItems, list
                        )
                        composer.g0(content)
                    }
                    val listContent = content as (Any?) -> Unit
                    composer.q(false)
                    alumni.ui2.T4_2.a(
                        fillModifier, null, contentPadding, false, arrangement, null, null, false, listContent,
                        composer, 24966, 234
                    )
                }
                return Unit
            }
            3 -> {
                val composer = rawComposer as A0.s_2
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Builds a full-width modifier chain for the password form, with
                    // p4.w4_2.b(composer) as the last argument of the outer call.
                    val scrollModifier = p4.w4_2.c(
                        e0.f_2.h(
                            M0.a_2.b(
                                androidx.compose.foundation.layout.c_2.c(base, 1.0f),
                                e0.V_2(3, 5)
                            )
                        ),
                        p4.w4_2.b(composer)
                    )
                    // The same value is used for the padding around the column and for the element
                    // emitted with c_2.f right after the column node is set up.
                    val spacing = 24f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(scrollModifier, spacing)
                    val columnPolicy = e0.z.a(e0.m_2.g(12f), M0.b_2.X, composer, 6)
                    // The key and the local map are read before composer.a0(), and the modifier is
                    // built from paddedModifier, so all three are ready when the node calls below
                    // need them.
                    val compoundKey = composer.P
                    val localMap = composer.n()
                    val materialized = M0.a_2.d(composer, paddedModifier)
                    val nodeFactory = l1.j.b
                    // Emit the column layout node
                    composer.a0()
                    // composer.O decides between composer.m(nodeFactory) and composer.j0(). The
                    // same flag also forces the key call below.
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, columnPolicy)
                    A0.e_2.a0(composer, l1.j.e, localMap)
                    val setCompoundKey = l1.j.g
                    // The key call runs when composer.O is true, or when composer.L() returns a
                    // value other than compoundKey. With O false and an equal value it is skipped.
                    if (composer.O || composer.L() != compoundKey) {
                        O2.d_2.s(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    A0.e_2.a0(composer, l1.j.d, materialized)
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, spacing))
                    val typographyKey = w0.B6_2.a
                    // typographyKey is looked up twice: field e styles this title, and field n
                    // styles the strength label further down.
                    val titleStyle = (composer.l(typographyKey) as w0.A6_2).e
                    composer.W(-1141352715)
                    // This cached value depends on no input, so it is built once, when
                    // composer.L() returns the marker, and reused after that.
                    var semantics = composer.L()
                    if (semantics === emptySlot) {
                        semantics = SemanticsLambda(25)
                        composer.g0(semantics)
                    }
                    val semanticsBlock = semantics as (Any?) -> Unit
                    composer.q(false)
                    w0.T5_2.b(
                        "Choose a new password", s1.m_2.b(base, false, semanticsBlock), 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65532
                    )
                    w0.T5_2.b(
                        "8+ characters with letters and numbers.", null, (composer.l(w0.P0_2.a) as w0.N0_2).s,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        131066
                    )
                    // The new password text lives in nameField. Its value must be a String, or
                    // this cast throws.
                    val passwordState = nameField as A0.j0_2
                    val password = passwordState.value as String
                    val passwordModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    val passwordTransformation = A1.v_2()
                    // The keyboard settings for the two password fields differ only in their
                    // fourth argument, 6 here and 7 for the confirmation field.
                    val passwordKeyboard = m0.U_2(0, null, 7, 6, 115)
                    composer.W(-1141347541)
                    // The handler is rebuilt when either the password state or the error state
                    // reports a change. The last FieldChangeLambda argument is 0 here and 1 for
                    // the confirmation field.
                    val passwordStateChanged = composer.g(passwordState)
                    val errorState = emailField as A0.j0_2
                    val passwordChanged = passwordStateChanged or composer.g(errorState)
                    var passwordChange = composer.L()
                    if (passwordChanged || passwordChange === emptySlot) {
                        passwordChange = FieldChangeLambda(passwordState, errorState, 0)
                        composer.g0(passwordChange)
                    }
                    val onPasswordChange = passwordChange as (Any?) -> Unit
                    composer.q(false)
                    // This field passes false where the confirmation field passes confirmMismatch,
                    // so only the confirmation field's call gets a true value in that position.
                    w0.F3_2.b(
                        password, onPasswordChange, passwordModifier, false, false, null,
                        PasswordScreenLambdas.newPasswordLabel, null, null, null, null, null, null, false,
                        passwordTransformation, passwordKeyboard, null, true, 0, 0, null, null, null, composer,
                        1573248, 12779520, 0, 8208312
                    )
                    composer.W(-1141337906)
                    // The length is read straight from the state value, so the strength line
                    // follows the current text.
                    val passwordLength = (passwordState.value as String).length
                    val strength = model as PasswordStrength
                    // The label only appears once something is typed. An empty password shows
                    // nothing, while "a" shows "Strength: " plus strength.strengthLabel. The W and
                    // q calls around this check run in both cases.
                    if (passwordLength > 0) {
                        w0.T5_2.b(
                            "Strength: " + strength.strengthLabel, null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, (composer.l(typographyKey) as w0.A6_2).n, composer, 0, 0,
                            65534
                        )
                    }
                    composer.q(false)
                    val confirmState = passwordField as A0.j0_2
                    val confirm = confirmState.value as String
                    val confirmModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    val confirmTransformation = A1.v_2()
                    // Mark the confirmation as wrong once it is filled in and differs
                    val confirmMismatch = (confirmState.value as String).length > 0 &&
                        (confirmState.value as String) != (passwordState.value as String)
                    val confirmKeyboard = m0.U_2(0, null, 7, 7, 115)
                    composer.W(-1141333556)
                    // Rebuilt only when the confirmation state or the error state reports a
                    // change; a change to the password state alone does not rebuild it.
                    val confirmChanged = composer.g(confirmState) or composer.g(errorState)
                    var confirmChange = composer.L()
                    if (confirmChanged || confirmChange === emptySlot) {
                        confirmChange = FieldChangeLambda(confirmState, errorState, 1)
                        composer.g0(confirmChange)
                    }
                    val onConfirmChange = confirmChange as (Any?) -> Unit
                    composer.q(false)
                    w0.F3_2.b(
                        confirm, onConfirmChange, confirmModifier, false, false, null,
                        PasswordScreenLambdas.confirmPasswordLabel, null, null, null, null, null, null,
                        confirmMismatch, confirmTransformation, confirmKeyboard, null, true, 0, 0, null, null, null,
                        composer, 1573248, 12779520, 0, 8200120
                    )
                    // The error state's value must be a String, because it is cast before being
                    // passed to errorText.
                    FormComponents.errorText(errorState.value as String, composer, 0)
                    // The loading flag lives in the items slot and must hold a Boolean. It feeds
                    // the primary button.
                    val loadingState = items as A0.j0_2
                    val loading = loadingState.value as Boolean
                    composer.W(-1141318476)
                    // The save action captures seven inputs, and a change reported for any one of
                    // them rebuilds it. Each check runs because `or` is used throughout.
                    val statesChanged = composer.g(strength) or composer.g(errorState) or composer.g(passwordState) or
                        composer.g(confirmState) or composer.g(loadingState)
                    val scope = config as p9.c_2
                    val scopeChanged = statesChanged or composer.i(scope)
                    val updater = extra as PasswordUpdater
                    val saveChanged = scopeChanged or composer.i(updater)
                    var save = composer.L()
                    if (saveChanged || save === emptySlot) {
                        save = ActionLambda(strength, scope, errorState, passwordState, confirmState, loadingState, updater, 1)
                        composer.g0(save)
                    }
                    val onSave = save as () -> Unit
                    composer.q(false)
                    // The loading value and onSave both go to primaryButton, together with the
                    // fixed "Save password" label.
                    FormComponents.primaryButton(6, 20, composer, null, onSave, "Save password", loading, false)
                    val backContent = PasswordScreenLambdas.backButtonContent
                    // onAction is cast and passed straight to the back button with no caching
                    // step, so whatever function the constructor received is used on every pass.
                    w0.D2_2.m(
                        onAction as () -> Unit, null, false, null, null, null, null, null, null, backContent,
                        composer, 805306368, 510
                    )
                    // composer.q(true) ends the branch after the back button, matching the
                    // composer.a0() that opened the column.
                    composer.q(true)
                }
                return Unit
            }
            4 -> {
                val composer = rawComposer as A0.s_2
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val loadingState = nameField as A0.j0_2
                    // Enabled only when not loading and the typed address contains '@'. "a@b" with
                    // loading false gives true, "ab" gives false, and loading true gives false
                    // whatever the text.
                    val enabled = !(loadingState.value as Boolean) &&
                        ((emailField as A0.j0_2).value as String).contains('@')
                    composer.W(-1746251092)
                    val scope = model as p9.c_2
                    val viewModel = items as ResetViewModel
                    // The String in config is separate from emailField, which holds the state
                    // whose text drives enabled.
                    val email = config as String
                    val repository = extra as AccountRepository
                    // Only the scope, view model, config string and repository are checked. The
                    // four state holders are read from their slots only when the action is
                    // rebuilt, so a new holder in a slot does not trigger a rebuild by itself.
                    val invalid = composer.i(scope) or composer.i(viewModel) or composer.g(email) or
                        composer.i(repository)
                    var click = composer.L()
                    if (invalid || click === emptySlot) {
                        val resultState = onAction as A0.j0_2
                        val statusState = passwordField as A0.j0_2
                        val inputState = emailField as A0.j0_2
                        // SendResetAction takes the loading, status, input and result states in
                        // this order, followed by the repository, view model, string and scope.
                        click = SendResetAction(
                            loadingState, statusState, inputState, resultState, repository, viewModel, email, scope
                        )
                        composer.g0(click)
                    }
                    val onClick = click as () -> Unit
                    composer.q(false)
                    // The button's content comes from I0.e_2.c wrapping ResetButtonContent with
                    // the same loading state that gates enabled.
                    w0.D2_2.m(
                        onClick, null, enabled, null, null, null, null, null, null,
                        I0.e_2.c(495495950, ResetButtonContent(loadingState, 0), composer), composer, 805306368, 506
                    )
                }
                return Unit
            }
            5 -> {
                val composer = rawComposer as A0.s_2
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else if (((passwordField as A0.j0_2).value as ResumeDocument?) != null) {
                    val icon = AppIcons.share()
                    composer.W(413289326)
                    val scope = model as p9.c_2
                    val scopeChanged = composer.i(scope)
                    val primaryState = nameField as A0.j0_2
                    val primaryChanged = scopeChanged or composer.g(primaryState)
                    val secondaryState = emailField as A0.j0_2
                    // items must be a ResumeExporter and config a String here, because both are
                    // cast inside the check itself. They are cast again below only when the action
                    // is rebuilt.
                    val invalid = primaryChanged or composer.g(secondaryState) or
                        composer.i(items as ResumeExporter) or composer.i(extra as Navigator) or
                        composer.g(config as String)
                    var click = composer.L()
                    if (invalid || click === emptySlot) {
                        val resultState = onAction as A0.j0_2
                        val navigator = extra as Navigator
                        val title = config as String
                        val exporter = items as ResumeExporter
                        // ShareResumeAction receives the title first and the result state last,
                        // with a trailing 1.
                        click = ShareResumeAction(
                            title, scope, exporter, navigator, primaryState, secondaryState, resultState, 1
                        )
                        composer.g0(click)
                    }
                    val onClick = click as () -> Unit
                    composer.q(false)
                    ActionComponents.actionButton("Preview & share", icon, false, onClick, composer, 6)
                }
                return Unit
            }
            6 -> {
                val composer = rawComposer as A0.s_2
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val fillModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
                    val basePadding = Spacing.contentPadding
                    // The padding combines the e0.m0_2 value from model with
                    // Spacing.contentPadding through PaddingUtils.combine. The arrangement comes
                    // from Spacing.sectionSpacing.
                    val contentPadding = PaddingUtils.combine(model as e0.m0_2, basePadding, composer)
                    val arrangement = e0.m_2.g(Spacing.sectionSpacing)
                    composer.W(1699097832)
                    // config is checked as an untyped value and is only cast to List<*> when the
                    // content is rebuilt, so a non-list there fails only on a rebuild.
                    val jsonChanged = composer.i(items as kotlinx.serialization.json.c_2)
                    val sections = config
                    val invalid = jsonChanged or composer.i(sections) or composer.i(extra as Navigator) or
                        composer.i(onAction as ArrayList<*>)
                    var content = composer.L()
                    if (invalid || content === emptySlot) {
                        val navigator = extra as Navigator
                        val nameState = nameField as A0.j0_2
                        val json = items as kotlinx.serialization.json.c_2
                        val entries = onAction as ArrayList<*>
                        val emailState = emailField as A0.j0_2
                        val passwordState = passwordField as A0.j0_2
                        // JsonListContent gets the JSON instance and the entries list first, then
                        // the sections, the navigator and the three states.
                        content = JsonListContent(
                            json, entries, sections as List<*>, navigator, nameState, emailState, passwordState
                        )
                        composer.g0(content)
                    }
                    val listContent = content as (Any?) -> Unit
                    composer.q(false)
                    alumni.ui2.T4_2.a(
                        fillModifier, null, contentPadding, false, arrangement, null, null, false, listContent,
                        composer, 24582, 234
                    )
                }
                return Unit
            }
            7 -> {
                val composer = rawComposer as A0.s_2
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 7 shows an error message with a row of actions inside a padded column.
                    // The semantics block below is built once, like the one in kind 3.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(base, 14f)
                    composer.W(119865282)
                    var semantics = composer.L()
                    if (semantics === emptySlot) {
                        semantics = SemanticsBlock(19)
                        composer.g0(semantics)
                    }
                    val semanticsBlock = semantics as (Any?) -> Unit
                    composer.q(false)
                    val columnModifier = s1.m_2.b(paddedModifier, false, semanticsBlock)
                    val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val materializedColumn = M0.a_2.d(composer, columnModifier)
                    val nodeFactory = l1.j.b
                    // Emit the column layout node
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = l1.j.f
                    A0.e_2.a0(composer, setMeasurePolicy, columnPolicy)
                    val setLocalMap = l1.j.e
                    A0.e_2.a0(composer, setLocalMap, columnLocals)
                    val setCompoundKey = l1.j.g
                    if (composer.O || composer.L() != columnKey) {
                        O2.d_2.s(columnKey, composer, columnKey, setCompoundKey)
                    }
                    val setModifier = l1.j.d
                    A0.e_2.a0(composer, setModifier, materializedColumn)
                    // model must be an AppException. Its message is the first text in the column.
                    val error = model as AppException
                    w0.T5_2.b(
                        error.message, null, (composer.l(w0.P0_2.a) as w0.N0_2).z, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, (composer.l(w0.B6_2.a) as w0.A6_2).k, composer, 0, 0, 65530
                    )
                    // The row is emitted inside the column and reuses the column's node factory
                    // and setters. Its modifier comes from base with no padding.
                    val rowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.U, composer, 0)
                    val rowKey = composer.P
                    val rowLocals = composer.n()
                    val materializedRow = M0.a_2.d(composer, base)
                    // Emit the row of action buttons
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, setMeasurePolicy, rowPolicy)
                    A0.e_2.a0(composer, setLocalMap, rowLocals)
                    if (composer.O || composer.L() != rowKey) {
                        O2.d_2.s(rowKey, composer, rowKey, setCompoundKey)
                    }
                    A0.e_2.a0(composer, setModifier, materializedRow)
                    // The W and q pair around the retry block runs whether or not canRetry() is
                    // true. The inner W at the start of the block and its q after the cache step
                    // only run when retrying is allowed.
                    composer.W(-1129608111)
                    val canRetry = error.canRetry()
                    val viewModel = items as GenerationViewModel
                    if (canRetry) {
                        composer.W(-1129606952)
                        val viewModelChanged = composer.i(viewModel)
                        // For retrying, nameField holds the GenerationInput and emailField a
                        // String key, and both are checked together with the view model.
                        val input = nameField as GenerationInput
                        val inputChanged = viewModelChanged or composer.i(input)
                        val requestKey = emailField as String
                        val retryChanged = inputChanged or composer.g(requestKey)
                        var retry = composer.L()
                        if (retryChanged || retry === emptySlot) {
                            // BoundAction ties the view model, the input and the key together,
                            // with a trailing 27.
                            retry = BoundAction(viewModel, input, requestKey, 27)
                            composer.g0(retry)
                        }
                        val onRetry = retry as () -> Unit
                        composer.q(false)
                        w0.D2_2.m(
                            onRetry, null, false, null, null, null, null, null, null,
                            GenerationScreenLambdas.retryContent, composer, 805306368, 510
                        )
                    }
                    composer.q(false)
                    composer.W(-1129603971)
                    // The credits button is shown only for an exact match of this reason code.
                    // With canRetry true and this code, the row holds retry, buy credits and
                    // dismiss; with neither, it holds dismiss alone.
                    if (error.reasonCode == "insufficient_credits") {
                        composer.W(-1129602167)
                        val scope = passwordField as p9.c_2
                        val scopeChanged = composer.i(scope)
                        // For this button, config holds the w0.C4_2 value, passwordField the scope
                        // and onAction a callback.
                        val hostState = config as w0.C4_2
                        val hostChanged = scopeChanged or composer.g(hostState)
                        val onCreditsFinished = onAction as () -> Unit
                        val callbackChanged = hostChanged or composer.g(onCreditsFinished)
                        val navigator = extra as Navigator
                        val creditsChanged = callbackChanged or composer.i(navigator)
                        var buyCredits = composer.L()
                        if (creditsChanged || buyCredits === emptySlot) {
                            // NavigateAction receives the navigator, the scope, the host state and
                            // the callback, with a trailing 20.
                            buyCredits = NavigateAction(navigator, scope, hostState, onCreditsFinished, 20)
                            composer.g0(buyCredits)
                        }
                        val onBuyCredits = buyCredits as () -> Unit
                        composer.q(false)
                        w0.D2_2.m(
                            onBuyCredits, null, false, null, null, null, null, null, null,
                            GenerationScreenLambdas.buyCreditsContent, composer, 805306368, 510
                        )
                    }
                    composer.q(false)
                    composer.W(-1129597910)
                    val dismissChanged = composer.i(viewModel)
                    var dismiss = composer.L()
                    if (dismissChanged || dismiss === emptySlot) {
                        // A bound reference to viewModel.dismissError is created, and a new one is
                        // built only when the view model check fires.
                        dismiss = viewModel::dismissError
                        composer.g0(dismiss)
                    }
                    val onDismiss = dismiss as () -> Unit
                    composer.q(false)
                    w0.D2_2.m(
                        onDismiss, null, false, null, null, null, null, null, null,
                        GenerationScreenLambdas.dismissContent, composer, 805306368, 510
                    )
                    // Two closing calls follow: the first matches the row's composer.a0() and the
                    // second the column's.
                    composer.q(true)
                    composer.q(true)
                }
                return Unit
            }
            else -> {
                // Works like kind 5, but for a non-null CoverLetterDocument with a
                // CoverLetterExporter in items. Every kind outside 0 to 7 arrives here, so such a
                // kind must be paired with those types.
                val composer = rawComposer as A0.s_2
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else if (((passwordField as A0.j0_2).value as CoverLetterDocument?) != null) {
                    val icon = AppIcons.share()
                    composer.W(-270505757)
                    val scope = model as p9.c_2
                    val scopeChanged = composer.i(scope)
                    val primaryState = nameField as A0.j0_2
                    val primaryChanged = scopeChanged or composer.g(primaryState)
                    val secondaryState = emailField as A0.j0_2
                    // The exporter and the title are cast inside the check, so with a document
                    // present the wrong exporter type throws here before anything is emitted.
                    val invalid = primaryChanged or composer.g(secondaryState) or
                        composer.i(items as CoverLetterExporter) or composer.i(extra as Navigator) or
                        composer.g(config as String)
                    var click = composer.L()
                    if (invalid || click === emptySlot) {
                        val resultState = onAction as A0.j0_2
                        val navigator = extra as Navigator
                        val title = config as String
                        val exporter = items as CoverLetterExporter
                        // ShareCoverLetterAction takes the same argument order as
                        // ShareResumeAction in kind 5, with a trailing 1.
                        click = ShareCoverLetterAction(
                            title, scope, exporter, navigator, primaryState, secondaryState, resultState, 1
                        )
                        composer.g0(click)
                    }
                    val onClick = click as () -> Unit
                    composer.q(false)
                    ActionComponents.actionButton("Preview & share", icon, false, onClick, composer, 6)
                }
                return Unit
            }
        }
    }

    /**
     * Builds kind 4, the reset button. The parameter order differs from the slot order: extra gets
     * the repository, items the view model, config the email string and onAction the result state.
     */
    constructor(
        nameField: A0.j0_2?,
        emailField: A0.j0_2?,
        passwordField: A0.j0_2?,
        onAction: A0.j0_2?,
        extra: AccountRepository?,
        items: ResetViewModel?,
        config: String?,
        model: p9.c_2?
    ) : this(4, model, items, nameField, emailField, passwordField, extra, config, onAction)

    /**
     * Builds kind 3, the password form. Here onAction is the back callback, items the loading
     * state and config the scope.
     */
    constructor(
        nameField: A0.j0_2?,
        emailField: A0.j0_2?,
        model: PasswordStrength?,
        passwordField: A0.j0_2?,
        items: A0.j0_2?,
        config: p9.c_2?,
        extra: PasswordUpdater?,
        onAction: (() -> Unit)?
    ) : this(3, model, items, nameField, emailField, passwordField, extra, config, onAction)

    /**
     * Builds kind 2. postings is stored in emailField and instant in passwordField, which is where
     * kind 2 reads them back.
     */
    constructor(
        nameField: A0.j0_2?,
        postings: SectionInfo?,
        config: SectionActions?,
        model: ScreenState?,
        extra: Navigator?,
        instant: Instant?,
        items: List<*>?,
        onAction: List<*>?
    ) : this(2, model, items, nameField, postings, instant, extra, config, onAction)

    /**
     * Builds kind 1. It has the same slot layout as kind 0, but with RowInfo in config and an
     * Instant in onAction.
     */
    constructor(
        model: ScreenState?,
        items: List<*>?,
        nameField: A0.j0_2?,
        config: RowInfo?,
        onAction: Instant?,
        emailField: A0.j0_2?,
        passwordField: A0.j0_2?,
        extra: Navigator?
    ) : this(1, model, items, nameField, emailField, passwordField, extra, config, onAction)

    /**
     * Builds kind 0. It differs from the kind 1 constructor only in the types of config and
     * onAction, which is what decides the overload.
     */
    constructor(
        model: ScreenState?,
        items: List<*>?,
        nameField: A0.j0_2?,
        config: ItemInfo?,
        emailField: A0.j0_2?,
        passwordField: A0.j0_2?,
        extra: Navigator?,
        onAction: ItemCallbacks?
    ) : this(0, model, items, nameField, emailField, passwordField, extra, config, onAction)

    /**
     * Builds kind 7, the error panel. Each branch reads its own slots: model holds the error,
     * items the view model, nameField and emailField the retry inputs, and the others the credits
     * inputs.
     */
    constructor(
        model: AppException?,
        items: GenerationViewModel?,
        nameField: GenerationInput?,
        emailField: String?,
        passwordField: p9.c_2?,
        config: w0.C4_2?,
        onAction: (() -> Unit)?,
        extra: Navigator?
    ) : this(7, model, items, nameField, emailField, passwordField, extra, config, onAction)

    /**
     * Builds kind 6. model carries the padding value and items the JSON instance.
     */
    constructor(
        model: e0.m0_2?,
        items: kotlinx.serialization.json.c_2?,
        config: List<*>?,
        extra: Navigator?,
        onAction: ArrayList<*>?,
        nameField: A0.j0_2?,
        emailField: A0.j0_2?,
        passwordField: A0.j0_2?
    ) : this(6, model, items, nameField, emailField, passwordField, extra, config, onAction)

    /**
     * Takes kind explicitly, with items untyped. Only kind 5 and kinds outside 0 to 7 read items
     * as an exporter: pass 5 with a ResumeExporter, or a kind outside that range with a
     * CoverLetterExporter. Any other value routes these slots into a branch that casts them to
     * different types.
     */
    constructor(
        model: p9.c_2?,
        nameField: A0.j0_2?,
        emailField: A0.j0_2?,
        items: Any?,
        extra: Navigator?,
        config: String?,
        passwordField: A0.j0_2?,
        onAction: A0.j0_2?,
        kind: Int
    ) : this(kind, model, items, nameField, emailField, passwordField, extra, config, onAction)
}
