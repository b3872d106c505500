/*
 * Immutable value holding a tour position as a step number plus done and skipped flags. equals
 * compares all three fields. hashCode passes the step's hash times 31 and the done flag to P_2.f,
 * then adds the skipped flag's hash. copy$default builds a copy with selected fields replaced.
 */
package app.tour;

import androidx.datastore.preferences.protobuf.P_2;

public final class TourEntry {
   public final boolean done;
   public final int step;
   public final boolean skipped;

   public TourEntry(int step, boolean done, boolean skipped) {
      this.step = step;
      this.done = done;
      this.skipped = skipped;
   }

   /**
    * Each set mask bit keeps the entry's own value instead of the argument: 1 for step, 2 for
    * done, 4 for skipped. For example, mask 5 keeps step and skipped from the entry and takes the
    * given done.
    */
   public static TourEntry copy$default(TourEntry entry, int step, boolean done, boolean skipped, int mask) {
      if ((mask & 1) != 0) {
         step = entry.step;
      }

      if ((mask & 2) != 0) {
         done = entry.done;
      }

      if ((mask & 4) != 0) {
         skipped = entry.skipped;
      }

      return new TourEntry(step, done, skipped);
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference returns true at once. Otherwise any object that is not a TourEntry,
      // null included, gives false.
      if (this != other) {
         if (!(other instanceof TourEntry)) {
            return false;
         }

         TourEntry entry = (TourEntry)other;
         if (this.step != entry.step) {
            return false;
         }

         if (this.done != entry.done) {
            return false;
         }

         if (this.skipped != entry.skipped) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      int result = P_2.f(Integer.hashCode(this.step) * 31, 31, this.done);
      return Boolean.hashCode(this.skipped) + result;
   }

   @Override
   public final String toString() {
      int step = this.step;
      boolean done = this.done;
      boolean skipped = this.skipped;
      StringBuilder builder = new StringBuilder("TourEntry(step=");
      builder.append(step);
      builder.append(", done=");
      builder.append(done);
      builder.append(", skipped=");
      return P_2.q(builder, skipped, ")");
   }
}
