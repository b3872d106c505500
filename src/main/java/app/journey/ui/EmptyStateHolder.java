/*
 * Holds one shared n9.h0_2, created at class load by n9.U_2.c with a null argument.
 */
package app.journey.ui;

public abstract class EmptyStateHolder {
    public static final n9.h0_2 emptyState = n9.U_2.c(null);
}
