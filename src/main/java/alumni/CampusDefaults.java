/*
 * Supplies default values picked by an integer variant. Most branches wrap a starting value
 * through L0.d_2.R with L0.V_2.T: an empty string, Boolean.FALSE, null, or a fixed word such as
 * "all", "professional" or "standard". Variant 7 instead returns TeltaNexRoute.createSerializer().
 * Variants 15 and 16 build their result from a fixed array of implementations through U9.k_2 and
 * E5_2.a.
 */
package alumni;

import F4.E5_2;

import app.garvenex.LetterLengthCompanion;
import app.garvenex.LetterLength;
import app.garvenex.ItemCursor;
import app.garvenex.GridCellDrawer;

import com.fenlelix.onecareer.feature.teltanex.TeltaNexRoute;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class CampusDefaults implements F8.a_2 {
    public final int variant;

    /**
     * variant is the only stored state, so one instance returns the same kind of value on every
     * call to e.
     */
    public CampusDefaults(int i) {
        variant = i;
    }

    @Override
    public final Object e() {
        // Variants not listed, including negatives and anything above 28, fall to the empty-string
        // default.
        switch (this.variant) {
            case 0:
                return L0.d_2.R("", L0.V_2.T);
            case 1:
                return L0.d_2.R(Boolean.FALSE, L0.V_2.T);
            case 2:
                return L0.d_2.R(null, L0.V_2.T);
            case 3:
                return L0.d_2.R(null, L0.V_2.T);
            case 4:
                return L0.d_2.R("", L0.V_2.T);
            case 5:
                return L0.d_2.R("", L0.V_2.T);
            case 6:
                return L0.d_2.R(null, L0.V_2.T);
            case 7:
                return TeltaNexRoute.createSerializer();
            case 8:
                return L0.d_2.R("", L0.V_2.T);
            case 9:
                return L0.d_2.R(null, L0.V_2.T);
            case 10:
                return L0.d_2.R(Boolean.FALSE, L0.V_2.T);
            case 11:
                return L0.d_2.R(Boolean.FALSE, L0.V_2.T);
            case 12:
                return L0.d_2.R(Boolean.FALSE, L0.V_2.T);
            case 13:
                return L0.d_2.R(Boolean.FALSE, L0.V_2.T);
            case 14:
                return L0.d_2.R(Boolean.FALSE, L0.V_2.T);
            case 15: {
                // Service implementations listed in place of a ServiceLoader lookup.
                Iterator it;
                // Any Throwable while building the iterator is rethrown as
                // ServiceConfigurationError, keeping its message and cause.
                try {
                    it = Arrays.asList(new N3.d_2[]{new N3.d_2()}).iterator();
                } catch (Throwable th32) {
                    throw new ServiceConfigurationError(th32.getMessage(), th32);
                }
                return E5_2.a(U9.k_2.o(U9.k_2.b(it)));
            }
            case 16: {
                Iterator it;
                try {
                    // Variant 16 starts from an empty array, so its iterator yields no elements.
                    it = Arrays.asList(new R3.b_2[0]).iterator();
                } catch (Throwable th32) {
                    throw new ServiceConfigurationError(th32.getMessage(), th32);
                }
                return E5_2.a(U9.k_2.o(U9.k_2.b(it)));
            }
            case 17:
                return L0.d_2.R("", L0.V_2.T);
            case 18:
                return L0.d_2.R(Boolean.FALSE, L0.V_2.T);
            case 19:
                return L0.d_2.R("", L0.V_2.T);
            case 20:
                return L0.d_2.R("", L0.V_2.T);
            case 21:
                return L0.d_2.R("all", L0.V_2.T);
            case 22:
                return L0.d_2.R("", L0.V_2.T);
            case 23:
                return L0.d_2.R("", L0.V_2.T);
            case 24:
                return L0.d_2.R("", L0.V_2.T);
            case 25:
                return L0.d_2.R("", L0.V_2.T);
            case 26: {
                // Reading the companion makes sure its class is initialised.
                ItemCursor itemState2 = GridCellDrawer.Companion;
                return L0.d_2.R("professional", L0.V_2.T);
            }
            case 27: {
                // As with the companion read in variant 26, itemState is not used further; only
                // "standard" is wrapped and returned.
                LetterLengthCompanion itemState = LetterLength.Companion;
                return L0.d_2.R("standard", L0.V_2.T);
            }
            case 28:
                return L0.d_2.R(null, L0.V_2.T);
            default:
                return L0.d_2.R("", L0.V_2.T);
        }
    }
}
