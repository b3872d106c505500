/*
 * Holds shared static T0.a_2 wrappers. Each is built from a ProfileFieldText or EmailKind
 * instance, the flag false and an integer key, and no two of the keys are the same. Every reader
 * of a field therefore gets the same object. The ten EmailKind wrappers are built by their field
 * initializers and the twelve ProfileFieldText wrappers in the static block. Java runs both in
 * textual order, so the variant fields exist before the static block starts.
 */
package app.profile;

public abstract class ProfileEditComposables {
    public static final T0.a_2 aboutLambda;
    public static final T0.a_2 changePhotoLambda;
    public static final T0.a_2 cityLambda;
    public static final T0.a_2 emailLambda;
    public static final T0.a_2 fallbackLogoLambda;
    public static final T0.a_2 fullNameLambda;
    public static final T0.a_2 headlineLambda;
    public static final T0.a_2 languageLambda;
    public static final T0.a_2 photoIdNoticeLambda;
    public static final T0.a_2 translateIconLambda;
    public static final T0.a_2 usernameLambda;
    public static final T0.a_2 usernameRulesLambda;
    /**
     * Initialisation follows declaration order, not variant number, so variant2 and variant3 are
     * built after variant9.
     */
    public static final T0.a_2 variant0Lambda = new T0.a_2(EmailKind.variant0, false, 1613162750);
    public static final T0.a_2 variant1Lambda = new T0.a_2(EmailKind.variant1, false, -1715357977);
    public static final T0.a_2 variant4Lambda = new T0.a_2(EmailKind.variant4, false, 1377609816);
    public static final T0.a_2 variant5Lambda = new T0.a_2(EmailKind.variant5, false, -77616525);
    public static final T0.a_2 variant6Lambda = new T0.a_2(EmailKind.variant6, false, 190460962);
    public static final T0.a_2 variant7Lambda = new T0.a_2(EmailKind.variant7, false, -1848815459);
    public static final T0.a_2 variant8Lambda = new T0.a_2(EmailKind.variant8, false, 721537896);
    public static final T0.a_2 variant9Lambda = new T0.a_2(EmailKind.variant9, false, 713538922);
    public static final T0.a_2 variant2Lambda = new T0.a_2(EmailKind.variant2, false, 411201746);
    public static final T0.a_2 variant3Lambda = new T0.a_2(EmailKind.variant3, false, 86274771);

    static {
        // Reading ProfileFieldText.fallbackLogo first runs ProfileFieldText's own static block, so
        // each instance is already set when it is wrapped here. fallbackLogo is the instance with
        // classId 11, which draws an icon rather than text.
        fallbackLogoLambda = new T0.a_2(ProfileFieldText.fallbackLogo, false, -1877705808);
        changePhotoLambda = new T0.a_2(ProfileFieldText.changePhotoLabel, false, 406226671);
        photoIdNoticeLambda = new T0.a_2(ProfileFieldText.photoIdNotice, false, -1745256464);
        fullNameLambda = new T0.a_2(ProfileFieldText.fullNameLabel, false, 814864460);
        headlineLambda = new T0.a_2(ProfileFieldText.headlineLabel, false, -539530059);
        aboutLambda = new T0.a_2(ProfileFieldText.aboutLabel, false, 1035426504);
        cityLambda = new T0.a_2(ProfileFieldText.cityLabel, false, -954856876);
        usernameLambda = new T0.a_2(ProfileFieldText.usernameLabel, false, -1370183693);
        usernameRulesLambda = new T0.a_2(ProfileFieldText.usernameRules, false, 204772870);
        languageLambda = new T0.a_2(ProfileFieldText.languageLabel, false, -423357358);
        translateIconLambda = new T0.a_2(ProfileFieldText.translateIcon, false, 1122726544);
        emailLambda = new T0.a_2(ProfileFieldText.emailPlaceholder, false, 317679482);
    }
}
