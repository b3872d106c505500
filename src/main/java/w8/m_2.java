/*
 * Companion callback interface to l_2; u returns an l_2 for nested callbacks.
 */
package w8;

public interface m_2 {
    void i();
    void i0(I8.f_2 visible);
    void r(D8.b_2 blank, D8.e_2 descriptor);
    l_2 u(D8.b_2 target);
    void u0(Object value);
}
