/*
 * Supplies composable content bodies for several screens, choosing the body by kind and receiving
 * scope, Composer and change flags as the three invocation arguments. Each body skips its work
 * when the composer allows it; otherwise it remembers a click or selection handler keyed on the
 * haptics object and selection state, then emits its UI. Shared selection state is read during
 * composition and handed to the remembered handlers. Kind 0 shows an action button, kind 1 the
 * credits cards inside a manually built layout node, kind 2 a filter chip per EventValidator
 * option and any other kind a two-option invite selector.
 */
package app.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.actions2.Haptics
import app.dashboard.screens.CreditsFeature
import app.feedback.EventValidator
import app.tour.TourLocals
import app.filters.ChipClickLambda
import app.jobs.ui.ActionButton
import app.jobs.ui.MainScreen
import app.selection.SelectionLambda

/**
 * The haptics and selection values are captured once per instance and shared by every branch; kind
 * picks the branch on each call.
 */
class ShellContent(
    val haptics: Haptics,
    val selection: MutableState<String>,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val railScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips the body only when bit 0 of changed is clear, bit 4 is set and the
                // composer is skipping: changed 16 masks to 16 and may skip, while 17 masks to 17
                // and runs the body.
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val captureModifier = TourLocals.anchor("capture")
                    composer.startReplaceGroup(1088532091)
                    val handler = haptics
                    // The click lambda is rebuilt only when haptics changed or nothing was
                    // remembered yet; selection is not part of this key.
                    val invalid = composer.changed(handler)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = CaptureClickLambda(handler, selection, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    ActionButton(captureModifier, onClick as () -> Unit, composer, 0)
                }
            }

            1 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val tabsModifier = TourLocals.anchor("credits_tabs")
                    // Box layout node wrapping the tabs
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = materializeModifier(composer, tabsModifier)
                    val factory = ComposeUiNode.Constructor
                    // Reuses the existing node on recomposition and creates one only while
                    // inserting; this call must be closed by endNode, and MainScreen emits between
                    // the two so it becomes the node's child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered one, which avoids a node update on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    val tabs = CreditsFeature.cards
                    // Reading selection.value during composition subscribes this body to the
                    // state, so a new value recomposes it with the new current card.
                    val current = selection.value
                    composer.startReplaceGroup(-469091377)
                    val handler = haptics
                    // Uses the non-short-circuit or so both changed calls run and record their
                    // slots every time, keeping the slot table aligned.
                    val invalid = composer.changed(handler) or composer.changed(selection)
                    var onSelect = composer.rememberedValue()
                    if (invalid || onSelect === Composer.Empty) {
                        onSelect = SelectionLambda(handler, selection, 1)
                        composer.updateRememberedValue(onSelect)
                    }
                    composer.endReplaceGroup()
                    MainScreen(tabs, current, onSelect as (String) -> Unit, null, composer, 0, 8)
                    composer.endNode()
                }
            }

            2 -> {
                val rowScope = p1 as FlowRowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each option gets its own replace group and remembered handler, so the
                    // remembered slots stay aligned with each loop iteration.
                    for (option in EventValidator.options) {
                        val state: State<String> = selection
                        // A chip is shown selected only when the selection text equals the option
                        // id exactly.
                        val isSelected = state.value == option.id
                        composer.startReplaceGroup(24758022)
                        val handler = haptics
                        val invalid = composer.changed(handler) or composer.changed(state) or composer.changed(option)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            // The remembered click lambda is keyed on haptics, the selection state
                            // and the option, so a change to any of them builds a new one.
                            onClick = ChipClickLambda(5, handler, option, state)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        // Each chip is fixed at 48 dp high, and its label is a remembered
                        // composable built from the option.
                        FilterChip(
                            isSelected,
                            onClick as () -> Unit,
                            rememberComposableLambda(-928320706, true, NavEventLambda(24, option), composer),
                            Modifier.height(48.dp),
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            composer,
                            3456,
                            0,
                            4080,
                        )
                    }
                }
            }

            else -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Builds a fresh list of two fixed invite choices on every run of this body.
                    val options = listOf(
                        Pair("person", "Invite a person"),
                        Pair("org", "Invite an organisation"),
                    )
                    val current = selection.value
                    composer.startReplaceGroup(-1310172952)
                    val handler = haptics
                    val invalid = composer.changed(handler) or composer.changed(selection)
                    var onSelect = composer.rememberedValue()
                    if (invalid || onSelect === Composer.Empty) {
                        // Same keying as the credits branch, but the handler is built with kind 3.
                        onSelect = SelectionLambda(handler, selection, 3)
                        composer.updateRememberedValue(onSelect)
                    }
                    composer.endReplaceGroup()
                    MainScreen(options, current, onSelect as (String) -> Unit, null, composer, 6, 8)
                }
            }
        }
    }
}
