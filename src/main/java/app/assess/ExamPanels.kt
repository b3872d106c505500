/*
 * Builds the Compose content for several unrelated screen sections from one function object whose
 * integer screen chooses which body runs. The sections are an exam marking summary, exam rules, a
 * submit confirmation, an alumni row, an event registration status, a labelled value, institution
 * filter chips, a search field and an app-lock switch. Each instance carries the untyped slots
 * source and payload plus the flag enabled, and their meaning and runtime type depend on screen;
 * invoke casts them on every call. The second and third arguments of invoke must be the current
 * Composer and its change flags, while the first is only passed on to the private helpers. Every
 * body checks first whether it may skip. Where a body needs callbacks, it caches them in the
 * composer's slot table so they are rebuilt only when their inputs change.
 */
package app.assess

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.alumni.AlumniLabels
import app.assess.ui.AcceptRulesCheckbox
import app.campus.AlumniChips
import app.certify.ui.InstitutionFilterActions
import app.certify.ui.ItemContentLambda
import app.feature.ui.ListItemRenderer
import app.hiring.CursorService
import app.hiring.SettingDefaults
import app.hiring.StateSetter
import app.jobs.ui.JobsText
import app.journey.ui2.DispatchLambda
import app.prefs.SettingsScreenState
import app.settings.SettingsActions
import app.settings.SettingsViewModel
import app.sheets.SheetActions
import app.storage.HintTextComposable
import app.ui.components.ActionButton
import app.ui.components.Avatar
import app.ui.components.ImageCache
import app.ui.components.SettingsSwitchRow
import app.workshop.RegistrationActions
import app.workshop.StatusItem
import app.workshop.TextLambdas
import com.fenlelix.onecareer.feature.assess.AssessOverview
import com.fenlelix.onecareer.feature.campus.AlumniRow
import com.fenlelix.onecareer.feature.mentors.Inst
import java.util.Locale

/**
 * A three-argument function used as composable content, where screen selects the branch in invoke:
 * 0 is marking, 1 rules, 2 submit confirmation, 3 alumni row, 4 registration status, 5 labelled
 * value, 6 institution chips, 7 search field, and any other value the app-lock switch. If screen
 * and the slot types do not match, the casts throw ClassCastException when the content is
 * composed, not when the object is constructed.
 */
