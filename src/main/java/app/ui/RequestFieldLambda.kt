/*
 * Draws one of eleven pieces of Compose content, chosen by a branch number fixed when the object
 * is built. The content includes buttons whose click handlers are built from captured view models
 * and states, container calls fed a remembered content lambda, a request form with purpose options
 * and a note field, and a chat-style input row. Each constructor stores up to four values in four
 * untyped slots and sets the branch, so what a slot means depends on which constructor ran, and
 * the branch must cast each slot back to the type that constructor stored. When the composer calls
 * invoke, the chosen branch either skips or emits its content again. Callbacks are cached in the
 * composer's slot table and rebuilt only when one of their key inputs changes, so later
 * recompositions pass the same callback instance to child composables.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.calendar.AgendaViewModel
import app.calendar.CalendarAction
import app.coach.CoachComposables
import app.coach.ImeSendLambda
import app.common.ChatInputState
import app.common.Dimens
import app.common.PaddingExtensions
import app.detail.DetailComposables
import app.detail.DetailViewModel
import app.display.ActionCallback
import app.feature.Navigator
import app.input.TextChangeLambda
import app.list.ListItemsLambda
import app.source.DataSource
import app.data.load.ReadyState
import com.fenlelix.onecareer.feature.jobs.common.ResourceHolder
import kotlin.jvm.functions.Function2

/**
 * Composable content shared by several screens; [switchId] selects which content is drawn
 * from the captured values.
 */
class RequestFieldLambda : Function2<Composer, Int, Unit> {
    /**
     * Selects the arm of invoke. Four constructors fix it (3, 6, 1 and 2), and the two
     * five-argument constructors take it from their last argument. Those five-argument
     * constructors are therefore the only way to reach arms 0, 4, 5, 7, 8, 9 and the else arm.
     */
    val switchId: Int
    /**
     * The slots are untyped and each arm casts them back. If a slot holds the wrong type for the
     * chosen arm, the failure is a ClassCastException when invoke runs, not when the object is
     * constructed.
     */
    val capturedField: Any?
    val capturedSecond: Any?
    val capturedThird: Any?
    val capturedFourth: Any?

    constructor(
        renameDraft: MutableState<String>,
        onRename: ProgressViewModel,
        refreshPath: MutableState<String>,
        navigate: Navigator,
    ) {
        // Arm 3 reads these slots in the same order: capturedField and capturedThird as states,
        // capturedSecond as ProgressViewModel and capturedFourth as Navigator.
        this.switchId = 3
        capturedField = renameDraft
        capturedSecond = onRename
        capturedThird = refreshPath
        capturedFourth = navigate
    }

    constructor(
        dueDate: MutableState<String>,
        callback: ActionCallback,
        loadState: AgendaViewModel,
        readyState: (String) -> Unit,
    ) {
        // The third and fourth parameters cross over here: readyState goes to capturedThird and
        // loadState to capturedFourth. Arm 6 casts capturedFourth to AgendaViewModel and
        // capturedThird to a one-argument function, so the routing and the casts must change
        // together.
        this.switchId = 6
        capturedField = dueDate
        capturedSecond = callback
        capturedFourth = loadState
        capturedThird = readyState
    }

    constructor(
        checklistDraft: StorageViewModel,
        navigate: MutableState<String>,
        refreshPath: MutableState<String>,
        error: MutableState<String>,
    ) {
        // Arm 1 reads capturedField as the reason text (through State<String>) and capturedSecond
        // as the StorageViewModel. The parameter navigate is therefore the state whose value is
        // checked as the reason.
        this.switchId = 1
        capturedSecond = checklistDraft
        capturedField = navigate
        capturedThird = refreshPath
        capturedFourth = error
    }

    /**
     * When the fourth argument is statically a MutableState, Kotlin resolves to this overload
     * rather than the next one because this signature is more specific. The two overloads differ
     * only in routing: here the fourth argument lands in capturedField, while in the next overload
     * the third one does.
     */
    constructor(
        assistant: Any?,
        onAssistant: Any?,
        assistantVisible: Any?,
        requestPrompt: MutableState<*>,
        consumeTapGesture: Int,
    ) {
        // Because the caller supplies the branch number, any value outside 0 to 9 reaches the else
        // arm of invoke.
        switchId = consumeTapGesture
        capturedSecond = assistant
        capturedFourth = onAssistant
        capturedThird = assistantVisible
        capturedField = requestPrompt
    }

