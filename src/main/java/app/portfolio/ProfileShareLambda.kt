/*
 * Renders a share-readiness panel as a three-argument composable lambda selected by mode. Mode 0
 * shows a title, then a five-entry checklist computed from profileJson and publicProjects, then a
 * row node with a share button and an optional second button. Each checklist entry gets a ✓ or ○
 * prefix, an accent or muted color, and remembered semantics keyed on its label and state. Any
 * other mode wraps a mode-0 copy carrying the same fields in OcPanel. The share callback is
 * remembered per navController instance, and showSecondAction decides whether the second button is
 * emitted.
 */
package app.portfolio

import app.checklist.ItemSemanticsLambda
import app.composable.ComposableLambdas
import app.jobs.ui.OcPanel
import app.layout.Arrangements
import app.layout.RowPolicies
import app.me.JsonFields
import app.menu.NavController
import app.modifier.Alignments
import app.modifier.EmptyModifier
import app.modifier.ModifierMaterializer
import app.node.NodeSetters
import app.runtime.NodeUpdater
import app.runtime.Slots
import app.runtime.StateHolder
import app.runtime.UiComposer
import app.screens.NavigateLambda
import app.screens.StateLambda
import app.semantics.SemanticsModifiers
import app.ui.lists.AppButton
import app.ui.lists.AppColors
import app.ui.lists.AppText
import app.ui.lists.AppTypography
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography
import kotlinx.serialization.json.JsonObject

