/*
 * Declares a filter-and-predicate collection query and a keyed single lookup.
 */
package app.resolve;

import java.util.Collection;

public interface r_2 {
    Collection a(f_2 filter, F8.k_2 predicate);

    U8.h_2 b(s9.e_2 key, c9.a_2 context);
}
