/*
 * Eight shared d_2 instances, each created once when the class initializes from a content field of
 * AudioRoute or ApiException, false and an integer key, so every reader gets the same object.
 */
package app.records;

import I0.d_2;

/**
 * Composable lambda instances, each wrapping one of the shared content lambdas under a fixed key.
 */
public abstract class MotionSpecs {
    public static final d_2 fadeIn = new d_2(AudioRoute.fadeInContent, false, 1036915631);
    public static final d_2 fadeOut = new d_2(AudioRoute.fadeOutContent, false, 49659465);
    public static final d_2 slideIn = new d_2(AudioRoute.slideInContent, false, 732099524);
    /**
     * slideOut through expandSpec take their content from ApiException; the other four use
     * AudioRoute.
     */
    public static final d_2 slideOut = new d_2(ApiException.slideOutContent, false, 513926267);
    public static final d_2 scaleIn = new d_2(ApiException.scaleInContent, false, -1963475022);
    public static final d_2 scaleOut = new d_2(ApiException.scaleOutContent, false, -327987470);
    public static final d_2 expandSpec = new d_2(ApiException.expandSpecContent, false, -1698744215);
    public static final d_2 shrinkSpec = new d_2(AudioRoute.shrinkSpecContent, false, -1273975664);
}
