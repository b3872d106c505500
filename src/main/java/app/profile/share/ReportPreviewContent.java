/*
 * Singleton content that passes the fixed text "Report" to T5_2.b, with every other argument left
 * at zero, null or false, after the same skip check the other content classes use.
 */
package app.profile.share;

import A0.s_2;

import kotlin.Unit;

import w0.T5_2;

public final class ReportPreviewContent implements Q7.n_2 {
   public static final ReportPreviewContent INSTANCE = new ReportPreviewContent();

   @Override
   public final Object invoke(Object o, Object o1) {
      s_2 composer = (s_2) o;
      if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
         composer.P();
      } else {
         T5_2.b("Report", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
      }

      return Unit.INSTANCE;
   }
}
