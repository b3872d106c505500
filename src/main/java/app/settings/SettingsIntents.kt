/*
 * Starts an Android settings screen or a web page for this app's package, with [kind] choosing the
 * target. Kinds 1, 2, 3 and the fallback add FLAG_ACTIVITY_NEW_TASK, so they can start from a
 * context that is not an Activity. Every kind except 0 catches and drops any Throwable from
 * startActivity, so a missing screen simply opens nothing; kind 0 lets the failure reach the
 * caller.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope

// Opens a system settings screen (or a web page); [kind] selects which one.
class SettingsIntents(private val context: Context, private val kind: Int) : () -> Unit {
    // The lazy item scope is accepted but not used.
    constructor(scope: LazyItemScope, context: Context, kind: Int) : this(context, kind)

    override fun invoke() {
        when (kind) {
            // EXTRA_APP_PACKAGE points the notification screen at this app; with no new-task flag
            // and no try, a launch failure propagates.
            0 -> { val i = android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    context.startActivity(i.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName))
            }
            1 -> { try {
                        // A raw action string, so a device without a matching activity throws here
                        // and the fallback below runs.
                        context.startActivity(android.content.Intent("android.settings.ZEN_MODE_SETTINGS").addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
                    } catch (e: Throwable) {
                        // Fall back to the main settings screen when Do Not Disturb settings can't be opened.
                        try {
                            // If this also fails, the error is dropped and nothing opens.
                            context.startActivity(android.content.Intent(android.provider.Settings.ACTION_SETTINGS).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
                        } catch (e: Throwable) {
                        }
                    }
            }
            // Same target as kind 0, but with FLAG_ACTIVITY_NEW_TASK and with failures ignored.
            2 -> { val i = android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
                        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    try { context.startActivity(i) } catch (e: Throwable) {}
            }
            3 -> { try {
                        // ACTION_VIEW with an https Uri is handled by whichever installed app can
                        // show web pages.
                        context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://app.example/privacy")).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
                    } catch (e: Throwable) {
                    }
            }
            4 -> { try {
                        // Like kind 0 but failures are caught; with no new-task flag the screen
                        // opens in the caller's task.
                        val i = android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
                        context.startActivity(i)
                    } catch (e: Throwable) {
                    }
            }
            5 -> { try {
                        // UPSIDE_DOWN_CAKE is API 34; from there the full-screen intent permission
                        // has its own page addressed by a package: Uri, while older versions get
                        // the app notification settings.
                        val i =
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                                android.content.Intent(
                                    android.provider.Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT,
                                    android.net.Uri.parse("package:${context.packageName}")
                                )
                            else
                                android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
                        context.startActivity(i)
                    } catch (e: Throwable) {
                    }
            }
            else -> { try {
                        // fromParts builds a package: Uri for this app, which opens its app info
                        // page.
                        context.startActivity(
                            android.content.Intent(
                                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                android.net.Uri.fromParts("package", context.packageName, null)
                            ).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (e: Throwable) {
                    }
            }
        }
    }
}
