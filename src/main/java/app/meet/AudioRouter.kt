/*
 * Lists call audio output devices and switches between them through the system AudioManager. On
 * API 31 and later it reads and sets communication devices directly. Earlier versions can only
 * toggle speakerphone. selectDevice routes by device id when that device still exists and
 * otherwise falls back to setSpeakerOn, so both paths end in the same speaker-or-not decision.
 */
package app.meet

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

class AudioRouter(
    context: Context
) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private var routeIndex = 0

    /**
     * Recomputed on every read. Unknown device types are skipped, and entries with the same kind
     * and label collapse into one, so two unnamed Bluetooth devices appear once as "Bluetooth".
     */
    val availableDevices: List<AudioRoute>
        get() {
            if (Build.VERSION.SDK_INT >= 31) return buildList {
                for (info in audioManager.availableCommunicationDevices) {
                    val kind = AudioRoute.kindForType(info.type) ?: continue
                    val id = info.id
                    val productName = info.productName?.toString()
                    val label = when (kind) {
                        DeviceKind.EARPIECE -> "Phone"
                        DeviceKind.SPEAKER -> "Speaker"
                        DeviceKind.WIRED -> "Wired headphones"
                        DeviceKind.BLUETOOTH -> productName?.takeIf { it.isNotBlank() } ?: "Bluetooth"
                        DeviceKind.USB -> "USB headset"
                    }
                    add(AudioRoute(id, kind, label))
                }
            }.distinctBy { it.kind to it.label }.sortedBy { it.kind }
            // Before API 31 only the built-in earpiece and speaker are offered.
            return listOf(AudioRoute(-1, DeviceKind.EARPIECE, "Phone"), AudioRoute(-2, DeviceKind.SPEAKER, "Speaker"))
        }

    fun selectDevice(device: AudioRoute) {
        if (Build.VERSION.SDK_INT >= 31) {
            // Matches by id, so the negative placeholder ids from the pre-31 list, or a device
            // unplugged since listing, fall through to the speaker toggle.
            audioManager.availableCommunicationDevices.firstOrNull { it.id == device.id }
                ?.let(audioManager::setCommunicationDevice)
                ?: setSpeakerOn(device.kind == DeviceKind.SPEAKER)
            return
        }
        setSpeakerOn(device.kind == DeviceKind.SPEAKER)
    }

    fun setSpeakerOn(enabled: Boolean) {
        if (Build.VERSION.SDK_INT >= 31) {
            // If no built-in speaker is present, the route is left unchanged.
            if (enabled) {
                audioManager.availableCommunicationDevices
                    .firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
                    ?.let(audioManager::setCommunicationDevice)
                return
            }
            // Prefer a headset, then the earpiece; otherwise fall back to the default route.
            val target = audioManager.availableCommunicationDevices.firstOrNull { it.type in COMMUNICATION_TYPES }
                ?: audioManager.availableCommunicationDevices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE }
            if (target != null) {
                audioManager.setCommunicationDevice(target)
                return
            }
            audioManager.clearCommunicationDevice()
            return
        }
        // Before API 31 speakerphone is the only control, so any route other than the speaker
        // means speaker off.
        audioManager.isSpeakerphoneOn = enabled
    }

    private companion object {
        /**
         * Headset types that are tried before the earpiece when the speaker is turned off.
         */
        private val COMMUNICATION_TYPES = setOf(
            AudioDeviceInfo.TYPE_WIRED_HEADSET,
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
            AudioDeviceInfo.TYPE_USB_HEADSET,
            AudioDeviceInfo.TYPE_BLE_HEADSET
        )
    }

}
