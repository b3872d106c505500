/*
 * Zero-argument factory whose index picks the initial value e() returns: a holder from A0.e_2.P, a
 * new EGL context, a value from A0.e_2.N or a serializer.
 */
package app.meet;

import com.fenlelix.onecareer.feature.offers.OffersRoute;

import org.webrtc.EglBase;

import z3.c_2;

public final class ProvidedValueFactory implements Q7.a_2 {

    public final int index;

    public ProvidedValueFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object e() {
        // Indices 0, 3, 4, 5, 7 and 8 all give a holder of an empty string; 2 starts at "other", 9
        // at false, 10 at "all", and 6 comes from A0.e_2.N(5).
        switch (this.index) {
            case 0:
                return A0.e_2.P("", A0.d0_2.Q);
            case 1:
                return EglBase.create();
            case 2:
                return A0.e_2.P("other", A0.d0_2.Q);
            case 3:
                return A0.e_2.P("", A0.d0_2.Q);
            case 4:
                return A0.e_2.P("", A0.d0_2.Q);
            case 5:
                return A0.e_2.P("", A0.d0_2.Q);
            case 6:
                return A0.e_2.N(5);
            case 7:
                return A0.e_2.P("", A0.d0_2.Q);
            case 8:
                return A0.e_2.P("", A0.d0_2.Q);
            case 9:
                return A0.e_2.P(Boolean.FALSE, A0.d0_2.Q);
            case 10:
                return A0.e_2.P("all", A0.d0_2.Q);
            case 11:
                // Index 11 returns the static c_2.a; any index outside 0 to 11, negatives
                // included, gets the OffersRoute serializer.
                return c_2.a;
            default:
                return OffersRoute.createSerializer();
        }
    }
}
