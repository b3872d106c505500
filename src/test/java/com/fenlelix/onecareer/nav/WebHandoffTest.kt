/*
 * Composes only the web handoff dialog, with no navigation host, and drives it through a Navigator
 * whose web-route callback stores the route in a state value. The dialog is shown only while that
 * value is non-null. Its open callback records each address in a list, and its dismiss callback
 * clears the value. The test opens a path, checks the sheet text and the full address, then taps
 * the open button and expects exactly one recorded address and a cleared route.
 */
package com.fenlelix.onecareer.nav

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import app.data.remote.StoreHolder
import app.feature.DeepLinkRouter
import app.feature.Navigator
import app.ui3.WebRouteDialog
import com.fenlelix.onecareer.OneCareerApp
import com.fenlelix.onecareer.core.nav.WebRoute
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Web handoff: a web path without a native screen that stays in-app opens the handoff sheet, which opens the full address. */
@RunWith(RobolectricTestRunner::class)
class WebHandoffTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun webPathOpensHandoffThatOpensTheFullAddress() {
        val base = "https://onecareer.example"
        val pending = mutableStateOf<WebRoute?>(null)
        val opened = ArrayList<String>()
        lateinit var navigator: Navigator
        rule.setContent {
            val context = LocalContext.current
            // The cast to WebRoute throws if this callback is ever handed a route of another type.
            navigator = Navigator(rememberNavController(), context, DeepLinkRouter(base, emptyList()), base, { pending.value = it as WebRoute }, {})
            CompositionLocalProvider(StoreHolder.store provides (context.applicationContext as OneCareerApp).requireContainer()) {
                pending.value?.let { WebRouteDialog(it, base, { url -> opened += url }, { pending.value = null }) }
            }
        }
        // navigator is lateinit and is set only once setContent has composed, so this call must
        // come after it; it runs on the UI thread where the composition lives.
        rule.runOnUiThread { navigator.openLink("$base/checkout") }
        rule.onNodeWithText("Best on a bigger screen").assertExists()
        rule.onNodeWithText("$base/checkout").assertExists()
        rule.onNodeWithText("Open on the web").performClick()
        rule.waitForIdle()
        assertEquals(listOf("$base/checkout"), opened)
        assertEquals(null, pending.value)
    }
}
