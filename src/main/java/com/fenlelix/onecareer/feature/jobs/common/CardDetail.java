/*
 * Builds eight shared ComposableLambda constants once, when the class is first initialised, each
 * wrapping one content object with the flag false and its own fixed int key. The class is abstract
 * and has no instance members, so the constants are only reached statically.
 */
package com.fenlelix.onecareer.feature.jobs.common;

import compose.ComposableLambda;

public abstract class CardDetail {
   public static final ComposableLambda copyLambda;
   public static final ComposableLambda shareLambda;
   public static final ComposableLambda closeLambda;
   public static final ComposableLambda checkLambda;
   public static final ComposableLambda makeTaskLambda;
   public static final ComposableLambda notRelevantLambda;
   public static final ComposableLambda defaultCancelLambda;
   public static final ComposableLambda referralLambda;

   static {
      TextButtonContent copyContent = TextButtonContent.copyButton;
      copyLambda = new ComposableLambda(copyContent, false, 599583663);
      shareLambda = new ComposableLambda(TextButtonContent.shareButton, false, -119851319);
      closeLambda = new ComposableLambda(TextButtonContent.closeButton, false, -976448078);
      checkLambda = new ComposableLambda(TextButtonContent.checkButton, false, 911173189);
      makeTaskLambda = new ComposableLambda(TextButtonContent.makeTaskButton, false, -1326364556);
      notRelevantLambda = new ComposableLambda(TextButtonContent.notRelevantButton, false, 1185066603);
      defaultCancelLambda = new ComposableLambda(TextButtonContent.defaultCancelButton, false, 2062162755);
      // Only referralLambda wraps ReferralModel.content; the other seven wrap members of
      // TextButtonContent.
      referralLambda = new ComposableLambda(ReferralModel.content, false, -656566450);
   }
}
