package app.navigation

import app.feature.Navigator

/** A tap that opens one of the account pages: [variant] 1 is Recent sign-ins and security (Settings). */
class NavAction(private val nav: Navigator, private val variant: Int) : () -> Unit {
    override fun invoke() {
        if (variant == 1) nav.openLink("/dashboard/security")
    }
}
