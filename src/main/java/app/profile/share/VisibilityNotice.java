/*
 * Switches the profile between visible and hidden. Kind 0 builds LoadAllCards and any other kind
 * builds LoadHiddenCards from the view model, and the chosen loader goes to
 * ProfileVisibilityScreenKt.launchAction with its matching message and the stored layout,
 * navigation, theme, action and state values.
 */
package app.profile.share;

import A0.n0_2;

import app.ai.ui.HapticHelper;
import app.ui3.ProfileVisibilityScreenKt;

import kotlin.Unit;

import w0.e5_2;

public final class VisibilityNotice implements Q7.a_2 {
   public final int kind;
   public final ViewersLoader viewModel;
   public final boolean isCompact;
   public final p9.c_2 navigator;
   public final e5_2 theme;
   public final HapticHelper actions;
   public final n0_2 visibleState;

   /**
    * Unlike the sibling action classes, kind is the last constructor argument here.
    */
   public VisibilityNotice(ViewersLoader viewModel, boolean isCompact, p9.c_2 navigator, e5_2 theme, HapticHelper actions, n0_2 visibleState, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.isCompact = isCompact;
      this.navigator = navigator;
      this.theme = theme;
      this.actions = actions;
      this.visibleState = visibleState;
   }

   @Override
   public final Object e() {
      switch (this.kind) {
         case 0: {
            LoadAllCards action = new LoadAllCards(this.viewModel, null);
            ProfileVisibilityScreenKt.launchAction(this.isCompact, this.navigator, this.theme, this.actions, this.visibleState, "You're visible to verified organisations", action);
            return Unit.INSTANCE;
         }
         // Any value other than 0, including negatives, selects the hidden path.
         default: {
            LoadHiddenCards action = new LoadHiddenCards(this.viewModel, null);
            ProfileVisibilityScreenKt.launchAction(this.isCompact, this.navigator, this.theme, this.actions, this.visibleState, "You're hidden now", action);
            return Unit.INSTANCE;
         }
      }
   }
}
