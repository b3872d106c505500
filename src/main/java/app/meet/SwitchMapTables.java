/*
 * Builds lookup arrays that map enum ordinals to switch case numbers, one array per enum, in the
 * static initializer that runs when the class first loads. Each array is sized to its enum's value
 * count. An ordinal that is never set stays 0, a number that no case here uses.
 */
package app.meet;

// Ordinal lookup tables for switches over enums; only two of the computed tables are kept
public abstract class SwitchMapTables {

    /**
     * Indexed by SignalQuality ordinal: ordinal 0 maps to 1 and ordinal 1 to 2, so a value with
     * ordinal 1 selects case 2.
     */
    public static final int[] signalQualityMap;

    /**
     * Indexed by ControlAction ordinal; the first seven ordinals map to 1 through 7 in order, so
     * ordinal 3 gives 4.
     */
    public static final int[] controlActionMap;

    static {
        int[] connectionStates = new int[ConnectionState.values().length];
        try {
            connectionStates[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Ordinal 8 takes case 2 while ordinals 1 to 7 take 3 to 9, so case numbers do not
            // follow ordinal order here. ConnectionState needs at least nine values, since an
            // out-of-range index is not caught and would fail class loading.
            connectionStates[8] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            connectionStates[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            connectionStates[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            connectionStates[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            connectionStates[4] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            connectionStates[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            connectionStates[6] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            connectionStates[7] = 9;
        } catch (NoSuchFieldError e) {}
        // Two entries are set, so SignalQuality needs at least two values for this initializer to
        // complete.
        int[] signalQualities = new int[SignalQuality.values().length];
        try {
            signalQualities[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            signalQualities[1] = 2;
        } catch (NoSuchFieldError e) {}
        signalQualityMap = signalQualities;
        int[] audioDevices = new int[AudioDevice.values().length];
        try {
            audioDevices[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            audioDevices[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            audioDevices[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            audioDevices[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            audioDevices[0] = 5;
        } catch (NoSuchFieldError e) {}
        int[] controlActions = new int[ControlAction.values().length];
        try {
            controlActions[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            controlActions[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            controlActions[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            controlActions[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            controlActions[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            controlActions[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            controlActions[6] = 7;
        } catch (NoSuchFieldError e) {}
        controlActionMap = controlActions;
        int[] callLayouts = new int[CallLayout.values().length];
        try {
            callLayouts[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            callLayouts[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            callLayouts[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
