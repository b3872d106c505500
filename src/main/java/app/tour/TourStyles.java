/*
 * Seven shared KeyedLambda constants, each pairing one TourStyleLambdas entry with false and its
 * own int key; all seven keys differ. They are created once, when the class is initialized. The
 * class is abstract, so it cannot be instantiated itself.
 */
package app.tour;

import app.composition.KeyedLambda;

public abstract class TourStyles {
   public static final KeyedLambda headingStyle = new KeyedLambda(TourStyleLambdas.HEADING, false, -1890308663);
   public static final KeyedLambda bodyStyle = new KeyedLambda(TourStyleLambdas.BODY, false, 130049753);
   public static final KeyedLambda captionStyle = new KeyedLambda(TourStyleLambdas.CAPTION, false, 1877563173);
   public static final KeyedLambda buttonStyle = new KeyedLambda(TourStyleLambdas.BUTTON, false, -1012976442);
   public static final KeyedLambda highlightStyle = new KeyedLambda(TourStyleLambdas.HIGHLIGHT, false, 1200220872);
   public static final KeyedLambda hintStyle = new KeyedLambda(TourStyleLambdas.HINT, false, 1116328207);
   public static final KeyedLambda errorStyle = new KeyedLambda(TourStyleLambdas.ERROR, false, -1347233004);
}
