/*
 * Produces pieces of the company details screen from one composable lambda class dispatched on
 * kind. Kind 0 emits an icon button only when the company model is present, kind 1 emits the
 * company card, and kind 2 emits one chip per related entry. Any other kind emits a column holding
 * a "Related" header above a flow row, whose content is a kind-2 instance with the same navigator
 * and model. Every click callback is kept in a remembered slot and rebuilt only when the inputs it
 * captures change. Kind 2, and therefore the related section, requires a non-null model.
 */
package app.reviews

import com.fenlelix.onecareer.feature.jobs.common.LabelContent
import companyviews.CompanyCards
import components.ListParts
import composelambda.ComposableLambdas
import composeutil.NodeHelpers
import detailsui.DetailsContent
import layout.Arrangements
import layout.ColumnPolicies
import layout.FlowRows
import material.Buttons
import material.Chips
import app.feature.Navigator
import related.RelatedAction
import runtime.ComposeOps
import runtime.ComposerConstants
import runtime.UiComposer
import ui.Alignments
import ui.ModifierMaterializer
import ui.ModifierRoot
import uinode.NodeSetters

/** Parts of the company details screen; [kind] picks the top bar action, card, related chips or related section. */
class ReviewsScreenContent(
    val kind: Int,
    val navigator: Navigator,
    val model: CompanyDetails?,
) : Function3<Any, UiComposer, Int, Unit> {
    override fun invoke(receiver: Any, composer: UiComposer, intValue: Int) {
        when (kind) {
            // The body runs unless intValue and 17 equals 16 and the composer allows skipping;
            // otherwise the earlier content is kept.
            0 -> if (((intValue and 17) != 16 || !composer.isSkipping())) {
                val model0 = model
                // A null model emits no button in this branch.
                if (model0 != null) {
                    composer.startReplaceGroup(1472679887)
                    // The callback is rebuilt when navigator or the model instance changes.
                    // CompanyDetailsAction gets 0 here and 1 in the card branch.
                    val changed = composer.changedInstance(navigator) or composer.changedInstance(model0)
                    var onHome = composer.rememberedValue()
                    if (changed || onHome === ComposerConstants.EMPTY) {
                        onHome = CompanyDetailsAction(0, navigator, model0)
                        composer.updateRememberedValue(onHome)
                    }
                    composer.endGroup(false)
                    // The icon content is a remembered DetailsContent for the same model, passed
                    // as the button's composable slot.
                    Buttons.iconButton(
                        onHome as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        ComposableLambdas.rememberLambda(-1212607637, DetailsContent(7, model0), composer),
                        composer,
                        196608,
                        30,
                    )
                }
            } else {
                composer.skipToGroupEnd()
            }

            1 -> if (((intValue and 17) != 16 || !composer.isSkipping())) {
                composer.startReplaceGroup(-1818330515)
                // This branch does not check model for null, so companyCard can receive null.
                val changed = composer.changedInstance(navigator) or composer.changedInstance(model)
                var onHome = composer.rememberedValue()
                if (changed || onHome === ComposerConstants.EMPTY) {
                    onHome = CompanyDetailsAction(1, navigator, model)
                    composer.updateRememberedValue(onHome)
                }
                composer.endGroup(false)
                CompanyCards.companyCard(model, onHome as () -> Unit, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }

            2 -> if (((intValue and 17) != 16 || !composer.isSkipping())) {
                // This throws if model is null. Each entry is a triple cast to id, primary text
                // and RelatedKind, and the cast fails if an entry holds other types.
                val list = model!!.related
                for (entry in list) {
                    val id = (entry.first) as String
                    val primary = (entry.second) as String
                    val entity = (entry.third) as RelatedKind
                    // Every entry opens a replace group with the same key, so callbacks are
                    // matched to entries by position. If the list is reordered, the changed checks
                    // see new values and rebuild the callbacks.
                    composer.startReplaceGroup(1181541923)
                    val changed = composer.changedInstance(navigator) or composer.changed(entity) or
                        composer.changed(primary) or composer.changed(id)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === ComposerConstants.EMPTY) {
                        // Each chip's callback captures navigator, kind, primary text and id, and
                        // a change in any of them replaces it.
                        onClick = RelatedAction(navigator, entity, primary, id, 27)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endGroup(false)
                    // The label lambda is remembered under one fixed key and captures only the id.
                    val content = ComposableLambdas.rememberLambda(1825039945, LabelContent(id, 13), composer)
                    val modifier = androidx.compose.foundation.layout.c_2.f(ModifierRoot.EMPTY, 48f)
                    val i = 432
                    Chips.chip(
                        onClick as () -> Unit,
                        content,
                        modifier,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        i,
                        0,
                        2040,
                    )
                }
            } else {
                composer.skipToGroupEnd()
            }

            else -> if (((intValue and 17) != 16 || !composer.isSkipping())) {
                val fillMaxWidth = ModifierRoot.EMPTY
                // The column stacks its children from the top, aligned to the start, on the empty
                // modifier.
                val a2 = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, composer, 0)
                // Emits the column layout node
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, fillMaxWidth)
                val factory = NodeSetters.CONSTRUCTOR
                composer.startReusableNode()
                // Insertion creates the node and recomposition reuses it. After that the measure
                // policy, locals, key hash and modifier are applied in that order.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeOps.updateNode(composer, NodeSetters.SET_MEASURE_POLICY, a2)
                ComposeOps.updateNode(composer, NodeSetters.SET_LOCALS, localMap)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                // The key hash is rewritten only on insertion or when the stored value differs.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeOps.updateNode(composer, NodeSetters.SET_MODIFIER, materialized)
                // The header text is fixed as "Related".
                ListParts.sectionHeader("Related", null, null, null, composer, 6, 14)
                // The flow row spaces chips by 8 and takes a remembered kind-2 instance as its
                // content, so the chips are emitted inside the row, one per related entry.
                FlowRows.flowRow(
                    null,
                    Arrangements.spacedBy(8f),
                    null,
                    0,
                    0,
                    null,
                    ComposableLambdas.rememberLambda(2121580131, ReviewsScreenContent(2, navigator, model), composer),
                    composer,
                    1572912,
                    61,
                )
                // This closes the group opened by startReusableNode, keeping the header and the
                // flow row inside the column.
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
