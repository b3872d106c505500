/*
 * Builds a feedback panel that asks whether the company page is correct, shows the counts of yes
 * votes and something's-wrong votes, and offers two full-row buttons. The class is a composable
 * lambda dispatched on kind: kind 0 draws the panel body, and any other kind wraps a fresh kind-0
 * instance, built from the same fields, inside a panel. Button callbacks are cached in the
 * composer's remembered slots, so recomposition reuses them until their captured inputs change.
 * The body emits its row node by hand, so the start call, the node updates and the end call must
 * stay in that order.
 */
package app.reviews

import components.Panels
import composelambda.ComposableLambdas
import composeutil.NodeHelpers
import feedback.FeedbackAction
import layout.Arrangements
import layout.RowPolicies
import material.Buttons
import material.ColorLocals
import material.MessageHost
import material.Palette
import material.Texts
import material.TypeScale
import material.TypographyLocals
import runtime.ComposeOps
import runtime.ComposerConstants
import runtime.MutableValue
import runtime.UiComposer
import scopes.UiScope
import toggles.StateAction
import ui.Alignments
import ui.ModifierMaterializer
import ui.ModifierRoot
import uinode.NodeSetters

/** "Is this page correct?" feedback panel; [kind] picks the panel body or the list item holding the panel. */
class FeedbackPanelContent(
    val model: CompanyDetails,
    val navigator: CompanyViewModel,
    val onSubmit: UiScope,
    val client: MessageHost,
    val reviewState: MutableValue<*>,
    val kind: Int,
) : Function3<Any, UiComposer, Int, Unit> {
    override fun invoke(receiver: Any, composer: UiComposer, intValue: Int) {
        when (kind) {
            // The body runs unless bits 0 and 4 of intValue together read 16 and the composer
            // allows skipping. For example, intValue 16 gives 16 and may skip, while intValue 17
            // gives 17 and always runs. When skipped, skipToGroupEnd keeps the content emitted
            // earlier.
            0 -> if (((intValue and 17) != 16 || !composer.isSkipping())) {
                val typography = TypographyLocals.LOCAL_TYPOGRAPHY
                val onSurface = (composer.consume(typography) as TypeScale).headingStyle
                Texts.text("Is this page correct?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, onSurface, composer, 6, 0, 65534)
                // With 12 correct votes and 3 incorrect votes this reads "12 said yes · 3 said
                // something's wrong", where the escape is a middle dot.
                val votesText = "${model.correctVotes} said yes \u00b7 ${model.incorrectVotes} said something's wrong"
                val onSurfaceVar = (composer.consume(typography) as TypeScale).captionStyle
                Texts.text(votesText, null, (composer.consume(ColorLocals.LOCAL_COLORS) as Palette).secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, onSurfaceVar, composer, 0, 0, 65530)
                val spacing = Arrangements.spacedBy(8f)
                val fillMaxWidth = ModifierRoot.EMPTY
                // The row policy places children from the top with a gap of 8 between the two
                // buttons.
                val rowPolicy = RowPolicies.rowPolicy(spacing, Alignments.TOP, composer, 6)
                // Emits the row layout node holding both buttons
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, fillMaxWidth)
                val factory = NodeSetters.CONSTRUCTOR
                composer.startReusableNode()
                // On first insertion the node is built from the constructor factory; on
                // recomposition the existing node is reused and only updated.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeOps.updateNode(composer, NodeSetters.SET_MEASURE_POLICY, rowPolicy)
                ComposeOps.updateNode(composer, NodeSetters.SET_LOCALS, localMap)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                // The key hash is written only on insertion or when it differs from the stored
                // value, which avoids a redundant node update.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeOps.updateNode(composer, NodeSetters.SET_MODIFIER, materialized)
                // The confirm callback lives in its own replace group and is rebuilt only when
                // navigator, onSubmit or client changed, or on first composition while the slot
                // still holds EMPTY.
                composer.startReplaceGroup(-2026726574)
                val changed = composer.changedInstance(navigator) or composer.changedInstance(onSubmit) or
                    composer.changed(client)
                var nav = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (changed || nav === empty) {
                    nav = FeedbackAction(navigator, onSubmit, client, 16)
                    composer.updateRememberedValue(nav)
                }
                composer.endGroup(false)
                val height = 48f
                Buttons.actionButton(nav as () -> Unit, androidx.compose.foundation.layout.c_2.f(fillMaxWidth, height), false, null, null, null, null, null, null, FeedbackButtonContents.CONFIRM, composer, 805306416, 508)
                composer.startReplaceGroup(-2026720999)
                // The report callback depends only on reviewState, so it survives changes to the
                // other fields.
                val stateChanged = composer.changed(reviewState)
                var onReport = composer.rememberedValue()
                if (stateChanged || onReport === empty) {
                    onReport = StateAction(reviewState, 10)
                    composer.updateRememberedValue(onReport)
                }
                composer.endGroup(false)
                Buttons.actionButton(onReport as () -> Unit, androidx.compose.foundation.layout.c_2.f(fillMaxWidth, height), false, null, null, null, null, null, null, FeedbackButtonContents.REPORT, composer, 805306416, 508)
                // This closes the group opened by startReusableNode, so both buttons end up inside
                // the row node.
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
            }

            else -> if (((intValue and 17) != 16 || !composer.isSkipping())) {
                // Any kind other than 0 places a new kind-0 instance, sharing every field, as the
                // panel's remembered content.
                Panels.panel(
                    null,
                    null,
                    0L,
                    0.0f,
                    ComposableLambdas.rememberLambda(
                        808725866,
                        FeedbackPanelContent(model, navigator, onSubmit, client, reviewState, 0),
                        composer,
                    ),
                    composer,
                    24576,
                    15,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