@OptIn(InternalComposeApi::class, ExperimentalLayoutApi::class)
class ExamPanels(
    val source: Any?,
    val enabled: Boolean,
    val payload: Any?,
    val screen: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Search-field variant. It fixes screen to 7, so source is the CursorService used by the
     * keyboard search action and payload is the query state that the field reads and writes;
     * enabled only reaches the field's label content.
     */
    constructor(cursor: CursorService, query: MutableState<String>, enabled: Boolean) :
        this(cursor, enabled, query, 7)

    /**
     * Holds the same fields as the primary constructor but takes enabled first. It only reorders
     * the arguments, so callers must still match the source and payload types to the chosen
     * screen.
     */
    constructor(enabled: Boolean, source: Any?, payload: Any?, screen: Int) :
        this(source, enabled, payload, screen)

    /**
     * Screen 4 body. source must be a StatusItem: its state string picks the headline and the
     * helper line, and pending drives a sync note. enabled suppresses the cancel action even when
     * the status would allow it.
     */
    private fun renderStatusPanel(scope: Any?, composer: Any?, changed: Any?) {
        val composer2 = composer as Composer
        val changedFlags = (changed as Number).toInt()
        // Skip check used in the same form by every body. When the incoming change flags pass this
        // test and the composer reports skipping, the previous output is kept and nothing below
        // runs.
        if ((changedFlags and 0x11) == 16 && composer2.skipping) {
            composer2.skipToGroupEnd()
            return
        }
        val state = source as StatusItem
        // Any state other than attended, cancelled or waitlisted falls to the registered headline,
        // including an unknown or empty value. For example, "waitlisted" shows "On the waitlist"
        // and "pending" shows "You're registered".
        Text(
            text = when (state.state) {
                "attended" -> "You attended"
                "cancelled" -> "Cancelled"
                "waitlisted" -> "On the waitlist"
                else -> "You're registered"
            },
            style = (composer2.consume(LocalTypography) as Typography).titleMedium,
            composer = composer2,
            changed = 0,
            changed1 = 0,
            default = 65534,
        )
        val status = state.state
        // Only waitlisted gets the move-up hint. Every other state, including cancelled and
        // attended, gets the ticket hint.
        JobsText(
            if (status == "waitlisted") "If someone cancels, you move up automatically." else "Show your ticket at the entrance. It works without internet.",
            null,
            composer2,
            0,
            2,
        )
        // The replaceable group wraps the conditional sync note, so the note appearing or
        // disappearing between recompositions does not shift the slots of the content after it.
        composer2.startReplaceableGroup(1922503110)
        // Any non-zero pending value shows the note, negative values included; only zero hides it.
        if (state.pending != 0) {
            JobsText("Waiting to sync.", null, composer2, 6, 2)
        }
        composer2.endReplaceableGroup()
        // Cancel is offered only for registered or waitlisted entries, and only while enabled is
        // false. Attended, cancelled and unknown states never show it.
        if (setOf("registered", "waitlisted").contains(status) && !enabled) {
            composer2.startReplaceableGroup(1922508351)
            val cancelState = payload as MutableState<*>
            // This is the remember pattern used throughout the file. The slot holds the last
            // callback, and a new RegistrationActions is stored only on first composition (slot
            // equals Composer.Empty) or when the state object differs from last time. That keeps
            // onClick the same object across ordinary recompositions.
            val changed2 = composer2.changed(cancelState)
            var onClick = composer2.rememberedValue()
            if (changed2 || onClick == Composer.Empty) {
                onClick = RegistrationActions(cancelState, 0)
                composer2.updateRememberedValue(onClick)
            }
            composer2.endReplaceableGroup()
            // The 48dp minimum height keeps the cancel button at a usable touch-target size
            // whatever its label measures.
            TextButton(
                onClick = onClick as () -> Unit,
                modifier = Modifier.heightIn(min = 48.dp),
                content = TextLambdas.renderCancel,
                composer = composer2,
                changed = 805306416,
                default = 508,
            )
        }
    }

    /**
     * Screen 6 body. source is the selected-institution state, holding a String id or null, and
     * payload is the list of Inst entries. An optional leading chip stands for "no institution
     * chosen", and one chip follows for each institution.
     */
    private fun renderInstitutionChips(scope: Any?, composer: Any?, changed: Any?) {
        val composer2 = composer as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && composer2.skipping) {
            composer2.skipToGroupEnd()
            return
        }
        // This group wraps the optional leading chip, so toggling enabled does not misalign the
        // slots of the per-institution chips that follow.
        composer2.startReplaceableGroup(1530609961)
        // The empty sentinel is read once and reused below to detect slots that hold nothing yet.
        val rememberedValue = Composer.Empty
        val b = Modifier
        val state = source as MutableState<*>
        // The no-selection chip appears only when enabled is false. It is selected exactly when
        // the state holds null.
        if (!enabled) {
            val isNull = (state.value as String?) == null
            composer2.startReplaceableGroup(1530611054)
            val changed2 = composer2.changed(state)
            var consume = composer2.rememberedValue()
            if (changed2 || consume == rememberedValue) {
                // The no-selection callback is InstitutionFilterActions bound to the same state.
                // It is rebuilt only when a different state object arrives.
                consume = InstitutionFilterActions(state, 3)
                composer2.updateRememberedValue(consume)
            }
            composer2.endReplaceableGroup()
            FilterChip(
                selected = isNull,
                onClick = consume as () -> Unit,
                label = ItemContentLambda.allLabel,
                modifier = b.heightIn(min = 48.dp),
                composer = composer2,
                changed = 3456,
                changed1 = 0,
                default = 4080,
            )
        }
        composer2.endReplaceableGroup()
        // The cast requires an ArrayList of Inst. An empty list produces no institution chips,
        // leaving at most the no-selection chip.
        for (inst in (payload as ArrayList<Inst>)) {
            // A chip is selected when the state equals its id. With a null state none are
            // selected; for example, state "a2" selects only the entry whose id is "a2".
            val isSelected = (state.value as String?) == inst.id
            composer2.startReplaceableGroup(591929709)
            // Each chip's click handler is keyed on both the state and its Inst, so replacing an
            // entry rebuilds that handler. DispatchLambda receives the Inst, a mode value and the
            // state.
            val changed3 = composer2.changed(state) or composer2.changed(inst)
            var consume2 = composer2.rememberedValue()
            if (changed3 || consume2 == rememberedValue) {
                consume2 = DispatchLambda(inst, 16, state)
                composer2.updateRememberedValue(consume2)
            }
            composer2.endReplaceableGroup()
            // Each label goes through rememberComposableLambda, so the label lambda is kept in the
            // slot table and updated with the ListItemRenderer built for the current Inst.
            FilterChip(
                selected = isSelected,
                onClick = consume2 as () -> Unit,
                label = rememberComposableLambda(2020256516, true, ListItemRenderer(9, inst), composer2),
                modifier = b.heightIn(min = 48.dp),
                composer = composer2,
                changed = 3456,
                changed1 = 0,
                default = 4080,
            )
        }
    }

    /**
     * Screen 7 body. payload is the query state backing the text field, and source is the
     * CursorService that runs a search when the keyboard's search action fires.
     */
    private fun renderSearchField(scope: Any?, composer: Any?, changed: Any?) {
        val composer2 = composer as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && composer2.skipping) {
            composer2.skipToGroupEnd()
            return
        }
        val query = payload as MutableState<*>
        // The field shows the text read at composition time. Because query is observable state,
        // each edit recomposes this body with the new value.
        val str = query.value as String
        val fillMaxWidth = Modifier.fillMaxWidth()
        // ImeAction.Search gives the soft keyboard a search key, whose press is routed to onSearch
        // in the KeyboardActions below.
        val textFieldOptions = KeyboardOptions(imeAction = ImeAction.Search)
        composer2.startReplaceableGroup(1524699558)
        val cursor = source as CursorService
        // changedInstance compares the service by identity and changed compares the state, so the
        // search callback is rebuilt when either object is replaced.
        val searchChanged = composer2.changedInstance(cursor) or composer2.changed(query)
        var onSearch = composer2.rememberedValue()
        if (searchChanged || onSearch == Composer.Empty) {
            // The callback reads query.value when the key is pressed rather than capturing str. It
            // therefore searches the current text even if that text was typed after this lambda
            // was stored.
            onSearch = { _: KeyboardActionScope -> cursor.search(query.value as String) }
            composer2.updateRememberedValue(onSearch)
        }
        composer2.endReplaceableGroup()
        val textFieldActions = KeyboardActions(
            onSearch = onSearch as KeyboardActionScope.() -> Unit,
        )
        composer2.startReplaceableGroup(1524686845)
        val queryChanged = composer2.changed(query)
        var onClick = composer2.rememberedValue()
        if (queryChanged || onClick == Composer.Empty) {
            // Edits go through StateSetter bound to the query state. The callback is rebuilt only
            // when a different state object is passed in.
            onClick = StateSetter(query, 22)
            composer2.updateRememberedValue(onClick)
        }
        composer2.endReplaceableGroup()
        // singleLine keeps the field to one line, so the keyboard's action key, rather than a
        // newline, ends input and triggers the search.
        OutlinedTextField(
            value = str,
            onValueChange = onClick as (String) -> Unit,
            modifier = fillMaxWidth,
            label = rememberComposableLambda(-391081525, true, HintTextComposable(2, enabled), composer2),
            leadingIcon = SettingDefaults.leadingIcon,
            keyboardOptions = textFieldOptions,
            keyboardActions = textFieldActions,
            singleLine = true,
            composer = composer2,
            changed = 102236544,
            changed1 = 12779520,
            changed2 = 0,
            default = 8158904,
        )
    }

    /**
     * Dispatches on screen. p2 must be a Composer and p3 a Number carrying the change flags, or
     * the casts throw. Screens 4, 6 and 7 delegate to the private helpers, and the other bodies
     * are written inline.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // An empty Modifier shared as the base for every modifier chain built below.
        val modifier = Modifier
        // The empty sentinel is captured once for every remember check in this method, so each
        // branch compares its slot against the same value.
        val emptyBody = Composer.Empty
        when (screen) {
            // Marking summary. source is the MarkingScheme, payload the (Boolean) -> Unit that the
            // acceptance checkbox reports to, and enabled is forwarded to that checkbox.
            0 -> {
                val composer0 = p2 as Composer
                val changed0 = (p3 as Number).toInt()
                if ((changed0 and 0x11) == 16 && composer0.skipping) {
                    composer0.skipToGroupEnd()
                } else {
                    val titleStyle = (composer0.consume(LocalTypography) as Typography).titleMedium
                    // The heading-semantics lambda has no inputs. It is therefore created only
                    // when the slot is empty and reused afterwards, and it marks the title as a
                    // heading for accessibility services.
                    composer0.startReplaceableGroup(345903728)
                    var headingSemantics = composer0.rememberedValue()
                    if (headingSemantics == emptyBody) {
                        headingSemantics = { receiver: SemanticsPropertyReceiver -> receiver.heading() }
                        composer0.updateRememberedValue(headingSemantics)
                    }
                    composer0.endReplaceableGroup()
                    Text(
                        text = "Marking",
                        modifier = modifier.semantics(false, headingSemantics as SemanticsPropertyReceiver.() -> Unit),
                        style = titleStyle,
                        composer = composer0,
                        changed = 6,
                        changed1 = 0,
                        default = 65532,
                    )
                    Spacer(
                        modifier = modifier.height(6.dp),
                        composer = composer0,
                    )
                    // A single replaceable group covers the variable number of bullet lines, so a
                    // change in the section count does not misalign the slots that follow.
                    composer0.startReplaceableGroup(345906255)
                    val scheme = source as MarkingScheme
                    val lines = ArrayList<String>()
                    val sections = scheme.sections
                    // The question count is the sum over sections. For example, sections of 10 and
                    // 5 questions give "15 questions", and no sections gives 0.
                    var questionCount = 0
                    for (section in sections) {
                        questionCount += section.questionCount
                    }
                    // A null total and a total of zero or less are both left out, so the summary
                    // never reads "0 marks in total".
                    val totalText = scheme.totalMarks
                        ?.takeIf { it > 0.0 }
                        ?.let { ", " + MarkingScheme.formatMarks(it) + " marks in total" }
                        ?: ""
                    // A pass mark is printed whenever it is present, including 0; only null omits
                    // it.
                    val passText = scheme.passMark
                        ?.let { "; pass mark " + MarkingScheme.formatMarks(it) + "%" }
                        ?: ""
                    // For example, 15 questions, a total of 30 and a pass mark of 50 give "15
                    // questions, X marks in total; pass mark Y%.", with X and Y being whatever
                    // formatMarks returns for 30 and 50.
                    lines.add("$questionCount questions$totalText$passText.")
                    for (section in sections) {
                        // A null or empty per-question list falls back to ", 1 mark each".
                        // Otherwise the formatted marks are joined by ", " inside parentheses, so
                        // [2.0, 3.0] becomes " (a, b)" with each value as formatted by
                        // formatMarks.
                        val marksText = section.questionMarks
                            ?.takeIf { it.isNotEmpty() }
                            ?.joinToString(", ") { MarkingScheme.formatMarks(it) }
                        val marksPart = if (marksText != null) " ($marksText)" else ", 1 mark each"
                        // A section pass mark is appended only when that section has one,
                        // independently of the overall pass mark.
                        val sectionPass = section.passMark
                            ?.let { ", section pass mark " + MarkingScheme.formatMarks(it) + "%" }
                            ?: ""
                        lines.add(section.title + ": " + section.questionCount + " questions" + marksPart + sectionPass + ".")
                    }
                    // These two explanatory lines are fixed and appear for every scheme, whatever
                    // its sections or penalties.
                    lines.add("Partial marks: multiple-answer questions earn marks × (right picks − wrong picks) ÷ number of right options, never below zero; written and code answers are marked against a rubric from 0 to full marks.")
                    lines.add("Unanswered questions score 0 — you may skip and come back; every question can be revisited until you submit.")
                    val negative = scheme.negativeMarking
                    val negativeLine = if (negative) {
                        // There are two penalty wordings. The k_minus_1 scheme gets fixed text,
                        // while any other value, including null, uses a percentage of the
                        // question's marks.
                        val penalty = if (scheme.negativeScheme == "k_minus_1") {
                            "a wrong single-choice answer loses marks ÷ (options − 1): on a 4-option, 3-mark question that is −1"
                        } else {
                            // A missing fraction defaults to 0.25. Math.round of 100 × 0.25 gives
                            // 25, so the text reads 25% and the worked 5-mark penalty shows
                            // formatMarks(1.25); a fraction of 0.333 rounds to 33%.
                            val fraction = scheme.penaltyFraction ?: 0.25
                            val percent = Math.round(100 * fraction)
                            "a wrong answer loses " + percent +
                                "% of the question's marks: on a 5-mark question that is −" +
                                MarkingScheme.formatMarks(5 * fraction)
                        }
                        "Negative marking is ON for this test: " + penalty +
                            ". Skipped questions are not penalised. Positive and negative marks are reported separately; the net score can be below zero."
                    } else {
                        "No negative marking: a wrong answer scores 0, never less."
                    }
                    // The negative-marking line is always added last, after the section lines and
                    // the two fixed lines.
                    lines.add(negativeLine)
                    // Each line gets a bullet prefix. The negative-marking line is set semibold
                    // only when negative marking is on, and it is recognised by its leading text.
                    for (line in lines) {
                        val bullet = "• " + line
                        val bodyStyle = (composer0.consume(LocalTypography) as Typography).bodyMedium
                        Text(
                            text = bullet,
                            fontWeight = if (negative && line.startsWith("Negative marking")) FontWeight.SemiBold else FontWeight.Normal,
                            style = bodyStyle,
                            composer = composer0,
                            changed = 0,
                            changed1 = 0,
                            default = 65502,
                        )
                    }
                    composer0.endReplaceableGroup()
                    // The acceptance checkbox is shown only for negative-marking tests. Without
                    // negative marking, payload is never cast or called.
                    if (negative) {
                        AcceptRulesCheckbox(
                            6,
                            payload as (Boolean) -> Unit,
                            composer0,
                            "I accept the negative-marking rules described above.",
                            enabled,
                        )
                    }
                }
            }
            // Exam rules. source is the AssessOverview whose org names the reviewing organisation,
            // payload is the checkbox callback, and enabled is forwarded to the checkbox. Unlike
            // screen 0, the checkbox here is always shown.
            1 -> {
                val composer3 = p2 as Composer
                val changed3 = (p3 as Number).toInt()
                if ((changed3 and 0x11) == 16 && composer3.skipping) {
                    composer3.skipToGroupEnd()
                } else {
                    val h = (composer3.consume(LocalTypography) as Typography).titleMedium
                    val modifier2 = Modifier
                    composer3.startReplaceableGroup(-1044434574)
                    var emptyBody2 = composer3.rememberedValue()
                    if (emptyBody2 == emptyBody) {
                        emptyBody2 = { receiver: SemanticsPropertyReceiver -> receiver.heading() }
                        composer3.updateRememberedValue(emptyBody2)
                    }
                    composer3.endReplaceableGroup()
                    Text(
                        text = "Rules",
                        modifier = modifier2.semantics(false, emptyBody2 as SemanticsPropertyReceiver.() -> Unit),
                        style = h,
                        composer = composer3,
                        changed = 6,
                        changed1 = 0,
                        default = 65532,
                    )
                    Spacer(
                        modifier = modifier2.height(6.dp),
                        composer = composer3,
                    )
                    composer3.startReplaceableGroup(-1044404117)
                    // A null org falls back to generic wording; for example, null produces "a
                    // person at the organisation reviews results".
                    val orgName = (source as AssessOverview).org
                    val listOf = listOf(
                        "The timer starts only after you confirm on the last step, is counted on the server, and keeps running if you leave the app or lose connection. Answers save automatically; reopen this page to continue until the deadline.",
                        "Work on your own. Don't use other people, apps or tools unless a question says you may. Leaving the app or using split screen is recorded and may be reviewed; nothing is failed automatically because of a device signal.",
                        "Before you finish you will see a review of answered, unanswered and flagged questions and will be asked to confirm twice. When time is up your answers are submitted automatically without a confirmation.",
                        "Scores are advisory: a person at " + (orgName ?: "the organisation") +
                            " reviews results before any decision. You can ask for a review or extra time from your assessments page.",
                    )
                    // The four rule texts are shown in list order, each prefixed with a bullet and
                    // using the medium body style.
                    for (listOf2 in listOf) {
                        Text(
                            text = "• " + listOf2,
                            style = (composer3.consume(LocalTypography) as Typography).bodyMedium,
                            composer = composer3,
                            changed = 0,
                            changed1 = 0,
                            default = 65534,
                        )
                    }
                    composer3.endReplaceableGroup()
                    // The adjustment note uses the small body style and the onSurfaceVariant
                    // colour, with 4dp of top padding, so it reads as secondary text under the
                    // rules.
                    val noteStyle = (composer3.consume(LocalTypography) as Typography).bodySmall
                    val noteColor = (composer3.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant
                    Text(
                        text = "Need extra time, a screen reader, or another adjustment? Ask before you start — it will never count against you.",
                        modifier = modifier2.padding(top = 4.dp),
                        color = noteColor,
                        style = noteStyle,
                        composer = composer3,
                        changed = 54,
                        changed1 = 0,
                        default = 65528,
                    )
                    AcceptRulesCheckbox(
                        6,
                        payload as (Boolean) -> Unit,
                        composer3,
                        "I have read and understood the examination instructions, marking system, negative-marking rules where applicable, monitoring requirements, and examination conditions. I agree to follow the rules.",
                        enabled,
                    )
                }
            }
            // Submit confirmation. source is the submit action, payload is the sheet state handed
            // to SheetActions for dismissal, and enabled means a submission is in progress.
            2 -> {
                val composer4 = p2 as Composer
                val changed4 = (p3 as Number).toInt()
                if ((changed4 and 0x11) == 16 && composer4.skipping) {
                    composer4.skipToGroupEnd()
                } else {
                    // Column(verticalArrangement = spacedBy(10.dp)) laid out by hand
                    val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.Start, composer4, 6)
                    val keyHash = composer4.compoundKeyHash
                    val localMap = composer4.currentCompositionLocalMap
                    val materialized = composer4.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Node emission must keep this order. Start the reusable node, create it on
                    // first insertion or reuse the existing one, then set the policy, locals, key
                    // hash and modifier, emit the children, and finish with endNode at the end of
                    // this branch. Leaving out endNode would unbalance the composer.
                    composer4.startReusableNode()
                    if (composer4.inserting) {
                        composer4.createNode(factory)
                    } else {
                        composer4.useNode()
                    }
                    Updater<ComposeUiNode>(composer4).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer4).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is applied only when inserting or when it differs
                    // from the remembered one, which avoids a redundant node update on every
                    // recomposition.
                    if (composer4.inserting || composer4.rememberedValue() != keyHash) {
                        composer4.updateRememberedValue(keyHash)
                        composer4.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer4).set(materialized, ComposeUiNode.SetModifier)
                    val k = (composer4.consume(LocalTypography) as Typography).bodyMedium
                    composer4.startReplaceableGroup(1639878630)
                    var a7 = composer4.rememberedValue()
                    if (a7 == emptyBody) {
                        a7 = { receiver: SemanticsPropertyReceiver -> receiver.heading() }
                        composer4.updateRememberedValue(a7)
                    }
                    composer4.endReplaceableGroup()
                    // The confirmation question is marked as a heading, so accessibility services
                    // announce it as one.
                    Text(
                        text = "Are you sure you want to submit your examination? This action is final. Your answers will be locked and submitted for evaluation.",
                        modifier = modifier.semantics(false, a7 as SemanticsPropertyReceiver.() -> Unit),
                        style = k,
                        composer = composer4,
                        changed = 6,
                        changed1 = 0,
                        default = 65532,
                    )
                    Spacer(
                        modifier = modifier.height(4.dp),
                        composer = composer4,
                    )
                    val submitting = enabled
                    // While submitting, the label changes, the flag is also passed to
                    // ActionButton, and the cancel button below is disabled, so the sheet cannot
                    // be dismissed during a submission.
                    val label = if (submitting) "Submitting…" else "Yes, Submit My Examination"
                    val fillMaxWidth = modifier.fillMaxWidth()
                    composer4.startReplaceableGroup(1639885486)
                    val onSubmit = source as () -> Unit
                    val submitChanged = composer4.changed(onSubmit)
                    var onSubmitClick = composer4.rememberedValue()
                    if (submitChanged || onSubmitClick == emptyBody) {
                        // Wrapping onSubmit in a remembered lambda ties the button to the current
                        // action. It is rebuilt when a different function object arrives.
                        onSubmitClick = { onSubmit() }
                        composer4.updateRememberedValue(onSubmitClick)
                    }
                    composer4.endReplaceableGroup()
                    ActionButton(48, 8, onSubmitClick as () -> Unit, composer4, fillMaxWidth, label, submitting, false)
                    val cancelEnabled = !submitting
                    val fillMaxWidth2 = modifier.fillMaxWidth().height(48.dp)
                    composer4.startReplaceableGroup(1639887148)
                    val sheetState = payload as L0.f0_2
                    // The dismiss callback is keyed on the sheet state and rebuilt only when a
                    // different state object is passed.
                    val sheetChanged = composer4.changed(sheetState)
                    var onDismiss = composer4.rememberedValue()
                    if (sheetChanged || onDismiss == emptyBody) {
                        onDismiss = SheetActions(sheetState, 10)
                        composer4.updateRememberedValue(onDismiss)
                    }
                    composer4.endReplaceableGroup()
                    TextButton(
                        onClick = onDismiss as () -> Unit,
                        modifier = fillMaxWidth2,
                        enabled = cancelEnabled,
                        content = AppButtonLabels.dismissLabel,
                        composer = composer4,
                        changed = 805306416,
                        default = 504,
                    )
                    Spacer(
                        modifier = modifier.height(8.dp),
                        composer = composer4,
                    )
                    composer4.endNode()
                }
            }
            // Alumni row. source is the AlumniRow, payload the request action, and enabled allows
            // that action. An avatar and a weighted text column form a row. After both nodes
            // close, the chip flow row and the optional request button are emitted into the
            // caller's layout rather than into that row.
            3 -> {
                val composer5 = p2 as Composer
                val changed5 = (p3 as Number).toInt()
                if ((changed5 and 0x11) == 16 && composer5.skipping) {
                    composer5.skipToGroupEnd()
                } else {
                    // Row(verticalAlignment = CenterVertically) laid out by hand
                    val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer5, 48)
                    val rowKeyHash = composer5.compoundKeyHash
                    val rowLocals = composer5.currentCompositionLocalMap
                    val rowModifier = composer5.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer5.startReusableNode()
                    if (composer5.inserting) {
                        composer5.createNode(factory)
                    } else {
                        composer5.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer5).set(rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer5).set(rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer5.inserting || composer5.rememberedValue() != rowKeyHash) {
                        composer5.updateRememberedValue(rowKeyHash)
                        composer5.apply(rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer5).set(rowModifier, setModifier)
                    val row = source as AlumniRow
                    // The avatar is derived from the member's name alone, with the remaining
                    // parameters left to their defaults.
                    Avatar(row.name, null, 0.0f, null, composer5, 0, 14)
                    Spacer(
                        modifier = modifier.width(12.dp),
                        composer = composer5,
                    )
                    // The weight with fill true gives the text column all the width left after the
                    // avatar and the 12dp spacer, so the column cannot push the row beyond its
                    // bounds.
                    val weighted = with(RowScopeInstance) { modifier.weight(1.0f, true) }
                    // Column(Modifier.weight(1f)) laid out by hand
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer5, 0)
                    val columnKeyHash = composer5.compoundKeyHash
                    val columnLocals = composer5.currentCompositionLocalMap
                    val columnModifier = composer5.materializeModifier(weighted)
                    composer5.startReusableNode()
                    if (composer5.inserting) {
                        composer5.createNode(factory)
                    } else {
                        composer5.useNode()
                    }
                    Updater<ComposeUiNode>(composer5).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer5).set(columnLocals, setLocals)
                    if (composer5.inserting || composer5.rememberedValue() != columnKeyHash) {
                        composer5.updateRememberedValue(columnKeyHash)
                        composer5.apply(columnKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer5).set(columnModifier, setModifier)
                    Text(
                        text = row.name,
                        style = (composer5.consume(LocalTypography) as Typography).titleMedium,
                        composer = composer5,
                        changed = 0,
                        changed1 = 0,
                        default = 65534,
                    )
                    val graduationYear = row.graduationYear
                    // Missing parts are dropped before joining. For example, headline "Engineer",
                    // no branch and year 2019 give "Engineer · Class of 2019", and when all three
                    // are missing the subtitle is empty.
                    val subtitle = listOfNotNull(
                        row.headline,
                        row.branch,
                        if (graduationYear != null) "Class of " + graduationYear.toInt() else null,
                    ).joinToString(" · ")
                    val subtitleStyle = (composer5.consume(LocalTypography) as Typography).bodyMedium
                    // The subtitle is capped at two lines in the muted onSurfaceVariant colour.
                    Text(
                        text = subtitle,
                        color = (composer5.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant,
                        maxLines = 2,
                        style = subtitleStyle,
                        composer = composer5,
                        changed = 0,
                        changed1 = 3072,
                        default = 57338,
                    )
                    // The first endNode closes the inner column and the second closes the row;
                    // they must mirror the two startReusableNode calls above.
                    composer5.endNode()
                    composer5.endNode()
                    // The chips wrap onto new lines as needed, with 6dp between them; their
                    // content comes from AlumniChips for this row.
                    FlowRow(
                        modifier = modifier.padding(top = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        content = rememberComposableLambda(-243218583, true, AlumniChips(13, row), composer5),
                        composer = composer5,
                        changed = 1572918,
                        default = 60,
                    )
                    // The request button appears only when enabled is true and no request exists
                    // yet. Once row.request is set, the button disappears.
                    if (enabled && row.request == null) {
                        OutlinedButton(
                            onClick = payload as () -> Unit,
                            modifier = modifier.padding(top = 8.dp).heightIn(min = 48.dp),
                            content = AlumniLabels.requestLabel,
                            composer = composer5,
                            changed = 805306416,
                            default = 508,
                        )
                    }
                }
            }
            4 -> {
                // Registration status; see renderStatusPanel for how source, payload and enabled
                // are used.
                renderStatusPanel(
                    scope = p1,
                    composer = p2,
                    changed = p3,
                )
            }
            // Labelled value. source is the label and payload the value text, both Strings;
            // enabled switches the value to the error colour.
            5 -> {
                val composer6 = p2 as Composer
                val changed6 = (p3 as Number).toInt()
                if ((changed6 and 0x11) == 16 && composer6.skipping) {
                    composer6.skipToGroupEnd()
                } else {
                    // Locale.ROOT makes the upper-casing independent of the device language.
                    // Without it, a locale with its own casing rules, such as Turkish for the
                    // letter i, could produce a different label.
                    val label = (source as String).uppercase(Locale.ROOT)
                    var style = (composer6.consume(LocalTypography) as Typography).labelSmall
                    Text(
                        text = label,
                        color = (composer6.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant,
                        style = style,
                        composer = composer6,
                        changed = 0,
                        changed1 = 0,
                        default = 65530,
                    )
                    style = (composer6.consume(LocalTypography) as Typography).titleLarge
                    // Each colour branch opens a group with its own key, and the shared
                    // endReplaceableGroup closes whichever one was opened. Toggling enabled
                    // therefore replaces the group instead of reusing the other branch's slots.
                    val valueColor = if (enabled) {
                        composer6.startReplaceableGroup(1529178271)
                        (composer6.consume(LocalColorScheme) as ColorScheme).error
                    } else {
                        composer6.startReplaceableGroup(1529179459)
                        (composer6.consume(LocalColorScheme) as ColorScheme).onSurface
                    }
                    composer6.endReplaceableGroup()
                    Text(
                        text = payload as String,
                        color = valueColor,
                        style = style,
                        composer = composer6,
                        changed = 0,
                        changed1 = 0,
                        default = 65530,
                    )
                }
            }
            6 -> {
                // Institution filter chips; see renderInstitutionChips.
                renderInstitutionChips(
                    scope = p1,
                    composer = p2,
                    changed = p3,
                )
            }
            7 -> {
                // Search field; see renderSearchField.
                renderSearchField(
                    scope = p1,
                    composer = p2,
                    changed = p3,
                )
            }
            else -> {
                // App-lock switch, used for any screen value other than 0 to 7. source is the
                // SettingsViewModel, payload the state holding SettingsScreenState, and enabled
                // whether the switch can be used.
                val composer7 = p2 as Composer
                val changed7 = (p3 as Number).toInt()
                if ((changed7 and 0x11) == 16 && composer7.skipping) {
                    composer7.skipToGroupEnd()
                } else {
                    // The icon vector is built only when ImageCache.fingerprint is empty. It is
                    // then stored there, so later compositions reuse the same instance.
                    var icon = ImageCache.fingerprint
                    if (icon == null) {
                        // The builder declares a 24 by 24 dp icon on a matching 24-unit viewport,
                        // so path coordinates map one to one onto dp at default size.
                        val builder = ImageVector.Builder(
                            name = "Outlined.Fingerprint",
                            defaultWidth = 24.dp,
                            defaultHeight = 24.dp,
                            viewportWidth = 24.0f,
                            viewportHeight = 24.0f,
                            autoMirror = false,
                        )
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        path.moveTo(17.81f, 4.47f)
                        path.curveToRelative(-0.08f, 0.0f, -0.16f, -0.02f, -0.23f, -0.06f)
                        path.curveTo(15.66f, 3.42f, 14.0f, 3.0f, 12.01f, 3.0f)
                        path.curveToRelative(-1.98f, 0.0f, -3.86f, 0.47f, -5.57f, 1.41f)
                        path.curveToRelative(-0.24f, 0.13f, -0.54f, 0.04f, -0.68f, -0.2f)
                        path.curveToRelative(-0.13f, -0.24f, -0.04f, -0.55f, 0.2f, -0.68f)
                        path.curveTo(7.82f, 2.52f, 9.86f, 2.0f, 12.01f, 2.0f)
                        path.curveToRelative(2.13f, 0.0f, 3.99f, 0.47f, 6.03f, 1.52f)
                        path.curveToRelative(0.25f, 0.13f, 0.34f, 0.43f, 0.21f, 0.67f)
                        path.curveToRelative(-0.09f, 0.18f, -0.26f, 0.28f, -0.44f, 0.28f)
                        path.close()
                        path.moveTo(3.5f, 9.72f)
                        path.curveToRelative(-0.1f, 0.0f, -0.2f, -0.03f, -0.29f, -0.09f)
                        path.curveToRelative(-0.23f, -0.16f, -0.28f, -0.47f, -0.12f, -0.7f)
                        path.curveToRelative(0.99f, -1.4f, 2.25f, -2.5f, 3.75f, -3.27f)
                        path.curveTo(9.98f, 4.04f, 14.0f, 4.03f, 17.15f, 5.65f)
                        path.curveToRelative(1.5f, 0.77f, 2.76f, 1.86f, 3.75f, 3.25f)
                        path.curveToRelative(0.16f, 0.22f, 0.11f, 0.54f, -0.12f, 0.7f)
                        path.curveToRelative(-0.23f, 0.16f, -0.54f, 0.11f, -0.7f, -0.12f)
                        path.curveToRelative(-0.9f, -1.26f, -2.04f, -2.25f, -3.39f, -2.94f)
                        path.curveToRelative(-2.87f, -1.47f, -6.54f, -1.47f, -9.4f, 0.01f)
                        path.curveToRelative(-1.36f, 0.7f, -2.5f, 1.7f, -3.4f, 2.96f)
                        path.curveToRelative(-0.08f, 0.14f, -0.23f, 0.21f, -0.39f, 0.21f)
                        path.close()
                        path.moveTo(9.75f, 21.79f)
                        path.curveToRelative(-0.13f, 0.0f, -0.26f, -0.05f, -0.35f, -0.15f)
                        path.curveToRelative(-0.87f, -0.87f, -1.34f, -1.43f, -2.01f, -2.64f)
                        path.curveToRelative(-0.69f, -1.23f, -1.05f, -2.73f, -1.05f, -4.34f)
                        path.curveToRelative(0.0f, -2.97f, 2.54f, -5.39f, 5.66f, -5.39f)
                        path.reflectiveCurveToRelative(5.66f, 2.42f, 5.66f, 5.39f)
                        path.curveToRelative(0.0f, 0.28f, -0.22f, 0.5f, -0.5f, 0.5f)
                        path.reflectiveCurveToRelative(-0.5f, -0.22f, -0.5f, -0.5f)
                        path.curveToRelative(0.0f, -2.42f, -2.09f, -4.39f, -4.66f, -4.39f)
                        path.reflectiveCurveToRelative(-4.66f, 1.97f, -4.66f, 4.39f)
                        path.curveToRelative(0.0f, 1.44f, 0.32f, 2.77f, 0.93f, 3.85f)
                        path.curveToRelative(0.64f, 1.15f, 1.08f, 1.64f, 1.85f, 2.42f)
                        path.curveToRelative(0.19f, 0.2f, 0.19f, 0.51f, 0.0f, 0.71f)
                        path.curveToRelative(-0.11f, 0.1f, -0.24f, 0.15f, -0.37f, 0.15f)
                        path.close()
                        path.moveTo(16.92f, 19.94f)
                        path.curveToRelative(-1.19f, 0.0f, -2.24f, -0.3f, -3.1f, -0.89f)
                        path.curveToRelative(-1.49f, -1.01f, -2.38f, -2.65f, -2.38f, -4.39f)
                        path.curveToRelative(0.0f, -0.28f, 0.22f, -0.5f, 0.5f, -0.5f)
                        path.reflectiveCurveToRelative(0.5f, 0.22f, 0.5f, 0.5f)
                        path.curveToRelative(0.0f, 1.41f, 0.72f, 2.74f, 1.94f, 3.56f)
                        path.curveToRelative(0.71f, 0.48f, 1.54f, 0.71f, 2.54f, 0.71f)
                        path.curveToRelative(0.24f, 0.0f, 0.64f, -0.03f, 1.04f, -0.1f)
                        path.curveToRelative(0.27f, -0.05f, 0.53f, 0.13f, 0.58f, 0.41f)
                        path.curveToRelative(0.05f, 0.27f, -0.13f, 0.53f, -0.41f, 0.58f)
                        path.curveToRelative(-0.57f, 0.11f, -1.07f, 0.12f, -1.21f, 0.12f)
                        path.close()
                        path.moveTo(14.91f, 22.0f)
                        path.curveToRelative(-0.04f, 0.0f, -0.09f, -0.01f, -0.13f, -0.02f)
                        path.curveToRelative(-1.59f, -0.44f, -2.63f, -1.03f, -3.72f, -2.1f)
                        path.curveToRelative(-1.4f, -1.39f, -2.17f, -3.24f, -2.17f, -5.22f)
                        path.curveToRelative(0.0f, -1.62f, 1.38f, -2.94f, 3.08f, -2.94f)
                        path.reflectiveCurveToRelative(3.08f, 1.32f, 3.08f, 2.94f)
                        path.curveToRelative(0.0f, 1.07f, 0.93f, 1.94f, 2.08f, 1.94f)
                        path.reflectiveCurveToRelative(2.08f, -0.87f, 2.08f, -1.94f)
                        path.curveToRelative(0.0f, -3.77f, -3.25f, -6.83f, -7.25f, -6.83f)
                        path.curveToRelative(-2.84f, 0.0f, -5.44f, 1.58f, -6.61f, 4.03f)
                        path.curveToRelative(-0.39f, 0.81f, -0.59f, 1.76f, -0.59f, 2.8f)
                        path.curveToRelative(0.0f, 0.78f, 0.07f, 2.01f, 0.67f, 3.61f)
                        path.curveToRelative(0.1f, 0.26f, -0.03f, 0.55f, -0.29f, 0.64f)
                        path.curveToRelative(-0.26f, 0.1f, -0.55f, -0.04f, -0.64f, -0.29f)
                        path.curveToRelative(-0.49f, -1.31f, -0.73f, -2.61f, -0.73f, -3.96f)
                        path.curveToRelative(0.0f, -1.2f, 0.23f, -2.29f, 0.68f, -3.24f)
                        path.curveToRelative(1.33f, -2.79f, 4.28f, -4.6f, 7.51f, -4.6f)
                        path.curveToRelative(4.55f, 0.0f, 8.25f, 3.51f, 8.25f, 7.83f)
                        path.curveToRelative(0.0f, 1.62f, -1.38f, 2.94f, -3.08f, 2.94f)
                        path.reflectiveCurveToRelative(-3.08f, -1.32f, -3.08f, -2.94f)
                        path.curveToRelative(0.0f, -1.07f, -0.93f, -1.94f, -2.08f, -1.94f)
                        path.reflectiveCurveToRelative(-2.08f, 0.87f, -2.08f, 1.94f)
                        path.curveToRelative(0.0f, 1.71f, 0.66f, 3.31f, 1.87f, 4.51f)
                        path.curveToRelative(0.95f, 0.94f, 1.86f, 1.46f, 3.27f, 1.85f)
                        path.curveToRelative(0.27f, 0.07f, 0.42f, 0.35f, 0.35f, 0.61f)
                        path.curveToRelative(-0.05f, 0.23f, -0.26f, 0.38f, -0.47f, 0.38f)
                        path.close()
                        // All subpaths go into one path with a single solid fill, and that path is
                        // the icon's only content.
                        builder.addPath(pathData = path.nodes, fill = fill)
                        icon = builder.build()
                        ImageCache.fingerprint = icon
                    }
                    // The subtitle depends on enabled: it describes what the lock does when it can
                    // be turned on, and asks for a device screen lock first when it cannot.
                    val subtitle = if (enabled) "Ask for fingerprint, face or screen lock when opening the app" else "Set up a screen lock on this phone first"
                    // The switch position is read from the current settings state during
                    // composition, so a change to that state recomposes the row with the new
                    // value.
                    val appLockEnabled = ((payload as MutableState<*>).value as SettingsScreenState).appLockEnabled
                    composer7.startReplaceableGroup(-2016668878)
                    val viewModel = source as SettingsViewModel
                    // The toggle callback is keyed on the view model's identity and delegates to
                    // SettingsActions. A new view model instance rebuilds it, while ordinary
                    // recompositions reuse the stored one.
                    val viewModelChanged = composer7.changedInstance(viewModel)
                    var onToggle = composer7.rememberedValue()
                    if (viewModelChanged || onToggle == emptyBody) {
                        onToggle = SettingsActions(viewModel, 1)
                        composer7.updateRememberedValue(onToggle)
                    }
                    composer7.endReplaceableGroup()
                    // The switch row receives the cached icon, title, subtitle, current value,
                    // enabled flag and toggle callback, in that order.
                    SettingsSwitchRow(
                        icon,
                        "App lock",
                        subtitle,
                        appLockEnabled,
                        enabled,
                        onToggle as (Boolean) -> Unit,
                        composer7,
                        24624,
                        0,
                    )
                }
            }
        }
    }
}
