/*
 * Single shared instance returned by invoke methods that have no result to give.
 */
package app.util.coroutine;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
