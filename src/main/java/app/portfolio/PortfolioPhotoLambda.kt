/*
 * Renders a photo visibility panel as a three-argument composable lambda whose mode field chooses
 * what it draws. Mode 0 emits a row node holding the "My photo" label and a control bound to
 * show_photo_portfolio from profileJson, then calls showText with the badge note. Any other mode
 * builds a mode-0 copy with the same profileJson, scope and repository and passes it to OcPanel
 * through ComposableLambdas.rememberLambda. The second argument must be a UiComposer and the third
 * a Number, or the casts throw.
 */
package app.portfolio

import app.campaigns.showText
import app.composable.ComposableLambdas
import app.jobs.ui.OcPanel
import app.layout.Arrangements
import app.layout.RowPolicies
import app.layout.RowScopeDefault
import app.meet.ScreenScope
import app.modifier.Alignments
import app.modifier.EmptyModifier
import app.modifier.ModifierMaterializer
import app.node.NodeSetters
import app.runtime.NodeUpdater
import app.runtime.Slots
import app.runtime.UiComposer
import app.screens.ScopeLaunchLambda
import app.ui.lists.AppText
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

class PortfolioPhotoLambda(
    val profileJson: JsonObject?,
    val scope: ScreenScope,
    val repository: PortfolioRepository,
    val mode: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is unused; p2 becomes the composer and p3 the flag bits that decide skipping.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as UiComposer
        val intValue = (p3 as Number).toInt()
        return when (this.mode) {
            0 -> {
                // Skips only when the flags masked with 0x11 equal 16 and the composer allows
                // skipping. For example, flags 16 give 16 and may skip, while flags 17 give 17 and
                // always recompose.
                if ((intValue and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val alignment = Alignments.CENTER_VERTICALLY
                    val base = EmptyModifier.INSTANCE
                    // Emits the row holding the label and the switch.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, alignment, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val rowModifier = ModifierMaterializer.materialize(composer, base)
                    val factory = NodeSetters.CONSTRUCTOR
                    // Reuses the existing node on recomposition and creates one from
                    // NodeSetters.CONSTRUCTOR only while inserting; end(true) after the control
                    // call closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, composer, rowPolicy)
                    NodeUpdater.set(NodeSetters.SET_LOCALS, composer, locals)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    // The key-hash call runs only on insertion or when the remembered slot differs
                    // from compoundKeyHash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(NodeSetters.SET_MODIFIER, composer, rowModifier)
                    AppText(
                        "My photo",
                        RowScopeDefault.INSTANCE.weight(base, 1.0f, true),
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
                        null,
                        composer,
                        6,
                        0,
                        131068,
                    )
                    val json = this.profileJson
                    // A missing key, an object or array value, or a null profileJson all leave
                    // primitive null.
                    val primitive = json?.get("show_photo_portfolio") as? JsonPrimitive
                    val shown =
                        if (primitive != null) {
                            // The fallback parses the raw content strictly, so only the exact text
                            // true or false yields a value; anything else gives null.
                            primitive.booleanOrNull ?: primitive.content.toBooleanStrictOrNull()
                        } else {
                            null
                        }
                    // The photo shows unless explicitly switched off.
                    val checked = shown != false
                    // This replace group wraps the remembered toggle callback and is closed by the
                    // end(false) below.
                    composer.startReplaceGroup(-512213599)
                    val scope = this.scope
                    val scopeChanged = composer.changedInstance(scope)
                    val repository = this.repository
                    val changed =
                        scopeChanged or composer.changedInstance(repository) or composer.changedInstance(json)
                    var onToggle = composer.rememberedValue()
                    // A new ScopeLaunchLambda is stored when scope, repository or profileJson is a
                    // different instance, or on the first pass while the slot is Slots.EMPTY;
                    // otherwise the control keeps the stored callback object.
                    if (changed || onToggle == Slots.EMPTY) {
                        onToggle = ScopeLaunchLambda(3, scope, repository, json)
                        composer.updateRememberedValue(onToggle)
                    }
                    composer.end(false)
                    // Receives checked and the remembered callback, cast to a one-argument
                    // function.
                    androidx.compose.material3.a_2.a(
                        checked,
                        onToggle as Function1<Any?, Unit>,
                        null,
                        null,
                        false,
                        null,
                        null,
                        composer,
                        0,
                        124,
                    )
                    // Closes the row node, so the showText call that follows is emitted outside
                    // the row.
                    composer.end(true)
                    showText(
                        "Verified badges (ID, jobs, certificates) always show — they're the point.",
                        null,
                        composer,
                        6,
                        2,
                    )
                }
                Unit
            }

            else -> {
                if ((intValue and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val outer = this
                    // The mode-0 copy is wrapped under rememberLambda key -2121878788 and carries
                    // this instance's three data fields.
                    OcPanel(
                        null,
                        null,
                        0L,
                        0.0f,
                        ComposableLambdas.rememberLambda(
                            -2121878788,
                            PortfolioPhotoLambda(
                                profileJson = outer.profileJson,
                                scope = outer.scope,
                                repository = outer.repository,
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
