/*
 * Holds seventeen shared, immutable ComposableLambda constants, each built once when the class is
 * first loaded and wrapping one text-button or label lambda from AuthTextButtons or
 * LabelTextLambda. Every constant passes false and its own fixed integer as the second and third
 * arguments, so callers reuse one instance instead of building a new one on each use.
 */
package app.auth;

import composable.ComposableLambda;

/**
 * Declared abstract and holding only static fields, so it works as a namespace and cannot be
 * instantiated directly.
 */
public abstract class TextStyles {
    /**
     * The field names follow typography roles, but the wrapped content comes from the auth buttons
     * and labels; pick a constant by its constructor argument, not by its name.
     */
    public static final ComposableLambda displayLarge = new ComposableLambda(AuthTextButtons.RESEND, false, -1521205393);
    public static final ComposableLambda displayMedium = new ComposableLambda(AuthTextButtons.USE_DIFFERENT_EMAIL, false, 914778772);
    public static final ComposableLambda displaySmall = new ComposableLambda(LabelTextLambda.newPasswordLabel, false, 1011221992);
    public static final ComposableLambda headlineLarge = new ComposableLambda(LabelTextLambda.personalLabel, false, 1808043599);
    public static final ComposableLambda headlineMedium = new ComposableLambda(LabelTextLambda.organisationLabel, false, -1763736072);
    public static final ComposableLambda headlineSmall = new ComposableLambda(LabelTextLambda.emailLabel, false, -1192051165);
    public static final ComposableLambda titleLarge = new ComposableLambda(LabelTextLambda.confirmPasswordLabel, false, -906915262);
    public static final ComposableLambda titleMedium = new ComposableLambda(AuthTextButtons.forgotPassword, false, -1344241473);
    public static final ComposableLambda titleSmall = new ComposableLambda(AuthTextButtons.EMAIL_LINK, false, -590801944);
    public static final ComposableLambda bodyLarge = new ComposableLambda(AuthTextButtons.CREATE_ACCOUNT, false, -1357744157);
    public static final ComposableLambda bodyMedium = new ComposableLambda(AuthTextButtons.TERMS, false, 1382047926);
    public static final ComposableLambda bodySmall = new ComposableLambda(AuthTextButtons.PRIVACY, false, -412037729);
    public static final ComposableLambda labelLarge = new ComposableLambda(AuthTextButtons.SIGN_IN_LINK, false, 1290870490);
    public static final ComposableLambda labelMedium = new ComposableLambda(AuthTextButtons.BACK_TO_SIGN_IN, false, 2082588986);
    public static final ComposableLambda labelSmall = new ComposableLambda(LabelTextLambda.codeLabel, false, -967749464);
    public static final ComposableLambda overline = new ComposableLambda(LabelTextLambda.confirmNewPasswordLabel, false, 53948049);
    public static final ComposableLambda caption = new ComposableLambda(AuthTextButtons.SKIP, false, -244821595);
}
