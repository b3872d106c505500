/*
 * Supplies seven small pieces of screen content behind one Function3: invoke picks a branch by the
 * caseId fixed at construction, and each branch reads the one shared state with a different
 * expected type. p2 is always treated as the composer and p3 as a change bitmask, and only branch
 * 2 uses p1, as padding. Each branch first tests the mask and composer.C(); when that test passes,
 * it calls composer.P() and builds nothing. Branches 3, 4 and 5 also keep a callback through
 * composer.L and composer.g0, and create a new one only when a composer.g check returns true or
 * the stored value is A0.n_2.a.
 */
package app.account.status

import A0.i1
import A0.j0_2
import A0.s_2
import T0.S_2
import alumni.ui2.optionSelector
import android.graphics.Bitmap
import app.ai.chat.UnknownException
import app.meet.MeetUiState
import app.meet.TextContentLambda
import app.meet.ValueSetterLambda
import app.mentors.ValueSetter
import app.offers.OfferScreens
import app.ui.StateSetter
import app.ui3.ButtonComponents
import app.ui3.ErrorPanel
import e0.m0_2
import app.learn.i5_2
import w0.D0_2
import w0.T5_2

class ProofContentLambda(
    val state: j0_2<Any?>,
    val caseId: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * A state value of the wrong type for the chosen branch fails its cast and throws; a null
     * value also throws in branches 0, 1 and 2, because their casts are to non-null types.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as s_2
        val changed = (p3 as Number).toInt()
        when (caseId) {
            0 -> {
                // With changed = 16, changed and 0x11 is 16, so this branch may skip; with changed
                // = 17 or 0 the test fails and the label is always built.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    T5_2.b(
                        if (state.value as Boolean) "Checking…" else "Verify",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // A value of 30 shows "Resend in 30s"; zero or any negative value shows "Send
                    // a new code".
                    T5_2.b(
                        if ((state.value as Int) > 0) "Resend in ${state.value as Int}s" else "Send a new code",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
            }
            2 -> {
                val padding = p1 as m0_2
                var flags = changed
                // Only when the bits worth 2 and 4 in changed are both clear does
                // composer.g(padding) decide whether 4 or 2 is added; the skip test after that
                // needs flags and 0x13 to equal 18.
                if ((changed and 6) == 0) {
                    flags = changed or (if (composer.g(padding)) 4 else 2)
                }
                if ((flags and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // A null error still shows a panel, built around a new UnknownException.
                    val error = (state.value as MeetUiState).error
                    ErrorPanel(
                        0, 4, composer, error ?: UnknownException(),
                        androidx.compose.foundation.layout.a_2.j(M0.n_2.b, padding), null
                    )
                }
            }
            3 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val options = listOf(
                        "harassment" to "Harassment",
                        "inappropriate" to "Inappropriate",
                        "scam_or_fraud" to "Scam or fraud",
                        "privacy" to "Asked for contact details",
                        "other" to "Other"
                    )
                    // Options are drawn in list order; the one whose id equals state.value is
                    // marked, and a null or unknown value marks none of them.
                    for ((id, label) in options) {
                        val selected = state.value as String? == id
                        composer.W(-1494254109)
                        // Because or is used instead of ||, both composer.g calls run on every
                        // pass.
                        val invalid = composer.g(state) or composer.g(id)
                        var onClick = composer.L()
                        // A new StateSetter that carries this option's id replaces the stored
                        // callback only when a check returned true or nothing usable was stored.
                        if (invalid || onClick === A0.n_2.a) {
                            onClick = StateSetter(id, state, 29)
                            composer.g0(onClick)
                        }
                        composer.q(false)
                        D0_2.c(
                            selected,
                            onClick as Function0<*>,
                            I0.e_2.c(443208635, TextContentLambda(label, 4), composer),
                            androidx.compose.foundation.layout.c_2.h(M0.n_2.b, 48, 0.0f, 2),
                            false, null, null, null, null, null, null, null,
                            composer, 3456, 0, 4080
                        )
                    }
                }
            }
            4 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Icon is built once and cached.
                    var icon = i5_2.a
                    // The built image is kept in i5_2.a rather than in this instance, so the path
                    // below runs only on the first call that finds the field null, and later calls
                    // reuse the stored image.
                    if (icon == null) {
                        val appendVectorGroup = Z0.e_2(
                            "Outlined.NotificationsNone", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val SolidColor = S_2(T0.u_2.b)
                        val pathBuilder: i1 = s0.a_2.c(12.0f, 22.0f)
                        pathBuilder.j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        pathBuilder.m(-4.0f)
                        pathBuilder.j(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        pathBuilder.f()
                        pathBuilder.p(18.0f, 16.0f)
                        pathBuilder.x(-5.0f)
                        pathBuilder.j(0.0f, -3.07f, -1.63f, -5.64f, -4.5f, -6.32f)
                        pathBuilder.n(13.5f, 4.0f)
                        pathBuilder.j(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                        pathBuilder.s(-1.5f, 0.67f, -1.5f, 1.5f)
                        pathBuilder.x(0.68f)
                        pathBuilder.i(7.64f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
                        pathBuilder.x(5.0f)
                        pathBuilder.o(-2.0f, 2.0f)
                        pathBuilder.x(1.0f)
                        pathBuilder.m(16.0f)
                        pathBuilder.x(-1.0f)
                        pathBuilder.o(-2.0f, -2.0f)
                        pathBuilder.f()
                        pathBuilder.p(16.0f, 17.0f)
                        pathBuilder.n(8.0f, 17.0f)
                        pathBuilder.x(-6.0f)
                        pathBuilder.j(0.0f, -2.48f, 1.51f, -4.5f, 4.0f, -4.5f)
                        pathBuilder.s(4.0f, 2.02f, 4.0f, 4.5f)
                        pathBuilder.x(6.0f)
                        pathBuilder.f()
                        Z0.e_2.a(appendVectorGroup, pathBuilder.M, SolidColor)
                        icon = appendVectorGroup.b()
                        i5_2.a = icon
                    }
                    // For "unread" the title is "Nothing unread" and "Show all" is offered; for
                    // "all" the title is "No notifications here yet" with no button label; for
                    // null or any other value the title is the same second text, with "Show all".
                    val message = state.value as String? == "unread"
                    val cta = state.value as String? == "all"
                    val title = if (message) "Nothing unread" else "No notifications here yet"
                    val ctaLabel = if (!cta) "Show all" else null
                    composer.W(1077497730)
                    val invalid = composer.g(state)
                    var onCtaClicked = composer.L()
                    if (invalid || onCtaClicked === A0.n_2.a) {
                        onCtaClicked = ValueSetterLambda(state, 18)
                        composer.g0(onCtaClicked)
                    }
                    composer.q(false)
                    ButtonComponents(
                        384, 16, composer, null, onCtaClicked as Function0<*>, icon, title,
                        "Interview invites, offer deadlines, replies and job alerts show up here — and on your phone's lock screen.",
                        ctaLabel
                    )
                }
            }
            5 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Each choice string is paired with itself, so the same string fills both
                    // halves of each pair.
                    val options = (OfferScreens.choices as Iterable<String>).map { it to it }
                    val selected = state.value as String?
                    composer.W(-1589656911)
                    val invalid = composer.g(state)
                    var onSelected = composer.L()
                    if (invalid || onSelected === A0.n_2.a) {
                        onSelected = ValueSetter(state, 18)
                        composer.g0(onSelected)
                    }
                    composer.q(false)
                    optionSelector(options, selected, onSelected as Function1<*, *>, null, composer, 0)
                }
            }
            else -> {
                // Any caseId other than 0 to 5, including negative ones, lands here and expects
                // state.value to be a Bitmap or null; null asks for a first photo, and any bitmap
                // offers another.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    T5_2.b(
                        if (state.value as Bitmap? == null) "Choose a photo of your signature" else "Choose another",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
            }
        }
        return Unit
    }
}
