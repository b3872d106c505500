/*
 * Prepares the activity for its splash screen in two steps. setupSystemBars resolves the theme and
 * puts the hierarchy listener on the decor view. installChain stores the chain and attaches a new
 * pre-draw listener to the content view. Both read host with !!, so they must run while the host
 * activity is set.
 */
package app.splash

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.task.ChainFunction
import app.util.ProviderCallback
import com.fenlelix.onecareer.MainActivity

class SplashScreenController(activity: MainActivity) : ProviderCallback<MainActivity>(activity) {
    private val hierarchyListener = SplashHierarchyListener(this, activity)

    private var preDrawListener: PreDrawListener? = null

    override fun setupSystemBars() {
        val activity = host!!
        resolveTheme(activity.theme, TypedValue())
        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
    }

    override fun installChain(chain: ChainFunction){
        this.chain = chain
        val decorView = host!!.findViewById<View>(android.R.id.content)
        val observer = decorView.viewTreeObserver



        // Removing the previous listener first keeps repeated installChain calls from stacking
        // pre-draw listeners. The isAlive check matters because calling a dead ViewTreeObserver
        // throws IllegalStateException.
        if (preDrawListener != null && observer.isAlive) {
            observer.removeOnPreDrawListener(preDrawListener)
        }

        preDrawListener = PreDrawListener(this, decorView, 1)

        observer.addOnPreDrawListener(preDrawListener)
    }

}
