/*
 * Wraps a k6_2 host state in an F8.n_2 whose invoke either calls composer.P() or passes the host
 * state to u3_2.n. kind only chooses the fifth argument of that call: kind 1 passes 0, while kinds
 * 0 and 2 to 7 and every other value pass 6, so the nine branches reduce to two behaviours. The
 * bits of changedArg decide which path runs on each call, and the result is always B_2.a.
 */
package app.screens;

import H0.k6_2;
import H0.u3_2;

public final class ComposableWrapper implements F8.n_2 {
   public final int kind;
   /**
    * Handed unchanged to u3_2.n as its first argument in every branch.
    */
   public final k6_2 hostState;

   public ComposableWrapper(k6_2 hostState, int kind) {
      this.kind = kind;
      this.hostState = hostState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
      case 0: {
         L0.p_2 composer = (L0.p_2)composerArg;
         // Rendering is replaced by composer.P() only when the low two bits of changedArg equal 2
         // and composer.C() returns true; for example 6 gives 6 & 3 = 2 and may skip, while 3
         // gives 3 and always renders.
         if ((((Number)changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            u3_2.n(this.hostState, null, null, composer, 6, 6);
         }
         return app.util.coroutine.B_2.a;
      }
      case 1: {
         L0.p_2 composer = (L0.p_2)composerArg;
         if ((((Number)changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            // The only branch that passes 0 rather than 6 as the fifth argument to u3_2.n; the
            // last argument stays 6.
            u3_2.n(this.hostState, null, null, composer, 0, 6);
         }
         return app.util.coroutine.B_2.a;
      }
      case 2: {
         L0.p_2 composer = (L0.p_2)composerArg;
         if ((((Number)changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            u3_2.n(this.hostState, null, null, composer, 6, 6);
         }
         return app.util.coroutine.B_2.a;
      }
      case 3: {
         L0.p_2 composer = (L0.p_2)composerArg;
         if ((((Number)changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            u3_2.n(this.hostState, null, null, composer, 6, 6);
         }
         return app.util.coroutine.B_2.a;
      }
      case 4: {
         L0.p_2 composer = (L0.p_2)composerArg;
         if ((((Number)changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            u3_2.n(this.hostState, null, null, composer, 6, 6);
         }
         return app.util.coroutine.B_2.a;
      }
      case 5: {
         L0.p_2 composer = (L0.p_2)composerArg;
         if ((((Number)changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            u3_2.n(this.hostState, null, null, composer, 6, 6);
         }
         return app.util.coroutine.B_2.a;
      }
      case 6: {
         L0.p_2 composer = (L0.p_2)composerArg;
         if ((((Number)changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            u3_2.n(this.hostState, null, null, composer, 6, 6);
         }
         return app.util.coroutine.B_2.a;
      }
      case 7: {
         L0.p_2 composer = (L0.p_2)composerArg;
         if ((((Number)changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            u3_2.n(this.hostState, null, null, composer, 6, 6);
         }
         return app.util.coroutine.B_2.a;
      }
      default: {
         L0.p_2 composer = (L0.p_2)composerArg;
         if ((((Number)changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            u3_2.n(this.hostState, null, null, composer, 6, 6);
         }
         return app.util.coroutine.B_2.a;
      }
      }
   }
}
