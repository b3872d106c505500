package app.main2

import com.fenlelix.onecareer.MainActivity

/** Asks for the fingerprint, face or device credential before a sensitive action. */
object BiometricPromptHelper {
    fun show(activity: MainActivity, title: String, subtitle: String, onSuccess: () -> Unit, onFailure: () -> Unit) =
        SessionLockObserver.showBiometricPrompt(activity, title, subtitle, onSuccess) { onFailure() }
}
