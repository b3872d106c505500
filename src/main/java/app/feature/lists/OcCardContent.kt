/*
 * Picks one of three pieces of card content by kind for a BulletReview page. Kind 0 passes the
 * heading "Shown to others as" to ChipGroup.title, then emits one row node per contact field, each
 * holding a "Your …" label and the page's stored value. Kind 1 hands a kind 0 instance of this
 * same class to OcCard as its content, so those rows appear inside the card. Any other kind shows
 * how many entries page.requests holds. Each branch skips its group when no input changed and the
 * composer is skipping, so the earlier output stays.
 */
package app.feature.lists

import F1.K_2
import H0.M7_2
import H0.b7_2
import K1.p_2
import L0.d_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.datastore.preferences.protobuf.P_2
import app.jobs.ui.OcCard
import app.journey.ui.ChipGroup
import p0.m0_2
import p0.m_2
import p0.p0_2

/**
 * kind is fixed at construction and chooses the branch on every invoke; page is a val, so showing
 * another page takes another instance.
 */
class OcCardContent(
    private val page: BulletReview,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The first argument is never read. The second must be the Composer and the third the Int
     * change flags, or the casts throw ClassCastException.
     */
    override fun invoke(two: Any?, three: Any?, four: Any?) {
        when (kind) {
            0 -> {
                val composer = three as Composer
                val flags = four as Int
                // The skip applies only when bit 0x10 is set and bit 0x01 is clear. For example,
                // 0x10 with skipping allowed skips the group, while 0x11 or 0x00 composes it
                // again.
                if ((flags and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ChipGroup.title(
                        "Shown to others as",
                        null,
                        composer,
                        6,
                        0x02,
                    )
                    // The fixed order phone, email, address gives exactly three rows. Each
                    // iteration opens its own node, so endNode must run before the next pass to
                    // keep the starts and ends balanced.
                    for (element in listOf("phone", "email", "address")) {
                        // One row per contact field: a weighted label followed by the shown value.
                        val rowModifier = androidx.compose.foundation.layout.a_2.p(Modifier, 0.0f, 6f, 0.0f, 0.0f, 13)
                        val measurePolicy = m0_2.b(m_2.a, X0.b_2.X, composer, 0)
                        val compositeKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val materializedModifier = X0.a_2.d(composer, rowModifier)
                        // On first composition (inserting) a node is created; on later passes the
                        // node at this position is reused, so the setters below must run every
                        // time to refresh it.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        d_2.c0(ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
                        d_2.c0(ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The key hash is written only on insert or when the remembered value
                        // differs from the current hash, so an unchanged hash is not rewritten on
                        // each pass.
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            P_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                        }
                        d_2.c0(ComposeUiNode.SetModifier, composer, materializedModifier)
                        b7_2.b(
                            "Your " + CardDetail.label(element),
                            p0_2.a.b(Modifier, 1.0f, true),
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
                            composer.consume(M7_2.a).k,
                            composer,
                            0,
                            0,
                            0xfffc,
                        )
                        // When the lookup yields null, the row shows an em dash instead of an
                        // empty value.
                        val shownValue = page.values.get(element) ?: "—"
                        // The value style is built by K_2.a from the same k style the label uses,
                        // with p_2.Q passed in, so label and value share a base style.
                        val valueStyle = K_2.a(composer.consume(M7_2.a).k, 0L, 0L, null, p_2.Q, 0L, 0, 0L, null, null, 16777183)
                        b7_2.b(
                            shownValue,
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
                            valueStyle,
                            composer,
                            0,
                            0,
                            0xfffe,
                        )
                        composer.endNode()
                    }
                }
            }

            1 -> {
                val composer = three as Composer
                val flags = four as Int
                if ((flags and 0x11) != 0x10 || !composer.skipping) {
                    // A new OcCardContent(page, 0) is built on each composing pass and given to
                    // T0.b_2.c with the composer and a fixed key; the result is OcCard's content
                    // argument.
                    val composableLambdaInstance = T0.b_2.c(-272581329, OcCardContent(page, 0), composer)
                    OcCard(
                        null, null, 0L, null,
                        composableLambdaInstance,
                        composer,
                        0x6000,
                        0x0f,
                    )
                } else composer.skipToGroupEnd()
            }

            else -> {
                // Every kind other than 0 or 1 lands here.
                val composer = three as Composer
                val flags = four as Int
                if ((flags and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The s is added for every count other than one: 0 gives "0 requests waiting for your answer",
                    // 1 gives "1 request ...", 3 gives "3 requests ...".
                    b7_2.b(
                        page.requests.size.toString() + " request" + (if (page.requests.size != 1) "s" else "") + " waiting for your answer",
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
                        composer.consume(M7_2.a).i,
                        composer,
                        0,
                        0,
                        0xfffe,
                    )
                }
            }
        }
    }
}
