/*
 * Holds prebuilt content lambdas for the referral screen, grouped by the scope they receive: two
 * take x_2, seven take LazyItemScope as list items, and four take o0_2. Each is created once with
 * the object and shared by every caller, and none keeps state between calls. Every lambda ignores
 * its scope argument and works only through the composer and change mask its caller passes.
 */
package app.resume.ui

import C4.S_2
import C4.U4_2
import C4.f3_2
import E4.i3_2
import H0.M7_2
import H0.Y0_2
import H0.b7_2
import H0.h3_2
import L0.p_2
import X0.n_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import p0.f_2
import p0.o0_2
import p0.x_2

/**
 * Content lambdas for the referral screen's panels, list items and buttons.
 * Each one skips when the composer reports that nothing changed.
 */
object ReferralScreenContent {

    val pausedNoticePanel: (x_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // Besides the fixed message, only the .k value read through composer.l(M7_2.a) is
            // passed; every other argument stays null, zero or false.
            b7_2.b("The referral programme is paused right now. Your link still works, but new rewards are not being credited.",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composer.l(M7_2.a).k, composer, 6, 0, 65534)
        }
    }

    val emptyListItem: (LazyItemScope, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val textStyle = composer.l(M7_2.a).k
            val textColor = composer.l(Y0_2.a).s
            // Unlike the notices, this call also passes a modifier built by a_2.n(n_2.b, 4.0F,
            // 0.0F, 2) and the .s value from Y0_2.a.
            b7_2.b("Nobody yet. Share your link above; this list fills in as people join.",
                a_2.n(n_2.b, 4.0F, 0.0F, 2), textColor, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 54, 0, 65528)
        }
    }

    val haveCodeHeader: (LazyItemScope, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            f3_2.c("Have a code?", null, null, null, composer, 6, 14)
        }
    }

    val backToCreditsButton: (o0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // backToCreditsButton and notNowButton pass only their label, reading nothing from the
            // composer.
            b7_2.b("Back to credits", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 6, 0, 131070)
        }
    }

    val notNowButton: (o0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            b7_2.b("Not now", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 6, 0, 131070)
        }
    }

    val creditsIconStart: (LazyItemScope, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // creditsIconStart and statsIconEnd share one shape: S_2.i gets a value from Y0_2.a
            // (.l here, .y below) and a lambda from ReferralCardContent (creditsCard here,
            // statsCard below).
            S_2.i(null, null, composer.l(Y0_2.a).l, 0.0F, ReferralCardContent.creditsCard, composer, 24576, 11)
        }
    }

    val pausedRewardsPanel: (x_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val textStyle = composer.l(M7_2.a).k
            // This differs from pausedNoticePanel only by also passing the .z value from Y0_2.a
            // alongside the same .k value.
            b7_2.b("Rewards on your account are paused while we review recent invitations. Invitations still count; credits resume once the review is done.",
                null, composer.l(Y0_2.a).z, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, textStyle, composer, 6, 0, 65530)
        }
    }

    val statsIconEnd: (LazyItemScope, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            S_2.i(null, null, composer.l(Y0_2.a).y, 0.0F, ReferralCardContent.statsCard, composer, 24576, 11)
        }
    }

    val copyLinkButton: (o0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // Three calls run in order: h3_2.a with U4_2.a(), then f_2.b with a 6.0F value from
            // c_2.r, then the label; copyMessageButton repeats this with i3_2.a() and its own
            // label.
            h3_2.a(U4_2.a(), null, null, 0L, composer, 48, 12)
            f_2.b(composer, c_2.r(n_2.b, 6.0F))
            b7_2.b("Copy link", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 6, 0, 131070)
        }
    }

    val copyMessageButton: (o0_2, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            h3_2.a(i3_2.a(), null, null, 0L, composer, 48, 12)
            f_2.b(composer, c_2.r(n_2.b, 6.0F))
            b7_2.b("Copy message", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 6, 0, 131070)
        }
    }

    val yourNumbersHeader: (LazyItemScope, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            f3_2.c("Your numbers", null, null, null, composer, 6, 14)
        }
    }

    val howItWorksHeader: (LazyItemScope, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            f3_2.c("How it works", null, null, null, composer, 6, 14)
        }
    }

    /**
     * All four headers differ only in their text; each calls f3_2.c with the same trailing 6 and
     * 14.
     */
    val peopleInvitedHeader: (LazyItemScope, p_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            f3_2.c("People you invited", null, null, null, composer, 6, 14)
        }
    }
}
