/*
 * Maps an integer device code to an AudioDevice category, and returns null for any code it does
 * not list.
 */
package app.meet;

public final class AudioDeviceMapper {
    public static AudioDevice mapDeviceType(int i) {
        if (i == 1) {
            return AudioDevice.EARPIECE;
        }
        if (i == 2) {
            return AudioDevice.SPEAKER;
        }
        if (i == 3 || i == 4) {
            return AudioDevice.WIRED;
        }
        if (i == 7 || i == 26 || i == 27) {
            return AudioDevice.BLUETOOTH;
        }
        // Only 22 reaches USB past this check; a code such as 5 or 0 falls through and yields
        // null.
        if (i != 22) {
            return null;
        }
        return AudioDevice.USB;
    }
}
