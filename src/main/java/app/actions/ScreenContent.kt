/*
 * Renders one of eleven screen fragments chosen by an integer kind: lists of letters, job items
 * and organisation pages, an error panel with retry, credit and dismiss buttons, a new-password
 * form, form and recovery submit buttons, and preview-and-share buttons for a cover letter or a
 * resume. Each public constructor fixes the kind and spreads its arguments over the same nine
 * generic fields, so one field holds different things in different kinds; payload, for example, is
 * a task scope in one kind and job details in another. invoke casts the fields back for the chosen
 * kind. Every renderer first checks whether the composer may skip the call. Otherwise it builds
 * its callbacks or list block once in the composer's remembered slot and rebuilds them only when a
 * compared input changes.
 */
package app.actions

import app.account.AccountService
import app.auth.SubmitLabel
import app.core.PasswordStrength
import app.core.RetryTarget
import app.credits.CreditsAction
import app.env.Environment
import app.errors.ApiError
import app.feedback.SemanticsSetup
import app.forms.HeadingSemantics
import app.generation.GenerationModel
import app.generation.buyCreditsLabel
import app.generation.dismissLabel
import app.generation.retryLabel
import app.hiring.HomeActions
import app.hiring.HomeData
import app.hiring.InvitationData
import app.hiring.JobDetails
import app.hiring.JobPosting
import app.hiring.OrgModel
import app.hiring.SummaryData
import app.hiring.continueLabel
import app.icons.previewIcon
import app.jobs.ui.ActionButton
import app.jobs.ui.ErrorMessage
import app.jobs.ui.LoadingButton
import app.letters.CoverLetter
import app.letters.LetterShareAction
import app.lists.ListItems
import app.password.backButtonContent
import app.password.confirmPasswordLabel
import app.password.passwordLabel
import app.recovery.RecoveryModel
import app.resumes.Resume
import app.resumes.ResumeShareAction
import app.screens.StatefulAction
import app.screens.cardSpacing
import app.screens.combinePadding
import app.screens.listPadding
import app.screens.listSpacing
import app.settings.SettingsModel
import app.shared.FieldChange
import app.shared.IndexedAction
import app.shared.SubmitAction
import app.shared.SummaryOptions
import app.signup.FormModel
import app.signup.FormService
import app.tasks.TaskScope
import com.fenlelix.onecareer.feature.garvenex.GarveNexViewModel
import com.fenlelix.onecareer.feature.resumes.ResumesViewModel
import java.time.Instant
import kotlin.reflect.KFunction
import ui.keyboard.KeyboardSettings
import ui.lambda.rememberContent
import ui.layout.Insets
import ui.layout.PaddingSpec
import ui.layout.Paddings
import ui.layout.columnArrangement
import ui.layout.columnMeasurePolicy
import ui.layout.insetPadding
import ui.layout.rowArrangement
import ui.layout.rowMeasurePolicy
import ui.layout.spacedBy
import ui.layout.spacer
import ui.material.HostState
import ui.material.Palette
import ui.material.TypeScale
import ui.material.localPalette
import ui.material.localTypeScale
import ui.material.outlinedTextField
import ui.material.styledText
import ui.material.textButton
import ui.modifier.columnAlignment
import ui.modifier.emptyModifier
import ui.modifier.materializeModifier
import ui.modifier.rowAlignment
import ui.modifier.withInsets
import ui.node.keyHashSetter
import ui.node.localMapSetter
import ui.node.measurePolicySetter
import ui.node.modifierSetter
import ui.node.nodeFactory
import ui.runtime.MutableValue
import ui.runtime.ObservedValue
import ui.runtime.UiComposer
import ui.runtime.emptySlot
import ui.runtime.updateNode
import ui.scroll.lazyColumn
import ui.scroll.rememberScrollPosition
import ui.scroll.scrollVertically
import ui.semantics.semantics
import ui.text.PasswordMask

/**
 * Several composable content blocks held in one class; [kind] selects the block that
 * [invoke] renders with the captured values.
 */
