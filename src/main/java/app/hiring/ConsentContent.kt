/*
 * Draws one of three views of a session report, chosen by switchIndex. Index 1 wraps a full-width
 * OcPanel whose content is a new ConsentContent with index 0. Index 0 is that panel's body, and
 * any other index shows SignalTimeline. The body prints the title and an optional subtitle, builds
 * a row layout node directly through the Composer, fills it with status, score and consent chips,
 * and ends with an optional decision callout. Each branch skips its work through skipToGroupEnd
 * when the flags test and composer.skipping allow it.
 */
package app.hiring

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.unit.dp

/**
 * Instances serve as composable lambda bodies; scoreDetail and switchIndex are fixed at
 * construction, so another view needs a new instance.
 */
class ConsentContent(
    private val scoreDetail: SessionReport,
    private val switchIndex: Int
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, flags: Int) {
        if (switchIndex != 0) {
            if (switchIndex != 1) {
                if (flags and 0x11 != 0x10 || !composer.skipping) {
                    SignalTimeline(scoreDetail, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            } else if (flags and 0x11 != 0x10 || !composer.skipping) {
                OcPanel(Modifier.fillMaxWidth(1.0f), null, 0L, 0.0f, rememberComposableLambda(271324690, true, ConsentContent(scoreDetail, 0), composer), composer, 24582, 14)
            } else {
                composer.skipToGroupEnd()
            }
        } else if (flags and 0x11 != 0x10 || !composer.skipping) {
            val title = scoreDetail.title
            val typo = composer.consume(LocalTypography)
            Text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typo.h, composer, 0, 0, 0xFFFE)
            // The group brackets the optional subtitle so the slots after it stay aligned whether
            // or not the subtitle is emitted.
            composer.startReplaceableGroup(841424660)
            val subtitle = scoreDetail.subtitle
            if (subtitle != null) {
                Text(subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(LocalTypography).j, composer, 0, 0, 0xFFFE)
            }
            composer.endReplaceableGroup()
            val padded = Modifier.padding(top = 8.dp)
            val f1 = 6
            // Row of status chips, emitted as a layout node by hand.
            val measurePolicy = rowMeasurePolicy(Arrangement.spacedBy(f1.dp), Alignment.Top, composer, 6)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val rowModifier = composer.materializeModifier(padded)
            val factory = ComposeUiNode.Constructor
            // Every chip emitted between startReusableNode and endNode below becomes a child of
            // this row, so the two calls must stay paired.
            composer.startReusableNode()
            // On first composition a fresh node is built from the constructor; on recomposition
            // the existing node is reused and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The composite key hash is pushed to the node only when inserting or when it differs
            // from the remembered value, which avoids a redundant update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
            val status = scoreDetail.status
            AppFloatingAction(SessionStatusLabels.label(status), statusTone(status), null, composer, 0, 4)
            composer.startReplaceableGroup(1187496126)
            val score = scoreDetail.score
            if (score != null) {
                // toInt() truncates a fractional score, so 87.9 shows as Score 87.
                AppFloatingAction("Score ${score.toInt()}", AppColors.secondary, null, composer, 0x30, 4)
            }
            composer.endReplaceableGroup()
            val consented = scoreDetail.consented
            // The consent chip always appears, in primary tone when consent was given and in error
            // tone otherwise.
            AppFloatingAction(
                if (consented) "Consented to monitoring" else "No consent recorded",
                if (consented) AppColors.primary else AppColors.error,
                null,
                composer,
                0,
                4,
            )
            composer.endNode()
            val decision = scoreDetail.decision
            // The callout comes after endNode, so it sits below the row rather than inside it,
            // with the same 6 dp used for chip spacing as its top gap.
            if (decision != null) {
                Callout("Overall decision: ${decisionLabel(decision)}", Modifier.padding(top = f1.dp), composer, 0x30, 0)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
