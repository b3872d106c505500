/*
 * Builds two static T0.a_2 instances once at class load, one from FlagActions.DEFAULT and one from
 * FlagActions.ALTERNATE, each with false and a fixed integer.
 */
package app.hiring;

public abstract class FlagDefaults {
    public static final T0.a_2 defaultFlag;
    public static final T0.a_2 alternateFlag;

    static {
        FlagActions flagActions = FlagActions.DEFAULT;
        defaultFlag = new T0.a_2(flagActions, false, -2026637076);
        FlagActions alternateFlagActions = FlagActions.ALTERNATE;
        alternateFlag = new T0.a_2(alternateFlagActions, false, -489268569);
    }
}
