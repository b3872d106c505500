/*
 * Turns a changed settings toggle into a background task. kind selects the task class and the
 * expected argument type. Each branch launches through CoroutineLauncher on the given scope with
 * the same arguments, so invoke returns before the value is stored.
 */
package app.settings

import app.actions2.FaceTemplateSet
import app.di.AppContainer
import app.util.coroutine.CoroutineLauncher
import app.util.scope.LaunchScope

/**
 * Stores a changed settings toggle in the background.
 */
class SettingsToggleCallback(
    val scope: LaunchScope,
    val repository: AppContainer,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kinds 0, 2 and 3 cast to Boolean, and kind 1 casts to FaceTemplateSet. A
                // mismatched argument throws ClassCastException here, before any launch.
                val e = p1 as Boolean
                CoroutineLauncher.launch(scope, null, null, SetEnabledCoroutine(repository, e), 3)
            }
            1 -> {
                val m = p1 as FaceTemplateSet
                CoroutineLauncher.launch(scope, null, null, ThemeModeSuspend(repository, m), 3)
            }
            2 -> {
                val e = p1 as Boolean
                CoroutineLauncher.launch(scope, null, null, VibrationSuspend(repository, e), 3)
            }
            else -> {
                val e = p1 as Boolean
                // Any kind other than 0, 1 or 2 lands here.
                CoroutineLauncher.launch(scope, null, null, DynamicColorsSuspend(repository, e), 3)
            }
        }
    }
}
