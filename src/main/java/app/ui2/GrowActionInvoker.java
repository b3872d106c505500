/*
 * Zero-argument a_2 action bound to a GrowRolesViewModel: calling e() asks the view model to
 * refresh and then returns D_2.a.
 */
package app.ui2;

import B7.D_2;
import Q7.a_2;
import com.fenlelix.onecareer.feature.grow.GrowRolesViewModel;

public final class GrowActionInvoker implements a_2 {
    public final int index;
    public final GrowRolesViewModel callback;

    public GrowActionInvoker(GrowRolesViewModel callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    /**
     * Indexes 0 to 3, and any other value that reaches default, all call refresh exactly once. The
     * stored index therefore never changes what the action does.
     */
    @Override
    public final Object e() {
        switch (index) {
            case 0:
                callback.refresh();
                return D_2.a;
            case 1:
                callback.refresh();
                return D_2.a;
            case 2:
                callback.refresh();
                return D_2.a;
            case 3:
                callback.refresh();
                return D_2.a;
            default:
                callback.refresh();
                return D_2.a;
        }
    }
}
