/*
 * Draws a review's reply panel content, chosen by kind: 0 shows a heading and the reply text, any
 * other value shows an icon, a gap and a helpful count. Both branches read only the review given
 * at construction and return Unit. Both skip drawing when changed masked by 0x11 equals 16 and
 * composer.C() is true.
 */
package app.reviews

class ReplyPanelContent(val review: Review, val kind: Int) : (Any?, A0.s_2, Int) -> Any? {

    override fun invoke(scope: Any?, composer: A0.s_2, changed: Int): Any? {
        when (this.kind) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val employer = review.reviewerEmployer
                    // A review without reviewerEmployer gets the generic title: null gives "Reply
                    // from the company", while an employer E gives "Reply from E".
                    val title = "Reply from " + (employer ?: "the company")
                    val typography = w0.B6_2.a
                    w0.T5_2.b(
                        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(typography) as w0.A6_2).m, composer, 0, 0, 65534
                    )
                    // The heading and the reply text use two different styles, m and l, read from
                    // the same typography object.
                    val replyStyle = (composer.l(typography) as w0.A6_2).l
                    w0.T5_2.b(
                        review.reply, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        replyStyle, composer, 0, 0, 65534
                    )
                }
                return Unit
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = s4.m6_2.a()
                    val modifier = M0.n_2.b
                    // The icon is sized 18 and is followed by a spacer of 6 before the count text.
                    w0.t2_2.a(icon, null, androidx.compose.foundation.layout.c_2.n(modifier, 18f), 0L, composer, 432, 8)
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(modifier, 6f))
                    val markedHelpful = review.markedHelpful
                    val helpfulCount = review.helpfulCount
                    w0.T5_2.b(
                        if (markedHelpful) i.i_2.f(helpfulCount, "Helpful \u00b7 ") else u.v_2.c(helpfulCount, "Helpful (", ")"),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
                return Unit
            }
        }
    }
}