    /**
     * This overload is used when the fourth argument is not statically a MutableState. Here
     * content goes to capturedField and requestPrompt to capturedThird, the reverse of the
     * overload above.
     */
    constructor(
        assistant: Any?,
        assistantManifest: Any?,
        content: Any?,
        requestPrompt: Any?,
        consumeTapGesture: Int,
    ) {
        this.switchId = consumeTapGesture
        capturedSecond = assistant
        capturedFourth = assistantManifest
        capturedField = content
        capturedThird = requestPrompt
    }

    constructor(
        generatedPrompt: String,
        assistantRequest: MutableState<String>,
        assistantError: MutableState<String>,
        assistantLoading: MutableState<String>,
    ) {
        // Arm 2 uses capturedField as the selected purpose key and capturedThird as the duration
        // state. capturedSecond is the note text, and capturedFourth is the string handed to the
        // extra note shown for the "other" purpose.
        this.switchId = 2
        capturedFourth = generatedPrompt
        capturedField = assistantRequest
        capturedThird = assistantError
        capturedSecond = assistantLoading
    }

    /**
     * The composer calls this with itself and a changed-flags integer. Every arm returns Unit
     * after either skipping or emitting its content. On every path, each start of a group or node
     * is matched by an end, so the composer's group stack stays balanced.
     */
    override fun invoke(
        p1: Composer,
        p2: Int,
    ): Unit {
        // This is the empty Modifier companion, and every modifier chain below starts from it.
        val padding = Modifier
        val unit = Unit
        when (switchId) {
            0 -> {
                // The arm skips only when the low two bits of p2 equal 2 and the composer reports
                // that skipping is allowed; otherwise the whole arm is emitted again. Every arm
                // except 2 uses this same test. For example, a p2 of 6 has low bits 2 and can
                // skip, while a p2 of 5 has low bits 1 and always re-emits.
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    p1.startReplaceableGroup(400849512)
                    val viewModel = capturedSecond as StorageViewModel
                    val changedInstance = p1.changedInstance(viewModel)
                    val text = capturedFourth as String
                    // Each changed or changedInstance call records its value in the slot table, so
                    // the results are joined with the non-short-circuit or. Every call must run on
                    // every composition to keep the slots in the same order; a short-circuit or
                    // would skip later calls whenever an earlier one returned true.
                    val changedText = changedInstance or p1.changed(text)
                    val state = capturedField as MutableState<*>
                    val changed2 = changedText or p1.changed(state)
                    var rememberedValue = p1.rememberedValue()
                    // The click lambda is rebuilt when the view model instance, the text or the
                    // state object changes, or on first composition when the slot still holds
                    // Composer.Empty. capturedThird is passed in but is not a key, so replacing
                    // only that state keeps the old lambda.
                    if (changed2 || rememberedValue === Composer.Empty) {
                        rememberedValue = ActionLambda(viewModel, text, state, capturedThird as MutableState<*>, 2)
                        p1.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<Unit>
                    p1.endReplaceableGroup()
                    w0.D2_2.m(
                        onClick,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        TextStyleKeys.secondaryActionContent,
                        p1,
                        805306368,
                        510,
                    )
                }
                return unit
            }

            1 -> {
                // enabled starts true and is cleared only when the reason check below fails.
                var enabled = true
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val reasonState = capturedField as State<String>
                    // The value is read during composition, so a change to the reason state
                    // recomposes this arm and runs the check again. For example, "  ab " trims to
                    // "ab", which has 2 characters and disables the button, while " abc" trims to
                    // "abc" and leaves it enabled.
                    val content = reasonState.value
                    // The reason must have at least three non-blank characters.
                    if ((if (content.trim().length < 3) "Add a reason (kept internal, at least 3 characters)" else null) != null) {
                        enabled = false
                    }
                    p1.startReplaceableGroup(-1273815404)
                    val viewModel = capturedSecond as StorageViewModel
                    val changedInstance = p1.changedInstance(viewModel)
                    var rememberedValue = p1.rememberedValue()
                    // The submit lambda is keyed only on the view model instance. The three states
                    // passed to it are not checked, so a new state object on its own keeps the
                    // earlier lambda.
                    if (changedInstance || rememberedValue === Composer.Empty) {
                        rememberedValue = ActionLambda(
                            viewModel,
                            reasonState,
                            capturedThird as MutableState<*>,
                            capturedFourth as MutableState<*>,
                            3,
                        )
                        p1.updateRememberedValue(rememberedValue)
                    }
                    val requestInvalidate = rememberedValue as Function0<Unit>
                    p1.endReplaceableGroup()
                    // The computed enabled flag goes in the third argument, where arms 0, 4, 7 and
                    // 8 pass a fixed false.
                    w0.D2_2.m(
                        requestInvalidate,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        TextStyleKeys.primaryActionContent,
                        p1,
                        805306368,
                        506,
                    )
                }
                return unit
            }

            2 -> {
                // The skip test is inverted here. The content is emitted inside the if and returns
                // early, and skipToGroupEnd runs only when the arm is allowed to skip.
                if ((p2 and 3) != 2 || !p1.skipping) {
                    val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, p1, 0)
                    val keyHash = p1.compoundKeyHash
                    val localMap = p1.currentCompositionLocalMap
                    val materialized = M0.a_2.d(p1, padding)
                    val factory = l1.j.b
                    // Emitting a node follows the composer's protocol. startReusableNode comes
                    // first, then createNode on first insertion or useNode to reuse the existing
                    // node. The values computed above are then written into the node, and the
                    // matching endNode at the end of this arm closes it.
                    p1.startReusableNode()
                    if (p1.inserting) {
                        p1.createNode(factory)
                    } else {
                        p1.useNode()
                    }
                    A0.e_2.a0(p1, l1.j.f, columnPolicy)
                    A0.e_2.a0(p1, l1.j.e, localMap)
                    val setKeyHash = l1.j.g
                    // The key hash is written only when the node is being inserted or the stored
                    // value differs from the current hash, so an unchanged node gets no redundant
                    // write on recomposition.
                    if (p1.inserting || p1.rememberedValue() != keyHash) {
                        O2.d_2.s(keyHash, p1, keyHash, setKeyHash)
                    }
                    A0.e_2.a0(p1, l1.j.d, materialized)
                    val typographyLocal = w0.B6_2.a
                    w0.T5_2.b(
                        "The candidate sees who asked, why and for how long, and can say no.", null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (p1.consume(typographyLocal) as w0.A6_2).l, p1, 6, 0, 65534,
                    )
                    // This style is used only for the Purpose heading; the duration heading below
                    // reads the typography local again.
                    val headingStyle = (p1.consume(typographyLocal) as w0.A6_2).m
                    val gap = 8f
                    w0.T5_2.b(
                        "Purpose", androidx.compose.foundation.layout.a_2.o(padding, 0.0f, gap, 0.0f, 0.0f, 13), 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, p1, 54, 0, 65532,
                    )
                    // The group wraps the whole loop, so the number of rows can change between
                    // compositions without shifting the slots that come after it.
                    p1.startReplaceableGroup(1128249479)
                    val purposeState = capturedField as MutableState<String>
                    // Each option is a Pair of a key, which is stored in the purpose state, and a
                    // label, which is shown beside the selector. One row node is emitted per
                    // option and closed by endNode before the next one starts.
                    for (item in RequestPurposes.options as Iterable<*>) {
                        val option = item as Pair<*, *>
                        val key = option.first as String
                        val label = option.second as String
                        val rowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.V, p1, 48)
                        val rowKeyHash = p1.compoundKeyHash
                        val rowLocalMap = p1.currentCompositionLocalMap
                        val rowMaterialized = M0.a_2.d(p1, padding)
                        val rowFactory = l1.j.b
                        p1.startReusableNode()
                        if (p1.inserting) {
                            p1.createNode(rowFactory)
                        } else {
                            p1.useNode()
                        }
                        A0.e_2.a0(p1, l1.j.f, rowPolicy)
                        A0.e_2.a0(p1, l1.j.e, rowLocalMap)
                        val setRowKeyHash = l1.j.g
                        if (p1.inserting || p1.rememberedValue() != rowKeyHash) {
                            O2.d_2.s(rowKeyHash, p1, rowKeyHash, setRowKeyHash)
                        }
                        A0.e_2.a0(p1, l1.j.d, rowMaterialized)
                        // Selection is a plain string comparison. If several options share the
                        // current key, each of those rows shows as selected, and if no key
                        // matches, none does.
                        val selected = purposeState.value == key
                        p1.startReplaceableGroup(587933810)
                        val changedKey = p1.changed(key)
                        var rememberedSelect = p1.rememberedValue()
                        // The select lambda is keyed on the option key, so each row keeps its own
                        // lambda. The lambda receives that key and the shared purpose state.
                        if (changedKey || rememberedSelect === Composer.Empty) {
                            rememberedSelect = OptionSelectLambda(key, purposeState, 8)
                            p1.updateRememberedValue(rememberedSelect)
                        }
                        val onSelect = rememberedSelect as Function0<Unit>
                        p1.endReplaceableGroup()
                        w0.X3_2.a(selected, onSelect, null, false, null, null, p1, 0)
                        w0.T5_2.b(
                            label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, p1, 0, 0, 131070,
                        )
                        p1.endNode()
                    }
                    p1.endReplaceableGroup()
                    val durationStyle = (p1.consume(w0.B6_2.a) as w0.A6_2).m
                    w0.T5_2.b(
                        "For how long", androidx.compose.foundation.layout.a_2.o(padding, 0.0f, 4f, 0.0f, 0.0f, 13),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, durationStyle, p1, 54, 0,
                        65532,
                    )
                    // The same gap value of 8 sets the top offset of the Purpose heading and the
                    // spacing between duration chips.
                    val spacing = e0.m_2.g(gap)
                    val durationState = capturedThird as MutableState<*>
                    // The chips are passed as a content lambda wrapped with a fixed key, which
                    // lets the composer track it across recompositions. The lambda captures the
                    // duration state.
                    e0.Q_2.a(
                        null, spacing, null, 0, 0, null,
                        I0.e_2.c(114879032, DurationChipsContent(durationState, 6), p1), p1, 1572912, 61,
                    )
                    val noteState = capturedSecond as MutableState<String>
                    val noteText = noteState.value
                    val noteModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.c_2.d(padding, 1.0f), 0.0f, 6f, 0.0f, 0.0f, 13,
                    )
                    // Only the empty check guards this lambda, so it is created once for this slot
                    // and then kept, even if the note state object were replaced.
                    p1.startReplaceableGroup(1128268156)
                    var rememberedChange = p1.rememberedValue()
                    if (rememberedChange === Composer.Empty) {
                        rememberedChange = StateUpdateLambda(noteState, 12)
                        p1.updateRememberedValue(rememberedChange)
                    }
                    val onNoteChange = rememberedChange as Function1<String, Unit>
                    p1.endReplaceableGroup()
                    // The label content captures purposeState rather than the note state, so it is
                    // composed from the selected purpose.
                    w0.F3_2.b(
                        noteText, onNoteChange, noteModifier, false, false, null,
                        I0.e_2.c(1511363181, FieldLabelLambda(purposeState, 7), p1), null,
                        null, null, null, null, null, false, null, null, null, false, 0, 2, null, null, null,
                        p1, 1573296, 805306368, 0, 7864248,
                    )
                    // The group starts whether or not the note is shown, so the conditional
                    // content always sits in the same group and its presence does not shift later
                    // slots.
                    p1.startReplaceableGroup(1128276144)
                    // Only the exact key "other" adds the note; "Other" or " other" do not.
                    if (purposeState.value == "other") {
                        RequestNotes.otherPurposeNote(capturedFourth as String, p1, 0)
                    }
                    p1.endReplaceableGroup()
                    // Closes the column node opened at the start of this arm, after the purpose
                    // rows, chips, note field and optional note.
                    p1.endNode()
                    return unit
                }
                p1.skipToGroupEnd()
                return unit
            }

            3 -> {
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // The list spans the full width and uses the shared content padding and item
                    // spacing.
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.c(padding, 1.0f)
                    val contentPadding = Dimens.contentPadding
                    val arrangement = e0.m_2.g(Dimens.itemSpacing)
                    p1.startReplaceableGroup(-614120130)
                    val renameState = capturedField as MutableState<*>
                    val changedRename = p1.changed(renameState)
                    val viewModel = capturedSecond as ProgressViewModel
                    val changedViewModel = changedRename or p1.changedInstance(viewModel)
                    val pathState = capturedThird as MutableState<*>
                    val changedPath = changedViewModel or p1.changed(pathState)
                    val navigator = capturedFourth as Navigator
                    val changed2 = changedPath or p1.changedInstance(navigator)
                    var rememberedValue = p1.rememberedValue()
                    // The content lambda is rebuilt when any of the rename state, the view model,
                    // the path state or the navigator changes.
                    if (changed2 || rememberedValue === Composer.Empty) {
                        rememberedValue = ListContentLambda(viewModel, renameState, pathState, navigator, 0)
                        p1.updateRememberedValue(rememberedValue)
                    }
                    val goNext = rememberedValue as Function1<Any?, Unit>
                    p1.endReplaceableGroup()
                    alumni.ui2.T4_2.a(
                        fillMaxWidth,
                        null,
                        contentPadding,
                        false,
                        arrangement,
                        null,
                        null,
                        false,
                        goNext,
                        p1,
                        24966,
                        234,
                    )
                }
                return unit
            }

            4 -> {
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    p1.startReplaceableGroup(915099467)
                    val viewModel = capturedSecond as DetailViewModel
                    val changedInstance = p1.changedInstance(viewModel)
                    val scope = capturedFourth as p9.c_2
                    val changedScope = changedInstance or p1.changedInstance(scope)
                    val hostState = capturedThird as w0.e5_2
                    val changed2 = changedScope or p1.changed(hostState)
                    var rememberedValue = p1.rememberedValue()
                    // The lambda is keyed on the view model, the scope and the host state. The
                    // state in capturedField is passed to it but not checked, so replacing only
                    // that state keeps the old lambda.
                    if (changed2 || rememberedValue === Composer.Empty) {
                        rememberedValue = ActionLambda(viewModel, capturedField as MutableState<*>, scope, hostState, 12)
                        p1.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<Unit>
                    p1.endReplaceableGroup()
                    w0.D2_2.m(
                        onClick,
                        androidx.compose.foundation.layout.c_2.f(padding, 48f),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        DetailComposables.actionContent,
                        p1,
                        805306416,
                        508,
                    )
                }
                return unit
            }

            5 -> {
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // The padding joins the insets held in capturedSecond with the shared content
                    // padding. It is computed on every composition that is not skipped.
                    val contentPadding = PaddingExtensions.combine(capturedSecond as e0.m0_2, Dimens.contentPadding, p1)
                    val arrangement = e0.m_2.g(Dimens.itemSpacing)
                    p1.startReplaceableGroup(685337807)
                    val readyState = capturedFourth as ReadyState
                    val changedInstance = p1.changedInstance(readyState)
                    val callback = capturedField as ActionCallback
                    val changedCallback = changedInstance or p1.changed(callback)
                    val navigator = capturedThird as Navigator
                    val changed2 = changedCallback or p1.changedInstance(navigator)
                    var rememberedValue = p1.rememberedValue()
                    // The list content is rebuilt when the ready state, the callback or the
                    // navigator changes.
                    if (changed2 || rememberedValue === Composer.Empty) {
                        rememberedValue = CardListContent(readyState, callback, navigator, 18)
                        p1.updateRememberedValue(rememberedValue)
                    }
                    val goBack = rememberedValue as Function1<Any?, Unit>
                    p1.endReplaceableGroup()
                    alumni.ui2.T4_2.a(
                        null,
                        null,
                        contentPadding,
                        false,
                        arrangement,
                        null,
                        null,
                        false,
                        goBack,
                        p1,
                        24576,
                        235,
                    )
                }
                return unit
            }

            6 -> {
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // Unlike arm 5, this list gets full width, passes null for its arrangement and
                    // uses its own padding in place of the shared one.
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.c(padding, 1.0f)
                    val contentPadding = androidx.compose.foundation.layout.a_2.d(0.0f, 0.0f, 0.0f, 112f, 7)
                    p1.startReplaceableGroup(-1883076853)
                    val dueDate = capturedField as MutableState<*>
                    val changedDueDate = p1.changed(dueDate)
                    val callback = capturedSecond as ActionCallback
                    val changedCallback = changedDueDate or p1.changed(callback)
                    val viewModel = capturedFourth as AgendaViewModel
                    val changedViewModel = changedCallback or p1.changedInstance(viewModel)
                    val onReady = capturedThird as Function1<*, *>
                    val changed2 = changedViewModel or p1.changed(onReady)
                    var rememberedValue = p1.rememberedValue()
                    // All four captured values are keys here, so a change to any of them builds a
                    // new content lambda.
                    if (changed2 || rememberedValue === Composer.Empty) {
                        rememberedValue = ListContentLambda(callback, viewModel, dueDate, onReady, 18, false)
                        p1.updateRememberedValue(rememberedValue)
                    }
                    val content = rememberedValue as Function1<Any?, Unit>
                    p1.endReplaceableGroup()
                    alumni.ui2.T4_2.a(
                        fillMaxWidth,
                        null,
                        contentPadding,
                        false,
                        null,
                        null,
                        null,
                        false,
                        content,
                        p1,
                        390,
                        250,
                    )
                }
                return unit
            }

            7 -> {
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    p1.startReplaceableGroup(2006306892)
                    val handler = capturedSecond as m1.f0_2
                    val changedInstance = p1.changedInstance(handler)
                    val first = capturedFourth as String
                    val changedFirst = changedInstance or p1.changed(first)
                    val second = capturedThird as String
                    val changed2 = changedFirst or p1.changed(second)
                    var rememberedValue2 = p1.rememberedValue()
                    // The lambda is keyed on the handler and the two strings. The state in
                    // capturedField is passed to it but not checked.
                    if (changed2 || rememberedValue2 === Composer.Empty) {
                        rememberedValue2 = ActionLambda(handler, first, second, capturedField as MutableState<*>, 22)
                        p1.updateRememberedValue(rememberedValue2)
                    }
                    val refreshEntryId = rememberedValue2 as Function0<Unit>
                    p1.endReplaceableGroup()
                    w0.D2_2.m(
                        refreshEntryId,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ResourceHolder.linkActionContent,
                        p1,
                        805306368,
                        510,
                    )
                }
                return unit
            }

            8 -> {
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // Both buttons below are emitted inside this one row node, which the endNode
                    // at the end of the arm closes.
                    val rowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.U, p1, 0)
                    val keyHash = p1.compoundKeyHash
                    val localMap = p1.currentCompositionLocalMap
                    val materialized = M0.a_2.d(p1, padding)
                    val factory = l1.j.b
                    p1.startReusableNode()
                    if (p1.inserting) {
                        p1.createNode(factory)
                    } else {
                        p1.useNode()
                    }
                    A0.e_2.a0(p1, l1.j.f, rowPolicy)
                    A0.e_2.a0(p1, l1.j.e, localMap)
                    val setKeyHash = l1.j.g
                    if (p1.inserting || p1.rememberedValue() != keyHash) {
                        O2.d_2.s(keyHash, p1, keyHash, setKeyHash)
                    }
                    A0.e_2.a0(p1, l1.j.d, materialized)
                    p1.startReplaceableGroup(618723048)
                    val context = capturedSecond as Context
                    val changedInstance = p1.changedInstance(context)
                    val first = capturedFourth as String
                    val changedFirst = changedInstance or p1.changed(first)
                    val second = capturedField as String
                    val changed2 = changedFirst or p1.changed(second)
                    var rememberedValue3 = p1.rememberedValue()
                    // The first button's action is rebuilt when the context or either string
                    // changes.
                    if (changed2 || rememberedValue3 === Composer.Empty) {
                        rememberedValue3 = CalendarAction(context, first, second, 5)
                        p1.updateRememberedValue(rememberedValue3)
                    }
                    val callback = rememberedValue3 as Function0<Unit>
                    p1.endReplaceableGroup()
                    w0.D2_2.m(
                        callback,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ResourceHolder.contextActionContent,
                        p1,
                        805306368,
                        510,
                    )
                    // The second button's callback comes straight from capturedThird with no
                    // remember step, so a different function from the caller takes effect on the
                    // next composition.
                    w0.D2_2.m(
                        capturedThird as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ResourceHolder.callbackActionContent,
                        p1,
                        805306368,
                        510,
                    )
                    // Closes the row holding both buttons.
                    p1.endNode()
                }

                return unit
            }

            9 -> {
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // The row spans the full width, and its modifier, not the empty one, is the
                    // modifier written into the row node.
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(padding, 1.0f)
                    val rowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.V, p1, 48)
                    val keyHash = p1.compoundKeyHash
                    val localMap = p1.currentCompositionLocalMap
                    val materialized = M0.a_2.d(p1, rowModifier)
                    val factory = l1.j.b
                    p1.startReusableNode()
                    if (p1.inserting) {
                        p1.createNode(factory)
                    } else {
                        p1.useNode()
                    }
                    A0.e_2.a0(p1, l1.j.f, rowPolicy)
                    A0.e_2.a0(p1, l1.j.e, localMap)
                    val setKeyHash = l1.j.g
                    if (p1.inserting || p1.rememberedValue() != keyHash) {
                        O2.d_2.s(keyHash, p1, keyHash, setKeyHash)
                    }
                    A0.e_2.a0(p1, l1.j.d, materialized)
                    val rowScope = e0.w0_2.a
                    val textState = capturedField as MutableState<String>
                    val currentValue = textState.value
                    val weighted = rowScope.a(padding, 1.0f, true)
                    // buttonSize is used both in the field modifier and in whichever button is
                    // shown, so changing it resizes both.
                    val buttonSize = 52f
                    val fieldModifier = androidx.compose.foundation.layout.c_2.h(weighted, buttonSize, 0.0f, 2)
                    val shape = l0.e_2.b(26)
                    val colorSchemeLocal = w0.P0_2.a
                    // Focused and unfocused entries read the same colour-scheme member, so both
                    // states start from one colour.
                    val schemeColorFocused = (p1.consume(colorSchemeLocal) as w0.N0_2).p
                    val schemeColorUnfocused = (p1.consume(colorSchemeLocal) as w0.N0_2).p
                    // One override value feeds nearly every colour slot. The only exceptions are
                    // the two scheme colours above and defaults.k, which is always used as it is.
                    val overrideColor = T0.u_2.i
                    // The defaults come from the current colour scheme and fill every slot whose
                    // chosen value is unspecified.
                    val defaults = w0.x3_2.c(p1.consume(colorSchemeLocal) as w0.N0_2, p1)
                    // 16L is the unspecified colour; such entries fall back to the defaults.
                    val colors = w0.Q5_2(
                        if (overrideColor != 16L) overrideColor else defaults.a,
                        if (overrideColor != 16L) overrideColor else defaults.b,
                        if (overrideColor != 16L) overrideColor else defaults.c,
                        if (overrideColor != 16L) overrideColor else defaults.d,
                        if (schemeColorFocused == 16L) defaults.e else schemeColorFocused,
                        if (schemeColorUnfocused == 16L) defaults.f else schemeColorUnfocused,
                        if (overrideColor != 16L) overrideColor else defaults.g,
                        if (overrideColor != 16L) overrideColor else defaults.h,
                        if (overrideColor != 16L) overrideColor else defaults.i,
                        if (overrideColor != 16L) overrideColor else defaults.j,
                        defaults.k,
                        if (overrideColor != 16L) overrideColor else defaults.l,
                        if (overrideColor != 16L) overrideColor else defaults.m,
                        if (overrideColor != 16L) overrideColor else defaults.n,
                        if (overrideColor != 16L) overrideColor else defaults.o,
                        if (overrideColor != 16L) overrideColor else defaults.p,
                        if (overrideColor != 16L) overrideColor else defaults.q,
                        if (overrideColor != 16L) overrideColor else defaults.r,
                        if (overrideColor != 16L) overrideColor else defaults.s,
                        if (overrideColor != 16L) overrideColor else defaults.t,
                        if (overrideColor != 16L) overrideColor else defaults.u,
                        if (overrideColor != 16L) overrideColor else defaults.v,
                        if (overrideColor != 16L) overrideColor else defaults.w,
                        if (overrideColor != 16L) overrideColor else defaults.x,
                        if (overrideColor != 16L) overrideColor else defaults.y,
                        if (overrideColor != 16L) overrideColor else defaults.z,
                        if (overrideColor != 16L) overrideColor else defaults.A,
                        if (overrideColor != 16L) overrideColor else defaults.B,
                        if (overrideColor != 16L) overrideColor else defaults.C,
                        if (overrideColor != 16L) overrideColor else defaults.D,
                        if (overrideColor != 16L) overrideColor else defaults.E,
                        if (overrideColor != 16L) overrideColor else defaults.F,
                        if (overrideColor != 16L) overrideColor else defaults.G,
                        if (overrideColor != 16L) overrideColor else defaults.H,
                        if (overrideColor != 16L) overrideColor else defaults.I,
                        if (overrideColor != 16L) overrideColor else defaults.J,
                        if (overrideColor != 16L) overrideColor else defaults.K,
                        if (overrideColor != 16L) overrideColor else defaults.L,
                        if (overrideColor != 16L) overrideColor else defaults.M,
                        if (overrideColor != 16L) overrideColor else defaults.N,
                        if (overrideColor != 16L) overrideColor else defaults.O,
                        if (overrideColor != 16L) overrideColor else defaults.P,
                        if (overrideColor != 16L) overrideColor else defaults.Q,
                    )
                    val keyboardOptions = m0.U_2(3, null, 0, 4, 118)
                    p1.startReplaceableGroup(-1690471107)
                    val inputState = capturedSecond as ChatInputState
                    val navigator = capturedFourth as Navigator
                    // The IME action lambda is rebuilt when the input state, the navigator or the
                    // text state changes.
                    val changedInput = p1.changed(inputState) or p1.changedInstance(navigator) or p1.changed(textState)
                    var rememberedValue4 = p1.rememberedValue()
                    if (changedInput || rememberedValue4 === Composer.Empty) {
                        rememberedValue4 = ImeSendLambda(textState, inputState, navigator)
                        p1.updateRememberedValue(rememberedValue4)
                    }
                    val onImeAction = rememberedValue4 as Function1<Any?, Unit>
                    p1.endReplaceableGroup()
                    val keyboardActions = m0.T_2(null, null, null, null, onImeAction, 31)
                    p1.startReplaceableGroup(-1690494840)
                    val changedText = p1.changed(textState)
                    var rememberedChange = p1.rememberedValue()
                    // The change lambda is keyed only on the text state object.
                    if (changedText || rememberedChange === Composer.Empty) {
                        rememberedChange = TextChangeLambda(textState, 3)
                        p1.updateRememberedValue(rememberedChange)
                    }
                    val onValueChange = rememberedChange as Function1<String, Unit>
                    p1.endReplaceableGroup()
                    w0.F3_2.b(
                        currentValue, onValueChange, fieldModifier, false, false, null, null,
                        CoachComposables.placeholderContent, null, null, null, null, null,
                        false, null, keyboardOptions, keyboardActions, false, 3, 0, null, shape, colors,
                        p1, 12582912, 100859904, 0, 1736568,
                    )
                    e0.f_2.b(p1, androidx.compose.foundation.layout.c_2.n(padding, 6f))
                    // The button is chosen on every composition from the current text. Blank text
                    // such as "" or "   " shows the idle icon with the caller's callback from
                    // capturedThird, while "hi" shows the send icon with a remembered send lambda.
                    if (textState.value.isBlank()) {
                        // Each arm of this if has its own group key, so switching between blank
                        // and non-blank text replaces the group rather than reading the other
                        // arm's slots.
                        p1.startReplaceableGroup(-1690466678)
                        val buttonModifier = androidx.compose.foundation.layout.c_2.n(padding, buttonSize)
                        w0.D2_2.f(
                            capturedThird as Function0<Unit>, buttonModifier, false, null, null, null,
                            CoachComposables.idleIconContent, p1, 1572912, 60,
                        )
                        p1.endReplaceableGroup()
                    } else {
                        p1.startReplaceableGroup(-1690461876)
                        p1.startReplaceableGroup(-1690461123)
                        // The send lambda uses the same keys as the IME action lambda, so both are
                        // rebuilt under the same conditions.
                        val changedSend = p1.changed(inputState) or p1.changedInstance(navigator) or p1.changed(textState)
                        var rememberedSend = p1.rememberedValue()
                        if (changedSend || rememberedSend === Composer.Empty) {
                            rememberedSend = CalendarAction(textState, inputState, navigator)
                            p1.updateRememberedValue(rememberedSend)
                        }
                        val onSend = rememberedSend as Function0<Unit>
                        p1.endReplaceableGroup()
                        w0.D2_2.f(
                            onSend, androidx.compose.foundation.layout.c_2.n(padding, buttonSize), false, null, null,
                            null, CoachComposables.sendIconContent, p1, 1572912, 60,
                        )
                        p1.endReplaceableGroup()
                    }
                    // Closes the input row that holds the field, the spacer and the chosen button.
                    p1.endNode()
                }
                return unit
            }

            else -> {
                // Any branch number without its own arm lands here, for example 10 or -1.
                if ((3 and p2) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.c(padding, 1.0f)
                    val contentPadding = PaddingExtensions.combine(capturedSecond as e0.m0_2, Dimens.contentPadding, p1)
                    val arrangement = e0.m_2.g(Dimens.itemSpacing)
                    p1.startReplaceableGroup(-466353266)
                    val json = capturedFourth as kotlinx.serialization.json.c_2
                    val changedInstance = p1.changedInstance(json)
                    val navigator = capturedField as Navigator
                    val changedInstance2 = changedInstance or p1.changedInstance(navigator)
                    val source = capturedThird as DataSource
                    val changedInstance3 = changedInstance2 or p1.changedInstance(source)
                    var rememberedValue = p1.rememberedValue()
                    // The list content is rebuilt when the JSON value, the navigator or the data
                    // source instance changes.
                    if (changedInstance3 || rememberedValue === Composer.Empty) {
                        rememberedValue = ListItemsLambda(source, json, navigator, 0)
                        p1.updateRememberedValue(rememberedValue)
                    }
                    val content = rememberedValue as Function1<Any?, Unit>
                    p1.endReplaceableGroup()
                    alumni.ui2.T4_2.a(
                        fillMaxWidth,
                        null,
                        contentPadding,
                        false,
                        arrangement,
                        null,
                        null,
                        false,
                        content,
                        p1,
                        24582,
                        234,
                    )
                }
                return unit
            }
        }
    }
}
