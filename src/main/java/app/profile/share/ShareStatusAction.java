/*
 * Dispatches one of six sharing outcomes chosen by kind. Each builds a loader from the view model
 * and settings and passes it to ProfileVisibilityScreenKt.launchAction with a fixed message; the
 * other arguments are forwarded unchanged. Kind 0 uses OrgIdLoader with "Access removed", 1 uses
 * CardIdLoader with "Unblocked", 2 uses ShareIdLoader with "Shared" and 3 uses ShareCardIdLoader
 * with "Declined". Kind 4 uses SubmitRequestApproved, and any other value uses
 * SubmitRequestRejected.
 */
package app.profile.share;

import A0.n0_2;

import app.ai.ui.HapticHelper;
import app.ui3.ProfileVisibilityScreenKt;

import kotlin.Unit;
import kotlinx.serialization.json.JsonObject;

import w0.e5_2;

public final class ShareStatusAction implements Q7.a_2 {
   public final int kind;
   public final ViewersLoader viewModel;
   public final JsonObject settings;
   public final boolean isCompact;
   public final p9.c_2 navigator;
   public final e5_2 theme;
   public final HapticHelper haptics;
   public final n0_2 visibleState;

   /**
    * The constructor order differs from the field order: kind comes first and isCompact last.
    */
   public ShareStatusAction(int kind, n0_2 visibleState, HapticHelper haptics, ViewersLoader viewModel, JsonObject settings, p9.c_2 navigator, e5_2 theme, boolean isCompact) {
      this.kind = kind;
      this.visibleState = visibleState;
      this.haptics = haptics;
      this.viewModel = viewModel;
      this.settings = settings;
      this.isCompact = isCompact;
      this.navigator = navigator;
      this.theme = theme;
   }

   @Override
   public final Object e() {
      switch (this.kind) {
         case 0: {
            // The loader gets the whole settings object rather than a single id, unlike
            // BlockedNotice, which extracts org_id itself before launching.
            OrgIdLoader action = new OrgIdLoader(this.viewModel, this.settings, null);
            ProfileVisibilityScreenKt.launchAction(this.isCompact, this.navigator, this.theme, this.haptics, this.visibleState, "Access removed", action);
            return Unit.INSTANCE;
         }
         case 1: {
            CardIdLoader action = new CardIdLoader(this.viewModel, this.settings, null);
            ProfileVisibilityScreenKt.launchAction(this.isCompact, this.navigator, this.theme, this.haptics, this.visibleState, "Unblocked", action);
            return Unit.INSTANCE;
         }
         case 2: {
            ShareIdLoader action = new ShareIdLoader(this.viewModel, this.settings, null);
            ProfileVisibilityScreenKt.launchAction(this.isCompact, this.navigator, this.theme, this.haptics, this.visibleState, "Shared", action);
            return Unit.INSTANCE;
         }
         case 3: {
            ShareCardIdLoader action = new ShareCardIdLoader(this.viewModel, this.settings, null);
            ProfileVisibilityScreenKt.launchAction(this.isCompact, this.navigator, this.theme, this.haptics, this.visibleState, "Declined", action);
            return Unit.INSTANCE;
         }
         case 4: {
            SubmitRequestApproved action = new SubmitRequestApproved(this.viewModel, this.settings, null);
            ProfileVisibilityScreenKt.launchAction(this.isCompact, this.navigator, this.theme, this.haptics, this.visibleState, "Shared your contact details", action);
            return Unit.INSTANCE;
         }
         // Any kind outside 0 to 4, including negatives, falls here; ShareStatusContent only ever
         // builds kinds 0 and 1.
         default: {
            SubmitRequestRejected action = new SubmitRequestRejected(this.viewModel, this.settings, null);
            ProfileVisibilityScreenKt.launchAction(this.isCompact, this.navigator, this.theme, this.haptics, this.visibleState, "Said no thanks", action);
            return Unit.INSTANCE;
         }
      }
   }
}
