/*
 * Holds the outcome of one ATS check: an integer score, a map of components, and three lists for
 * matched items, missing items and suggestions. It is an immutable holder whose equals, hashCode
 * and toString are all derived from those five fields, so two results built from equal parts
 * compare equal.
 */
package app.resume.editor;

import androidx.datastore.preferences.protobuf.P_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import u.s_2;

public final class AtsResult {
   public final int score;
   public final LinkedHashMap components;
   public final ArrayList matched;
   public final ArrayList missing;
   public final ArrayList suggestions;

   /**
    * Stores each argument reference as given without copying, so later changes to the caller's map
    * or lists show through this result.
    */
   public AtsResult(int score, LinkedHashMap components, ArrayList matched, ArrayList missing, ArrayList suggestions) {
      this.score = score;
      this.components = components;
      this.matched = matched;
      this.missing = missing;
      this.suggestions = suggestions;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AtsResult)) {
         return false;
      } else {
         AtsResult result = (AtsResult)other;
         // Fields are compared in a fixed order: the int score, then the map, then each list in
         // declaration order, stopping at the first difference.
         if (this.score != result.score) {
            return false;
         } else if (!this.components.equals(result.components)) {
            return false;
         } else if (!this.matched.equals(result.matched)) {
            return false;
         } else if (!this.missing.equals(result.missing)) {
            return false;
         } else {
            return this.suggestions.equals(result.suggestions);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash is built from the inside out: the score's hash times 31 plus the components hash,
      // scaled by 31, then passed through P_2.h with matched and again with missing, and the
      // suggestions hash is added last, so it covers the same five fields as equals.
      return this.suggestions.hashCode() + P_2.h(this.missing, P_2.h(this.matched, (this.components.hashCode() + Integer.hashCode(this.score) * 31) * 31, 31), 31);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AtsResult(score=");
      builder.append(this.score);
      builder.append(", components=");
      builder.append(this.components);
      builder.append(", matched=");
      builder.append(this.matched);
      builder.append(", missing=");
      builder.append(this.missing);
      builder.append(", suggestions=");
      return s_2.h(")", builder, this.suggestions);
   }
}
