/*
 * Shows one of four fixed button labels, picked by the index given at construction, and the
 * companion holds one shared instance per index. Each call casts the composer argument to L0.p_2
 * and the changed argument to a number. It then either calls P() on the composer or passes the
 * label for its index to H0.b7_2.b, and it returns Unit unless a cast fails.
 */
package app.garvenex

class ButtonContentLambda(
    val index: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        scope: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        val composerImpl = composer as L0.p_2
        val changedFlags = (changed as Number).toInt()
        when (index) {
            0 -> {
                // P() is taken only when bits 0x11 of the flags equal 16 and C() returns true. For
                // example, flags 16 give 16 and take P(), while flags 17 give 17 and produce the
                // content.
                if ((changedFlags and 0x11) == 16 && composerImpl.C()) {
                    composerImpl.P()
                } else {
                    // Only index 0 adds anything before its label: C4.v4_2.a() with the modifier
                    // passed through c_2.n with 18 goes to H0.h3_2.a, then c_2.r(modifier, 6) goes
                    // to p0.f_2.b.
                    val modifier = X0.n_2.b
                    H0.h3_2.a(
                        C4.v4_2.a(), null, androidx.compose.foundation.layout.c_2.n(modifier, 18), 0L,
                        composerImpl, 432, 8
                    )
                    p0.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.r(modifier, 6))
                    H0.b7_2.b(
                        "Add a paragraph", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composerImpl, 6, 0, 131070
                    )
                }
            }

            1 -> if ((changedFlags and 0x11) == 16 && composerImpl.C()) {
                composerImpl.P()
            } else {
                H0.b7_2.b(
                    "Keep it",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L, null, null,
                    0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 131070
                )
            }

            2 -> if ((changedFlags and 0x11) == 16 && composerImpl.C()) {
                composerImpl.P()
            } else {
                H0.b7_2.b(
                    "Share as text (for email body or portals)", null, 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 131070
                )
            }

            else -> if ((changedFlags and 0x11) == 16 && composerImpl.C()) {
                composerImpl.P()
            } else {
                // This branch is reached for any index other than 0, 1 or 2, and the companion
                // uses it for index 3.
                H0.b7_2.b(
                    "I've sent it — mark as sent", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composerImpl, 6, 0, 131070
                )
            }
        }
        return Unit
    }

    /**
     * These are shared instances, one per index, and each field name matches the label its index
     * selects.
     */
    companion object {
        @JvmField
        val keepItButton = ButtonContentLambda(1)

        @JvmField
        val addParagraphButton = ButtonContentLambda(0)

        @JvmField
        val shareTextButton = ButtonContentLambda(2)

        @JvmField
        val markSentButton = ButtonContentLambda(3)
    }
}
