/*
 * Builds a row of statistic tiles for the dashboard, creating the row's layout node directly
 * through the Composer and emitting each tile as its child. Members whose role is not interviewer
 * see open postings and long-waiting counts before the interviews-today tile, which every role
 * sees. Each tile's click handler is a NavigatorAction kept in the composition and rebuilt only
 * when the navigator changes.
 */
package app.hiring

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

/**
 * The three counts are plain integers captured at construction and shown as their decimal text.
 */
class InterviewCountsContent(
    private val session: OrgMembership,
    private val openCount: Int,
    private val navigator: DashboardNavActions,
    private val waitingCount: Int,
    private val todayCount: Int
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, flags: Int) {
        if (flags and 0x11 != 0x10 || !composer.skipping) {
            val base = Modifier
            // Row of stat tiles, emitted as a layout node by hand.
            val policy = rowMeasurePolicy(Arrangement.spacedBy(Dimens.rowSpacing.dp), Alignment.Top, composer, 0)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val rowModifier = composer.materializeModifier(base)
            val factory = ComposeUiNode.Constructor
            // Tiles emitted before endNode become children of this row, so startReusableNode and
            // endNode must stay paired.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is written to the node only when inserting or when it has changed since
            // the last composition.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
            composer.startReplaceableGroup(-1480368748)
            // The role comparison is exact, so only the string interviewer hides the first two
            // tiles.
            val isInterviewer = session.role == "interviewer"
            if (!isInterviewer) {
                val countText = openCount.toString()
                // Each tile takes weight 1 with fill, so visible tiles share the width evenly.
                // Three tiles get a third each, and an interviewer's single tile takes the whole
                // row.
                val openModifier = RowScopeInstance.weight(base, 1.0f, true)
                composer.startReplaceableGroup(-1480363845)
                // The remembered action is replaced when navigator differs from the last
                // composition or nothing is stored yet. Clicks therefore reach the current
                // navigator, while the lambda stays the same instance otherwise.
                val changed = composer.changed(navigator)
                var openAction = composer.rememberedValue()
                if (changed || openAction == Composer.Empty) {
                    openAction = NavigatorAction(navigator, 27)
                    composer.updateRememberedValue(openAction)
                }
                composer.endReplaceableGroup()
                StatTile("Open postings", countText, openModifier, null, AppColors.tertiary, openAction as () -> Unit, composer, 24582, 8)
                val waiting = waitingCount
                val waitingText = waiting.toString()
                val waitingModifier = RowScopeInstance.weight(base, 1.0f, true)
                composer.startReplaceableGroup(-1480357925)
                val changed2 = composer.changed(navigator)
                var waitAction = composer.rememberedValue()
                if (changed2 || waitAction == Composer.Empty) {
                    waitAction = NavigatorAction(navigator, 28)
                    composer.updateRememberedValue(waitAction)
                }
                composer.endReplaceableGroup()
                // A waiting count of 0 uses primary tone, and 1 or more uses warning tone.
                StatTile("Waiting > 7 days", waitingText, waitingModifier, null, if (waiting > 0) AppColors.warning else AppColors.primary, waitAction as () -> Unit, composer, 6, 8)
            }
            composer.endReplaceableGroup()
            val todayText = todayCount.toString()
            val todayModifier = RowScopeInstance.weight(base, 1.0f, true)
            // This group sits outside the interviewer check, so the today tile's remembered action
            // exists for every role.
            composer.startReplaceableGroup(-1480352195)
            val changed3 = composer.changed(navigator)
            var todayAction = composer.rememberedValue()
            if (changed3 || todayAction == Composer.Empty) {
                todayAction = NavigatorAction(navigator, 29)
                composer.updateRememberedValue(todayAction)
            }
            composer.endReplaceableGroup()
            StatTile("Interviews today", todayText, todayModifier, null, AppColors.warning, todayAction as () -> Unit, composer, 24582, 8)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
