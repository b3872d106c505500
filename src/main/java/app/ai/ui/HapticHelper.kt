package app.ai.ui

import android.os.Build
import android.view.View

class HapticHelper(@JvmField val view: View, @JvmField val enabled: Boolean) {

    fun confirm() {
        // API 30 and up get different constants than older devices.
        performHaptic(if (Build.VERSION.SDK_INT >= 30) 16 else 0)
    }

    fun reject() {
        performHaptic(if (Build.VERSION.SDK_INT >= 30) 17 else 1)
    }

    /** [confirm] and [reject] under the names the photo upload (app/profile2) calls. */
    fun success() = confirm()

    fun error() = reject()

    /** [reject] as the coupon redemption calls it. */
    fun failure() = reject()

    /**
     * When enabled is false, no feedback is performed for any constant.
     */
    fun performHaptic(feedbackConstant: Int) {
        if (enabled) {
            view.performHapticFeedback(feedbackConstant)
        }
    }
}
