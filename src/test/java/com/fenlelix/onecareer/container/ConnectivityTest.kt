/*
 * Feeds network callbacks by hand to the app container's network monitor and reads isOnline after
 * each. The test takes the one callback the app registered with the shadowed ConnectivityManager
 * and calls it directly with the active network. It checks three cases: capabilities without
 * internet, capabilities with internet, and the network being lost.
 */
package com.fenlelix.onecareer.container

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.fenlelix.onecareer.OneCareerApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The container's connectivity follows the system's network callbacks; a lost network asks the system again. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityTest {
    @Test
    fun followsNetworkCallbacks() {
        val app = ApplicationProvider.getApplicationContext<OneCareerApp>()
        val network = app.requireContainer().network
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // single() fails the test if the app registered no callback or more than one.
        val callback = shadowOf(manager).networkCallbacks.single()
        val active = manager.activeNetwork!!

        // Capabilities that lack NET_CAPABILITY_INTERNET make the monitor report offline.
        callback.onCapabilitiesChanged(active, ShadowNetworkCapabilities.newInstance())
        assertEquals(false, network.isOnline())
        val withInternet = ShadowNetworkCapabilities.newInstance()
        shadowOf(withInternet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        callback.onCapabilitiesChanged(active, withInternet)
        assertEquals(true, network.isOnline())
        callback.onLost(active)
        // After onLost the expected value is whatever isConnected reports, not a fixed boolean.
        assertEquals(network.isConnected(), network.isOnline())
    }
}
