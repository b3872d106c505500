/*
 * Immutable description of one tour step: an id, title, body, a list of actions, an optional icon
 * function and an optional target string.
 */
package app.tour;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TourStep {
   public final List actions;
   public final Function1 icon;
   public final String id;
   public final String target;
   public final String title;
   public final String body;

   // Default-argument constructor: bit 0x10 of the mask leaves the icon unset.
   public TourStep(String id, String title, String body, List actions, Function1 icon, int mask) {
      // Only bit 0x10 is tested, and target is always null on this path. For example, mask 0x10
      // drops the icon, and mask 0 keeps it.
      this(id, title, body, actions, (mask & 0x10) != 0 ? null : icon, null);
   }

   public TourStep(String id, String title, String body, List actions, Function1 icon, String target) {
      this.id = id;
      this.title = title;
      this.body = body;
      this.actions = actions;
      this.icon = icon;
      this.target = target;
   }
}
