/*
 * Tracks whether the app must show its lock screen after coming back from the background. A
 * settings collector keeps locked in step with the app-lock setting, and onStop records when the
 * app left. onStart raises lockState once more than 30 seconds have passed while locking is
 * enabled, and unlocked() clears it again. Callers watch the result through isLocked and show the
 * system prompt through showBiometricPrompt.
 */
package app.main2

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import android.os.SystemClock
import app.state.AppContextHolder
import com.fenlelix.onecareer.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SessionLockObserver(settings: AppContextHolder, scope: CoroutineScope) :
    DefaultLifecycleObserver {

    val settings: AppContextHolder
    /**
     * Written by the SettingsCollector coroutine and read by onStart. It only gates locking and
     * never clears lockState itself.
     */
    @Volatile
    var locked = false
    var lastStopTime: Long = 0
    val lockState: MutableStateFlow<Boolean>
    val lockStateFlow: StateFlow<Boolean>

    var started = true

    init {
        this.settings = settings
        this.lockState = MutableStateFlow(false)
        this.lockStateFlow = lockState.asStateFlow()

        // Collect settings updates
        scope.launch { SettingsCollector(this@SessionLockObserver).collect() }

        scope.launch(Dispatchers.Main) { LockWatcher(this@SessionLockObserver).watch() }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (locked) {
            // The clock counts from boot. Stopping at 100000 ms and starting at 131000 ms gives
            // 31000, which locks; a gap of exactly 30000 does not. A lastStopTime of zero, meaning
            // no stop has been recorded yet, never locks.
            if (lastStopTime > 0L && (SystemClock.elapsedRealtime() - lastStopTime) > REAUTH_THRESHOLD_MS) {
                lockState.value = true
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        lastStopTime = SystemClock.elapsedRealtime()
    }

    /** Whether the lock screen shows. */
    val isLocked: StateFlow<Boolean> get() = lockStateFlow

    /** The user passed the prompt, so the lock screen goes away. */
    fun unlocked() {
        lockState.value = false
    }

    companion object {
        private const val REAUTH_THRESHOLD_MS = 30000L

        fun showBiometricPrompt(
            activity: MainActivity,
            title: String,
            subtitle: String?,
            onSuccess: () -> Unit,
            onError: (String) -> Unit
        ) {
            // The prompt callbacks run on the activity's main executor.
            val executor = ContextCompat.getMainExecutor(activity)
            val callback = BiometricCallback(onSuccess, onError)
            // With no crypto object, the prompt is not tied to a key; the device credential is
            // allowed, so there is no negative button.
            val info = BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build()
            BiometricPrompt(activity, executor, callback).authenticate(info)
        }
    }
}
