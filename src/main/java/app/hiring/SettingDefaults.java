/*
 * Builds eleven static T0.a_2 instances once at class load. Each pairs a SettingActions or
 * EmptyStateContent constant with false and a fixed integer. The field names count up in
 * declaration order, but the SettingActions constants do not follow them: settingFourth takes
 * FOURTH, settingEighth takes SIXTH and settingTenth takes FIFTH. The other eight fields use
 * EmptyStateContent entries except settingFirst, which takes FIRST. Changing which constant a
 * field uses changes what that field holds.
 */
package app.hiring;

public abstract class SettingDefaults {
    public static final T0.a_2 settingFirst;
    public static final T0.a_2 settingSecond;
    public static final T0.a_2 settingThird;
    public static final T0.a_2 settingFourth;
    public static final T0.a_2 settingFifth;
    public static final T0.a_2 settingSixth;
    public static final T0.a_2 settingSeventh;
    public static final T0.a_2 settingEighth;
    public static final T0.a_2 settingNinth;
    public static final T0.a_2 settingTenth;
    public static final T0.a_2 settingEleventh;

    static {
        settingFirst = new T0.a_2(SettingActions.FIRST, false, 1622280969);
        settingSecond = new T0.a_2(EmptyStateContent.SPACER, false, 1166281385);
        settingThird = new T0.a_2(EmptyStateContent.PROFILE_HEADER, false, 1690917041);
        settingFourth = new T0.a_2(SettingActions.FOURTH, false, -293313023);
        settingFifth = new T0.a_2(EmptyStateContent.CONTACT_HEADER, false, -1727243670);
        settingSixth = new T0.a_2(EmptyStateContent.HIDE_BUTTON, false, 1431710352);
        settingSeventh = new T0.a_2(EmptyStateContent.REQUEST_BUTTON, false, -420952213);
        settingEighth = new T0.a_2(SettingActions.SIXTH, false, 309521590);
        settingNinth = new T0.a_2(EmptyStateContent.NO_UNLOCKED_PROFILES, false, -1023771739);
        settingTenth = new T0.a_2(SettingActions.FIFTH, false, -1227454857);
        settingEleventh = new T0.a_2(EmptyStateContent.NO_CONTACT_REQUESTS, false, -804205202);
    }
}
