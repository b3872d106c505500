/*
 * A two-argument callback that forwards its stored title, enabled flag, subtitle, items,
 * NavController, two F8.k_2 callbacks and dense flag to RequestScreenKt.showRequestScreen,
 * together with the L0.p_2 it receives as its first argument.
 */
package app.hiring;

import app.campaigns.RequestScreenKt;
import app.menu.NavController;
import java.util.ArrayList;

public final class FormSectionLambda implements F8.n_2 {
   public final String title;
   public final boolean enabled;
   public final String subtitle;
   public final ArrayList items;
   public final NavController style;
   public final F8.k_2 onSelect;
   public final F8.k_2 onDismiss;
   public final boolean dense;
   public final int flags;

   public FormSectionLambda(String title, boolean enabled, String subtitle, ArrayList items, NavController style, F8.k_2 onSelect, F8.k_2 onDismiss, boolean dense, int flags) {
      this.title = title;
      this.enabled = enabled;
      this.subtitle = subtitle;
      this.items = items;
      this.style = style;
      this.onSelect = onSelect;
      this.onDismiss = onDismiss;
      this.dense = dense;
      this.flags = flags;
   }

   @Override
   public Object invoke(Object p0, Object p1) {
      L0.p_2 composer = (L0.p_2) p0;
      ((Integer) p1).intValue();
      // The Integer second argument is unboxed and then ignored. flags is sent with bit 0 set, so
      // 0 becomes 1 and 6 becomes 7, and then goes through L0.d_2.g0.
      int changed = L0.d_2.g0(flags | 1);
      RequestScreenKt.showRequestScreen(title, enabled, subtitle, items, style, onSelect, onDismiss, dense, composer, changed);
      return app.util.coroutine.B_2.a;
   }
}
