/*
 * Builds the suggested free times section of a scheduling screen. The default kind draws a title,
 * an empty-list hint and a FlowRow whose content is a kind-0 instance of this same class, and kind
 * 0 draws one FilterChip per slot. Both share the slots list, the view model, the filter state and
 * the slot context passed in.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.unit.dp
import app.schedule.SlotContext

class FlowRowLambda(val slots: kotlin.collections.ArrayList<*>, val viewModel: DatePicker, val state: androidx.compose.runtime.MutableState<*>, val context: SlotContext, val kind: kotlin.Int) : kotlin.jvm.functions.Function3<kotlin.Any?, Composer, kotlin.Int, kotlin.Unit> {
    override fun invoke(scope: kotlin.Any?, composer: Composer, changed: kotlin.Int): kotlin.Unit {
        when (kind) {
            0 -> {
                // Skips only when the changed flags show nothing new and the composer permits
                // skipping; otherwise it redraws every chip.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (slot in slots as ArrayList<TimeSlot>) {
                        // A chip is selected when its slot is in the current FilterState's
                        // selected set, read again on each recomposition.
                        val selected = (state.value as FilterState).selected.contains(slot)
                        composer.startReplaceGroup(-1150385039)
                        val model = viewModel
                        // The click handler is rebuilt only when the view model or this slot
                        // instance changes; otherwise the remembered one is reused.
                        val invalid = composer.changedInstance(model) or composer.changedInstance(slot)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = ScreenContent(model, slot, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        FilterChip(selected, onClick as () -> Unit, rememberComposableLambda(-914981849, true, OfferInput(slot, 4, context), composer), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                    }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText.sectionTitle("Suggested free times", null, null, composer, 6, 6)
                    composer.startReplaceGroup(-674388547)
                    val list = slots
                    // An empty list adds the hint, but the FlowRow below is still composed, just
                    // with no chips.
                    if (list.isEmpty()) {
                        Text("No common free time found. Add a time manually.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(LocalTypography).bodySmall, composer, 6, 0, 65534)
                    }
                    composer.endReplaceGroup()
                    val spacing = 6.dp
                    // Rows and columns both use the same 6 dp gap.
                    FlowRow(null, Arrangement.spacedBy(spacing), Arrangement.spacedBy(spacing), 0, 0, null, rememberComposableLambda(484547174, true, FlowRowLambda(list, viewModel, state, context, 0), composer), composer, 1573296, 57)
                }
            }
        }
    }
}
