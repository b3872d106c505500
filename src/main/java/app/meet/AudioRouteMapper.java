package app.meet;

public final class AudioRouteMapper {

    // Maps an audio device type to its route, or null for unsupported types.
    public static AudioDevice toAudioRoute(int routeType) {
        switch (routeType) {
            case 1:
                return AudioDevice.EARPIECE;
            case 2:
                return AudioDevice.SPEAKER;
            case 3:
            // Several device types share one route, so the source type cannot be recovered after
            // mapping.
            case 4:
                return AudioDevice.WIRED;
            case 7:
            case 26:
            case 27:
                return AudioDevice.BLUETOOTH;
            case 22:
                return AudioDevice.USB;
            // Callers must handle null for every type not listed above.
            default:
                return null;
        }
    }
}
