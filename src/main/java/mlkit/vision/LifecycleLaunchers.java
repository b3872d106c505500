/*
 * Launches the given action as a coroutine through CoroutineLauncher, wrapped in a
 * ResetPasswordContinuation built from the action.
 */
package mlkit.vision;

import androidx.lifecycle.Z_2;
import androidx.lifecycle.f0_2;

import actions.ResetPasswordContinuation;

import coroutines.CoroutineLauncher;

import functions.Function0;

public abstract class LifecycleLaunchers {
    public static final void launchOnOwner(f0_2 owner, Function0 action) {
        CoroutineLauncher.launch(Z_2.j(owner), null, null, new ResetPasswordContinuation(action, null), 3);
    }
}
