/*
 * Switches to a tab by calling MainTabsKt.navigateToTab with the stored ActionHandler, NavState
 * and NavItem when e() runs. All three branches make the identical call with the same argument
 * order, so kind does not change behaviour, and the NavItem is always passed last, after the
 * handler and the state.
 */
package app.screens;

import app.actions2.ActionHandler;
import app.jobs.ui.MainTabsKt;
import app.nav.NavState;

public final class ScopedActionRunner implements F8.a_2 {
   public final int kind;
   public final NavItem navItem;
   public final ActionHandler actionHandler;
   public final NavState navState;

   public ScopedActionRunner(NavItem navItem, ActionHandler actionHandler, NavState navState, int kind) {
      this.kind = kind;
      this.navItem = navItem;
      this.actionHandler = actionHandler;
      this.navState = navState;
   }

   @Override
   public final Object e() {
      switch(this.kind) {
      case 0:
         MainTabsKt.navigateToTab(this.actionHandler, this.navState, this.navItem);
         return app.util.coroutine.B_2.a;
      case 1:
         MainTabsKt.navigateToTab(this.actionHandler, this.navState, this.navItem);
         return app.util.coroutine.B_2.a;
      default:
         MainTabsKt.navigateToTab(this.actionHandler, this.navState, this.navItem);
         return app.util.coroutine.B_2.a;
      }
   }
}
