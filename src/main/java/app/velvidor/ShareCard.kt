/*
 * Draws card content chosen by kind, all read from one AudioRoute. Kind 0 writes a heading, then
 * one row each for phone, email and address, pairing a label with the stored value. Kind 1 places
 * that kind-0 content inside OcCard. Any other kind states how many requests are waiting. Every
 * kind skips its group when the change flags mark inputs unchanged and the composer can skip.
 */
package app.velvidor

import alumni.ui2.JobChipsKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.ui3.UiComponentsKt

/**
 * Card contents: the member's own values as shown to others ([kind] 0), that content wrapped in a
 * card as a list item ([kind] 1), and the count of requests still waiting for an answer (other kinds).
 */
class ShareCard(
    private val state: AudioRoute,
    private val kind: Int,
) : (Any, Composer, Int) -> Unit {

    override fun invoke(scope: Any, composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    JobChipsKt.shareText("Shown to others as", null, composer, 6, 2)
                    for (s in listOf("phone", "email", "address")) {
                        val text = "Your " + HashHelper.label(s)
                        // Values are read as a map of strings keyed by field name; a field with no
                        // entry shows a dash.
                        val value = (state.values as Map<String, String>)[s] ?: "—"
                        // One row per field: label on the left taking the free width, value on the right.
                        val rowModifier = Modifier.padding(top = 6.dp)
                        // Children are placed from the start and centred vertically.
                        val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 0)
                        val keyHash = composer.compoundKeyHash
                        val locals = composer.currentCompositionLocalMap
                        val materialized = materializeModifier(composer, rowModifier)
                        val factory = ComposeUiNode.Constructor
                        // These node calls must stay paired and in order: startReusableNode first,
                        // then a new node when inserting or the existing one reused, the setters
                        // next, and endNode only after both Text children.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The key hash is remembered in the slot table and pushed to the node only
                        // on first insertion or when it differs, so unchanged rows skip that
                        // update.
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            composer.updateRememberedValue(keyHash)
                            composer.apply(keyHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                        // Weighted children are measured after the others, so the value keeps its
                        // natural width and the label gets whatever remains.
                        val labelModifier = with(RowScopeInstance) { Modifier.weight(1f, true) }
                        Text(text, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer.consume(LocalTypography).bodyMedium, composer, 0, 0, 65532)
                        // The value reuses bodyMedium but switches to a monospace font.
                        val valueStyle = composer.consume(LocalTypography).bodyMedium.copy(fontFamily = FontFamily.Monospace)
                        Text(value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            valueStyle, composer, 0, 0, 65534)
                        composer.endNode()
                    }
                }
            }
            1 -> {
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // OcCard receives the kind-0 content as a remembered composable lambda built
                    // on the same state, so the card and its rows read one AudioRoute.
                    UiComponentsKt.OcCard(null, null, 0L, null,
                        rememberComposableLambda(-272581329, true, ShareCard(state, 0), composer), composer, 24576, 15)
                }
            }
            else -> {
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The noun takes an s only when the count is above one: 1 gives "1 request
                    // waiting for your answer", 3 gives "3 requests waiting for your answer".
                    Text(state.requests.size.toString() + " request" + (if (state.requests.size > 1) "s" else "") + " waiting for your answer",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer.consume(LocalTypography).titleSmall, composer, 0, 0, 65534)
                }
            }
        }
    }
}
