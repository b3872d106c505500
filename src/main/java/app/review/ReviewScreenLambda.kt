/*
 * Draws one of three small review-card fragments chosen by tag: 0 shows a logo for the model's
 * name and logo URL, 1 lays out a row of rating stars beside a review-count label, and any other
 * tag shows a person/people count label. Each branch first checks the changed bits and the
 * composer's skipping flag, so an unchanged call keeps its earlier output. The row branch builds
 * its layout node by hand, so its start, update and end calls must stay in that order.
 */
package app.review

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.jobs.ui.AppFloatingAction
import app.ui.lists.AppText
import app.ui.lists.AppTypography
import app.ui.lists.LocalAppTypography
import app.ui.semantics.Formatters
import app.ui.semantics.RatingStars

/**
 * The tag picks the branch on every call, and state is read each time, so the same instance draws
 * the model's current values.
 */
class ReviewScreenLambda(private val state: ReferralModel, private val tag: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (tag) {
            0 -> {
                // When the low two changed bits equal 0x2 and the composer allows skipping, the
                // earlier output is kept and nothing below runs.
                if ((changed and 0x3) == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppFloatingAction.logo(state.name, state.logoUrl, 0x28, null, composer, 0x180, 0x8)
                }
            }
            1 -> {
                if ((changed and 0x3) == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Row: rating stars followed by the review count
                    val modifier = Modifier
                    val rowAlignment = Alignment.CenterVertically
                    // Children are placed one after another from the start edge and centred
                    // vertically.
                    val measurePolicy = rowMeasurePolicy(Arrangement.Start, rowAlignment, composer, 0x30)
                    val compositeKeyHash = composer.compositeKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val composedModifier = materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    // A new layout node is created on first composition; on recomposition the
                    // existing node is reused so its children stay attached.
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insert or when it differs from the
                    // remembered one, so an unchanged hash is not reapplied on each recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(composedModifier, ComposeUiNode.SetModifier)
                    RatingStars.show(state.rating, null, 0xE, false, composer, 0x180, 0xA)
                    AppText(
                        Formatters.countLabel(state.reviewCount, "review"), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(LocalAppTypography) as AppTypography).labelSmall,
                        composer, 0, 0, 65534
                    )
                    // Closes the node opened by startReusableNode, making the stars and label
                    // above its children; leaving it out would unbalance the composer's node
                    // stack.
                    composer.endNode()
                }
            }
            else -> {
                if ((changed and 0x3) == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppText(
                        Formatters.pluralLabel(state.peopleCount, "person", "people"), null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(LocalAppTypography) as AppTypography).labelMedium,
                        composer, 0, 0, 65534
                    )
                }
            }
        }
    }
}
