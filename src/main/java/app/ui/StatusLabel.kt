/*
 * Composes small text labels from a captured string and integer, with kind picking the layout. The
 * layouts are a "value · number" line, a character counter in two identical variants, or a
 * numbered row. Each call takes a Composer and change bits, and skips when bit 1 is clear, bit 2
 * is set and the composer is skipping. The numbered row builds its layout node by hand, then
 * writes the position and the label as two texts.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class StatusLabel(
    val capturedValue: String,
    val capturedValue1: Int,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * Argument order is swapped and kind is fixed at 3, the numbered row.
     */
    constructor(capturedValue1: Int, capturedValue: String) : this(capturedValue, capturedValue1, 3)

    override operator fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // Bits and 3 equal to 2 means nothing changed: changed 2 skips, while changed 3 or
                // 0 recomposes.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // With the value Design and the number 4, the text reads "Design · 4".
                    w0.T5_2.b(
                        "$capturedValue · $capturedValue1",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070,
                    )
                }
            }

            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The counter compares the string's length with the number, so "hello" with
                    // 100 reads "5 / 100".
                    w0.T5_2.b(
                        "${capturedValue.length} / $capturedValue1",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070,
                    )
                }
            }

            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same output as kind 1.
                    w0.T5_2.b(
                        "${capturedValue.length} / $capturedValue1",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070,
                    )
                }
            }

            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Row node: one-based position followed by the label.
                    val rowModifier = Modifier.padding(14.dp)
                    val measurePolicy = e0.t0.b(e0.m_2.a, M0.b_2.U, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = M0.a_2.d(composer, rowModifier)
                    val factory = l1.j.b
                    composer.startReusableNode()
                    // A new node is created on first insertion; on recomposition the existing node
                    // is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    A0.e_2.a0(composer, l1.j.f, measurePolicy)
                    A0.e_2.a0(composer, l1.j.e, localMap)
                    val setKeyHash = l1.j.g
                    // The key hash is written to the node only when inserting or when the
                    // remembered hash differs, so an unchanged hash is not written again on each
                    // pass.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, modifier)

                    // The position is one-based, so index 0 shows 1.
                    val position = (capturedValue1 + 1).toString()
                    val fontWeight = z1.y_2.S
                    val color = composer.consume(w0.P0_2.a).a
                    w0.T5_2.b(
                        position,
                        Modifier.padding(end = 12.dp),
                        color, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 196656, 0, 131032,
                    )
                    val style = composer.consume(w0.B6_2.a).j
                    w0.T5_2.b(
                        capturedValue,
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 65534,
                    )
                    // Closes the node opened by startReusableNode; both texts above are its
                    // children.
                    composer.endNode()
                }
            }
        }
    }
}
