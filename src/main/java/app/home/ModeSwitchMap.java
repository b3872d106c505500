/*
 * Builds a lookup table from a PlanMode's position in PlanMode.values() to a case number, where
 * positions 0 to 4 map to 1 to 5. Each store sits in its own NoSuchFieldError handler, so one
 * failing entry leaves that slot at 0 while the others are still filled.
 */
package app.home;

public abstract class ModeSwitchMap {
   public static final int[] $SwitchMap$home$PlanMode;

   static {
      int[] map = new int[PlanMode.values().length];
      try {
         PlanModeCompanion companion = PlanMode.Companion;
         map[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         PlanModeCompanion companion = PlanMode.Companion;
         map[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         PlanModeCompanion companion = PlanMode.Companion;
         map[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         PlanModeCompanion companion = PlanMode.Companion;
         map[3] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         PlanModeCompanion companion = PlanMode.Companion;
         map[4] = 5;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$home$PlanMode = map;
   }
}
