/*
 * Fills the panel of a share request in one of two layouts, chosen by kind. With 0 it shows a
 * profile-view request with a reason; otherwise it shows a contact request with a job title and an
 * optional message. Both layouts build the same two Row nodes by hand: first the organisation and
 * tier chip, then two equally weighted buttons. Both follow the same node order: create or reuse
 * the node, then set the measure policy, composition locals, key hash and modifier, then emit the
 * children and end the node. Click handlers are ViewerAction objects remembered in the composer
 * and keyed on the constructor values; they differ only in their numeric code.
 */
package app.profile.share

import A0.n0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.ai.ui.HapticHelper
import app.ui.theme.Accent
import app.ui3.FileActionButton
import app.ui3.PlanCard
import kotlinx.serialization.json.JsonObject
import p9.c_2
import util.AudioRecorderKt
import w0.A6_2
import w0.B6_2
import w0.D2_2
import w0.T5_2
import w0.e5_2

/**
 * A function object of type (ColumnScope, Composer, Int) -> Unit, used as column content. Every
 * field is read-only, and all fields except kind and request are forwarded unchanged into each
 * ViewerAction.
 */
class ShareRequestContent(val kind: Int, val scope: n0_2, val navigator: HapticHelper, val viewModel: ScenarioListContinuation, val request: JsonObject, val onAction: c_2, val actions: e5_2, val enabled: Boolean) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(panelScope: ColumnScope, composer: Composer, changed: Int) {
        // Only 0 picks the profile-view layout; any other value, not just 1, falls to the contact
        // layout.
        when (this.kind) {
            0 -> {
                // The content is skipped only when the masked bits of changed equal exactly 16 and
                // the composer is skipping, which keeps the previous output.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Header row: organisation name and tier badge
                    val headerPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val headerHash = composer.compoundKeyHash
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerModifier = composer.materializeModifier(Modifier)
                    // The composer must see startReusableNode, then createNode while inserting or
                    // useNode when reusing, before any Updater call, and a matching endNode after
                    // the children. Breaking this order puts the node tree out of step with the
                    // composition.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(headerPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(headerLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    // The compound key hash is written to the node only on first insert or when it
                    // differs from the remembered copy, so steady recompositions skip that update.
                    if (composer.inserting || composer.rememberedValue() != headerHash) {
                        composer.updateRememberedValue(headerHash)
                        composer.apply(headerHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(headerModifier, ComposeUiNode.SetModifier)
                    // A missing org leaves the name blank here, while the list row uses a default
                    // phrase instead.
                    val org = AudioRecorderKt.getString("org", this.request) ?: ""
                    // A weight of 1 with fill set makes the name take all the row width left after
                    // the tier chip, which pushes the chip to the end.
                    T5_2.b(org, with(RowScopeInstance) { Modifier.weight(1.0f, true) }, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(B6_2.a) as A6_2).h, composer, 0, 0, 65532)
                    // The raw tier string, possibly null, goes through AudioRouteOption.tierOf
                    // before it reaches the chip.
                    PlanCard.TierChip(AudioRouteOption.tierOf(AudioRecorderKt.getString("tier", this.request)), Accent.Primary, null, composer, 48, 4)
                    composer.endNode()
                    val reason = AudioRecorderKt.getString("reason", this.request)
                    // A reason of hiring yields "wants to see your profile for “hiring”."; with no
                    // reason, the sentence ends right after "profile".
                    val reasonSuffix = if (reason == null) "" else " for \u201c" + reason + "\u201d"
                    T5_2.b("wants to see your profile" + reasonSuffix + ".", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(B6_2.a) as A6_2).k, composer, 0, 0, 65534)
                    // Button row
                    val buttonPolicy = rowMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Top, composer, 6)
                    val buttonHash = composer.compoundKeyHash
                    val buttonLocals = composer.currentCompositionLocalMap
                    // The materialized modifier adds 6dp above the buttons, separating them from
                    // the text.
                    val buttonModifier = composer.materializeModifier(Modifier.padding(top = 6.dp))
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(buttonPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(buttonLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != buttonHash) {
                        composer.updateRememberedValue(buttonHash)
                        composer.apply(buttonHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(buttonModifier, ComposeUiNode.SetModifier)
                    // Both buttons get weight 1 with fill, so they split the row's width evenly
                    // around the 8dp gap.
                    val shareModifier = with(RowScopeInstance) { Modifier.weight(1.0f, true) }
                    composer.startReplaceGroup(-1924508864)
                    // The non-short-circuiting or makes every changed call run, because each call
                    // reads and records its value in the slot table. Stopping at the first true
                    // would skip those records and misalign the slots on the next pass.
                    val shareChanged = composer.changed(this.enabled) or composer.changedInstance(this.onAction) or composer.changed(this.actions) or composer.changed(this.navigator) or composer.changedInstance(this.viewModel) or composer.changedInstance(this.request)
                    var onShare = composer.rememberedValue()
                    // The handler is rebuilt when any checked input changed or nothing is stored
                    // yet. Otherwise the same instance is reused, so the button receives a stable
                    // lambda.
                    if (shareChanged || onShare === Composer.Empty) {
                        // Code 2 marks the Share action of the profile-view layout, and code 3
                        // below marks its second button.
                        onShare = ViewerAction(2, this.scope, this.navigator, this.viewModel, this.request, this.onAction, this.actions, this.enabled)
                        composer.updateRememberedValue(onShare)
                    }
                    composer.endReplaceGroup()
                    // The weighted modifier, the remembered handler, the Share label and the
                    // enabled flag all go to FileActionButton.Primary.
                    FileActionButton.Primary(6, 4, composer, shareModifier, onShare as () -> Unit, "Share", false, this.enabled)
                    // The second button gets an extra 2dp of top padding on top of its weight.
                    val secondModifier = with(RowScopeInstance) { Modifier.weight(1.0f, true) }.padding(top = 2.dp)
                    composer.startReplaceGroup(-1924504957)
                    val secondChanged = composer.changed(this.enabled) or composer.changedInstance(this.onAction) or composer.changed(this.actions) or composer.changed(this.navigator) or composer.changedInstance(this.viewModel) or composer.changedInstance(this.request)
                    var onSecond = composer.rememberedValue()
                    if (secondChanged || onSecond === Composer.Empty) {
                        onSecond = ViewerAction(3, this.scope, this.navigator, this.viewModel, this.request, this.onAction, this.actions, this.enabled)
                        composer.updateRememberedValue(onSecond)
                    }
                    composer.endReplaceGroup()
                    // The second handler, its modifier and the enabled flag go to D2_2.k together
                    // with ActionType.secondaryButtonContent.
                    D2_2.k(onSecond as () -> Unit, secondModifier, this.enabled, null, null, null, null, null, null, ActionType.secondaryButtonContent, composer, 805306368, 504)
                    composer.endNode()
                }
            }
            else -> {
                // The same skip rule as the first layout applies.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Header row: organisation name and tier badge
                    val headerPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val headerHash = composer.compoundKeyHash
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerModifier = composer.materializeModifier(Modifier)
                    composer.startReusableNode()
                    val fallback = ""
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(headerPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(headerLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != headerHash) {
                        composer.updateRememberedValue(headerHash)
                        composer.apply(headerHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(headerModifier, ComposeUiNode.SetModifier)
                    val org = AudioRecorderKt.getString("org", this.request) ?: fallback
                    T5_2.b(org, with(RowScopeInstance) { Modifier.weight(1.0f, true) }, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(B6_2.a) as A6_2).h, composer, 0, 0, 65532)
                    PlanCard.TierChip(AudioRouteOption.tierOf(AudioRecorderKt.getString("tier", this.request)), Accent.Primary, null, composer, 48, 4)
                    composer.endNode()
                    // A missing job title reads "wants to contact you about a role."; a title of
                    // Designer gives "wants to contact you about Designer."
                    val jobTitle = AudioRecorderKt.getString("job_title", this.request) ?: "a role"
                    T5_2.b("wants to contact you about " + jobTitle + ".", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(B6_2.a) as A6_2).k, composer, 0, 0, 65534)
                    val message = AudioRecorderKt.getString("message", this.request)
                    // The optional message sits in its own replace group, so showing or hiding it
                    // between recompositions does not shift the slots of the buttons after it.
                    composer.startReplaceGroup(416152582)
                    if (message != null) {
                        // The message gets an extra 4dp of top padding.
                        T5_2.b(message, Modifier.padding(top = 4.dp), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(B6_2.a) as A6_2).l, composer, 48, 0, 65532)
                    }
                    composer.endReplaceGroup()
                    // Button row
                    val buttonPolicy = rowMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Top, composer, 6)
                    val buttonHash = composer.compoundKeyHash
                    val buttonLocals = composer.currentCompositionLocalMap
                    val buttonModifier = composer.materializeModifier(Modifier.padding(top = 6.dp))
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(buttonPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(buttonLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != buttonHash) {
                        composer.updateRememberedValue(buttonHash)
                        composer.apply(buttonHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(buttonModifier, ComposeUiNode.SetModifier)
                    val shareModifier = with(RowScopeInstance) { Modifier.weight(1.0f, true) }
                    composer.startReplaceGroup(-1924464842)
                    val shareChanged = composer.changed(this.enabled) or composer.changedInstance(this.onAction) or composer.changed(this.actions) or composer.changed(this.navigator) or composer.changedInstance(this.viewModel) or composer.changedInstance(this.request)
                    var onShare = composer.rememberedValue()
                    if (shareChanged || onShare === Composer.Empty) {
                        // Codes 4 and 5 mark the contact layout's two buttons, in place of 2 and 3
                        // in the profile-view layout.
                        onShare = ViewerAction(4, this.scope, this.navigator, this.viewModel, this.request, this.onAction, this.actions, this.enabled)
                        composer.updateRememberedValue(onShare)
                    }
                    composer.endReplaceGroup()
                    // Only the Primary label and the secondary content differ from the first
                    // layout; sizing and enabling are the same.
                    FileActionButton.Primary(6, 4, composer, shareModifier, onShare as () -> Unit, "Share my email & phone", false, this.enabled)
                    val secondModifier = with(RowScopeInstance) { Modifier.weight(1.0f, true) }.padding(top = 2.dp)
                    composer.startReplaceGroup(-1924460246)
                    val secondChanged = composer.changed(this.enabled) or composer.changedInstance(this.onAction) or composer.changed(this.actions) or composer.changed(this.navigator) or composer.changedInstance(this.viewModel) or composer.changedInstance(this.request)
                    var onSecond = composer.rememberedValue()
                    if (secondChanged || onSecond === Composer.Empty) {
                        onSecond = ViewerAction(5, this.scope, this.navigator, this.viewModel, this.request, this.onAction, this.actions, this.enabled)
                        composer.updateRememberedValue(onSecond)
                    }
                    composer.endReplaceGroup()
                    // ActionType.contactSecondaryButtonContent replaces secondaryButtonContent
                    // here, and the endNode below closes the button row.
                    D2_2.k(onSecond as () -> Unit, secondModifier, this.enabled, null, null, null, null, null, null, ActionType.contactSecondaryButtonContent, composer, 805306368, 504)
                    composer.endNode()
                }
            }
        }
    }
}
