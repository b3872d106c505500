/*
 * Builds one shared T0.a_2 once, during class initialization, from IconComposables.addIcon, a
 * false flag and a fixed integer.
 */
package app.screens;

public abstract class ComposableHolder {
    public static final T0.a_2 composable;

    static {
        IconComposables addIconFn = IconComposables.addIcon;
        composable = new T0.a_2(addIconFn, false, -947296672);
    }
}
