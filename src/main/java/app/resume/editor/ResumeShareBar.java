/*
 * Renders a share-PDF button for a resume row in two layers, chosen by kind. The kind-1 layer
 * shows nothing when the row is null; otherwise it hands z6_2.a a content lambda that is a kind-0
 * copy of itself. The kind-0 layer draws the button and wires it to a FeatureActions callback. It
 * reads the busy state to pass to the button and also gives that state to the callback.
 */
package app.resume.editor;

import H0.k6_2;
import H0.z6_2;

import android.content.Context;

import app.actions.FeatureActions;
import app.actions2.ActionHandler;
import app.jobs.ui.ActionButton;

import com.fenlelix.onecareer.feature.resumes.ResumeRow;

public final class ResumeShareBar implements F8.n_2 {
   public final int kind;
   public final ResumeRow row;
   public final ea.c_2 scope;
   public final ActionHandler handler;
   public final k6_2 hostState;
   public final Context context;
   public final L0.b0_2 busyState;

   /**
    * Parameter order selects the kind: row first gives kind 1, scope first gives kind 0.
    */
   public ResumeShareBar(ResumeRow row, ea.c_2 scope, ActionHandler handler, k6_2 hostState, Context context, L0.b0_2 busyState) {
      this.kind = 1;
      this.row = row;
      this.scope = scope;
      this.handler = handler;
      this.hostState = hostState;
      this.context = context;
      this.busyState = busyState;
   }

   public ResumeShareBar(ea.c_2 scope, ResumeRow row, ActionHandler handler, k6_2 hostState, Context context, L0.b0_2 busyState) {
      this.kind = 0;
      this.scope = scope;
      this.row = row;
      this.handler = handler;
      this.hostState = hostState;
      this.context = context;
      this.busyState = busyState;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.kind) {
      case 0:
         L0.p_2 composer = (L0.p_2)first;
         // Skip when the composer reports nothing changed.
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            X0.q_2 modifier = androidx.compose.foundation.layout.a_2.l(p0.f_2.j(androidx.compose.foundation.layout.c_2.d(X0.n_2.b, 1.0F)), 16);
            boolean busy = (Boolean)this.busyState.getValue();
            composer.W(237756432);
            ea.c_2 scope = this.scope;
            ResumeRow row = this.row;
            // The cached callback is rebuilt when any of scope, row, handler, hostState or context
            // differs, or when the slot holds L0.l_2.a; busyState is not part of this check.
            boolean changed = composer.i(scope) | composer.i(row) | composer.g(this.handler) | composer.g(this.hostState) | composer.i(this.context);
            Object onShare = composer.L();
            if (changed || onShare == L0.l_2.a) {
               // FeatureActions receives the busy state too, with 28 as its last argument.
               onShare = new FeatureActions(scope, this.busyState, this.handler, this.hostState, this.context, row, 28);
               composer.g0(onShare);
            }

            composer.q(false);
            // The button gets the cached callback whether it was just built or reused, and the
            // busy value read above.
            ActionButton.render(6, 8, (F8.a_2)onShare, composer, modifier, "Share PDF", busy, false);
         }
         break;
      default:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else if (this.row != null) {
            // The nested kind-0 bar is built from the same six inputs each time this branch runs.
            z6_2.a(null, null, 0L, 0L, 3, 0.0F, null, T0.b_2.c(1618776467, new ResumeShareBar(this.scope, this.row, this.handler, this.hostState, this.context, this.busyState), composer), composer, 12607488, 111);
         }
      }

      return app.util.coroutine.B_2.a;
   }
}
