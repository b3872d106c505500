/*
 * Returns a suspend ScrollScope block that passes its scope and a NavigationMapper to
 * ScrollAnimator.d.
 */
package app.tour

import m0.ScrollAnimator
import q1.ScrollScope
import app.resume.ui.NavigationMapper

internal fun TourStateSaver(): suspend ScrollScope.() -> Unit = {
    ScrollAnimator.d(this, action = NavigationMapper(3))
}
