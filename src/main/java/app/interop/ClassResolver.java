/*
 * Single lookup that turns a D8.b_2 key into a d_2 result.
 */
package app.interop;

public interface ClassResolver {
    d_2 resolveClass(D8.b_2 key);
}
