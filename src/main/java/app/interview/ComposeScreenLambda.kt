/*
 * Renders one of eight small Compose UI bodies, picked by caseIndex: an interviewer panel, a sheet
 * for editing profile links, a links card, a labelled option, a guided-tour step card, a resume
 * template preview, and two settings rows (notification pause and date format). The constructors
 * store a model, a state and an extra value, and each body casts them to the types it needs. The
 * caller then calls invoke with a layout scope, the Composer and change flags. Click handlers are
 * cached in the composition through rememberedValue and updateRememberedValue, and are rebuilt
 * only when the values they capture change. Every startReplaceGroup is closed by end(false) and
 * every startReusableNode by end(true), in nested order, so the composer's groups stay balanced on
 * every path.
 */
package app.interview

import app.hiring.ActionLambda
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.datastore.preferences.protobuf.P_2
import cards.LinksCardContent
import collections.MapLookups
import com.fenlelix.onecareer.core.model.NotificationPrefs
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import components.Cards
import components.DateRangeIcon
import components.DocumentPreviews
import components.Loading
import components.PrimaryButtons
import components.SettingsRows
import composable.ComposableLambdas
import dialogs.ShowDialogAction
import font.FontWeight
import graphics.Colors
import graphics.SolidColor
import helpers.Helpers
import icons.NotificationsPausedIcon
import input.KeyboardOptions
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.serialization.json.JsonObject
import layout.Arrangement
import layout.ColumnScope
import layout.Columns
import layout.PaddingValues
import layout.RowScope
import layout.RowScopeInstance
import layout.Rows
import layout.Spacers
import links.LinkActions
import links.LinkFields
import links.LinkLabel
import material.Buttons
import material.ColorScheme
import material.ColorSchemes
import material.TextFields
import material.Texts
import material.Typographies
import material.Typography
import app.menu.NavController
import node.ComposeUiNodes
import panels.PanelComposables
import runtime.Composer
import runtime.ComposerDefaults
import runtime.MutableState
import runtime.PathBuilder
import runtime.State
import runtime.Updaters
import semantics.SemanticsModifiers
import settings.SettingsState
import steps.StepAction
import strings.StringHelpers
import app.resume.editor.ResumeTemplate
import app.meet.TextComposables
import theme.BadgeTones
import app.tour.TourActions
import tour.TourButtonContents
import app.tour.TourController
import app.tour.TourStep
import ui.Alignments
import ui.ComposedModifiers
import ui.ModifierCompanion
import util.DateFormatting
import util.UtilLambdas
import vector.VectorBuilder
import vector.VectorDefaults
import widgets.ScreenBackgrounds
import widgets.SheetTexts

/**
 * Composable bodies of several screens (interview panel, links sheet, option button, tour card,
 * resume template preview and settings rows), selected by [caseIndex].
 */
class ComposeScreenLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. Values 0 through 6 each have their own body, and any other
     * value, including negatives, runs the date-format settings row in the else branch.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Main input of the chosen body, cast there to that body's type: MockTurn, a map of link field
     * states, a profile JsonObject, a title String, TourStep, ResumeRow, NotificationPrefs or
     * SettingsState. A value of the wrong type throws ClassCastException at that cast.
     */
    @JvmField
    val model: Any?

    @JvmField
    val state: Any?

    @JvmField
    val extra: Any?

    constructor(caseIndex: Int, state: MutableState<*>?, model: Any?, extra: Any?) {
        // This overload takes state as a MutableState and stores all four values under their own
        // names. It differs from the second constructor only in parameter order and in the type of
        // state.
        this.caseIndex = caseIndex
        this.model = model
        this.state = state
        this.extra = extra
    }

    /**
     * Here state comes last and is typed Any?. Cases 3, 4 and 5 read state as a String or a
     * TourController, which the first overload's MutableState parameter cannot accept, so those
     * bodies are built through this one.
     */
    constructor(caseIndex: Int, model: Any?, extra: Any?, state: Any?) {
        this.caseIndex = caseIndex
        this.model = model
        this.extra = extra
        this.state = state
    }

    /**
     * p1 is the layout scope (column, row or lazy item) or, in case 5, PaddingValues. p2 must be
     * the Composer and p3 the change flags as a Number. Outside case 5 the scope is only cast and
     * never read. Every path returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val p1Value = p1
        val p2Value = p2
        val p3Value = p3
        val stateValue = state
        val extraValue = extra
        val modelValue = model
        // Sentinel the composer returns when a slot holds nothing remembered yet. Each cache check
        // below compares against it by identity, so the first composition always builds and stores
        // a fresh lambda.
        val emptyValue = ComposerDefaults.empty
        val unitValue = Unit

        // Each branch reads p1 to p3 itself, because the scope type differs: ColumnScope,
        // RowScope, LazyItemScope or PaddingValues.
        when (caseIndex) {
            // Interviewer panel: a label, the current turn's text with a semantics modifier, and a
            // text button whose action captures the turn and the interview model.
            0 -> {
                val scope = p1Value as ColumnScope
                val nested = p2Value as Composer
                val nestedFlags = (p3Value as Number).toInt()

                // The body is skipped only when (flags and 0x11) is exactly 16 and the composer
                // reports it may skip. For example, flags 16 with a skipping composer jumps to the
                // group end, while flags 17, or 16 with a composer that is not skipping, runs the
                // body.
                if ((nestedFlags and 0x11) == 16 && nested.isSkipping()) {
                    nested.skipToGroupEnd()
                } else {
                    val typographyLocal = Typographies.local
                    Texts.text(
                        "Interviewer", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (nested.consume(typographyLocal) as Typography).labelLarge, nested, 6, 0, 65534
                    )

                    // A null turn shows an empty string rather than failing, and the same nullable
                    // turn is still passed to the click action below.
                    val turn = modelValue as MockTurn?
                    val turnText = turn?.text ?: ""
                    val typographyStyle = (nested.consume(typographyLocal) as Typography).titleLarge

                    val modifier = ModifierCompanion.instance
                    // This remember has no keys, so the semantics lambda is created only when the
                    // slot still holds emptyValue, which is on the first pass. Later passes reuse
                    // it.
                    nested.startReplaceGroup(895675424)
                    val rememberedSemantics = nested.rememberedValue()
                    val semanticsBlock = if (rememberedSemantics === emptyValue) {
                        UtilLambdas(22).also { nested.updateRememberedValue(it) }
                    } else {
                        rememberedSemantics
                    }
                    val properties = semanticsBlock as (Any?) -> Unit
                    nested.end(false)

                    Texts.text(
                        turnText, SemanticsModifiers.semantics(modifier, false, properties), 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, typographyStyle, nested, 0, 0, 65532
                    )

                    // Both changedInstance calls are joined with the non-short-circuit or, so both
                    // run on every pass and the composer reads the same number of slots each time.
                    // The action is rebuilt if either the turn or the interview model is a
                    // different instance.
                    nested.startReplaceGroup(895677370)
                    val changedTurn = nested.changedInstance(turn)
                    // extra must hold the MockInterviewModel for this body. The cast throws if it
                    // is anything else or null.
                    val interviewModel = extraValue as MockInterviewModel
                    val changed = changedTurn or nested.changedInstance(interviewModel)
                    val rememberedAction = nested.rememberedValue()
                    val action = if (changed || rememberedAction === emptyValue) {
                        ActionLambda(turn, 16, interviewModel).also { nested.updateRememberedValue(it) }
                    } else {
                        rememberedAction
                    }
                    val onClick = action as () -> Unit
                    nested.end(false)

                    // The button's content lambda is remembered under a fixed key and captures
                    // state, which this body requires to be a MutableState.
                    Buttons.textButton(
                        onClick, null, false, null, null, null, null, null, null,
                        ComposableLambdas.remember(
                            -172579879, PanelComposables(stateValue as MutableState<*>, 26), nested
                        ),
                        nested, 805306368, 510
                    )
                }
            }

            // Links sheet: an intro line, one outlined text field per link field with live
            // validation, an optional form-level error, and a save button.
            1 -> {
                val scope = p1Value as ColumnScope
                val nested = p2Value as Composer
                val nestedFlags = (p3Value as Number).toInt()

                // This is the inverse of the skip test in case 0. The body runs unless (flags and
                // 0x11) == 16 and the composer is skipping.
                if ((nestedFlags and 0x11) != 16 || !nested.isSkipping()) {
                    SheetTexts.intro(
                        "Shown on your resume and portfolio, and to organisations with your summary.", null,
                        nested, 6, 2
                    )

                    // Wraps the whole loop in one replace group, so the variable number of fields
                    // it emits stays inside a single group.
                    nested.startReplaceGroup(1536057257)
                    // Each entry is a Triple. first is the key into the model map and second is
                    // the field label; third is not read here.
                    val iterator = (LinkFields.fields as Iterable<*>).iterator()
                    val modifier = ModifierCompanion.instance
                    val fieldStates = modelValue as Map<*, *>
                    while (iterator.hasNext()) {
                        val field = iterator.next() as Triple<*, *, *>
                        val key = field.first as String
                        val label = field.second as String

                        // The field's MutableState comes from the model map for this key. The text
                        // shown and the validation input both read its current value, so typing
                        // triggers revalidation on the next pass.
                        val fieldState = MapLookups.valueFor(key, fieldStates) as MutableState<*>
                        // Validation runs on every pass over the current text. The second element
                        // of its result is the error message, or null when the value passes.
                        val error = LinkFields.validate(key, fieldState.value as String).second as String?
                        val fieldValue = fieldState.value as String

                        val hasError = error != null
                        // The trailing error content exists only when there is an error. The
                        // surrounding group keeps the slot layout consistent whether or not it is
                        // emitted.
                        nested.startReplaceGroup(1536066039)
                        val trailing = if (error == null) {
                            null
                        } else {
                            ComposableLambdas.remember(-1791844591, TextComposables(error, 29), nested)
                        }
                        nested.end(false)

                        val keyboardOptions = KeyboardOptions(0, null, 5, 0, 123)
                        val fieldModifier = c_2.d(modifier, 1.0F)

                        // The onValueChange lambda is keyed on the field's own state, so each
                        // field keeps its own updater across passes and gets a new one only if its
                        // state object changes.
                        nested.startReplaceGroup(2087089981)
                        val changedState = nested.changed(fieldState)
                        val rememberedUpdater = nested.rememberedValue()
                        val updater = if (changedState || rememberedUpdater === emptyValue) {
                            StateUpdater(fieldState, 21).also { nested.updateRememberedValue(it) }
                        } else {
                            rememberedUpdater
                        }
                        val onValueChange = updater as (Any?) -> Unit
                        nested.end(false)

                        // hasError drives the field's error styling, and trailing carries the
                        // message. The label lambda is remembered from the Triple's second
                        // element.
                        TextFields.outlinedTextField(
                            fieldValue, onValueChange, fieldModifier, false, false, null,
                            ComposableLambdas.remember(1165862807, LinkLabel(label, 0), nested), null,
                            null, null, null, null, trailing, hasError, null, keyboardOptions, null, true, 0, 0, null,
                            null, null, nested, 1573248, 12779520, 0, 8212408
                        )
                    }
                    // Closes the loop group opened before the iterator was taken.
                    nested.end(false)

                    // In this body state holds the form-level error text. When it is non-null it
                    // is shown below the fields in the color scheme's error color, and when it is
                    // null nothing is emitted inside the group.
                    val errorState: State<*> = stateValue as MutableState<*>
                    val errorText = errorState.value as String?
                    nested.startReplaceGroup(1536070844)
                    if (errorText != null) {
                        Texts.text(
                            errorText, null, (nested.consume(ColorSchemes.local) as ColorScheme).error, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, nested, 0, 0, 131066
                        )
                    }
                    nested.end(false)

                    val saveModifier = c_2.d(modifier, 1.0F)
                    // The save action is rebuilt when either the map instance or the onSave
                    // function changes. It receives onSave, the field-state map and the error
                    // state, so saving can read every field and report a failure into errorState.
                    nested.startReplaceGroup(1536075023)
                    val changedStates = nested.changedInstance(fieldStates)
                    // extra must be a one-argument function here. It is cast to Function1 and
                    // handed to the save action untouched.
                    val onSave = extraValue as Function1<*, *>
                    val changed = changedStates or nested.changed(onSave)
                    val rememberedSave = nested.rememberedValue()
                    val saveAction = if (changed || rememberedSave === emptyValue) {
                        ActionRunner(3, onSave, fieldStates, errorState).also { nested.updateRememberedValue(it) }
                    } else {
                        rememberedSave
                    }
                    val onClick = saveAction as () -> Unit
                    nested.end(false)

                    // The save button spans the same modifier width as the fields and is labelled
                    // "Save links".
                    PrimaryButtons.primaryButton(54, 12, onClick, nested, saveModifier, "Save links", false, false)
                } else {
                    // Taken only when (flags and 0x11) == 16 and the composer is skipping.
                    nested.skipToGroupEnd()
                }
            }

            // Links card in a lazy list: a clickable card showing the profile's links, with an
            // open action and navigation passed into the card content.
            2 -> {
                val scope = p1Value as LazyItemScope
                val nested = p2Value as Composer
                val nestedFlags = (p3Value as Number).toInt()

                if ((nestedFlags and 0x11) == 16 && nested.isSkipping()) {
                    nested.skipToGroupEnd()
                } else {
                    // model may be null. links ends up null when there is no profile, no "links"
                    // key, or the value under it is not a JSON object (for example an array or a
                    // string), because the safe cast as? yields null instead of throwing.
                    val profileJson = modelValue as JsonObject?
                    val linksElement = profileJson?.get("links")
                    val links = linksElement as? JsonObject

                    // This remember has no keys, so the open action is built once and keeps the
                    // MutableState captured on the first pass for as long as the slot lives.
                    nested.startReplaceGroup(986807110)
                    val rememberedOpen = nested.rememberedValue()
                    val openAction = if (rememberedOpen === emptyValue) {
                        LinkActions(stateValue as MutableState<*>, 11).also { nested.updateRememberedValue(it) }
                    } else {
                        rememberedOpen
                    }
                    val onClick = openAction as () -> Unit
                    nested.end(false)

                    // extra must be the NavController, which the card content receives together
                    // with the links object.
                    Cards.clickableCard(
                        null, onClick, 0L, 0.0F,
                        ComposableLambdas.remember(
                            898884656, LinksCardContent(links, extraValue as NavController, 3), nested
                        ),
                        nested, 24624, 13
                    )
                }
            }

            // Option label in a row: shows "title: chosen label", resolving the chosen label from
            // a list of pairs by the key held in state.
            3 -> {
                val scope = p1Value as RowScope
                val nested = p2Value as Composer
                val nestedFlags = (p3Value as Number).toInt()

                if ((nestedFlags and 0x11) != 16 || !nested.isSkipping()) {
                    // Linear search over extra's pairs for the first whose first element equals
                    // state. With duplicate keys the earliest pair wins, and an empty list or no
                    // match leaves selected null.
                    val clinics = extraValue as List<*>
                    val optionIterator = clinics.iterator()
                    var selected: Any? = null
                    while (true) {
                        if (!optionIterator.hasNext()) break
                        val option = optionIterator.next()
                        if ((option as Pair<*, *>).first == stateValue as String) {
                            selected = option
                            break
                        }
                    }

                    // For example, state "b" with pairs [("a","A"), ("b","B")] gives "Title: B",
                    // while state "z" falls back to "Title: Choose".
                    val selectedOption = selected as Pair<*, *>?
                    val selectedLabel = selectedOption?.second as String?
                    val shownLabel = selectedLabel ?: "Choose"
                    val title = modelValue as String

                    Texts.text(
                        StringHelpers.appendAll(StringBuilder(), title, ": ", shownLabel), null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, nested, 0, 0, 131070
                    )
                } else {
                    // Taken only when the masked flags equal 16 and the composer is skipping.
                    nested.skipToGroupEnd()
                }
            }

            // Guided-tour card: emoji, heading and body text, then a row of tour buttons and a
            // close button. What it shows depends on whether there is a next step.
            4 -> {
                val scope = p1Value as ColumnScope
                val nested = p2Value as Composer
                val nestedFlags = (p3Value as Number).toInt()

                if ((nestedFlags and 0x11) == 16 && nested.isSkipping()) {
                    nested.skipToGroupEnd()
                } else {
                    val modifier = ModifierCompanion.instance
                    val columnModifier = a_2.l(modifier, 18.0F)

                    // The measure policy, compound key hash, current locals and materialized
                    // modifier are all read before the node is started, and then applied to it in
                    // the order below.
                    val columnPolicy = Columns.columnMeasurePolicy(Arrangement.top, Alignments.start, nested, 0)
                    val columnKeyHash = nested.compoundKeyHash
                    val columnLocals = nested.currentCompositionLocalMap()
                    val materializedColumn = ComposedModifiers.materialize(nested, columnModifier)

                    val nodeFactory = ComposeUiNodes.nodeFactory
                    // A new node is created while the composer is inserting; otherwise the
                    // existing node at this position is reused and only updated.
                    nested.startReusableNode()
                    if (nested.inserting) {
                        nested.createNode(nodeFactory)
                    } else {
                        nested.useNode()
                    }

                    // The measure policy, then the composition locals, then the key hash, then the
                    // modifier are written into the node through the composer's updaters.
                    val setMeasurePolicy = ComposeUiNodes.setMeasurePolicy
                    Updaters.set(setMeasurePolicy, nested, columnPolicy)

                    val setLocalMap = ComposeUiNodes.setCompositionLocalMap
                    Updaters.set(setLocalMap, nested, columnLocals)

                    val setKeyHash = ComposeUiNodes.setCompositeKeyHash
                    // The key-hash call runs only when inserting or when the remembered value
                    // differs from the current compound key hash, so an unchanged hash does no
                    // work.
                    if (nested.inserting || nested.rememberedValue() != columnKeyHash) {
                        P_2.t(columnKeyHash, nested, columnKeyHash, setKeyHash)
                    }

                    val setModifier = ComposeUiNodes.setModifier
                    Updaters.set(setModifier, nested, materializedColumn)

                    // A null next step means the tour is finished. This single test chooses the
                    // emoji, heading, body text and which buttons appear.
                    val nextStep = modelValue as TourStep?
                    val emoji = if (nextStep != null) "✅" else "🎉"

                    val typographyLocal = Typographies.local
                    Texts.text(
                        emoji, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (nested.consume(typographyLocal) as Typography).headlineMedium, nested, 0, 0, 65534
                    )

                    val heading = if (nextStep != null) {
                        // extra is cast to TourStep only in the non-null branch, so a finished
                        // tour never reads extra.
                        val finishedStep = extraValue as TourStep
                        P_2.p(StringBuilder(), finishedStep.title, ": done")
                    } else {
                        "You've finished the guided tour"
                    }
                    val headingStyle = (nested.consume(typographyLocal) as Typography).titleMedium
                    val headingWeight = FontWeight.emphasized

                    Texts.text(
                        heading, a_2.p(modifier, 0.0F, 6.0F, 0.0F, 0.0F, 13), 0L, 0L, null, headingWeight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, headingStyle, nested, 196656, 0, 65500
                    )

                    // For example, a next step titled "Jobs" with description "Find roles." gives
                    // "Next up: Jobs. Find roles."
                    val body = if (nextStep != null) {
                        val sb = StringBuilder()
                        sb.append("Next up: ")
                        sb.append(nextStep.title)
                        sb.append(". ")
                        sb.append(nextStep.description)
                        sb.toString()
                    } else {
                        "You know where everything is, how to pay and how to unlock features. Each screen shows a short tip the first time you open it."
                    }
                    val bodyStyle = (nested.consume(typographyLocal) as Typography).bodyMedium
                    val bodyColor = (nested.consume(ColorSchemes.local) as ColorScheme).onSurfaceVariant

                    Texts.text(
                        body, a_2.p(modifier, 0.0F, 4.0F, 0.0F, 0.0F, 13), bodyColor, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, bodyStyle, nested, 48, 0, 65528
                    )

                    // The button row sits 14 below the body text and is built with the same node
                    // sequence as the column above.
                    val rowModifier = c_2.d(a_2.p(modifier, 0.0F, 14.0F, 0.0F, 0.0F, 13), 1.0F)
                    val rowPolicy = Rows.rowMeasurePolicy(Arrangement.start, Alignments.centerVertically, nested, 48)
                    val rowKeyHash = nested.compoundKeyHash
                    val rowLocals = nested.currentCompositionLocalMap()
                    val materializedRow = ComposedModifiers.materialize(nested, rowModifier)

                    nested.startReusableNode()
                    if (nested.inserting) {
                        nested.createNode(nodeFactory)
                    } else {
                        nested.useNode()
                    }

                    Updaters.set(setMeasurePolicy, nested, rowPolicy)
                    Updaters.set(setLocalMap, nested, rowLocals)

                    if (nested.inserting || nested.rememberedValue() != rowKeyHash) {
                        P_2.t(rowKeyHash, nested, rowKeyHash, setKeyHash)
                    }

                    Updaters.set(setModifier, nested, materializedRow)

                    // The TourController in state is captured by every tour action below (start,
                    // skip, finish and close), and each action is keyed on its instance.
                    val tour = stateValue as TourController

                    // The two branches open groups with different keys, so switching between "next
                    // step" and "finished" replaces the row's content instead of matching it
                    // against the other branch's slots.
                    if (nextStep != null) {
                        nested.startReplaceGroup(-912189528)
                        nested.startReplaceGroup(-1414897750)
                        // The start action is rebuilt when either the controller or the step
                        // instance changes, and both checks always run because of the
                        // non-short-circuit or.
                        val changedStep = nested.changedInstance(tour) or nested.changedInstance(nextStep)
                        val rememberedStep = nested.rememberedValue()
                        val stepAction = if (changedStep || rememberedStep === emptyValue) {
                            StepAction(tour, nextStep, 1).also { nested.updateRememberedValue(it) }
                        } else {
                            rememberedStep
                        }
                        val onStart = stepAction as () -> Unit
                        nested.end(false)

                        Buttons.button(
                            onStart, null, false, null, null, null, null, null, null,
                            TourButtonContents.startStep, nested, 805306368, 510
                        )

                        // A spacer separates the start and skip buttons. The finished branch has a
                        // single button, so it has none.
                        Spacers.spacer(nested, c_2.n(modifier, 8.0F))

                        nested.startReplaceGroup(-1414892937)
                        val changedTour = nested.changedInstance(tour)
                        val rememberedSkip = nested.rememberedValue()
                        val skipAction = if (changedTour || rememberedSkip === emptyValue) {
                            TourActions(tour, 1).also { nested.updateRememberedValue(it) }
                        } else {
                            rememberedSkip
                        }
                        val onSkip = skipAction as () -> Unit
                        nested.end(false)

                        Buttons.outlinedButton(
                            onSkip, null, false, null, null, null, null, null, null,
                            TourButtonContents.skip, nested, 805306368, 510
                        )

                        // Closes the outer group opened for the next-step branch. The inner group
                        // was closed right after the start action was cached.
                        nested.end(false)
                    } else {
                        nested.startReplaceGroup(-1414891014)
                        nested.startReplaceGroup(-1414890505)
                        val changedTour = nested.changedInstance(tour)
                        val rememberedFinish = nested.rememberedValue()
                        val finishAction = if (changedTour || rememberedFinish === emptyValue) {
                            TourActions(tour, 2).also { nested.updateRememberedValue(it) }
                        } else {
                            rememberedFinish
                        }
                        val onFinish = finishAction as () -> Unit
                        nested.end(false)

                        Buttons.button(
                            onFinish, null, false, null, null, null, null, null, null,
                            TourButtonContents.finish, nested, 805306368, 510
                        )

                        nested.end(false)
                    }

                    // Closes the row node. The close button emitted next is therefore a child of
                    // the column, below the row.
                    nested.end(true)

                    // The close action is keyed only on the controller, and it appears in both
                    // branches.
                    nested.startReplaceGroup(-832819139)
                    val changedTour = nested.changedInstance(tour)
                    val rememberedClose = nested.rememberedValue()
                    val closeAction = if (changedTour || rememberedClose === emptyValue) {
                        TourActions(tour, 3).also { nested.updateRememberedValue(it) }
                    } else {
                        rememberedClose
                    }
                    val onClose = closeAction as () -> Unit
                    nested.end(false)

                    Buttons.textButton(
                        onClose, null, false, null, null, null, null, null, null,
                        TourButtonContents.close, nested, 805306368, 510
                    )

                    // Closes the column node started for this card, which balances the
                    // startReusableNode above.
                    nested.end(true)
                }
            }

            // Resume template preview screen: a loading indicator until the row arrives, then the
            // template name, description, badge, optional tip and a document preview.
            5 -> {
                val pad = p1Value as PaddingValues
                val nested = p2Value as Composer
                val paddingFlags = (p3Value as Number).toInt()

                // When neither bit in 6 is set by the caller, the padding's own change state is
                // folded in: 4 if it changed, 2 if not. For example, incoming 16 with unchanged
                // padding becomes 18, and 18 and 0x13 is 18, so the body may skip. Changed padding
                // makes it 20, and 20 and 0x13 is 16, so the body runs.
                var flags = paddingFlags
                if ((flags and 6) == 0) {
                    flags = flags or (if (nested.changed(pad)) 4 else 2)
                }

                if ((flags and 0x13) == 18 && nested.isSkipping()) {
                    nested.skipToGroupEnd()
                } else {
                    // This group wraps only the loading indicator. Both branches end it, one after
                    // the indicator and one immediately, so the group is balanced either way.
                    nested.startReplaceGroup(-473618408)

                    val row = modelValue as ResumeRow?
                    if (row == null) {
                        Loading.indicator(null, 0, false, nested, 384, 3)
                        nested.end(false)
                    } else {
                        nested.end(false)

                        val modifier = ModifierCompanion.instance
                        // The column fills the given size, draws the current screen background,
                        // applies the scaffold padding pad and adds 16 of inner spacing. The order
                        // of these calls is the order the modifiers are chained.
                        val columnModifier = a_2.l(
                            a_2.k(
                                ScreenBackgrounds.background(
                                    c_2.c(modifier, 1.0F), ScreenBackgrounds.current(nested)
                                ),
                                pad
                            ),
                            16.0F
                        )

                        val top = Arrangement.top
                        val start = Alignments.start
                        val columnPolicy = Columns.columnMeasurePolicy(top, start, nested, 0)
                        val columnKeyHash = nested.compoundKeyHash
                        val columnLocals = nested.currentCompositionLocalMap()
                        val materializedColumn = ComposedModifiers.materialize(nested, columnModifier)

                        val nodeFactory = ComposeUiNodes.nodeFactory

                        nested.startReusableNode()
                        if (nested.inserting) {
                            nested.createNode(nodeFactory)
                        } else {
                            nested.useNode()
                        }

                        val setMeasurePolicy = ComposeUiNodes.setMeasurePolicy
                        Updaters.set(setMeasurePolicy, nested, columnPolicy)

                        val setLocalMap = ComposeUiNodes.setCompositionLocalMap
                        Updaters.set(setLocalMap, nested, columnLocals)

                        val setKeyHash = ComposeUiNodes.setCompositeKeyHash
                        if (nested.inserting || nested.rememberedValue() != columnKeyHash) {
                            P_2.t(columnKeyHash, nested, columnKeyHash, setKeyHash)
                        }

                        val setModifier = ComposeUiNodes.setModifier
                        Updaters.set(setModifier, nested, materializedColumn)

                        // The header row holds the text column and the badge, centred vertically.
                        val centerVertically = Alignments.centerVertically
                        val rowPolicy = Rows.rowMeasurePolicy(Arrangement.start, centerVertically, nested, 48)
                        val rowKeyHash = nested.compoundKeyHash
                        val rowLocals = nested.currentCompositionLocalMap()
                        val materializedRow = ComposedModifiers.materialize(nested, modifier)

                        nested.startReusableNode()
                        if (nested.inserting) {
                            nested.createNode(nodeFactory)
                        } else {
                            nested.useNode()
                        }

                        Updaters.set(setMeasurePolicy, nested, rowPolicy)
                        Updaters.set(setLocalMap, nested, rowLocals)

                        if (nested.inserting || nested.rememberedValue() != rowKeyHash) {
                            P_2.t(rowKeyHash, nested, rowKeyHash, setKeyHash)
                        }

                        Updaters.set(setModifier, nested, materializedRow)

                        // With weight 1 and fill true, the text column takes all row width left
                        // after the badge is measured, so long names wrap instead of pushing the
                        // badge out.
                        val textColumnModifier = RowScopeInstance.instance.weight(modifier, 1.0F, true)

                        val textColumnPolicy = Columns.columnMeasurePolicy(top, start, nested, 0)
                        val textColumnKeyHash = nested.compoundKeyHash
                        val textColumnLocals = nested.currentCompositionLocalMap()
                        val materializedTextColumn = ComposedModifiers.materialize(nested, textColumnModifier)

                        nested.startReusableNode()
                        if (nested.inserting) {
                            nested.createNode(nodeFactory)
                        } else {
                            nested.useNode()
                        }

                        Updaters.set(setMeasurePolicy, nested, textColumnPolicy)
                        Updaters.set(setLocalMap, nested, textColumnLocals)

                        if (nested.inserting || nested.rememberedValue() != textColumnKeyHash) {
                            P_2.t(textColumnKeyHash, nested, textColumnKeyHash, setKeyHash)
                        }

                        Updaters.set(setModifier, nested, materializedTextColumn)

                        // extra must be the ResumeTemplate whose name, description, category and
                        // atsSafe flag fill the header.
                        val template = extraValue as ResumeTemplate
                        val templateName = template.name
                        val typographyLocal = Typographies.local

                        Texts.text(
                            templateName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (nested.consume(typographyLocal) as Typography).titleLarge, nested, 0, 0, 65534
                        )

                        val descriptionStyle = (nested.consume(typographyLocal) as Typography).bodyMedium
                        val colorLocal = ColorSchemes.local
                        val descriptionColor = (nested.consume(colorLocal) as ColorScheme).onSurfaceVariant

                        Texts.text(
                            template.description, null, descriptionColor, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, descriptionStyle, nested, 0, 0, 65530
                        )

                        // Closes the text column. The spacer and badge that follow belong to the
                        // row.
                        nested.end(true)

                        Spacers.spacer(nested, c_2.r(modifier, 8.0F))

                        // When atsSafe is true the badge shows the fixed ATS label in the positive
                        // tone; otherwise it shows the template's category in the neutral tone.
                        val atsSafe = template.atsSafe
                        val badgeText = if (atsSafe) "ATS-safe" else template.category
                        val badgeTone = if (atsSafe) BadgeTones.positive else BadgeTones.neutral
                        Cards.badge(badgeText, badgeTone, null, nested, 0, 4)

                        // Closes the header row. Later content is emitted into the outer column.
                        nested.end(true)

                        // The tip text is emitted only for templates whose atsSafe flag is false.
                        // The group stays in place either way.
                        nested.startReplaceGroup(-854609519)
                        if (!atsSafe) {
                            val tipStyle = (nested.consume(typographyLocal) as Typography).bodySmall
                            val tipColor = (nested.consume(colorLocal) as ColorScheme).onSurfaceVariant

                            Texts.text(
                                "Tip: for big job portals, an ATS-safe design reads best. Use creative designs when you send it to a person.",
                                a_2.p(modifier, 0.0F, 6.0F, 0.0F, 0.0F, 13), tipColor, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, tipStyle, nested, 54, 0, 65528
                            )
                        }
                        nested.end(false)

                        Spacers.spacer(nested, c_2.f(modifier, 12.0F))

                        // The preview text is the row content followed directly by the selected
                        // string from state, with no separator. For example, "ABC" and "X" give
                        // "ABCX".
                        val content = row.content.toString()
                        val selected = stateValue as String

                        val body = StringBuilder(content)
                        body.append(selected)

                        // The accessibility description is the template name followed by "
                        // preview".
                        val contentDesc = StringBuilder()
                        contentDesc.append(template.name)
                        contentDesc.append(" preview")

                        nested.startReplaceGroup(-854596167)
                        // The open action is rebuilt when the row instance or the selected string
                        // changes, so it always carries the pair the preview was built from.
                        val changed = nested.changedInstance(row) or nested.changed(selected)
                        val rememberedOpen = nested.rememberedValue()
                        val openAction = if (changed || rememberedOpen === emptyValue) {
                            ActionLambda(row, 27, selected).also { nested.updateRememberedValue(it) }
                        } else {
                            rememberedOpen
                        }
                        val onOpen = openAction as () -> Unit
                        nested.end(false)

                        DocumentPreviews.preview(body.toString(), null, 1, contentDesc.toString(), onOpen, nested, 384, 2)

                        // Closes the outer column node, the last of the three nodes started in
                        // this branch.
                        nested.end(true)
                    }
                }
            }

            // Settings row for pausing notifications, with the pause end date as its subtitle.
            6 -> {
                val scope = p1Value as LazyItemScope
                val nested = p2Value as Composer
                val nestedFlags = (p3Value as Number).toInt()

                if ((nestedFlags and 0x11) == 16 && nested.isSkipping()) {
                    nested.skipToGroupEnd()
                } else {
                    // An unparsable, missing or already-passed pause time is treated as not
                    // paused. For example, a pausedUntil one hour in the past gives the subtitle
                    // "Not paused".
                    var pausedUntil = DateFormatting.parseInstant((modelValue as NotificationPrefs).pausedUntil)
                    if (pausedUntil == null || !pausedUntil.isAfter(Instant.now())) {
                        pausedUntil = null
                    }

                    // The icon is built once and cached.
                    var icon = NotificationsPausedIcon.icon
                    // The icon is held in a static field shared by every instance, so once one
                    // composition has built it, later compositions of any instance reuse the same
                    // object.
                    if (icon == null) {
                        val builder = VectorBuilder(
                            "Outlined.NotificationsPaused", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96
                        )
                        val fillType = VectorDefaults.fillType
                        val fill = SolidColor(Colors.black)
                        val path = PathBuilder(3)
                        path.moveTo(9.5F, 9.8F)
                        path.horizontalLineToRelative(2.8F)
                        path.lineToRelative(-2.8F, 3.4F)
                        path.lineTo(9.5F, 15.0F)
                        path.horizontalLineToRelative(5.0F)
                        path.verticalLineToRelative(-1.8F)
                        path.horizontalLineToRelative(-2.8F)
                        path.lineToRelative(2.8F, -3.4F)
                        path.lineTo(14.5F, 8.0F)
                        path.horizontalLineToRelative(-5.0F)
                        path.close()
                        path.moveTo(18.0F, 16.0F)
                        path.verticalLineToRelative(-5.0F)
                        path.curveToRelative(0.0F, -3.07F, -1.63F, -5.64F, -4.5F, -6.32F)
                        path.lineTo(13.5F, 4.0F)
                        path.curveToRelative(0.0F, -0.83F, -0.67F, -1.5F, -1.5F, -1.5F)
                        path.reflectiveCurveToRelative(-1.5F, 0.67F, -1.5F, 1.5F)
                        path.verticalLineToRelative(0.68F)
                        path.curveTo(7.64F, 5.36F, 6.0F, 7.92F, 6.0F, 11.0F)
                        path.verticalLineToRelative(5.0F)
                        path.lineToRelative(-2.0F, 2.0F)
                        path.verticalLineToRelative(1.0F)
                        path.horizontalLineToRelative(16.0F)
                        path.verticalLineToRelative(-1.0F)
                        path.lineToRelative(-2.0F, -2.0F)
                        path.close()
                        path.moveTo(16.0F, 17.0F)
                        path.lineTo(8.0F, 17.0F)
                        path.verticalLineToRelative(-6.0F)
                        path.curveToRelative(0.0F, -2.48F, 1.51F, -4.5F, 4.0F, -4.5F)
                        path.reflectiveCurveToRelative(4.0F, 2.02F, 4.0F, 4.5F)
                        path.verticalLineToRelative(6.0F)
                        path.close()
                        path.moveTo(12.0F, 22.0F)
                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F)
                        path.horizontalLineToRelative(-4.0F)
                        path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, fill)
                        icon = builder.build()
                        NotificationsPausedIcon.icon = icon
                    }

                    val subtitle: String
                    if (pausedUntil != null) {
                        // The instant is converted to a date in the system default zone. An
                        // instant near midnight can therefore show a different calendar day on
                        // devices in different zones.
                        val date = pausedUntil.atZone(ZoneId.systemDefault()).toLocalDate()
                        // The date is formatted with the settings' date format. If concat yields
                        // null, the subtitle falls back to the not-paused text.
                        subtitle = StringHelpers.concat(
                            "Paused until ",
                            DateFormatting.describeDate(date, (extraValue as SettingsState).dateFormat(), false)
                        ) ?: "Not paused"
                    } else {
                        subtitle = "Not paused"
                    }

                    // The show-dialog action is keyed on the dialog's MutableState from state, so
                    // it is rebuilt only when a different state object is passed.
                    nested.startReplaceGroup(-2016706858)
                    val dialogState = stateValue as MutableState<*>
                    val changed = nested.changed(dialogState)
                    val rememberedShow = nested.rememberedValue()
                    val showAction = if (changed || rememberedShow === emptyValue) {
                        ShowDialogAction(dialogState, 6).also { nested.updateRememberedValue(it) }
                    } else {
                        rememberedShow
                    }
                    val onClick = showAction as () -> Unit
                    nested.end(false)

                    // The row shows the cached icon, a fixed title, the computed subtitle and the
                    // dialog action.
                    SettingsRows.settingsRow(icon, "Pause notifications", subtitle, onClick, nested, 48)
                }
            }

            else -> {
                val scope = p1Value as LazyItemScope
                val nested = p2Value as Composer
                val nestedFlags = (p3Value as Number).toInt()

                if ((nestedFlags and 0x11) == 16 && nested.isSkipping()) {
                    nested.skipToGroupEnd()
                } else {
                    // Date-format settings row. Automatic mode means either no profile or a
                    // profile with no date format of its own.
                    val settings = modelValue as SettingsState
                    val profile = settings.profile
                    val dateFormat = profile?.dateFormat
                    val automatic = dateFormat == null

                    // The icon is built once and cached.
                    var icon = DateRangeIcon.icon
                    // Same shared-cache pattern as the notifications icon, held in a separate
                    // static field.
                    if (icon == null) {
                        val builder = VectorBuilder("Outlined.DateRange", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                        val fillType = VectorDefaults.fillType
                        val fill = SolidColor(Colors.black)
                        val path = PathBuilder(3)
                        path.moveTo(7.0F, 11.0F)
                        path.horizontalLineToRelative(2.0F)
                        path.verticalLineToRelative(2.0F)
                        path.lineTo(7.0F, 13.0F)
                        path.verticalLineToRelative(-2.0F)
                        path.close()
                        path.moveTo(21.0F, 6.0F)
                        path.verticalLineToRelative(14.0F)
                        path.curveToRelative(0.0F, 1.1F, -0.9F, 2.0F, -2.0F, 2.0F)
                        path.lineTo(5.0F, 22.0F)
                        path.curveToRelative(-1.11F, 0.0F, -2.0F, -0.9F, -2.0F, -2.0F)
                        path.lineToRelative(0.01F, -14.0F)
                        path.curveToRelative(0.0F, -1.1F, 0.88F, -2.0F, 1.99F, -2.0F)
                        path.horizontalLineToRelative(1.0F)
                        path.lineTo(6.0F, 2.0F)
                        path.horizontalLineToRelative(2.0F)
                        path.verticalLineToRelative(2.0F)
                        path.horizontalLineToRelative(8.0F)
                        path.lineTo(16.0F, 2.0F)
                        path.horizontalLineToRelative(2.0F)
                        path.verticalLineToRelative(2.0F)
                        path.horizontalLineToRelative(1.0F)
                        path.curveToRelative(1.1F, 0.0F, 2.0F, 0.9F, 2.0F, 2.0F)
                        path.close()
                        path.moveTo(5.0F, 8.0F)
                        path.horizontalLineToRelative(14.0F)
                        path.lineTo(19.0F, 6.0F)
                        path.lineTo(5.0F, 6.0F)
                        path.verticalLineToRelative(2.0F)
                        path.close()
                        path.moveTo(19.0F, 20.0F)
                        path.lineTo(19.0F, 10.0F)
                        path.lineTo(5.0F, 10.0F)
                        path.verticalLineToRelative(10.0F)
                        path.horizontalLineToRelative(14.0F)
                        path.close()
                        Helpers.moveToHorizontalVertical(path, 15.0F, 13.0F, 2.0F, -2.0F)
                        path.horizontalLineToRelative(-2.0F)
                        path.verticalLineToRelative(2.0F)
                        path.close()
                        path.moveTo(11.0F, 13.0F)
                        path.horizontalLineToRelative(2.0F)
                        path.verticalLineToRelative(-2.0F)
                        path.horizontalLineToRelative(-2.0F)
                        path.verticalLineToRelative(2.0F)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, fill)
                        icon = builder.build()
                        DateRangeIcon.icon = icon
                    }

                    // The prefix only marks automatic mode. The date itself is always formatted
                    // with settings.dateFormat(), the format in effect. For example, with no
                    // profile format the subtitle reads "Automatic · " followed by the formatted
                    // date.
                    val prefix = if (automatic) {
                        "Automatic · "
                    } else {
                        ""
                    }
                    // extra must be a non-null LocalDate, because the not-null assertion on the
                    // next line throws NullPointerException otherwise.
                    val date = extraValue as LocalDate?
                    val subtitle = Helpers.concat(prefix, DateFormatting.formatDate(date!!, settings.dateFormat()))

                    // The dialog action is keyed on the dialog state, as in case 6, but built with
                    // a different selector value.
                    nested.startReplaceGroup(-2016765323)
                    val dialogState = stateValue as MutableState<*>
                    val changed = nested.changed(dialogState)
                    val rememberedShow = nested.rememberedValue()
                    val showAction = if (changed || rememberedShow === emptyValue) {
                        ShowDialogAction(dialogState, 11).also { nested.updateRememberedValue(it) }
                    } else {
                        rememberedShow
                    }
                    val onClick = showAction as () -> Unit
                    nested.end(false)

                    SettingsRows.settingsRow(icon, "Date format", subtitle, onClick, nested, 48)
                }
            }
        }

        // Every branch emits UI through the composer as a side effect, so the return value is
        // always Unit.
        return unitValue
    }
}
