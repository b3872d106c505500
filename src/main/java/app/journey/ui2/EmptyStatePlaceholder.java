/*
 * Holds a single shared value, built once from ca.a0_2.c(null) when the class loads.
 */
package app.journey.ui2;

public abstract class EmptyStatePlaceholder {
    public static final ca.n0_2 state = ca.a0_2.c(null);
}
