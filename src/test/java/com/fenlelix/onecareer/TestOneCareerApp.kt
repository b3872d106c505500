package com.fenlelix.onecareer

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.FileProvider
import androidx.startup.AppInitializer
import androidx.work.testing.WorkManagerTestInitHelper
import com.russhwolf.settings.SettingsInitializer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers

/**
 * The host's set-up (robolectric.properties names it): the device the app starts on has a network
 * with internet, as a phone has; Robolectric's default network has no internet capability. Tests of
 * the offline path take it away themselves. WorkManager (on its test executor) and the settings
 * that supabase-kt's storage keeps start as androidx.startup's provider starts them on a device
 * (Robolectric runs no content providers).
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
        super.onCreate()
    }
}
