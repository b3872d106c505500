/*
 * Casts its argument to HashMap and passes it to the handler. Kind 0 calls applyMap, any other
 * kind calls acceptMap, and both return Unit.
 */
package app.state;

import B7.Unit;
import app.functional.Function1;

import java.util.HashMap;

public final class MapConsumer implements Function1 {
   public final int kind;
   public final MapHandler handler;

   public MapConsumer(MapHandler handler, int kind) {
      this.kind = kind;
      this.handler = handler;
   }

   @Override // app.functional.Function1
   public final Object invoke(Object obj) {
      // An argument that is not a HashMap throws ClassCastException here, before either handler
      // method runs.
      HashMap hashMap = (HashMap) obj;
      switch (this.kind) {
         case 0:
            this.handler.applyMap(hashMap);
            return Unit.a;
         default:
            this.handler.acceptMap(hashMap);
            return Unit.a;
      }
   }
}
