/*
 * Pairs a face landmark's integer type code with its PointF position in final fields. toString
 * formats both through an AnswerLambda helper.
 */
package app.coroutines;

import alumni.ui2.AnswerLambda;

import android.graphics.PointF;

public final class FaceLandmark {
   public final PointF position;
   public final int type;

   public FaceLandmark(int type, PointF position) {
      this.type = type;
      this.position = position;
   }

   @Override
   public final String toString() {
      AnswerLambda helper = new AnswerLambda("FaceLandmark");
      helper.addInt(this.type, "type");
      helper.add("position", this.position);
      return helper.toString();
   }
}
