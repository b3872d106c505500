/*
 * Static holder of one I0.d_2 value built on DialogButtonContent.RetryButton.
 */
package com.fenlelix.onecareer.feature.jobs.common;

public abstract class TransitionColumnDefinitions {
    public static final I0.d_2 transitionColumn = new I0.d_2(DialogButtonContent.RetryButton, false, -598534106);
}
