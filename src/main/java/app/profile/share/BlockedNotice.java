/*
 * Runs when a block is confirmed. It first sets the shared boolean state to false, then reads
 * org_id from the settings JSON. Only when that gives a usable id does it pass a
 * ViewersLoadContinuation for the id to ProfileVisibilityScreenKt.launchAction, with the message
 * "Blocked". The reset happens on every call, so the state changes even when nothing is launched.
 */
package app.profile.share;

import A0.j0_2;
import A0.n0_2;

import app.ai.ui.HapticHelper;
import app.ui3.ProfileVisibilityScreenKt;

import kotlin.Unit;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import w0.e5_2;

public final class BlockedNotice implements Q7.a_2 {
   public final JsonObject settings;
   public final j0_2 state;
   public final ViewersLoader viewModel;
   public final boolean isCompact;
   public final p9.c_2 navigator;
   public final e5_2 theme;
   public final HapticHelper haptics;
   public final n0_2 visibleState;

   public BlockedNotice(JsonObject settings, j0_2 state, ViewersLoader viewModel, boolean isCompact, p9.c_2 navigator, e5_2 theme, HapticHelper haptics, n0_2 visibleState) {
      this.settings = settings;
      this.state = state;
      this.viewModel = viewModel;
      this.isCompact = isCompact;
      this.navigator = navigator;
      this.theme = theme;
      this.haptics = haptics;
      this.visibleState = visibleState;
   }

   @Override
   public final Object e() {
      this.state.setValue(Boolean.FALSE);
      JsonObject settings = this.settings;
      JsonElement element;
      // A null settings object is treated the same as a missing org_id key.
      if (settings != null) {
         element = settings.get("org_id");
      } else {
         element = null;
      }

      JsonPrimitive primitive;
      // Arrays and objects stored under org_id are ignored; only a primitive value is read.
      if (element instanceof JsonPrimitive) {
         primitive = (JsonPrimitive) element;
      } else {
         primitive = null;
      }

      // An empty org id or the literal "null" counts as missing
      String orgId;
      if (primitive != null) {
         if (primitive instanceof JsonNull) {
            primitive = null;
         }

         if (primitive != null) {
            primitive.n();
            orgId = primitive.getContent();
            // For example, {"org_id": 42} gives the content "42" and goes on to launch, while
            // {"org_id": ""} or {"org_id": "null"} stops here with orgId left null.
            if (orgId == null || orgId.length() <= 0 || orgId.equals("null")) {
               orgId = null;
            }
         } else {
            orgId = null;
         }
      } else {
         orgId = null;
      }

      if (orgId != null) {
         ViewersLoadContinuation action = new ViewersLoadContinuation(this.viewModel, orgId, null);
         // The compact flag, navigator, theme, haptics and visible state are passed through
         // unchanged; this class only picks the id and the message.
         ProfileVisibilityScreenKt.launchAction(this.isCompact, this.navigator, this.theme, this.haptics, this.visibleState, "Blocked", action);
      }

      return Unit.INSTANCE;
   }
}
