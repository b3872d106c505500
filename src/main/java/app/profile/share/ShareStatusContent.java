/*
 * Draws one of two clickable items, chosen by kind. Kind 0 pairs a ShareStatusAction of kind 0
 * with SharingComposables.menuLambda, and any other kind pairs a ShareStatusAction of kind 1 with
 * SharingComposables.toggleLambda. Both are handed to D2_2.m along with isCompact. The action
 * object is kept between calls and recreated only when a compared input changes.
 */
package app.profile.share;

import A0.n0_2;
import A0.s_2;

import app.ai.ui.HapticHelper;

import kotlin.Unit;
import kotlinx.serialization.json.JsonObject;

import w0.D2_2;
import w0.e5_2;

public final class ShareStatusContent implements Q7.n_2 {
   public final int kind;
   public final boolean isCompact;
   public final p9.c_2 navigator;
   public final e5_2 theme;
   public final HapticHelper actions;
   public final ViewersLoader viewModel;
   public final JsonObject settings;
   public final n0_2 visibleState;

   public ShareStatusContent(int kind, n0_2 visibleState, HapticHelper actions, ViewersLoader viewModel, JsonObject settings, p9.c_2 navigator, e5_2 theme, boolean isCompact) {
      this.kind = kind;
      this.isCompact = isCompact;
      this.navigator = navigator;
      this.theme = theme;
      this.actions = actions;
      this.viewModel = viewModel;
      this.settings = settings;
      this.visibleState = visibleState;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch (this.kind) {
         case 0: {
            s_2 composer = (s_2) o;
            // When the low two bits of the flags equal 2 and composer.C() is true, only
            // composer.P() runs and no item is drawn.
            if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               composer.W(416250661);
               boolean changed = composer.h(this.isCompact);
               p9.c_2 navigator = this.navigator;
               // isCompact, navigator, theme, actions, viewModel and settings are compared with
               // non-short-circuit |, so all six checks run; visibleState goes into the action but
               // is not compared.
               boolean changedAny = changed | composer.i(navigator) | composer.g(this.theme) | composer.g(this.actions) | composer.i(this.viewModel) | composer.i(this.settings);
               Object remembered = composer.L();
               // A new action is built on the first pass, when the slot equals A0.n_2.a, and after
               // any compared change.
               if (changedAny || remembered == A0.n_2.a) {
                  remembered = new ShareStatusAction(0, this.visibleState, this.actions, this.viewModel, this.settings, navigator, this.theme, this.isCompact);
                  composer.g0(remembered);
               }

               Q7.a_2 onClick = (Q7.a_2) remembered;
               composer.q(false);
               I0.d_2 label = SharingComposables.menuLambda;
               // isCompact goes both into the action and into the third argument of this call.
               D2_2.m(onClick, null, this.isCompact, null, null, null, null, null, null, label, composer, 805306368, 506);
            }

            return Unit.INSTANCE;
         }
         // Every kind other than 0 takes this branch, which mirrors the one above but uses action
         // kind 1 and the toggle content.
         default: {
            s_2 composer = (s_2) o;
            if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               composer.W(416269149);
               boolean changed = composer.h(this.isCompact);
               p9.c_2 navigator = this.navigator;
               boolean changedAny = changed | composer.i(navigator) | composer.g(this.theme) | composer.g(this.actions) | composer.i(this.viewModel) | composer.i(this.settings);
               Object remembered = composer.L();
               if (changedAny || remembered == A0.n_2.a) {
                  remembered = new ShareStatusAction(1, this.visibleState, this.actions, this.viewModel, this.settings, navigator, this.theme, this.isCompact);
                  composer.g0(remembered);
               }

               Q7.a_2 onClick = (Q7.a_2) remembered;
               composer.q(false);
               I0.d_2 label = SharingComposables.toggleLambda;
               D2_2.m(onClick, null, this.isCompact, null, null, null, null, null, null, label, composer, 805306368, 506);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
