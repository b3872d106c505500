/*
 * Implements R2.f_2 with an a() that does nothing when called.
 */
package app.home;

import R2.f_2;

public final class EmptyCallback implements f_2 {
   @Override
   public final void a() {
   }
}
