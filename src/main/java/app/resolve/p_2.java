/*
 * Adds to r_2 two keyed lookups that differ by context type, plus three set accessors.
 */
package app.resolve;

import java.util.Collection;
import java.util.Set;

public interface p_2 extends r_2 {
    n_2 a = n_2.a;

    Collection c(s9.e_2 key, c9.a_2 context);

    Collection d(s9.e_2 key, c9.c_2 context);

    Set e();

    Set f();

    Set g();
}
