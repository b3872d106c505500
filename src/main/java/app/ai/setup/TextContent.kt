/*
 * Draws one string in a layout picked by an integer variant, using one class for many small
 * composable bodies. Branches 0 through 7 each pass text to a different renderer: a section
 * header, styled text, a wrapped JobTextContent, a button label, a two-line team message, or a
 * follow-up hint. Variant 0 and every value without its own branch share the section header.
 * Variants 6 and 7 produce identical output. Each branch runs the same changed-mask guard before
 * drawing anything.
 */
package app.ai.setup

import app.ui3.ButtonComponents
import app.ui3.SectionHeader
import feature.applications.ui.FollowupTemplates
import com.fenlelix.onecareer.feature.jobs.common.JobTextContent
import java.util.Locale
import q0.X_2
import w0.A6_2
import w0.B6_2
import w0.N0_2
import w0.P0_2
import w0.T5_2

/** Composable content that renders [text] in the way chosen by [variant]. */
class TextContent(@JvmField val text: String, @JvmField val variant: Int) : Q7.o_2 {

    /**
     * In every branch, when changed masked with 0x11 equals 16 and composer.C() returns true, only
     * composer.P() runs. Otherwise the branch draws text in its own layout.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Variant 0 and the fallback branch call SectionHeader.render with the same
                    // arguments. Changing one without the other makes them differ.
                    SectionHeader.render(text, null, null, null, composer, 0, 14)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Uses the A6_2 k style, the same style variant 4 uses for its body line and
                    // variant 5 for its hint.
                    val style = (composer.l(B6_2.a) as A6_2).k
                    T5_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0,
                        65534)
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // text is not drawn here directly. It goes into a JobTextContent with variant
                    // 2, which is passed as the content of X_2.b.
                    X_2.b(null, I0.e_2.c(1810689100, JobTextContent(text, 2), composer), composer, 48)
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Hands text straight to ButtonComponents.textLabel with no styling of its
                    // own.
                    ButtonComponents.textLabel(text, null, composer, 0, 2)
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val typography = B6_2.a
                    // Emits two lines in order: a fixed team label in the m style, then text in
                    // the k style.
                    val teamStyle = (composer.l(typography) as A6_2).m
                    T5_2.b("Brightpath team", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, teamStyle, composer, 6, 0, 65534)
                    val bodyStyle = (composer.l(typography) as A6_2).k
                    T5_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0,
                        0, 65534)
                }
                return Unit
            }
            5 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // text is treated as a country code. Locale.ROOT makes the uppercasing
                    // independent of the device language, so "de" always shows as DE.
                    val cc = text.uppercase(Locale.ROOT)
                    // The wait days come from FollowupTemplates.waitDaysForCountry called with the
                    // original text, not the uppercased cc. Any case handling is left to that
                    // method.
                    val message = "Where you are ($cc), a first follow-up after about ${FollowupTemplates.waitDaysForCountry(text)} days is normal, and a second one a week later."
                    val style = (composer.l(B6_2.a) as A6_2).k
                    // Unlike the other branches, this one passes an explicit color from P0_2.a and
                    // a padded modifier, alongside the k style.
                    val color = (composer.l(P0_2.a) as N0_2).s
                    T5_2.b(message, androidx.compose.foundation.layout.a_2.m(M0.n_2.b, 4, 0.0f, 2), color, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528)
                }
                return Unit
            }
            6 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Variants 6 and 7 are identical: no explicit style, and a final mask
                    // different from the other text calls.
                    T5_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070)
                }
                return Unit
            }
            7 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    T5_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Handles 0-style output for any variant above 7 or below 0.
                    SectionHeader.render(text, null, null, null, composer, 0, 14)
                }
                return Unit
            }
        }
    }
}
