/*
 * Renders one of several count-driven pieces chosen by kind: text lines, a badge label, badge
 * wrappers, an icon with a content description, or a progress element. Kinds 2, 9 and any unlisted
 * kind wrap a nested BadgeContent (kind 1, 8 or 10) through I0.e_2.c, so the wrapper and its label
 * share one count. Kind 6 keeps its progress and semantics objects in composer slots across calls.
 */
package app.ui

// Badge, counter and count-label content; [kind] selects the variant.
internal class BadgeContent(private val count: Int, private val kind: Int) : (Any?, A0.s_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: A0.s_2, changed: Int) {
        when (kind) {
            0 -> {
                // Every branch opens with this guard: when changed masked with 0x11 equals 16 and
                // composer.C() returns true, composer.P() is called and nothing is drawn;
                // otherwise the content is emitted.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    AppText.render("$count profile unlocks left today. Candidates see who unlocked them.", null, composer, 0, 2)
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val n = count
                    // Zero or negative counts give an empty label and larger counts are capped:
                    // n=0 gives "", n=7 gives "7", n=150 gives "99+".
                    w0.T5_2.b(if (n <= 0) "" else if (n > 99) "99+" else n.toString(), null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val n = count
                    // The badge is emitted only for positive counts, so a count of 0 leaves no
                    // badge; the nested kind 1 supplies the 99+ cap.
                    if (n > 0) {
                        w0.S_2.a(null, 0L, 0L, I0.e_2.c(677656782, BadgeContent(n, 1), composer), composer, 3072)
                    }
                }
            }
            3 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = O5.y_2.P
                    val n = count
                    // The description includes the count only when it is positive: n=3 gives
                    // "Notifications, 3 unread", while n=0 gives just "Notifications".
                    w0.t2_2.a(icon, if (n > 0) "Notifications, $n unread" else "Notifications", null, 0L, composer, 6, 12)
                }
            }
            4 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    w0.T5_2.b("See $count in your story", null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            5 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Only exactly zero maps to "Start"; any other count, negative ones included,
                    // shows "Continue".
                    w0.T5_2.b(if (count == 0) "Start" else "Continue", null, T0.u_2.e, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066)
                }
            }
            6 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-106348471)
                    val n = count
                    val valueChanged = composer.e(n)
                    var progress = composer.L()
                    val empty = A0.n_2.a
                    // ProgressValue(n, 2) is rebuilt only when composer.e(n) returns true or the
                    // slot holds the A0.n_2.a sentinel; otherwise the object from composer.L() is
                    // reused.
                    if (valueChanged || progress === empty) {
                        progress = ProgressValue(n, 2)
                        composer.g0(progress)
                    }
                    composer.q(false)
                    val modifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.d(M0.n_2.b,
                            1.0f), 4f, 0.0f, 2)
                    composer.W(-106344685)
                    val semanticsChanged = composer.e(n)
                    var semantics = composer.L()
                    // The same slot pattern applies to CountSemantics(n, 7), which s1.m_2.b
                    // attaches to the padded modifier passed with the progress lambda.
                    if (semanticsChanged || semantics === empty) {
                        semantics = CountSemantics(n, 7)
                        composer.g0(semantics)
                    }
                    composer.q(false)
                    w0.U3_2.c(progress as () -> Float, s1.m_2.b(modifier, false, semantics as (Any?) -> Unit), 0L, 0L, 0, 0.0f, null, composer, 0, 124)
                }
            }
            7, 8, 10 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Unlike kind 1, these kinds print the raw number with no empty-on-zero rule
                    // and no cap, so 150 shows "150".
                    w0.T5_2.b(count.toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
            }
            9 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val n = count
                    if (n > 0) {
                        // This repeats kind 2's positive-only guard but nests kind 8, so the label
                        // is not capped.
                        w0.S_2.a(null, 0L, 0L, I0.e_2.c(-1742893405, BadgeContent(n, 8), composer), composer, 3072)
                    }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val n = count
                    if (n > 0) {
                        // Any unlisted kind behaves like kind 9 but nests kind 10, which is also
                        // uncapped.
                        w0.S_2.a(null, 0L, 0L, I0.e_2.c(-272576496, BadgeContent(n, 10), composer), composer, 3072)
                    }
                }
            }
        }
    }
}
