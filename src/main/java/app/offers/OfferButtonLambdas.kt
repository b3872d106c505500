/*
 * Fixed-text composable lambdas: one note sent to styledText, and nine button labels sent to
 * T5_2.b with identical trailing arguments. Each one ignores its first parameter. Each one draws
 * its text unless the changed bits and composer.C() send it to composer.P().
 */
package app.offers

import alumni.ui2.styledText
import w0.T5_2

/**
 * Composable content for the offers screens' note text and button labels.
 */
object OfferButtonLambdas {
    /**
     * The text is drawn when changed masked with 0b0001_0001 differs from 0b0001_0000, or when
     * composer.C() is false. For example, changed = 0 or 17 always draws it, while changed = 16
     * draws it only if composer.C() is false.
     */
    val COMPARE_BUTTON: (e0.v0_2, A0.s_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0b0001_0001) != 0b0001_0000 || !composer.C()) T5_2.b("Compare", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        else composer.P()
    }

    /**
     * This uses the same gate as the buttons, but the text goes to styledText with 6 and 2 as
     * trailing arguments.
     */
    val ESTIMATES_NOTE: (androidx.compose.foundation.lazy.a_2, A0.s_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0b0001_0001) != 0b0001_0000 || !composer.C()) styledText("Estimates, not financial or legal advice. Nothing here sends messages to employers.", null, composer, 6, 2)
        else composer.P()
    }

    /**
     * The gate and the T5_2.b arguments match COMPARE_BUTTON; only the label differs.
     */
    val CLOSE_BUTTON: (e0.v0_2, A0.s_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0b0001_0001) != 0b0001_0000 || !composer.C()) T5_2.b("Close", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        else composer.P()
    }

    /**
     * The label is passed exactly as written, with its capitals.
     */
    val GO_TO_DECISION_BUTTON: (e0.v0_2, A0.s_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0b0001_0001) != 0b0001_0000 || !composer.C()) T5_2.b("Go to Decision", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        else composer.P()
    }

    /**
     * Same gate and arguments as the other buttons.
     */
    val OPEN_BUTTON: (e0.v0_2, A0.s_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0b0001_0001) != 0b0001_0000 || !composer.C()) T5_2.b("Open", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        else composer.P()
    }

    /**
     * Same gate and arguments as the other buttons.
     */
    val CHANGE_SIGNATURE_BUTTON: (e0.v0_2, A0.s_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0b0001_0001) != 0b0001_0000 || !composer.C()) T5_2.b("Change signature", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        else composer.P()
    }

    /**
     * The arrow glyph comes before the word.
     */
    val PREV_BUTTON: (e0.v0_2, A0.s_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0b0001_0001) != 0b0001_0000 || !composer.C()) T5_2.b("‹ Prev", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        else composer.P()
    }

    /**
     * The arrow glyph comes after the word, mirroring PREV_BUTTON.
     */
    val NEXT_BUTTON: (e0.v0_2, A0.s_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0b0001_0001) != 0b0001_0000 || !composer.C()) T5_2.b("Next ›", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        else composer.P()
    }

    /**
     * Same gate and arguments as the other buttons.
     */
    val BACK_TO_OFFER_BUTTON: (e0.v0_2, A0.s_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0b0001_0001) != 0b0001_0000 || !composer.C()) T5_2.b("Back to the offer", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        else composer.P()
    }

    /**
     * Last label; same gate and arguments as the others.
     */
    val CLEAR_BUTTON: (e0.v0_2, A0.s_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0b0001_0001) != 0b0001_0000 || !composer.C()) T5_2.b("Clear", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        else composer.P()
    }
}
