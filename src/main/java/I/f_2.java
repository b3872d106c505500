/*
 * Mutable holder for two O0_2 references, both null until assigned.
 */
package I;

import D.O0_2;

public final class f_2 {
    public O0_2 a;
    public O0_2 b;
}
