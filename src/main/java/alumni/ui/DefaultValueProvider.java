/*
 * Supplies an initial value for each of 29 numbered variants plus a default. Most variants pass a
 * starting value (null, an empty string, Boolean.FALSE, "all", "professional" or "standard")
 * through A0.e_2.P with A0.d0_2.Q. The rest return one of the following: a serializer, an auth
 * config, an empty map or list, an io.ktor.utils.io.k_2, or collections built from the help
 * content list.
 */
package alumni.ui;

import com.fenlelix.onecareer.feature.teltanex.TeltaNexRoute;

import app.coverletter.ui.LetterStyle;
import app.coverletter.ui.LetterStyleCompanion;
import app.coverletter.ui.MarkWithdrawn;
import app.coverletter.ui.PageInfo;

import io.github.jan.supabase.auth.providers.builtin.DefaultAuthProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class DefaultValueProvider implements Q7.a_2 {
    /**
     * The variant only selects a case in e. Any value above 28, or a negative one, returns a new
     * empty ArrayList.
     */
    public final int variant;

    public DefaultValueProvider(int i) {
        this.variant = i;
    }

    // Supplies the initial value chosen by the variant.
    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                return A0.e_2.P(null, A0.d0_2.Q);
            case 1:
                return A0.e_2.P(null, A0.d0_2.Q);
            case 2:
                return A0.e_2.P("", A0.d0_2.Q);
            case 3:
                return A0.e_2.P("", A0.d0_2.Q);
            case 4:
                return A0.e_2.P(null, A0.d0_2.Q);
            case 5:
                return TeltaNexRoute.createSerializer();
            case 6:
                return A0.e_2.P("", A0.d0_2.Q);
            case 7:
                return A0.e_2.P(Boolean.FALSE, A0.d0_2.Q);
            case 8:
                return A0.e_2.P("", A0.d0_2.Q);
            case 9:
                return new io.ktor.utils.io.k_2();
            case 10:
                return new LinkedHashMap<>();
            case 11:
                return A0.e_2.P("", A0.d0_2.Q);
            case 12:
                // Variants 12 and 22 start at "all" rather than at an empty string.
                return A0.e_2.P("all", A0.d0_2.Q);
            case 13:
                return A0.e_2.P("", A0.d0_2.Q);
            case 14:
                return A0.e_2.P("", A0.d0_2.Q);
            case 15:
                return A0.e_2.P("", A0.d0_2.Q);
            case 16:
                return A0.e_2.P("", A0.d0_2.Q);
            case 17:
                PageInfo companion = MarkWithdrawn.Companion;
                return A0.e_2.P("professional", A0.d0_2.Q);
            case 18:
                LetterStyleCompanion styleCompanion = LetterStyle.Companion;
                return A0.e_2.P("standard", A0.d0_2.Q);
            case 19:
                return A0.e_2.P(null, A0.d0_2.Q);
            case 20:
                return A0.e_2.P(Boolean.FALSE, A0.d0_2.Q);
            case 21:
                return DefaultAuthProvider.Config.a();
            case 22:
                return A0.e_2.P("all", A0.d0_2.Q);
            case 23:
                return A0.e_2.P(Boolean.FALSE, A0.d0_2.Q);
            case 24:
                return A0.e_2.P(Boolean.FALSE, A0.d0_2.Q);
            case 25:
                return A0.e_2.P(Boolean.FALSE, A0.d0_2.Q);
            case 26:
                return A0.e_2.P(Boolean.FALSE, A0.d0_2.Q);
            case 27:
                o7.d_2 result = new o7.d_2();
                // Cases 27 and 28 read app.help.content.A_2.a on every call and cast its value to
                // List, so a value of another type throws ClassCastException. Case 27 copies the
                // j7.j.b result into a fresh o7.d_2 with putAll. Case 28 first passes the C7.p_2.B
                // result through f9.j.l with a new storage e_2 built from 23.
                result.putAll(j7.j.b(C7.p_2.B((Iterable) ((List) app.help.content.A_2.a.getValue()))));
                return result;
            case 28:
                return j7.j.b(f9.j.l(C7.p_2.B((Iterable) ((List) app.help.content.A_2.a.getValue())), new io.github.jan.supabase.storage.e_2(23)));
            default:
                return new ArrayList<>();
        }
    }
}
