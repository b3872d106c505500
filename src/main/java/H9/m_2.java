/*
 * Combines U8.k_2 and x_2 and adds four accessors for related objects.
 */
package H9;

import U8.x_2;

public interface m_2 extends U8.k_2, x_2 {
    p9.f_2 G0();

    t9.b_2 L();

    l_2 s();

    n0.c_2 t0();
}
