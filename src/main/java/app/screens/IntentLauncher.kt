package app.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * Fire an external Android Intent for a user action:
 *
 * 0. the app's notification settings, as a new task.
 * 1. the public privacy policy.
 * 2. the app's notification settings.
 * 3. the full-screen-intent page on Android 14+, else the app's notification settings.
 * 4. the app's App-Info page.
 * 5. Do Not Disturb settings, falling back to the top-level Settings.
 * 6. the app's notification settings, without catching failures.
 * 7. the store listing, falling back to the web listing.
 * Anything else opens a share sheet recommending the app.
 *
 * Most launches are wrapped in runCatching: a device can lack a handler for an
 * intent, and crashing on such a launch would be worse than a no-op.
 */
class IntentLauncher(val context: Context, val action: Int) : () -> Unit {
    /**
     * Actions 6 and anything above 7 have no runCatching, so a missing handler throws to the
     * caller. Action 7 catches only ActivityNotFoundException.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                runCatching { context.startActivity(intent) }
            }

            // Privacy
            1 -> {
                runCatching {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                }
            }

            // === Notification Settings ===
            2 -> {
                // This launch has no NEW_TASK flag, so it needs an Activity context; any failure
                // is swallowed by runCatching.
                runCatching {
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    context.startActivity(intent)
                }
            }

            // Full-Screen Alert Method
            3 -> {
                // Android 14 added a runtime permission for full-screen-intent
                // (USE_FULL_SCREEN_INTENT); older API levels get the notification settings.
                runCatching {
                    val intent: Intent =
                        when {
                            // UPSIDE_DOWN_CAKE is API 34. Older levels lack
                            // ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                                Intent(
                                    Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT,
                                    Uri.parse("package:${context.packageName}"),
                                )
                            else ->
                                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        }
                    context.startActivity(intent)
                }
            }

            // === Notification Permission ===
            4 -> {
                // Opens our App Info screen so the user can grant notifications.
                runCatching {
                    // Uri.fromParts builds the same "package:<name>" form that action 3 parses by
                    // hand.
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null),
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                }
            }

            5 -> {
                runCatching {
                    // runCatching catches any Throwable here, not only ActivityNotFoundException,
                    // so any failure falls back to Settings.
                    context.startActivity(
                        Intent("android.settings.ZEN_MODE_SETTINGS")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                }.onFailure {
                    // Fall back to the top-level Settings.
                    runCatching {
                        context.startActivity(
                            Intent(Settings.ACTION_SETTINGS)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                        )
                    }
                }
            }

            6 -> {
                // There is no NEW_TASK flag and no catch, so an exception from this launch reaches
                // the caller.
                context.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName),
                )
            }

            7 -> {
                // Try the market:// deep link first; fall back to the https://play.google.com URL
                // when there's no Play handler available.
                val marketIntent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.app"),
                    ).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT,
                    )
                // MULTIPLE_TASK with NEW_DOCUMENT opens the listing as its own task instead of
                // inside this app's task.
                try {
                    context.startActivity(marketIntent)
                } catch (e: ActivityNotFoundException) {
                    try {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"),
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                        )
                    } catch (ignored: ActivityNotFoundException) {
                        // Neither the store nor a browser can open the listing.
                    }
                }
            }

            // App-level
            else -> {
                val intent =
                    Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, "Try One-Career")
                        .putExtra(
                            Intent.EXTRA_TEXT,
                            "I use One-Career to keep my career records, certificates and resumes in one verified place, practise interviews with AI and find jobs. Try it free: https://play.google.com/store/apps/details?id=com.example.app",
                        )
                // The chooser always shows a picker. NEW_TASK is added to the chooser intent
                // because that is the intent being started.
                context.startActivity(
                    Intent.createChooser(intent, "Share One-Career").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }
        }
    }
}