class ScreenContent private constructor(
    @JvmField val kind: Int,
    @JvmField val onAction: Any?,
    @JvmField val payload: Any?,
    @JvmField val content: Any?,
    @JvmField val extraState: Any?,
    @JvmField val primaryState: Any?,
    @JvmField val secondaryState: Any?,
    @JvmField val tertiaryState: Any?,
    @JvmField val holder: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Kind 5, a form submit button. text goes to onAction, scope to payload, second to content,
     * onResult to extraState, service to primaryState, model to secondaryState, third to
     * tertiaryState and fourth to holder. renderButton reads them back from those same fields, so
     * the mapping here and the casts there must change together.
     */
    constructor(
        onResult: (Any?) -> Unit,
        text: MutableValue<*>,
        second: MutableValue<*>,
        third: MutableValue<*>,
        fourth: MutableValue<*>,
        model: FormModel,
        service: FormService,
        scope: TaskScope,
    ) : this(kind = 5, onAction = text, payload = scope, content = second, extraState = onResult,
             primaryState = service, secondaryState = model, tertiaryState = third, holder = fourth)

    /**
     * Kind 9, the recovery submit button. loading is stored in onAction and email in content,
     * because renderAuthButton reads those two fields to decide whether the button is enabled.
     * address goes to primaryState, service to secondaryState and model to extraState.
     */
    constructor(
        loading: MutableValue<*>,
        email: MutableValue<*>,
        third: MutableValue<*>,
        fourth: MutableValue<*>,
        scope: TaskScope,
        address: String,
        service: AccountService,
        model: RecoveryModel,
    ) : this(kind = 9, onAction = loading, payload = scope, content = email, extraState = model,
             primaryState = address, secondaryState = service, tertiaryState = third, holder = fourth)

    /**
     * Kind 4, the job list. items lands in holder and otherItems in primaryState; renderList casts
     * both back to ArrayList, so they must stay ArrayList instances rather than other List types.
     */
    constructor(
        first: MutableValue<*>,
        second: MutableValue<*>,
        third: MutableValue<*>,
        items: ArrayList<*>,
        otherItems: ArrayList<*>,
        posting: JobPosting,
        details: JobDetails,
        environment: Environment,
    ) : this(kind = 4, onAction = first, payload = details, content = second, extraState = posting,
             primaryState = otherItems, secondaryState = environment, tertiaryState = third, holder = items)

    /**
     * Kind 3, the new-password form. The fields hold: password in onAction, error in content,
     * strength in payload, confirmation in tertiaryState, loading in extraState, scope in
     * primaryState, settings in secondaryState and onBack in holder. The back button calls onBack
     * directly.
     */
    constructor(
        password: MutableValue<*>,
        error: MutableValue<*>,
        strength: PasswordStrength,
        confirmation: MutableValue<*>,
        loading: MutableValue<*>,
        scope: TaskScope,
        settings: SettingsModel,
        onBack: () -> Unit,
    ) : this(kind = 3, onAction = password, payload = strength, content = error, extraState = loading,
             primaryState = scope, secondaryState = settings, tertiaryState = confirmation, holder = onBack)

    /**
     * Kind 8, the organisation home list. The Instant goes to holder, items to extraState and
     * otherItems to tertiaryState. renderOrgHome passes them to ListItems in a different order:
     * first, instant, otherItems, items, home, actions, model, environment.
     */
    constructor(
        first: MutableValue<*>,
        instant: Instant,
        items: List<*>,
        otherItems: List<*>,
        home: HomeData,
        actions: HomeActions,
        model: OrgModel,
        environment: Environment,
    ) : this(kind = 8, onAction = first, payload = model, content = actions, extraState = items,
             primaryState = home, secondaryState = environment, tertiaryState = otherItems, holder = instant)

    // Used for the cover letter (2) and resume (other values) share buttons.
    constructor(
        scope: TaskScope,
        first: MutableValue<*>,
        second: MutableValue<*>,
        model: Any?,
        environment: Environment,
        title: String,
        third: MutableValue<*>,
        fourth: MutableValue<*>,
        kind: Int,
    ) : this(kind = kind, onAction = first, payload = scope, content = second, extraState = model,
             primaryState = title, secondaryState = environment, tertiaryState = third, holder = fourth)

    /**
     * Kind 1, the error panel. The scope is kept in onAction, the error in payload, the host state
     * in content and the request id in holder. onCredits in tertiaryState is used only when the
     * error code asks for credits.
     */
    constructor(
        error: ApiError,
        model: GenerationModel,
        target: RetryTarget,
        requestId: String,
        scope: TaskScope,
        host: HostState,
        onCredits: () -> Unit,
        environment: Environment,
    ) : this(kind = 1, onAction = scope, payload = error, content = host, extraState = model,
             primaryState = target, secondaryState = environment, tertiaryState = onCredits, holder = requestId)

    /**
     * Kind 7, the invitation list. The Instant goes to holder, the invitation to primaryState and
     * items to extraState; renderOrgInvitation casts each back to the same type.
     */
    constructor(
        model: OrgModel,
        items: List<*>,
        first: MutableValue<*>,
        invitation: InvitationData,
        instant: Instant,
        second: MutableValue<*>,
        third: MutableValue<*>,
        environment: Environment,
    ) : this(kind = 7, onAction = first, payload = model, content = second, extraState = items,
             primaryState = invitation, secondaryState = environment, tertiaryState = third, holder = instant)

    /**
     * Kind 6, the summary list. This constructor matches kind 7 except that holder carries
     * SummaryOptions instead of an Instant.
     */
    constructor(
        model: OrgModel,
        items: List<*>,
        first: MutableValue<*>,
        summary: SummaryData,
        second: MutableValue<*>,
        third: MutableValue<*>,
        environment: Environment,
        options: SummaryOptions,
    ) : this(kind = 6, onAction = first, payload = model, content = second, extraState = items,
             primaryState = summary, secondaryState = environment, tertiaryState = third, holder = options)

    /**
     * Kind 0, the cover-letter list. padding is stored in payload and combined with listPadding
     * when rendered. letters goes to primaryState and selected to holder.
     */
    constructor(
        padding: PaddingSpec,
        json: kotlinx.serialization.json.c_2,
        letters: List<*>,
        environment: Environment,
        selected: ArrayList<*>,
        first: MutableValue<*>,
        second: MutableValue<*>,
        third: MutableValue<*>,
    ) : this(kind = 0, onAction = first, payload = padding, content = second, extraState = json,
             primaryState = letters, secondaryState = environment, tertiaryState = third, holder = selected)

    /**
     * Called by the composer with the composer itself and a changed-flags number. Every branch
     * casts composerArg to UiComposer and changedArg to Number, so other argument types fail with
     * a ClassCastException.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Kinds 0 to 9 each have a renderer. Any other value, for example one passed to the shared
        // share-button constructor, falls through to renderResumePreview.
        when (kind) {
            0 -> renderLetters(composerArg, changedArg)
            1 -> renderError(composerArg, changedArg)
            2 -> renderPreview(composerArg, changedArg)
            3 -> renderPassword(composerArg, changedArg)
            4 -> renderList(composerArg, changedArg)
            5 -> renderButton(composerArg, changedArg)
            6 -> renderOrgSummary(composerArg, changedArg)
            7 -> renderOrgInvitation(composerArg, changedArg)
            8 -> renderOrgHome(composerArg, changedArg)
            9 -> renderAuthButton(composerArg, changedArg)
            else -> renderResumePreview(composerArg, changedArg)
        }
        // The result is always Unit; the Any? return type only satisfies the function type the
        // class implements.
        return Unit
    }

    /**
     * Emits a full-size lazy column of letter items. Its content block is built once and kept in
     * the composer's remembered slot between passes.
     */
    private fun renderLetters(
        composerArg: Any?,
        changedArg: Any?,
    ) {
        val composer = composerArg as UiComposer
        // The skip test masks the low two bits of the flags. With 2, 2 and 3 gives 2, so the group
        // is skipped if the composer allows it. With 3 or 0 the mask gives 3 or 0, and the content
        // is emitted again.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val fillModifier = androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0f)
            // The caller's padding from payload is merged with the shared listPadding, so the list
            // keeps its own inset in addition to whatever the enclosing screen supplies.
            val contentPadding = combinePadding(payload as PaddingSpec, listPadding, composer)
            val arrangement = spacedBy(listSpacing)
            composer.startReplaceGroup(1699097876)
            // Kotlin's Boolean or evaluates both sides, so all four inputs are checked on every
            // pass even after one has reported a change.
            val changed = composer.changedInstance(extraState) or composer.changedInstance(primaryState) or
                composer.changedInstance(secondaryState) or composer.changedInstance(holder)
            var items = composer.rememberedValue()
            // The block is rebuilt only when extraState, primaryState, secondaryState or holder
            // changed, or the slot is still empty on the first pass. The three MutableValue
            // holders are passed along but not compared.
            if (changed || items === emptySlot) {
                items = LetterItems(
                    extraState as kotlinx.serialization.json.c_2,
                    holder as ArrayList<*>,
                    primaryState as List<*>,
                    secondaryState as Environment,
                    onAction as MutableValue<*>,
                    content as MutableValue<*>,
                    tertiaryState as MutableValue<*>,
                )
                composer.updateRememberedValue(items)
            }
            val itemsBlock = items as (Any?) -> Unit
            // The replace group is closed before lazyColumn runs, so the remembered block belongs
            // to this group and not to the list's own groups.
            composer.end(false)
            lazyColumn(fillModifier, null, contentPadding, false, arrangement, null, null, false, itemsBlock, composer, 6, 234)
        }
    }

    /**
     * Draws the error message in a padded column, followed by a row of up to three text buttons.
     * The retry and buy-credits buttons appear only for particular errors; dismiss is always
     * present.
     */
    private fun renderError(
        composerArg: Any?,
        changedArg: Any?,
    ) {
        val composer = composerArg as UiComposer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val padded = androidx.compose.foundation.layout.a_2.l(emptyModifier, 14f)
            composer.startReplaceGroup(119869090)
            var semanticsBlock = composer.rememberedValue()
            // The semantics block takes no inputs, so it is created on the first pass only and
            // reused from the slot afterwards.
            if (semanticsBlock === emptySlot) {
                semanticsBlock = SemanticsSetup(9)
                composer.updateRememberedValue(semanticsBlock)
            }
            val properties = semanticsBlock as (Any?) -> Unit
            composer.end(false)
            // The remembered semantics properties are attached to the padded modifier before it is
            // materialized for the column node.
            val columnModifier = semantics(padded, false, properties)
            val columnPolicy = columnMeasurePolicy(columnArrangement, columnAlignment, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val materialized = materializeModifier(composer, columnModifier)
            val factory = nodeFactory
            // While the composer is inserting, a new layout node is created with the factory;
            // otherwise the node already in the slot table is reused and only its properties are
            // updated below.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val policySetter = measurePolicySetter
            // The node's properties are set in a fixed order: measure policy, local map, key hash,
            // then modifier. The row node below repeats the same sequence.
            updateNode(policySetter, composer, columnPolicy)
            val mapSetter = localMapSetter
            updateNode(mapSetter, composer, localMap)
            val hashSetter = keyHashSetter
            // Stores the key hash on the node when it is new or the hash changed.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, hashSetter)
            }
            val modifierUpdate = modifierSetter
            updateNode(modifierUpdate, composer, materialized)
            val error = payload as ApiError
            // Both the message colour and the message style are read from composition locals
            // through consume, so they follow the current palette and type scale.
            styledText(error.message, null, (composer.consume(localPalette) as Palette).messageColor, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.consume(localTypeScale) as TypeScale).messageStyle, composer, 0, 0, 65530)
            // The row is emitted as a child of the column, so the buttons sit below the message
            // text.
            val rowPolicy = rowMeasurePolicy(rowArrangement, rowAlignment, composer, 0)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocalMap = composer.currentCompositionLocalMap()
            val rowMaterialized = materializeModifier(composer, emptyModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            updateNode(policySetter, composer, rowPolicy)
            updateNode(mapSetter, composer, rowLocalMap)
            // The same update rule applies to the row node, using the row's own key hash.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                androidx.datastore.preferences.protobuf.P_2.t(rowKeyHash, composer, rowKeyHash, hashSetter)
            }
            updateNode(modifierUpdate, composer, rowMaterialized)
            // This group is opened whether or not the error can be retried. The slot structure
            // therefore stays the same in both cases, and only the contents of the group differ.
            composer.startReplaceGroup(-1129604303)
            val retryable = error.canRetry()
            val model = extraState as GenerationModel
            if (retryable) {
                composer.startReplaceGroup(-1129603144)
                val modelChanged = composer.changedInstance(model)
                val target = primaryState as RetryTarget
                val targetChanged = modelChanged or composer.changedInstance(target)
                val requestId = holder as String
                // The retry action is rebuilt when the model instance, the retry target or the
                // request id changes, so it always acts on the values from the current pass.
                val retryChanged = targetChanged or composer.changed(requestId)
                var retry = composer.rememberedValue()
                if (retryChanged || retry === emptySlot) {
                    retry = IndexedAction(14, model, target, requestId)
                    composer.updateRememberedValue(retry)
                }
                val onRetry = retry as () -> Unit
                composer.end(false)
                textButton(onRetry, null, false, null, null, null, null, null, null, retryLabel, composer, 805306368, 510)
            }
            composer.end(false)
            composer.startReplaceGroup(-1129600163)
            // The code must match exactly. A code of "Insufficient_credits", or any other value,
            // shows no buy-credits button.
            if (error.code == "insufficient_credits") {
                composer.startReplaceGroup(-1129598359)
                val scope = onAction as TaskScope
                val scopeChanged = composer.changedInstance(scope)
                val host = content as HostState
                val hostChanged = scopeChanged or composer.changed(host)
                val onCredits = tertiaryState as () -> Unit
                val callbackChanged = hostChanged or composer.changed(onCredits)
                val environment = secondaryState as Environment
                val creditsChanged = callbackChanged or composer.changedInstance(environment)
                var credits = composer.rememberedValue()
                // The credits action captures the environment, scope, host state and callback, and
                // is rebuilt when any one of these four changes.
                if (creditsChanged || credits === emptySlot) {
                    credits = CreditsAction(environment, scope, host, onCredits, 10)
                    composer.updateRememberedValue(credits)
                }
                val onBuyCredits = credits as () -> Unit
                composer.end(false)
                textButton(onBuyCredits, null, false, null, null, null, null, null, null, buyCreditsLabel, composer,
                    805306368, 510)
            }
            composer.end(false)
            // The dismiss button has no condition and is emitted for every error.
            composer.startReplaceGroup(-1129594102)
            val modelChanged = composer.changedInstance(model)
            var dismiss = composer.rememberedValue()
            if (modelChanged || dismiss === emptySlot) {
                // The bound reference captures the current model. It is remembered per model
                // instance, so a new model yields a new reference instead of one that still points
                // at the old model.
                dismiss = model::dismissError
                composer.updateRememberedValue(dismiss)
            }
            val dismissFunction = dismiss as KFunction<*>
            composer.end(false)
            textButton(dismissFunction as () -> Unit, null, false, null, null, null, null, null, null, dismissLabel,
                composer, 805306368, 510)
            // The two end(true) calls close the row node and then the column node, matching the
            // two startReusableNode calls in reverse order.
            composer.end(true)
            composer.end(true)
        }
    }

    /**
     * Emits the cover-letter share button. When the letter state in tertiaryState holds null,
     * nothing at all is emitted.
     */
    private fun renderPreview(
        composerArg: Any?,
        changedArg: Any?,
    ) {
        val composer = composerArg as UiComposer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else if (((tertiaryState as MutableValue<*>).value as CoverLetter?) != null) {
            val icon = previewIcon()
            composer.startReplaceGroup(-270494365)
            val scope = payload as TaskScope
            val scopeChanged = composer.changedInstance(scope)
            val firstState = onAction as MutableValue<*>
            val firstChanged = scopeChanged or composer.changed(firstState)
            val secondState = content as MutableValue<*>
            // Six inputs are compared: scope, the two state holders, the model, the environment
            // and the title. holder is passed to the action but not compared.
            val changed = firstChanged or composer.changed(secondState) or composer.changedInstance(extraState) or
                composer.changedInstance(secondaryState) or composer.changed(primaryState)
            var share = composer.rememberedValue()
            if (changed || share === emptySlot) {
                // For kind 2 the shared constructor's model argument must be a
                // GarveNexViewModel, or this cast fails.
                share = LetterShareAction(
                    primaryState as String,
                    scope,
                    extraState as GarveNexViewModel,
                    secondaryState as Environment,
                    firstState,
                    secondState,
                    holder as MutableValue<*>,
                    1,
                )
                composer.updateRememberedValue(share)
            }
            val onShare = share as () -> Unit
            composer.end(false)
            // The label is fixed text, and the third argument is false for every call in this
            // class.
            ActionButton("Preview & share", icon, false, onShare, composer, 6)
        }
    }

    /**
     * Builds a scrollable column for the new-password form. It holds a heading, a hint, the
     * password field with a strength label, a confirmation field, an error line, the save button
     * and a back button.
     */
    private fun renderPassword(
        composerArg: Any?,
        changedArg: Any?,
    ) {
        val composer = composerArg as UiComposer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            // The column fills the available width and scrolls vertically with a remembered scroll
            // position, so the form stays reachable when it is taller than the space given to it.
            val scrolled = scrollVertically(
                insetPadding(withInsets(androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0f), Insets(3, 5))),
                rememberScrollPosition(composer),
            )
            // The value 24 is used twice: as the column's padding and as the size of the spacer
            // emitted first inside the column.
            val spacing = 24f
            val padded = androidx.compose.foundation.layout.a_2.l(scrolled, spacing)
            // The children are placed with 12 between them, inside the padding.
            val columnPolicy = columnMeasurePolicy(spacedBy(12f), columnAlignment, composer, 6)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val materialized = materializeModifier(composer, padded)
            val factory = nodeFactory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            updateNode(measurePolicySetter, composer, columnPolicy)
            updateNode(localMapSetter, composer, localMap)
            val hashSetter = keyHashSetter
            // Stores the key hash on the node when it is new or the hash changed.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, hashSetter)
            }
            updateNode(modifierSetter, composer, materialized)
            spacer(composer, androidx.compose.foundation.layout.c_2.f(emptyModifier, spacing))
            val typeScaleLocal = localTypeScale
            val titleStyle = (composer.consume(typeScaleLocal) as TypeScale).titleStyle
            composer.startReplaceGroup(-1141352715)
            var headingBlock = composer.rememberedValue()
            // The heading semantics take no inputs and are created once, then applied to the title
            // text.
            if (headingBlock === emptySlot) {
                headingBlock = HeadingSemantics(29)
                composer.updateRememberedValue(headingBlock)
            }
            val headingProperties = headingBlock as (Any?) -> Unit
            composer.end(false)
            styledText("Choose a new password", semantics(emptyModifier, false, headingProperties), 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65532)
            styledText("8+ characters with letters and numbers.", null,
                (composer.consume(localPalette) as Palette).hintColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 6, 0, 131066)
            val passwordState = onAction as MutableValue<*>
            val password = passwordState.value as String
            val passwordModifier = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
            val passwordMask = PasswordMask()
            val passwordKeyboard = KeyboardSettings(0, null, 7, 6, 115)
            composer.startReplaceGroup(-1141347541)
            val passwordStateChanged = composer.changed(passwordState)
            val errorState = content as MutableValue<*>
            val passwordChanged = passwordStateChanged or composer.changed(errorState)
            var onPasswordChange = composer.rememberedValue()
            // The password change handler is rebuilt when either the password holder or the error
            // holder changes. Both are given to FieldChange, presumably so that typing can touch
            // the error state too.
            if (passwordChanged || onPasswordChange === emptySlot) {
                onPasswordChange = FieldChange(passwordState, errorState, 12)
                composer.updateRememberedValue(onPasswordChange)
            }
            val passwordCallback = onPasswordChange as (Any?) -> Unit
            composer.end(false)
            // passwordMask hides the typed characters. The field shows the current value of
            // passwordState on every pass.
            outlinedTextField(password, passwordCallback, passwordModifier, false, false, null, passwordLabel, null,
                null, null, null, null, null, false, passwordMask, passwordKeyboard, null, true, 0, 0, null, null,
                null, composer, 1573248, 12779520, 0, 8208312)
            composer.startReplaceGroup(-1141337906)
            val length = (passwordState.value as String).length
            val strength = payload as PasswordStrength
            // The strength label appears only when the password is not empty. With "" the length
            // is 0 and no label is drawn; with "ab1" the length is 3 and the label shows
            // strength.label.
            if (length > 0) {
                styledText("Strength: ${strength.label}", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, (composer.consume(typeScaleLocal) as TypeScale).labelStyle, composer, 0, 0,
                    65534)
            }
            composer.end(false)
            val confirmState = tertiaryState as MutableValue<*>
            val confirmation = confirmState.value as String
            val confirmModifier = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
            val confirmMask = PasswordMask()
            // The mismatch flag needs a non-empty confirmation that differs from the password. For
            // example, confirmation "abc1" with password "abc12" gives true, while an empty
            // confirmation gives false whatever the password is.
            val mismatch = (confirmState.value as String).length > 0 &&
                (confirmState.value as String?) != (passwordState.value as String?)
            val confirmKeyboard = KeyboardSettings(0, null, 7, 7, 115)
            composer.startReplaceGroup(-1141333556)
            val confirmChanged = composer.changed(confirmState) or composer.changed(errorState)
            var onConfirmChange = composer.rememberedValue()
            if (confirmChanged || onConfirmChange === emptySlot) {
                onConfirmChange = FieldChange(confirmState, errorState, 13)
                composer.updateRememberedValue(onConfirmChange)
            }
            val confirmCallback = onConfirmChange as (Any?) -> Unit
            composer.end(false)
            outlinedTextField(confirmation, confirmCallback, confirmModifier, false, false, null,
                confirmPasswordLabel, null, null, null, null, null, null, mismatch, confirmMask, confirmKeyboard, null,
                true, 0, 0, null, null, null, composer, 1573248, 12779520, 0, 8200120)
            // The error line reads errorState's current value, which may be null.
            ErrorMessage(errorState.value as String?, composer, 0)
            val loadingState = extraState as MutableValue<*>
            val loading = loadingState.value as Boolean
            composer.startReplaceGroup(-1141318476)
            // The save action is rebuilt when the strength, any of the four state holders, the
            // scope or the settings model changes.
            val statesChanged = composer.changed(strength) or composer.changed(errorState) or
                composer.changed(passwordState) or composer.changed(confirmState) or composer.changed(loadingState)
            val scope = primaryState as TaskScope
            val scopeChanged = statesChanged or composer.changedInstance(scope)
            val settings = secondaryState as SettingsModel
            val saveChanged = scopeChanged or composer.changedInstance(settings)
            var save = composer.rememberedValue()
            if (saveChanged || save === emptySlot) {
                // StatefulAction receives the strength together with every state the form edits,
                // so saving can read both fields and then set the error and loading states.
                save = StatefulAction(strength, scope, errorState, passwordState, confirmState, loadingState, settings, 13)
                composer.updateRememberedValue(save)
            }
            val onSave = save as () -> Unit
            composer.end(false)
            // The loading flag read just above is passed to the button, so its appearance follows
            // loadingState.
            LoadingButton(6, 20, onSave, composer, null, "Save password", loading, false)
            val backContent = backButtonContent
            // The back button calls the onBack callback stored in holder.
            textButton(holder as () -> Unit, null, false, null, null, null, null, null, null, backContent, composer,
                805306368, 510)
            // This closes the form's column node, which was opened by the startReusableNode call
            // near the start of the method.
            composer.end(true)
        }
    }

    /**
     * Emits a full-size lazy column of job items, with 16 of padding on each side and 12 between
     * items.
     */
    private fun renderList(
        composerArg: Any?,
        changedArg: Any?,
    ) {
        val composer = composerArg as UiComposer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val fillModifier = androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0f)
            val spacing = 16f
            val contentPadding = Paddings(spacing, spacing, spacing, spacing)
            val arrangement = spacedBy(12f)
            composer.startReplaceGroup(2075707782)
            val firstState = onAction as MutableValue<*>
            val details = payload as JobDetails
            val items = holder as ArrayList<*>
            val otherItems = primaryState as ArrayList<*>
            // Six inputs are compared. The holders in content and tertiaryState go to ListItems
            // but are not compared, so replacing only one of them does not rebuild the block.
            val changed = composer.changed(firstState) or composer.changedInstance(details) or
                composer.changedInstance(extraState) or composer.changedInstance(items) or
                composer.changedInstance(secondaryState) or composer.changedInstance(otherItems)
            var listItems = composer.rememberedValue()
            if (changed || listItems === emptySlot) {
                listItems = ListItems(
                    firstState,
                    content as MutableValue<*>,
                    tertiaryState as MutableValue<*>,
                    items,
                    otherItems,
                    extraState as JobPosting,
                    details,
                    secondaryState as Environment,
                )
                composer.updateRememberedValue(listItems)
            }
            val itemsBlock = listItems as (Any?) -> Unit
            composer.end(false)
            lazyColumn(fillModifier, null, contentPadding, false, arrangement, null, null, false, itemsBlock, composer,
                24966, 234)
        }
    }

    /**
     * Emits a Continue text button that stays disabled while the text field is blank.
     */
    private fun renderButton(
        composerArg: Any?,
        changedArg: Any?,
    ) {
        val composer = composerArg as UiComposer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val textState: ObservedValue<*> = onAction as MutableValue<*>
            // isBlank counts whitespace as blank. Text "  " disables the button, while "a" enables
            // it.
            val enabled = !(textState.value as String).isBlank()
            composer.startReplaceGroup(-1582425143)
            val scope = payload as TaskScope
            // The compared inputs are the text holder, scope, content, extraState, service and
            // model; the holders in tertiaryState and holder are not compared.
            val fieldsChanged = composer.changed(textState) or composer.changedInstance(scope) or
                composer.changed(content) or composer.changed(extraState)
            val service = primaryState as FormService
            val changed = fieldsChanged or composer.changedInstance(service) or composer.changedInstance(secondaryState)
            var submit = composer.rememberedValue()
            if (changed || submit === emptySlot) {
                // The argument order differs from the field layout: the result callback comes
                // first, then text, tertiaryState, holder, content, model, service and scope.
                submit = SubmitAction(
                    extraState as (Any?) -> Unit,
                    onAction as MutableValue<*>,
                    tertiaryState as MutableValue<*>,
                    holder as MutableValue<*>,
                    content as MutableValue<*>,
                    secondaryState as FormModel,
                    service,
                    scope,
                )
                composer.updateRememberedValue(submit)
            }
            val onSubmit = submit as () -> Unit
            composer.end(false)
            textButton(onSubmit, null, enabled, null, null, null, null, null, null, continueLabel, composer, 805306368,
                506)
        }
    }

    /**
     * Emits a full-size lazy column for the summary view. It passes null for the arrangement, so
     * item spacing comes from the items themselves.
     */
    private fun renderOrgSummary(
        composerArg: Any?,
        changedArg: Any?,
    ) {
        val composer = composerArg as UiComposer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val fillModifier = androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0f)
            val contentPadding = androidx.compose.foundation.layout.a_2.d(0.0f, 0.0f, 0.0f, 24f, 7)
            composer.startReplaceGroup(365444843)
            val modelChanged = composer.changed(payload) or composer.changedInstance(extraState)
            val firstState = onAction as MutableValue<*>
            val firstChanged = modelChanged or composer.changed(firstState)
            val summary = primaryState as SummaryData
            // All eight captured fields take part in the change check, so a new value in any of
            // them rebuilds the list block.
            val changed = firstChanged or composer.changedInstance(summary) or composer.changed(content) or
                composer.changed(tertiaryState) or composer.changedInstance(secondaryState) or
                composer.changedInstance(holder)
            var listItems = composer.rememberedValue()
            if (changed || listItems === emptySlot) {
                listItems = ListItems(
                    payload as OrgModel,
                    extraState as List<*>,
                    firstState,
                    summary,
                    content as MutableValue<*>,
                    tertiaryState as MutableValue<*>,
                    secondaryState as Environment,
                    holder as SummaryOptions,
                )
                composer.updateRememberedValue(listItems)
            }
            val itemsBlock = listItems as (Any?) -> Unit
            composer.end(false)
            lazyColumn(fillModifier, null, contentPadding, false, null, null, null, false, itemsBlock, composer, 390,
                250)
        }
    }

    /**
     * Emits the invitation list with the same modifier and padding as the summary list. The only
     * difference is the ListItems block it builds.
     */
    private fun renderOrgInvitation(
        composerArg: Any?,
        changedArg: Any?,
    ) {
        val composer = composerArg as UiComposer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val fillModifier = androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0f)
            val contentPadding = androidx.compose.foundation.layout.a_2.d(0.0f, 0.0f, 0.0f, 24f, 7)
            composer.startReplaceGroup(-489818408)
            val modelChanged = composer.changed(payload) or composer.changedInstance(extraState)
            val firstState = onAction as MutableValue<*>
            val firstChanged = modelChanged or composer.changed(firstState)
            val invitation = primaryState as InvitationData
            val invitationChanged = firstChanged or composer.changedInstance(invitation) or
                composer.changedInstance(holder)
            val secondState = content as MutableValue<*>
            // As in the summary view, all eight fields are compared before the remembered block is
            // reused.
            val changed = invitationChanged or composer.changed(secondState) or composer.changed(tertiaryState) or
                composer.changedInstance(secondaryState)
            var listItems = composer.rememberedValue()
            if (changed || listItems === emptySlot) {
                listItems = ListItems(
                    payload as OrgModel,
                    extraState as List<*>,
                    firstState,
                    invitation,
                    holder as Instant,
                    secondState,
                    tertiaryState as MutableValue<*>,
                    secondaryState as Environment,
                )
                composer.updateRememberedValue(listItems)
            }
            val itemsBlock = listItems as (Any?) -> Unit
            composer.end(false)
            lazyColumn(fillModifier, null, contentPadding, false, null, null, null, false, itemsBlock, composer, 390,
                250)
        }
    }

    /**
     * Emits the organisation home list with the shared list padding and cardSpacing between cards.
     */
    private fun renderOrgHome(
        composerArg: Any?,
        changedArg: Any?,
    ) {
        val composer = composerArg as UiComposer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val fillModifier = androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0f)
            val contentPadding = listPadding
            val arrangement = spacedBy(cardSpacing)
            composer.startReplaceGroup(-1516502432)
            val modelChanged = composer.changed(payload) or composer.changedInstance(extraState) or
                composer.changedInstance(primaryState) or composer.changedInstance(holder) or
                composer.changedInstance(secondaryState)
            val firstState = onAction as MutableValue<*>
            val firstChanged = modelChanged or composer.changed(firstState)
            val actions = content as HomeActions
            // All eight fields are compared, the model and lists by instance and the first holder
            // by value.
            val changed = firstChanged or composer.changedInstance(actions) or composer.changedInstance(tertiaryState)
            var listItems = composer.rememberedValue()
            if (changed || listItems === emptySlot) {
                // The argument order puts the Instant second and tertiaryState's list before
                // extraState's list. This order must match the ListItems constructor used here.
                listItems = ListItems(
                    firstState,
                    holder as Instant,
                    tertiaryState as List<*>,
                    extraState as List<*>,
                    primaryState as HomeData,
                    actions,
                    payload as OrgModel,
                    secondaryState as Environment,
                )
                composer.updateRememberedValue(listItems)
            }
            val itemsBlock = listItems as (Any?) -> Unit
            composer.end(false)
            lazyColumn(fillModifier, null, contentPadding, false, arrangement, null, null, false, itemsBlock, composer,
                6, 234)
        }
    }

    /**
     * Emits the recovery submit button. It is enabled only when no request is loading and the
     * email field contains an at sign.
     */
    private fun renderAuthButton(
        composerArg: Any?,
        changedArg: Any?,
    ) {
        val composer = composerArg as UiComposer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val loadingState = onAction as MutableValue<*>
            // With loading false, "a@b" enables the button and "ab" disables it. With loading
            // true, the button is disabled whatever the email is.
            val enabled = !(loadingState.value as Boolean) &&
                ((content as MutableValue<*>).value as String).contains('@')
            composer.startReplaceGroup(-1746233748)
            val scope = payload as TaskScope
            val scopeChanged = composer.changedInstance(scope)
            // Only the model, scope, address and service are compared; the four MutableValue
            // holders are given to SubmitAction without being checked.
            val changed = composer.changedInstance(extraState) or scopeChanged or composer.changed(primaryState) or
                composer.changedInstance(secondaryState)
            var submit = composer.rememberedValue()
            if (changed || submit === emptySlot) {
                submit = SubmitAction(
                    onAction as MutableValue<*>,
                    tertiaryState as MutableValue<*>,
                    content as MutableValue<*>,
                    holder as MutableValue<*>,
                    scope,
                    primaryState as String,
                    secondaryState as AccountService,
                    extraState as RecoveryModel,
                )
                composer.updateRememberedValue(submit)
            }
            val onSubmit = submit as () -> Unit
            composer.end(false)
            textButton(onSubmit, null, enabled, null, null, null, null, null, null,
                rememberContent(495495950, SubmitLabel(loadingState, 10), composer), composer, 805306368, 506)
        }
    }

    /**
     * Emits the resume share button. It works like renderPreview, but checks for a Resume and
     * requires extraState to be a ResumesViewModel.
     */
    private fun renderResumePreview(
        composerArg: Any?,
        changedArg: Any?,
    ) {
        val composer = composerArg as UiComposer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else if (((tertiaryState as MutableValue<*>).value as Resume?) != null) {
            val icon = previewIcon()
            composer.startReplaceGroup(413291470)
            val scope = payload as TaskScope
            val scopeChanged = composer.changedInstance(scope)
            val firstState = onAction as MutableValue<*>
            val firstChanged = scopeChanged or composer.changed(firstState)
            val secondState = content as MutableValue<*>
            val changed = firstChanged or composer.changed(secondState) or composer.changedInstance(extraState) or
                composer.changedInstance(secondaryState) or composer.changed(primaryState)
            var share = composer.rememberedValue()
            if (changed || share === emptySlot) {
                // The cast to ResumesViewModel means that any kind reaching this method must have
                // been built with that model, or the cast throws.
                share = ResumeShareAction(
                    primaryState as String,
                    scope,
                    extraState as ResumesViewModel,
                    secondaryState as Environment,
                    firstState,
                    secondState,
                    holder as MutableValue<*>,
                    1,
                )
                composer.updateRememberedValue(share)
            }
            val onShare = share as () -> Unit
            composer.end(false)
            // The label, icon and false flag are the same as for the cover-letter share button;
            // only the remembered action differs.
            ActionButton("Preview & share", icon, false, onShare, composer, 6)
        }
    }
}
