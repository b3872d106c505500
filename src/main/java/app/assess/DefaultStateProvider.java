/*
 * Produces initial values for remembered state holders, one for each index from 0 to 28, plus a
 * fallback. Nearly every index wraps a constant in A0.e_2.P together with A0.d0_2.Q. Index 4 is
 * the exception: it returns whatever CertExamsRoute.route() yields, without that wrapper.
 */
package app.assess;

import com.fenlelix.onecareer.feature.assess.CertExamsRoute;

/**
 * Supplies the initial value of a remembered state; {@code index} selects which one.
 */
public final class DefaultStateProvider implements Q7.a_2 {
    /**
     * Negative values and values above 28 fall to the default branch, which gives a false flag.
     */
    public final int index;

    public DefaultStateProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object e() {
        // The initial values fall into a few kinds: false flags (for example 0, 2 and 3); empty
        // strings (1, 9, 14 and others); nulls (10, 13, 15, 23 and 26); the Integers 30 at index
        // 16 and 0 at index 18; and the strings "task", "all" and "0" at indices 8, 19 and 27.
        switch (this.index) {
            case 0:
                return A0.e_2.P(Boolean.FALSE, A0.d0_2.Q);
            case 1:
                return A0.e_2.P("", A0.d0_2.Q);
            case 2:
                return A0.e_2.P(Boolean.FALSE, A0.d0_2.Q);
            case 3:
                return A0.e_2.P(Boolean.FALSE, A0.d0_2.Q);
            case 4:
                // The only branch whose result is not passed through A0.e_2.P.
                return CertExamsRoute.route();
            case 5:
                return A0.e_2.P(Boolean.FALSE, A0.d0_2.Q);
            case 6:
                return A0.e_2.P(Boolean.FALSE, A0.d0_2.Q);
            case 7:
                return A0.e_2.P(Boolean.FALSE, A0.d0_2.Q);
            case 8:
                return A0.e_2.P("task", A0.d0_2.Q);
            case 9:
                return A0.e_2.P("", A0.d0_2.Q);
            case 10:
                return A0.e_2.P(null, A0.d0_2.Q);
            case 11:
                return A0.e_2.P(Boolean.FALSE, A0.d0_2.Q);
            case 12:
                return A0.e_2.P(Boolean.FALSE, A0.d0_2.Q);
            case 13:
                return A0.e_2.P(null, A0.d0_2.Q);
            case 14:
                return A0.e_2.P("", A0.d0_2.Q);
            case 15:
                return A0.e_2.P(null, A0.d0_2.Q);
            case 16:
                return A0.e_2.P(30, A0.d0_2.Q);
            case 17:
                return A0.e_2.P("", A0.d0_2.Q);
            case 18:
                return A0.e_2.P(0, A0.d0_2.Q);
            case 19:
                return A0.e_2.P("all", A0.d0_2.Q);
            case 20:
                return A0.e_2.P("", A0.d0_2.Q);
            case 21:
                return A0.e_2.P("", A0.d0_2.Q);
            case 22:
                return A0.e_2.P(Boolean.FALSE, A0.d0_2.Q);
            case 23:
                return A0.e_2.P(null, A0.d0_2.Q);
            case 24:
                return A0.e_2.P("", A0.d0_2.Q);
            case 25:
                return A0.e_2.P("", A0.d0_2.Q);
            case 26:
                return A0.e_2.P(null, A0.d0_2.Q);
            case 27:
                // Holds the text "0", not the Integer zero used at index 18.
                return A0.e_2.P("0", A0.d0_2.Q);
            case 28:
                return A0.e_2.P("", A0.d0_2.Q);
            default:
                return A0.e_2.P(Boolean.FALSE, A0.d0_2.Q);
        }
    }
}
