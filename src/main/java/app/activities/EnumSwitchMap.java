/*
 * Holds an int table with one slot per ActivityKind constant, for switch lookups.
 */
package app.activities;

public abstract class EnumSwitchMap {
   public static final int[] $SwitchMap$app$activities$ActivityKind = new int[ActivityKind.values().length];
}
