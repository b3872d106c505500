/*
 * A two-argument callback that calls CampaignComponentsKt.showTag with its stored tag and X0.q_2
 * modifier, the L0.p_2 it receives as its first argument, and flags with bit 0 set through
 * L0.d_2.g0.
 */
package app.hiring;

import app.campaigns.CampaignComponentsKt;

public final class RenderScreenLambda implements F8.n_2 {

   public final int mode;
   public final String tag;
   public final X0.q_2 modifier;
   public final int flags;

   public RenderScreenLambda(String tag, X0.q_2 modifier, int flags, int mode) {
      this.mode = mode;
      this.tag = tag;
      this.modifier = modifier;
      this.flags = flags;
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      // Both branches make the same call, so mode changes nothing here. The Integer second
      // argument is unboxed and then ignored.
      switch (mode) {
         case 0:
            L0.p_2 composer = (L0.p_2) p1;
            ((Integer) p2).intValue();
            int changed = L0.d_2.g0(flags | 1);
            CampaignComponentsKt.showTag(tag, modifier, composer, changed);
            return app.util.coroutine.B_2.a;
         default:
            composer = (L0.p_2) p1;
            ((Integer) p2).intValue();
            changed = L0.d_2.g0(flags | 1);
            CampaignComponentsKt.showTag(tag, modifier, composer, changed);
            return app.util.coroutine.B_2.a;
      }
   }
}
