package com.fenlelix.onecareer

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.FileProvider
import androidx.startup.AppInitializer
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.remote.AppContainer
import com.russhwolf.settings.SettingsInitializer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers

/**
 * The host's set-up (robolectric.properties names it): the device the app starts on has a network
 * with internet, as a phone has; Robolectric's default network has no internet capability. Tests of
 * the offline path take it away themselves. WorkManager (on its test executor) and the settings
 * that supabase-kt's storage keeps start as androidx.startup's provider starts them on a device
 * (Robolectric runs no content providers). Every test builds a new application in the same JVM: the
 * previous test's container (its background work, its Supabase client's realtime socket and session
 * refresh) is closed first, as the process that held it would have ended.
 */
class TestOneCareerApp : OneCareerApp() {
    override fun onCreate() {
        val manager = getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, internet)
        WorkManagerTestInitHelper.initializeTestWorkManager(this)
        AppInitializer.getInstance(this).initializeComponent(SettingsInitializer::class.java)
        // FileProvider keeps each authority's roots for the whole JVM, and every test has its own data directory.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        previous?.let { old ->
            old.scope.cancel()
            runBlocking { withTimeoutOrNull(5_000) { old.supabase.close() } }
        }
        super.onCreate()
        previous = container
    }

    private companion object {
        var previous: AppContainer? = null
    }
}
