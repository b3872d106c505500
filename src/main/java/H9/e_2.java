/*
 * Supplier whose e() returns the stored list as is. The integer tag is kept, but every branch
 * gives back the same P.
 */
package H9;

import java.util.ArrayList;

public final class e_2 implements F8.a_2 {
    public final int s;
    public final ArrayList P;

    public e_2(ArrayList list, int i) {
        s = i;
        P = list;
    }

    @Override
    public final Object e() {
        switch (s) {
            case 0:
                return P;
            case 1:
                return P;
            default:
                return P;
        }
    }
}
