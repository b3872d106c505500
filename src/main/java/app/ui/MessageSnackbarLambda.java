/*
 * Draws a single line about the candidate through w0.T5_2.b: kind 0 gives "Message " joined to the
 * card name, any other kind passes "Reject ", the name and "?" through A0.o_2.v first.
 */
package app.ui;

public final class MessageSnackbarLambda implements Q7.n_2 {

    public final int kind;

    public final Candidate candidate;

    public MessageSnackbarLambda(Candidate candidate, int i) {
        this.kind = i;
        this.candidate = candidate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        A0.s_2 composer = (A0.s_2) obj;
        switch (i) {
            case 0:
                // Drawing is skipped and composer.P() called only when the second argument's low
                // two bits are 2 and composer.C() is true; 6 & 3 = 2 reaches C(), while 7 & 3 = 3
                // draws regardless.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    w0.T5_2.b("Message ".concat(this.candidate.card.name()), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.P();
                }
                break;
            default:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    w0.T5_2.b(A0.o_2.v("Reject ", this.candidate.card.name(), "?"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.P();
                }
                break;
        }
        return B7.D_2.a;
    }
}
