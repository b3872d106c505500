/*
 * Holds twenty-four ready-made I0.d_2 values as static constants, built once when the class is
 * first loaded, so every caller shares the same instances instead of creating new ones. Each one
 * wraps either a ProfileComposables member or one of the ProfileFieldLabels singletons, together
 * with false and a fixed int key. The class is abstract and declares nothing else, so it works
 * only as a namespace for these constants.
 */
package app.profile2;

public abstract class ProfileEditComposables {
    public static final I0.d_2 takePhotoButtonLambda;
    public static final I0.d_2 chooseButtonLambda;
    public static final I0.d_2 removeLanguageButtonLambda;
    public static final I0.d_2 cancelButtonLambda;
    public static final I0.d_2 emailLabelLambda;
    public static final I0.d_2 contactItemLambda;
    public static final I0.d_2 moreItemLambda;
    public static final I0.d_2 changePhotoButtonLambda;
    public static final I0.d_2 keepCurrentButtonLambda;
    public static final I0.d_2 changePhotoLabelLambda;
    public static final I0.d_2 photoNoticeLambda;
    public static final I0.d_2 fullNameLabelLambda;
    public static final I0.d_2 headlineLabelLambda;
    public static final I0.d_2 aboutLabelLambda;
    public static final I0.d_2 cityLabelLambda;
    public static final I0.d_2 usernameLabelLambda;
    public static final I0.d_2 usernameHintLambda;
    public static final I0.d_2 languageLabelLambda;
    public static final I0.d_2 translateIconLambda;
    public static final I0.d_2 signatureNoteLambda;
    public static final I0.d_2 offlineNoticeLambda;
    public static final I0.d_2 codeLabelLambda;
    public static final I0.d_2 numberLabelLambda;
    public static final I0.d_2 emailPlaceholderLambda;

    static {
        // The int keys are fixed literals, all different from one another in this class, and the
        // false flag is the same in every entry; only the wrapped value and the key vary.
        takePhotoButtonLambda = new I0.d_2(ProfileComposables.takePhotoButton, false, 1613162750);
        chooseButtonLambda = new I0.d_2(ProfileComposables.chooseButton, false, -1715357977);
        removeLanguageButtonLambda = new I0.d_2(ProfileComposables.removeLanguageButton, false, 1377609816);
        cancelButtonLambda = new I0.d_2(ProfileComposables.cancelButton, false, -77616525);
        // Reading a ProfileFieldLabels constant first runs that class's static initializer, so all
        // fourteen label singletons exist before this wrapper is built. emailLabel carries index
        // 13, which its invoke sends to the default branch instead of a text case.
        emailLabelLambda = new I0.d_2(ProfileFieldLabels.emailLabel, false, 161757679);
        contactItemLambda = new I0.d_2(ProfileComposables.contactItem, false, -2065042847);
        moreItemLambda = new I0.d_2(ProfileComposables.moreItem, false, -1849002525);
        changePhotoButtonLambda = new I0.d_2(ProfileComposables.changePhotoButton, false, 721537896);
        keepCurrentButtonLambda = new I0.d_2(ProfileComposables.keepCurrentButton, false, 713538922);
        changePhotoLabelLambda = new I0.d_2(ProfileFieldLabels.changePhotoLabel, false, 406226671);
        photoNoticeLambda = new I0.d_2(ProfileFieldLabels.photoNotice, false, -1745256464);
        fullNameLabelLambda = new I0.d_2(ProfileFieldLabels.fullNameLabel, false, 814864460);
        headlineLabelLambda = new I0.d_2(ProfileFieldLabels.headlineLabel, false, -539530059);
        aboutLabelLambda = new I0.d_2(ProfileFieldLabels.aboutLabel, false, 1035426504);
        cityLabelLambda = new I0.d_2(ProfileFieldLabels.cityLabel, false, -954856876);
        usernameLabelLambda = new I0.d_2(ProfileFieldLabels.usernameLabel, false, -1370183693);
        usernameHintLambda = new I0.d_2(ProfileFieldLabels.usernameHint, false, 204772870);
        languageLabelLambda = new I0.d_2(ProfileFieldLabels.languageLabel, false, -423357358);
        // translateIcon has index 9, the one label case that builds and caches an icon instead of
        // passing a string.
        translateIconLambda = new I0.d_2(ProfileFieldLabels.translateIcon, false, 1122726544);
        signatureNoteLambda = new I0.d_2(ProfileComposables.signatureNote, false, 411201746);
        offlineNoticeLambda = new I0.d_2(ProfileComposables.offlineNotice, false, 86274771);
        codeLabelLambda = new I0.d_2(ProfileFieldLabels.codeLabel, false, -11198176);
        numberLabelLambda = new I0.d_2(ProfileFieldLabels.numberLabel, false, -1928142967);
        emailPlaceholderLambda = new I0.d_2(ProfileFieldLabels.emailPlaceholder, false, 317679482);
    }
}
