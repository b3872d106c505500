/*
 * Passes the intent and this MainActivity to IntentLauncher.launch.
 */
package app.main

import android.content.Intent
import app.intents.IntentLauncher
import com.fenlelix.onecareer.MainActivity

suspend inline fun MainActivity.launchIntent(intent: Intent) {
    IntentLauncher.launch(this, intent)
}
