/*
 * Holds one interview question: its competency, the question text, a list of probes and a rubric
 * map. equals, hashCode and toString all cover the four fields in that order.
 */
package app.hiring;

import java.util.ArrayList;
import java.util.Map;

public final class KitQuestion {
   public final String competency;
   public final String question;
   public final ArrayList probes;
   public final Map rubric;

   public KitQuestion(String competency, String question, ArrayList probes, Map rubric) {
      this.competency = competency;
      this.question = question;
      // The list and map are stored by reference, not copied, so changes the caller makes later
      // alter the results of equals and hashCode.
      this.probes = probes;
      this.rubric = rubric;
   }

   /**
    * Compares competency, question, probes and rubric in turn and stops at the first difference.
    * Each field is dereferenced on this object, so a null field throws NullPointerException.
    */
   @Override
   public boolean equals(Object var1) {
      if (this == var1) {
         return true;
      } else if (!(var1 instanceof KitQuestion)) {
         return false;
      } else {
         KitQuestion var2 = (KitQuestion)var1;
         if (!this.competency.equals(var2.competency)) {
            return false;
         } else if (!this.question.equals(var2.question)) {
            return false;
         } else if (!this.probes.equals(var2.probes)) {
            return false;
         } else {
            return this.rubric.equals(var2.rubric);
         }
      }
   }

   /**
    * Starts from competency times 31, folds in question and probes through helpers with 31, then
    * adds the rubric hash. Any field added to equals must be added here too, so that equal
    * questions keep equal hashes.
    */
   @Override
   public int hashCode() {
      int result = this.competency.hashCode() * 31;
      result = A0.q_2.b(this.question, result, 31);
      result = androidx.datastore.preferences.protobuf.P_2.h(this.probes, result, 31);
      return this.rubric.hashCode() + result;
   }

   @Override
   public String toString() {
      return "KitQuestion(competency=" + this.competency + ", question=" + this.question + ", probes=" + this.probes + ", rubric=" + this.rubric + ")";
   }
}
