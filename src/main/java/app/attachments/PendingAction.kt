package app.attachments

import android.Manifest

/** A runtime permission the app asks for, with the label its rationale names it by. */
enum class PendingAction(val permission: String, val label: String) {
    CAMERA(Manifest.permission.CAMERA, "Camera"),
    MICROPHONE(Manifest.permission.RECORD_AUDIO, "Microphone"),
    ONBOARDING(Manifest.permission.POST_NOTIFICATIONS, "Notifications"),
}
