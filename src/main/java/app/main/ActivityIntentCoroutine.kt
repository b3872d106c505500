/*
 * Hands the activity and its incoming intent to ShareImporter.handleSendIntent, suspending until
 * that import call returns.
 */
package app.main

import android.content.Intent
import app.attachments.ShareImporter
import com.fenlelix.onecareer.MainActivity

internal class ActivityIntentCoroutine(private val activity: MainActivity, private val intent: Intent) {
    suspend fun run() {
        ShareImporter.handleSendIntent(activity, intent)
    }
}