class ProfileShareLambda(
    val profileJson: JsonObject,
    val publicProjects: Int,
    val navController: NavController,
    val showSecondAction: Boolean,
    val state: StateHolder,
    val mode: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is ignored; p2 must be a UiComposer and p3 a Number of flag bits.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as UiComposer
        val intValue = (p3 as Number).toInt()
        return when (this.mode) {
            0 -> {
                // This is the usual skip test inverted. Content is emitted unless the flags masked
                // with 0x11 equal 16 and the composer allows skipping, in which case the else
                // branch skips to the group end.
                if ((intValue and 0x11) != 16 || !composer.skipping()) {
                    // The title takes the title style read from LocalAppTypography at this point
                    // in composition.
                    AppText(
                        "Ready to share?",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.consume(LocalAppTypography) as AppTypography).title,
                        composer,
                        6,
                        0,
                        65534,
                    )
                    // This replace group wraps the whole checklist loop and is closed by the
                    // end(false) after the loop.
                    composer.startReplaceGroup(-1316244501)
                    val defaults = PortfolioDefaults.items
                    // The first three entries count as done when JsonFields.getStringOrNull
                    // returns non-null for username, headline and bio. The fourth needs
                    // publicProjects above zero, so 0 leaves it open. The last needs getBoolean on
                    // portfolio_public to be exactly true, so a missing or null result counts as
                    // not done.
                    val json = this.profileJson
                    // Checklist of what a shareable portfolio needs, each entry ticked when done.
                    val checks =
                        listOf(
                            Pair(
                                "A username for your link",
                                JsonFields.getStringOrNull(
                                    "username",
                                    json,
                                ) != null,
                            ),
                            Pair(
                                "A headline",
                                JsonFields.getStringOrNull(
                                    "headline",
                                    json,
                                ) != null,
                            ),
                            Pair(
                                "A short bio",
                                JsonFields.getStringOrNull(
                                    "bio",
                                    json,
                                ) != null,
                            ),
                            Pair(
                                "At least one public project",
                                this.publicProjects > 0,
                            ),
                            Pair(
                                "Published",
                                JsonFields.getBoolean(
                                    "portfolio_public",
                                    json,
                                ) == true,
                            ),
                        )
                    val empty = Slots.EMPTY
                    val base = EmptyModifier.INSTANCE
                    // Iterates the five entries in list order, so the checklist rows keep a fixed
                    // order.
                    val iterator = checks.iterator()
                    while (iterator.hasNext()) {
                        val (label, ok) = iterator.next()
                        // For example, an unmet bio entry renders as "○ A short bio" and a met one
                        // as "✓ A short bio".
                        val text = (if (ok) "✓ " else "○ ") + label
                        val style = (composer.consume(LocalAppTypography) as AppTypography).body
                        val color: Long
                        // Each branch opens its own keyed replace group, and the end(false) below
                        // closes whichever one was opened.
                        if (ok) {
                            composer.startReplaceGroup(-512319465)
                            color = (composer.consume(LocalAppColors) as AppColors).accent
                        } else {
                            composer.startReplaceGroup(-512318146)
                            color = (composer.consume(LocalAppColors) as AppColors).muted
                        }
                        composer.end(false)
                        val padded = androidx.compose.foundation.layout.a_2.p(base, 0.0f, 4.0f, 0.0f, 0.0f, 13)
                        composer.startReplaceGroup(-512314897)
                        // The semantics block is rebuilt only when label or ok changed since the
                        // last pass, or when the slot is still empty; otherwise the stored
                        // ItemSemanticsLambda is reused.
                        val changed = composer.changed(label) or composer.changed(ok)
                        var semanticsBlock = composer.rememberedValue()
                        if (changed || semanticsBlock == empty) {
                            semanticsBlock = ItemSemanticsLambda(label, ok, 1)
                            composer.updateRememberedValue(semanticsBlock)
                        }
                        composer.end(false)
                        // Unlike the title, this call passes both a color and a style, chosen per
                        // entry above.
                        AppText(
                            text,
                            SemanticsModifiers.semantics(padded, false, semanticsBlock as Function1<Any?, Unit>),
                            color,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            style,
                            composer,
                            0,
                            0,
                            65528,
                        )
                    }
                    composer.end(false)
                    // Emits the row holding the action buttons.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, Alignments.TOP, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val rowModifier = ModifierMaterializer.materialize(composer, base)
                    val factory = NodeSetters.CONSTRUCTOR
                    // A node is created only while inserting, otherwise reused, and the end(true)
                    // at the end of the branch closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, composer, rowPolicy)
                    NodeUpdater.set(NodeSetters.SET_LOCALS, composer, locals)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    // The key-hash call runs only on insertion or when the remembered slot no
                    // longer matches compoundKeyHash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(NodeSetters.SET_MODIFIER, composer, rowModifier)
                    composer.startReplaceGroup(-512310301)
                    val navController = this.navController
                    val navChanged = composer.changedInstance(navController)
                    var onShare = composer.rememberedValue()
                    // The share callback is rebuilt only when navController is a different
                    // instance or the slot is empty; otherwise the button keeps the same callback
                    // object.
                    if (navChanged || onShare == empty) {
                        onShare = NavigateLambda(navController, 12)
                        composer.updateRememberedValue(onShare)
                    }
                    composer.end(false)
                    // The button content comes from ShareButtonContents.primary rather than from
                    // text passed here.
                    AppButton(
                        onShare as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ShareButtonContents.primary,
                        composer,
                        805306368,
                        510,
                    )
                    // This group opens on every pass, whether or not the second button shows, and
                    // the first end(false) after the if closes it.
                    composer.startReplaceGroup(-512307455)
                    if (this.showSecondAction) {
                        composer.startReplaceGroup(-512306525)
                        var onSecondary = composer.rememberedValue()
                        // Unlike the share callback, this one is checked only for an empty slot,
                        // so once stored it is reused while that slot exists.
                        if (onSecondary == empty) {
                            onSecondary = StateLambda(this.state, 22)
                            composer.updateRememberedValue(onSecondary)
                        }
                        composer.end(false)
                        AppButton(
                            onSecondary as Function0<Unit>,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ShareButtonContents.secondary,
                            composer,
                            805306374,
                            510,
                        )
                    }
                    composer.end(false)
                    // Closes the button row node opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // Skips only when the masked flags equal 16 and the composer allows skipping.
                if ((intValue and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val outer =
                        this
                    // Hands OcPanel a mode-0 copy carrying all five data fields, remembered under
                    // key -750343552.
                    OcPanel(
                        null,
                        null,
                        0L,
                        0.0f,
                        ComposableLambdas.rememberLambda(
                            -750343552,
                            ProfileShareLambda(
                                profileJson = outer.profileJson,
                                publicProjects = outer.publicProjects,
                                navController = outer.navController,
                                showSecondAction = outer.showSecondAction,
                                state = outer.state,
                                mode = 0,
                            ),
                            composer,
                        ),
                        composer,
                        24576,
                        15,
                    )
                }
                Unit
            }
        }
    }
}
