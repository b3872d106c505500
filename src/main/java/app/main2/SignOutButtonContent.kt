/*
 * Renders a button's text label, picked by variant: 0 shows "Sign out instead", 2 shows "Check
 * again", and 1 or any other value shows "Sign out". The companion holds one shared instance per
 * label.
 */
package app.main2

import A0.s_2
import B7.D_2
import w0.T5_2

class SignOutButtonContent(val variant: Int) : Q7.o_2 {

    override fun invoke(scope: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val composer = composerArg as s_2
        val flags = (flagsArg as Number).toInt()
        when (variant) {
            // 0x11 keeps bits 0 and 4, so P() is called only when bit 4 is set, bit 0 is clear and
            // composer.C() is true. Flags 16 can take this path; flags 17 or 0 always render the
            // text.
            0 -> if ((flags and 0x11) == 16 && composer.C()) {
                composer.P()
            } else {
                T5_2.b("Sign out instead", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            1 -> if ((flags and 0x11) == 16 && composer.C()) {
                composer.P()
            } else {
                T5_2.b("Sign out", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            2 -> if ((flags and 0x11) == 16 && composer.C()) {
                composer.P()
            } else {
                T5_2.b("Check again", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
            else -> if ((flags and 0x11) == 16 && composer.C()) {
                composer.P()
            } else {
                T5_2.b("Sign out", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
        }
        return D_2.a
    }

    companion object {
        val signOutInsteadButton = SignOutButtonContent(0)
        val signOutButton = SignOutButtonContent(1)
        val checkAgainButton = SignOutButtonContent(2)
        val signOutFallbackButton = SignOutButtonContent(3)
    }
}
