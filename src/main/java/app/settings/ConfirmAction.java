/*
 * Composable lambda that renders one settings switch row by forwarding its captured values to
 * PreferencesScreenKt.SettingsSwitchRow.
 */
package app.settings;

import A0.e_2;

import A0.s_2;

import B7.D_2;

import Q7.k_2;

import Q7.n_2;

import Z0.f_2;

import app.analytics.PreferencesScreenKt;

public final class ConfirmAction implements n_2 {
   public final f_2 client;
   public final String title;
   public final String message;
   public final boolean showCancel;
   public final boolean dismissOnConfirm;
   public final k_2 onConfirm;
   public final int changed;
   public final int titleRes;


   public ConfirmAction(f_2 client, String title, String message, boolean showCancel, boolean dismissOnConfirm, k_2 onConfirm, int changed, int titleRes) {
      this.client = client;
      this.title = title;
      this.message = message;
      this.showCancel = showCancel;
      this.dismissOnConfirm = dismissOnConfirm;
      this.onConfirm = onConfirm;
      this.changed = changed;
      this.titleRes = titleRes;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      s_2 composer = (s_2)composerArg;
      ((Integer)changedArg).intValue();
      // ORs 1 into the captured flags before calling e_2.e0, so a stored 4 becomes 5.
      int changedFlags = e_2.e0(this.changed | 1);
      f_2 icon = this.client;
      String rowTitle = this.title;
      k_2 confirmCallback = this.onConfirm;
      int rowTitleRes = this.titleRes;
      // Arguments follow the callee's order, so composer and the flags come before titleRes.
      PreferencesScreenKt.SettingsSwitchRow(icon, rowTitle, this.message, this.showCancel, this.dismissOnConfirm, confirmCallback, composer, changedFlags, rowTitleRes);
      return D_2.a;
   }
}
