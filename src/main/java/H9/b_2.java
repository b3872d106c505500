/*
 * Combines U8.c_2 and m_2 and adds no members of its own.
 */
package H9;

public interface b_2 extends U8.c_2, m_2 {}
