/*
 * Callback interface: m hands out an m_2 and q returns another l_2, so callbacks can nest.
 */
package w8;

public interface l_2 {
    void i();
    void k(D8.e_2 owner, D8.b_2 name, D8.e_2 descriptor);
    m_2 m(D8.e_2 method);
    void n(D8.e_2 name, Object value);
    void p(D8.e_2 descriptor, I8.f_2 visible);
    l_2 q(D8.b_2 innerClass, D8.e_2 outerClass);
}
