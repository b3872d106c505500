/*
 * Declares one accessor, a(), which returns an L7.a_2 value.
 */
package H7;

public interface f_2 {
    L7.a_2 a();
}
