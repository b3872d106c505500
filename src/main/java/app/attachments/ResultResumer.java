/*
 * Bridges a callback to a suspended call: with kind 0 the argument must be an ArticleSummary and
 * its key is the resume value, while any other kind resumes with Unit. Both paths return Unit.
 */
package app.attachments;

import kotlin.jvm.functions.Function1;
import app.route.ArticleSummary;
import kotlin.Unit;

// Resumes a suspended call with a summary key (kind 0) or with Unit.
public final class ResultResumer implements Function1 {
   public final k9.k_2 continuation;
   public final int kind;

   public ResultResumer(k9.k_2 continuation, int kind) {
      this.kind = kind;
      this.continuation = continuation;
   }

   public final Object invoke(Object value) {
      switch(this.kind) {
      case 0:
         // A value that is not an ArticleSummary throws here before anything is resumed.
         this.continuation.resumeWith(((ArticleSummary)value).key);
         return Unit.INSTANCE;
      default:
         value = Unit.INSTANCE;
         this.continuation.resumeWith(value);
         return value;
      }
   }
}
