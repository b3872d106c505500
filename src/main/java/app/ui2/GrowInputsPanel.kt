/*
 * Draws the time inputs of the grow screen as a composable function object whose second and third
 * arguments are a composer and a flags integer. Variant 0 emits a heading, two sets of choice
 * chips for weeks and weekly hours, and a row with a label and a control bound to freeStepsState.
 * Variant 1 wraps a fresh variant-0 instance in PlanCard.OcPanel. Every selection writes straight
 * into the caller's MutableState objects, so the screen holding those states sees the choices and
 * recomposes this panel with the new values.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.ui.FileActionButton
import app.ui.PlanCard
import kotlin.math.abs

/** Time inputs: weeks, hours per week and a free-steps switch; variant 1 wraps variant 0 in an OcPanel. */
class GrowInputsPanel(
    val weeksState: MutableState<String>,
    val hoursState: MutableState<String>,
    val targetHours: Double,
    val freeStepsState: MutableState<Boolean>,
    private val variant: Int,
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Unit = when (variant) {
        0 -> {
            val it2 = p2 as Composer
            val it3 = p3 as Int
            // The body runs unless the flags masked with 17 equal 16 and the composer is skipping;
            // in that case skipToGroupEnd keeps the earlier output.
            if ((it3 and 17) != 16 || !it2.skipping) {
                Text(
                    "How much time do you have?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, (it2.consume(LocalTypography) as Typography).titleMedium, it2, 6, 0, 65534,
                )
                Spacer(it2, androidx.compose.foundation.layout.c_2.f(Modifier, 8f))
                val durationOptions = listOf(
                    "4" to "4 weeks",
                    "8" to "8 weeks",
                    "12" to "12 weeks",
                )
                val selectedWeeks = weeksState.value
                it2.startReplaceGroup(-1106477583)
                // The callback is stored in the composer's slot table and rebuilt only when
                // weeksState changes or nothing is stored yet, so ChoiceChips receives the same
                // lambda instance on each recomposition.
                var onWeeksSelected = it2.rememberedValue()
                if (it2.changed(weeksState) || onWeeksSelected === Composer.Empty) {
                    onWeeksSelected = { selected: String ->
                        weeksState.value =
                            selected
                    }
                    it2.updateRememberedValue(onWeeksSelected)
                }
                it2.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                FileActionButton.ChoiceChips(
                    options = durationOptions,
                    selected = selectedWeeks,
                    onSelected = onWeeksSelected as (String) -> Unit,
                    modifier = null,
                    composer = it2,
                    i = 6,
                    i2 = 8,
                )
                Spacer(it2, androidx.compose.foundation.layout.c_2.f(Modifier, 8f))
                val hoursOptions = listOf("2" to "2 h/week", "5" to "5 h/week", "10" to "10 h/week")
                // Without a stored choice, preselect the option closest to the target hours
                val selectedHours = hoursState.value.ifEmpty {
                    // Example: with targetHours 6 the distances are 4, 1 and 4, so "5" is chosen.
                    // With 3.5 the first two tie at 1.5 and minByOrNull keeps the first, "2". The
                    // option list is never empty, so the non-null assertion always has a value,
                    // and hoursState itself stays empty until a chip is picked.
                    hoursOptions.minByOrNull { option ->
                        abs(
                            option.first.toDouble() - targetHours,
                        )
                    }!!.first
                }
                it2.startReplaceGroup(-1106467471)
                var onHoursSelected = it2.rememberedValue()
                // Same caching rule as the weeks callback, keyed on hoursState.
                if (it2.changed(hoursState) || onHoursSelected === Composer.Empty) {
                    onHoursSelected = { selected: String ->
                        hoursState.value =
                            selected
                    }
                    it2.updateRememberedValue(onHoursSelected)
                }
                it2.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                FileActionButton.ChoiceChips(
                    options = hoursOptions,
                    selected = selectedHours,
                    onSelected = onHoursSelected as (String) -> Unit,
                    modifier = null,
                    composer = it2,
                    i = 6,
                    i2 = 8,
                )
                // Row with the free-steps label and switch
                val rowModifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13,
                )
                // From here to endNode the row's layout node is emitted directly, with children
                // placed from the start and centred vertically.
                val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, it2, 48)
                val hash = it2.compoundKeyHash
                val localMap = it2.currentCompositionLocalMap
                val materializedModifier = it2.materializeModifier(rowModifier)
                val factory = ComposeUiNode.Constructor
                it2.startReusableNode()
                // A node is created only on first insertion; later compositions reuse the existing
                // node and only update its properties below.
                if (it2.inserting) {
                    it2.createNode(factory)
                } else {
                    it2.useNode()
                }
                Updater<ComposeUiNode>(it2).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(it2).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is remembered in the slot table and applied to the node
                // only on insertion or when it differs, avoiding a node update on every pass.
                if (it2.inserting || it2.rememberedValue() != hash) {
                    it2.updateRememberedValue(hash)
                    it2.apply(hash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(it2).set(materializedModifier, ComposeUiNode.SetModifier)
                // Weight 1 with fill gives the label all width left after the control, which puts
                // the control at the end of the row.
                Text(
                    "Free steps only", RowScopeInstance.run { Modifier.weight(1.0f, true) }, 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, (it2.consume(LocalTypography) as Typography).bodyLarge,
                    it2, 6, 0, 65532,
                )
                // Despite its name, this is the Boolean from freeStepsState, passed as the current
                // value along with a callback cached the same way as the chip callbacks.
                val label = freeStepsState.value
                it2.startReplaceGroup(-154668909)
                var onFreeStepsChange = it2.rememberedValue()
                if (it2.changed(freeStepsState) || onFreeStepsChange === Composer.Empty) {
                    onFreeStepsChange = { checked: Boolean ->
                        freeStepsState.value =
                            checked
                    }
                    it2.updateRememberedValue(onFreeStepsChange)
                }
                it2.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                androidx.compose.material3.a_2.a(
                    label,
                    onFreeStepsChange as (Boolean) -> Unit,
                    null,
                    null,
                    false,
                    null,
                    null,
                    it2,
                    0,
                    124,
                )
                // Closes the node opened by startReusableNode; the two calls must stay paired or
                // the composer's group structure breaks.
                it2.endNode()
            } else {
                it2.skipToGroupEnd()
            }
        }

        else -> {
            val it2 = p2 as Composer
            val it3 = p3 as Int
            if ((it3 and 17) != 16 || !it2.skipping) {
                // A new variant-0 instance is built on every run and handed to composableLambda
                // under a fixed key, which keeps one lambda object per call site and updates its
                // block with the new instance.
                PlanCard.OcPanel(
                    modifier = null,
                    colors = null,
                    border = 0L,
                    shadowElevation = 0f,
                    content = composableLambda(
                        it2,
                        1150058512,
                        true,
                        GrowInputsPanel(weeksState, hoursState, targetHours, freeStepsState, 0),
                    ),
                    composer = it2,
                    i = 24576,
                    i2 = 15,
                )
            } else {
                it2.skipToGroupEnd()
            }
        }
    }
}
