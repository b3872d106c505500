/*
 * Watches the activity's decor view for an added SplashScreenView and reacts only to that child.
 * On the first one, it runs an insets probe and then unregisters itself from the decor view, so
 * later additions are never seen. Removals are ignored.
 */
package app.splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.fenlelix.onecareer.MainActivity

class SplashHierarchyListener(private val owner: SplashScreenController, private val activity: MainActivity) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewRemoved(parent: View?, child: View?) {
    }

    override fun onChildViewAdded(parent: View?, child: View?) {
        // Any other added child returns early, which leaves the listener installed until a splash
        // view appears.
        if (child !is SplashScreenView) {
           return
        }
        // Probes whether the splash view's root consumes the system window insets; the outcome is not kept.
        val emptyInset = WindowInsets.Builder().build()
        val windowRect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
        val consumedInsets = child.rootView.computeSystemWindowInsets(emptyInset, windowRect)
        if (emptyInset === consumedInsets && !windowRect.isEmpty) {
        }

        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
    }

}
