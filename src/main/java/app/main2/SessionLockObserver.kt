package app.main2

import A0.o_2
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenlelix.onecareer.MainActivity
import java.util.concurrent.Executor
import app.state.s_2
import k9.C_2
import n9.O_2
import n9.U_2
import n9.h0_2
import app.ui3.D_2
import app.ui3.N2_2
import q.m_2
import q.t_2
import r2.p_2
import app.image.d0_2

/**
 * Records when the app goes to the background and raises lockState when a locked session comes
 * back after more than REAUTH_THRESHOLD_MS.
 */
class SessionLockObserver(settings: k3.b_2, scope: p9.c_2) :
    DefaultLifecycleObserver {

    val settings: k3.b_2
    @Volatile
    var locked = false
    /**
     * 0 means no stop has been recorded yet, and onStart then never relocks.
     */
    var lastStopTime: Long = 0
    val lockState: h0_2
    val lockStateFlow: O_2

    var started = true

    init {
        this.settings = settings
        this.lockState = U_2.c(false)
        this.lockStateFlow = O_2(lockState)

        // Collect settings updates
        C_2.C(scope, null, null, { SettingsCollector(this@SessionLockObserver).collect() }, 3)

        // Both coroutines start in init, so they run as long as scope, not the lifecycle owner.
        C_2.C(scope, p9.m_2.a, null, LockWatcher(this, null), 2)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (locked) {
            // elapsedRealtime keeps counting during sleep and ignores wall-clock changes. For
            // example, a stop at 100000 and a start at 131000 give 31000 > 30000 and relock;
            // exactly 30000 does not.
            if (lastStopTime > 0L && (SystemClock.elapsedRealtime() - lastStopTime) > REAUTH_THRESHOLD_MS) {
                lockState.i(null, true)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // This only stores the time; onStart decides whether to lock.
        lastStopTime = SystemClock.elapsedRealtime()
    }

    companion object {
        /**
         * 30 seconds.
         */
        private const val REAUTH_THRESHOLD_MS = 30000L

        fun showBiometricPrompt(
            activity: MainActivity,
            title: String,
            subtitle: String?,
            onSuccess: Q7.a_2,
            onError: Q7.k_2
        ) {
            val executor: Executor? = D_2.c(activity)
            val callback = BiometricCallback(onSuccess, onError)

            // A null executor throws before any fragment work starts.
            if (executor == null) {
                throw IllegalArgumentException("Executor must not be null.")
            }

            val fragmentHost = (activity.f0.M as p_2)
            val viewModelStore = activity.g()
            val factory = activity.d()
            val extras = activity.e()

            // The key is the default prefix plus the qualified class name, so repeated calls from
            // this activity get the same model instance.
            val viewModelProvider = Z6.c_2(viewModelStore, factory, extras)
            val modelClass = N2_2.e(t_2::class.java)
            val qualifiedName = modelClass.m()
            if (qualifiedName == null) {
                throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            }

            val androidViewModel =
                viewModelProvider.y(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as t_2
            // The executor and callback are set on that shared model on every call, replacing the
            // earlier ones.
            androidViewModel.b = executor
            androidViewModel.c = callback

            // With no crypto object, the prompt is not tied to a key.
            val crypto = null
            if (TextUtils.isEmpty(title)) {
                throw IllegalArgumentException("Title must be set and non-empty.")
            }
            // 33023 = BIOMETRIC_WEAK | DEVICE_CREDENTIAL
            if (!d0_2.b(33023)) {
                throw IllegalArgumentException(
                    o_2.m(
                        java.lang.StringBuilder("Authenticator combination is unsupported on API "),
                        Build.VERSION.SDK_INT,
                        ": BIOMETRIC_WEAK | DEVICE_CREDENTIAL"
                    )
                )
            }
            // Negative text is always null here. The first check throws when credentials are not
            // allowed, and the second check never fires.
            val credentialAllowed = d0_2.a(33023)
            if (TextUtils.isEmpty(null) && !credentialAllowed) {
                throw IllegalArgumentException("Negative text must be set and non-empty.")
            }
            if (!TextUtils.isEmpty(null) && credentialAllowed) {
                throw IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.")
            }

            val info = s_2(title, subtitle, false, 16)
            val supportFragmentManager = fragmentHost.O
            if (supportFragmentManager == null) {
                Log.e(
                    "BiometricPromptCompat",
                    "Unable to start authentication. Client fragment manager was null."
                )
            } else {
                // When K() is true, the prompt is skipped with a log instead of running a fragment
                // transaction.
                if (supportFragmentManager.K()) {
                    Log.e(
                        "BiometricPromptCompat",
                        "Unable to start authentication. Called after onSaveInstanceState()."
                    )
                } else {
                    // The fragment is found again by its tag, so repeated calls do not add a
                    // second one.
                    var fragment =
                        supportFragmentManager.A("androidx.biometric.BiometricFragment") as m_2?
                    if (fragment == null) {
                        fragment = m_2()
                        val transaction = r2.a_2(supportFragmentManager)
                        transaction.e(0, fragment, "androidx.biometric.BiometricFragment")
                        // Commit and run pending transactions now, so the fragment is attached
                        // before i() is read below.
                        transaction.d(true)
                        supportFragmentManager.x(true)
                        supportFragmentManager.B()
                    }

                    val fragmentActivity = fragment.i()
                    if (fragmentActivity == null) {
                        Log.e("BiometricFragment", "Not launching prompt. Client activity was null.")
                    } else {
                        val viewModelBf = fragment.E0
                        viewModelBf.d = info
                        viewModelBf.e = crypto
                        if (fragment.L()) {
                            // The string resource is used only when L() is true; otherwise the
                            // field is cleared.
                            fragment.E0.i = fragment.n(2131755064)
                        } else {
                            fragment.E0.i = null
                        }

                        if (fragment.L() && k3.k_2(L3.c_2(fragmentActivity, 6)).j(255) != 0) {
                            fragment.E0.l = true
                            fragment.N()
                        } else if (fragment.E0.n) {
                            // When E0.n is set, showing the prompt waits 600 ms; otherwise S()
                            // shows it at once.
                            fragment.D0.postDelayed(q.l_2(fragment), 600L)
                        } else {
                            fragment.S()
                        }
                    }
                }
            }
        }
    }
}
