/*
 * Builds a lookup from PlanMode position to case number: position 2 gives case 1, 0 gives case 2
 * and 1 gives case 3. An Audience table maps positions 2 and 4 to 1 and 2. Unlisted positions stay
 * 0.
 */
package app.home;

import menu.Audience;

public abstract class SwitchMapHolder {
   public static final int[] $SwitchMap$home$PlanMode;

   static {
      int[] map = new int[PlanMode.values().length];
      try {
         map[2] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         PlanModeCompanion companion = PlanMode.Companion;
         map[0] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         PlanModeCompanion companion = PlanMode.Companion;
         map[1] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$home$PlanMode = map;
      int[] audienceMap = new int[Audience.values().length];
      try {
         audienceMap[2] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         Audience audience = Audience.ME;
         audienceMap[4] = 2;
      } catch (NoSuchFieldError e) {}
   }
}
