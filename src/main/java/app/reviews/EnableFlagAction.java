/*
 * Deferred action that asks the owning TermReviewsViewModel to load reviews with the flag true,
 * then returns Unit.
 */
package app.reviews;

import app.functional.ValueProvider;

import B7.Unit;

public final class EnableFlagAction implements ValueProvider {
   public final int kind;
   public final TermReviewsViewModel owner;

   public EnableFlagAction(TermReviewsViewModel owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override // app.functional.ValueProvider
   public final Object provide() {
      // Both branches do the same thing, so every kind value, 0 or otherwise, behaves alike.
      switch (this.kind) {
         case 0:
            this.owner.loadReviews(true);
            return Unit.a;
         default:
            this.owner.loadReviews(true);
            return Unit.a;
      }
   }
}
