/*
 * Adapter whose e() calls onClose on the stored listener and then returns D_2.a.
 */
package app.settings;

import B7.D_2;

import Q7.a_2;

import app.action.EventListener;

public final class ActionRunner implements a_2 {
   public final int actionIndex;
   public final EventListener target;


   public ActionRunner(EventListener target, int actionIndex) {
      this.actionIndex = actionIndex;
      this.target = target;
   }

   public final Object e() {
      // Every actionIndex, including values above 1, takes the same path: it calls onClose and
      // returns D_2.a.
      switch(this.actionIndex) {
      case 0:
         this.target.onClose();
         return D_2.a;
      case 1:
         this.target.onClose();
         return D_2.a;
      default:
         this.target.onClose();
         return D_2.a;
      }
   }
}
