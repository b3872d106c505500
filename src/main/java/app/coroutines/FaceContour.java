/*
 * Pairs a face contour's integer type code with its point list in final fields. toString formats
 * both through an AnswerLambda helper, passing the list as an array.
 */
package app.coroutines;

import alumni.ui2.AnswerLambda;

import java.util.ArrayList;

public final class FaceContour {
   public final ArrayList points;
   public final int type;

   public FaceContour(int type, ArrayList points) {
      this.type = type;
      this.points = points;
   }

   @Override
   public final String toString() {
      AnswerLambda helper = new AnswerLambda("FaceContour");
      helper.addInt(this.type, "type");
      helper.add("points", this.points.toArray());
      return helper.toString();
   }
}
