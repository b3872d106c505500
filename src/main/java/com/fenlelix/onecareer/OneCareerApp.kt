package com.fenlelix.onecareer

import androidx.core.content.pm.ShortcutManagerCompat

import android.app.Application

import androidx.lifecycle.ProcessLifecycleOwner

import app.main.StopNotificationObserver

import app.data.remote.AppContainer

import app.attachments.NotificationChannels

import app.ui3.HomeWidgetUpdater

open class OneCareerApp : Application() {
    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var container: AppContainer

    fun requireContainer(): AppContainer = container

    override fun onCreate() {
        super.onCreate()
        // Assigned first, because MainActivity's splash condition and handleIntent read it through
        // requireContainer.
        container = AppContainer(this)
        NotificationChannels.createChannels(this)
        val shortcuts = listOf(
            HomeWidgetUpdater.buildShortcut(
                context = this,
                id = "scan",
                title = "Scan",
                content = "Scan a document",
                iconRes = R.drawable.ic_quick_scan,
                link = "onecareer://action/scan",
                position = 0,
            ),
            HomeWidgetUpdater.buildShortcut(
                context = this,
                id = "voice",
                title = "Voice note",
                content = "Record a voice note",
                iconRes = R.drawable.ic_quick_voice,
                link = "onecareer://action/voice",
                position = 1,
            ),
            HomeWidgetUpdater.buildShortcut(
                context = this,
                id = "add",
                title = "Add",
                content = "Quick add",
                iconRes = R.drawable.ic_quick_add,
                link = "onecareer://action/add",
                position = 2,
            ),
            HomeWidgetUpdater.buildShortcut(
                context = this,
                id = "ask",
                title = "Ask AI",
                content = "Ask AI",
                iconRes = R.drawable.ic_quick_ai,
                link = "onecareer://action/ask",
                position = 3,
            ),
        )
        // If one push throws, the loop stops, the remaining shortcuts are not pushed, and startup
        // continues.
        try {
            for (shortcut in shortcuts) {
                ShortcutManagerCompat.pushDynamicShortcut(this, shortcut)
            }
        } catch (ignore: Throwable) {
        }
        // Watches the lifecycle of the whole process, not of any single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(StopNotificationObserver(this))
    }
}
