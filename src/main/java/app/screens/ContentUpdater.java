/*
 * Renders a VisibleEntry with its NavController through one of two ContentKt functions chosen by
 * kind: 0 gives the primary content and any other value the secondary. Both branches ignore
 * changedArg and pass the stored changed value instead.
 */
package app.screens;

import app.jobs.ui.ContentKt;
import app.menu.NavController;
import app.menu.VisibleEntry;

public final class ContentUpdater implements F8.n_2 {
   public final int kind;
   public final VisibleEntry visibleEntry;
   public final NavController navController;
   public final int changed;

   public ContentUpdater(VisibleEntry visibleEntry, NavController navController, int changed, int kind) {
      this.kind = kind;
      this.visibleEntry = visibleEntry;
      this.navController = navController;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      L0.p_2 composer = (L0.p_2)composerArg;
      switch(kind) {
      case 0: {
         // OR-ing with 1 turns an even changed such as 4 into 5 and leaves an odd one unchanged
         // before L0.d_2.g0 receives it.
         int flags = L0.d_2.g0(this.changed | 1);
         ContentKt.entryPrimaryContent(this.visibleEntry, this.navController, composer, flags);
         return app.util.coroutine.B_2.a;
      }
      default: {
         int flags = L0.d_2.g0(this.changed | 1);
         ContentKt.entrySecondaryContent(this.visibleEntry, this.navController, composer, flags);
         return app.util.coroutine.B_2.a;
      }
      }
   }
}
