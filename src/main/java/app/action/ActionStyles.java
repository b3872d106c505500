/*
 * Holds two shared style constants, built from ScreenFactory instances with arguments 12 and 13.
 */
package app.action;

import A0.k1_2;
import app.feature.ScreenFactory;

public abstract class ActionStyles {
    public static final k1_2 primaryStyle = new k1_2(new ScreenFactory(12));
    public static final k1_2 secondaryStyle = new k1_2(new ScreenFactory(13));
}
