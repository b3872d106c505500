package app.navigation

import app.feature.Navigator

/**
 * A tap that opens one of the account pages: [variant] 1 is Recent sign-ins and security (Settings),
 * 2 the contact requests, 3 who has my number.
 */
class NavAction(private val nav: Navigator, private val variant: Int) : () -> Unit {
    override fun invoke() {
        when (variant) {
            1 -> nav.openLink("/dashboard/security")
            2 -> nav.openLink("/dashboard/requests")
            3 -> nav.openLink("/dashboard/security/contact-access")
        }
    }
}
