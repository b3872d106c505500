/*
 * Immutable pair of an int and a string, set once in the constructor.
 */
package app.resolve;

public final class e_2 {
    public final int a;
    public final String b;

    public e_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
