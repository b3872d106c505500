/*
 * Holds two shared T0.a_2 instances, built from the primary and secondary IconComposables entries.
 */
package app.screens;

public abstract class ActionKeys {
   public static final T0.a_2 primary = new T0.a_2(IconComposables.PRIMARY, false, 254938618);
   public static final T0.a_2 secondary = new T0.a_2(IconComposables.SECONDARY, false, 1171602101);
}
