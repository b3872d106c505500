/*
 * Supplies label content for action buttons as a three-argument function object. Each shared
 * instance in the companion fixes a kind, and invoke branches on it to pass one fixed string to
 * T5_2.b. Kind 1 also hands the icon from D4_2.a() to t2_2.a and calls e0.f_2.b before its string.
 * Every branch first tests the changed bits and may call composer.P() instead of emitting
 * anything.
 */
package app.ai.ui

import androidx.compose.foundation.layout.c_2
import e0.v0_2
import app.image.D4_2
import w0.T5_2
import w0.t2_2

// Button label content; kind selects which label is drawn.
class ActionButtons(@JvmField val kind: Int) : Function3<v0_2, A0.s_2, Int, Unit> {

    /**
     * Shared instances for kinds 0 to 6. Kind 6 (empty), like any other unmatched value, falls to
     * the else branch, which passes no string at all.
     */
    companion object {
        @JvmField val tryAgain = ActionButtons(0)
        @JvmField val improveWithAi = ActionButtons(1)
        @JvmField val keepMine = ActionButtons(2)
        @JvmField val useIt = ActionButtons(3)
        @JvmField val loadMore = ActionButtons(4)
        @JvmField val notNow = ActionButtons(5)
        @JvmField val empty = ActionButtons(6)
    }

    override fun invoke(scope: v0_2, composer: A0.s_2, changed: Int) {
        when (kind) {
            0 -> {
                // Masking changed with 0x11 gives 16 only when bit 0x10 is set and bit 0x01 is
                // clear, and only then is composer.C() consulted. If C() returns true,
                // composer.P() is called and the label call is skipped. For example, changed 16
                // gives 16 and proceeds to C(), while changed 17 gives 17 and the label is always
                // emitted.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    T5_2.b("Try again", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
            }

            1 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = D4_2.a()
                    val modifier = M0.n_2.b
                    // The icon and the following e0.f_2.b call both take modifier M0.n_2.b through
                    // c_2.n, with 18 and 6 respectively. They run before the label string, so they
                    // come first in emission order.
                    t2_2.a(icon, null, c_2.n(modifier, 18), 0L, composer, 432, 8)
                    e0.f_2.b(composer, c_2.n(modifier, 6))
                    T5_2.b("Improve with AI", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 131070)
                }
            }

            2 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    T5_2.b("Keep mine", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
            }

            3 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    T5_2.b("Use it", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
            }

            4 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    T5_2.b("Load more", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
            }

            5 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    T5_2.b("Not now", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
            }

            else -> {
                // Kind 6 and any unknown kind emit no label; the only call that can happen here is
                // composer.P().
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                }
            }
        }
    }
}
