/*
 * Navigates the NavController to the route of the VisibleEntry's entry when invoked; both branches
 * do the same thing, so kind has no effect on behaviour.
 */
package app.screens;

import app.menu.NavController;
import app.menu.VisibleEntry;

public final class ForwardResultAction implements F8.a_2 {
   public final int kind;
   public final NavController navController;
   public final VisibleEntry visibleEntry;

   public ForwardResultAction(NavController navController, VisibleEntry visibleEntry, int kind) {
      this.kind = kind;
      this.navController = navController;
      this.visibleEntry = visibleEntry;
   }

   @Override
   public final Object e() {
      // route is read from visibleEntry.entry each time e() runs rather than captured in the
      // constructor.
      switch(this.kind) {
      case 0: {
         Object route = this.visibleEntry.entry.route;
         this.navController.navigate(route);
         return app.util.coroutine.B_2.a;
      }
      default: {
         Object route = this.visibleEntry.entry.route;
         this.navController.navigate(route);
         return app.util.coroutine.B_2.a;
      }
      }
   }
}
