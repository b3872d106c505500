/*
 * A Function0 whose kind selects one of five parameterless actions, with index and the untyped
 * slots first, second and third holding what each branch casts them to. Kinds 0 to 3 are short:
 * drop a captured image and report a selfie key, navigate to a lesson, run a campus row action, or
 * replace one pair in a state list. Every other kind, reached through the Context constructor,
 * builds document-scanner options, checks device RAM and the Play services version, and on success
 * wraps a scan intent in a PendingIntent. The outcome is handed to listeners built from the
 * launcher and onResult.
 */
package app.idcard

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.hiring.CampusRowAction
import app.hiring.LauncherCallback
import app.hiring.RowActionTask
import app.hiring.RowDetails
import app.hiring.RowSelection
import app.menu.AppNavigator
import app.shared.CaptureResult
import app.shared.ListenerAdapter
import app.shared.callbacks.IndexedCallback
import app.shared.listeners.ResultListener
import app.util.findActivityContext
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.learn.LessonRoute
import com.fenlelix.onecareer.feature.learn.MySkill
import F4.K5_2
import F4.c5_2
import F4.d5_2
import F4.q0_2
import kotlinx.coroutines.flow.update

/**
 * Parameterless actions used by the ID-card and learning screens; [kind] picks which one runs.
 */
class TaskLambda(
    @JvmField val index: Int,
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function0<Unit> {
    /**
     * Builds the scanner action: kind 4 reaches the else branch, and launcher goes to second and
     * onResult to third, the slots that branch casts them from.
     */
    constructor(index: Int, context: Context, onResult: (Any?) -> Unit, launcher: d.h_2) : this(index, 4, context, launcher, onResult)

    /**
     * Kind 3 stores Pair(first, second) at index, which must be a valid position in list or set
     * throws IndexOutOfBoundsException.
     */
    constructor(list: SnapshotStateList<Pair<String, String>>, index: Int, first: String, second: String) : this(
        index, 3, list, first, second
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                // The image entry is removed only when first holds a capture, but the selfie
                // callback runs either way, e.g. index 2 sends "selfie2".
                if ((first as CaptureResult?) != null) {
                    (second as IdentityViewModel)._state.update {
                        // minus returns a new collection without index and leaves the contents
                        // unchanged when index is absent.
                        it.copy(capturedImages = it.capturedImages - index)
                    }
                }
                (third as (Any?) -> Any?).invoke("selfie$index")
            }
            1 -> {
                // The route combines the lesson id, the skill's termId and index.
                val route = LessonRoute((second as Lesson).id, (third as MySkill).termId, index)
                (first as AppNavigator).navigate(route)
            }
            2 -> {
                // The row task and the IndexedCallback carry the same index.
                val task = RowActionTask(second as RowDetails, third as RowSelection, index, null)
                val callback = IndexedCallback(index, 6)
                (first as CampusRowAction).runAction(task, callback)
            }
            3 -> {
                val pair = Pair(second as String, third as String)
                (first as SnapshotStateList<Pair<String, String>>).set(index, pair)
            }
            else -> {
                // Opens the ML Kit document scanner with [index] as the page limit.
                val builder = R5.a_2()
                // The condition is index > 0, matching the message that the limit must be at least
                // 1.
                o4.s_2.a("pageLimit should be be greater than or equal to 1", index > 0)
                // Fields a to f set here are read back from scanner.s below into the page-limit,
                // result-format, new-features, filter, shadow-removal and stain-removal extras, in
                // that order.
                builder.a = index
                builder.b = intArrayOf(101, 102)
                builder.c = true
                builder.d = true
                builder.e = true
                builder.f = true
                val options = R5.b_2(builder)
                // When findActivityContext returns null, onResult gets null and no scanner, event
                // or intent is created.
                val context = findActivityContext(first as Context)
                val onResult = third as (Any?) -> Any?
                if (context == null) {
                    onResult(null)
                } else {
                    val scanner = S5.b_2(options)
                    // Both clock readings are taken once and passed to every scanner.a failure
                    // report below, so each report uses the same start times.
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val currentTimeMillis = System.currentTimeMillis()
                    val applicationContext = context.applicationContext
                    val eventBuilder = A3.f_2()
                    val eventSettings = v3.g_2(2)
                    eventSettings.R = scanner.Q
                    eventBuilder.S = K5_2(eventSettings)
                    scanner.R.a(v3.d_2(eventBuilder), d5_2.ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE)
                    // When no ActivityManager is returned, the RAM check is skipped and only the
                    // Play services checks apply.
                    val activityManager = applicationContext.getSystemService("activity") as ActivityManager?
                    val unavailable = run check@{
                        if (activityManager != null) {
                            val memoryInfo = ActivityManager.MemoryInfo()
                            activityManager.getMemoryInfo(memoryInfo)
                            // totalMem is in bytes, so dividing by 1024 three times gives GiB:
                            // 2147483648 bytes gives 2.0 and passes, while 1610612736 gives 1.5
                            // and fails the 1.7 minimum.
                            val totalRamGb = memoryInfo.totalMem / 1024.0f / 1024.0f / 1024.0f
                            val ramMessage = "total RAM (GB) = $totalRamGb"
                            if (Log.isLoggable("GmsDocumentScannerImpl", 3)) {
                                Log.d("GmsDocumentScannerImpl", ramMessage)
                            }
                            if (totalRamGb < 1.7f) {
                                scanner.a(c5_2.LOW_MEMORY, elapsedRealtime, currentTimeMillis)
                                return@check F4.w4_2.d(
                                    G5.a_2("Device RAM is below the minimal requirement for this feature: 1.7 GB", 18)
                                )
                            }
                        }
                        // The shared flag T makes the K5.h_2.b call happen only on the first pass
                        // through this check, while T stays true.
                        if (!S5.b_2.T) {
                            K5.h_2.b(applicationContext, scanner.P)
                            S5.b_2.T = true
                        }
                        val gmsVersion = k4.e_2.a(applicationContext)
                        val versionMessage = "gmsVersion=$gmsVersion"
                        if (Log.isLoggable("GmsDocumentScannerImpl", 3)) {
                            Log.d("GmsDocumentScannerImpl", versionMessage)
                        }
                        // A version below 233900000, or one that meets it without a resolvable
                        // scan activity, ends at the version-too-old report after this block.
                        if (gmsVersion >= 233900000) {
                            val packageManager = applicationContext.packageManager
                            val available = Intent()
                                .setPackage("com.google.android.gms")
                                .setAction("com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT")
                                .resolveActivity(packageManager) != null
                            val availabilityMessage = "isDocScanActivityAvailable=$available"
                            if (Log.isLoggable("GmsDocumentScannerImpl", 3)) {
                                Log.d("GmsDocumentScannerImpl", availabilityMessage)
                            }
                            if (available) {
                                // Returning null is the only way out of check that lets the intent
                                // path below run.
                                return@check null
                            }
                        }
                        scanner.a(c5_2.GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD, elapsedRealtime, currentTimeMillis)
                        F4.w4_2.d(
                            G5.a_2("Feature not available in the current version of the Google Play services", 14)
                        )
                    }
                    // unavailable holds the failure value from the RAM or version checks; the scan
                    // intent is built only when it is null, and task is whichever of the two
                    // results applies.
                    val task = unavailable ?: run {
                        val callbacks = S5.a_2()
                        callbacks.attachInterface(
                            callbacks,
                            "com.google.mlkit.vision.docscan.ui.aidls.IDocumentScannerCallbacks"
                        )
                        val bundle = Bundle()
                        bundle.putBinder("bundle_binder_extra_callbacks", callbacks)
                        val intent = Intent(context, GmsDocumentScanningDelegateActivity::class.java)
                            .putExtra("boolean_extra_request_uris_in_result_intent", true)
                        val extras = Intent()
                            .putParcelableArrayListExtra("uri_array_extra_initial_image_uris", null)
                            .putExtra("int_extra_default_capture_mode", 1)
                            .putExtra("boolean_extra_flash_mode_change_allowed", true)
                        val scannerOptions = scanner.s
                        var scanIntent = intent.putExtras(
                            extras.putExtra("boolean_extra_gallery_import_allowed", true)
                                .putExtra("int_extra_page_limit_max", scannerOptions.a)
                                .putExtra("boolean_extra_page_edit_listener_enabled", false)
                                .putExtra("int_array_extra_result_formats", scannerOptions.b)
                                .putExtra("boolean_extra_enable_all_new_features_by_default", scannerOptions.c)
                                .putExtra("boolean_extra_filter_allowed", scannerOptions.d)
                                .putExtra("boolean_extra_shadow_removal_allowed", scannerOptions.e)
                                .putExtra("boolean_extra_stain_removal_allowed", scannerOptions.f)
                        ).setFlags(1)
                            .putExtra("bundle_binder_extra_callbacks", bundle)
                        // The intent is rewritten and pointed at DocumentScanningActivity only
                        // when the app itself runs as the com.google.android.gms package;
                        // otherwise it keeps the delegate activity component.
                        if (applicationContext.packageName == "com.google.android.gms") {
                            scanIntent = GmsDocumentScanningDelegateActivity.s(applicationContext, scanIntent)
                                .setComponent(
                                    ComponentName(
                                        "com.google.android.gms",
                                        "com.google.android.gms.mlkit.docscan.ui.DocumentScanningActivity"
                                    )
                                )
                        }
                        // The shared counter U gives each request its own request code, so a new
                        // PendingIntent doesn't match an earlier one with an equal intent; U++
                        // hands out the old value, e.g. 0 and then 1.
                        val requestCode = S5.b_2.U++
                        if (scanIntent.component == null) {
                            throw IllegalArgumentException("Must set component on Intent.")
                        }
                        if (q0_2.a(0, 1)) {
                            if (q0_2.a(67108864, 67108864)) {
                                throw IllegalArgumentException("Cannot set mutability flags if PendingIntent.FLAG_IMMUTABLE is set.")
                            }
                        } else if (!q0_2.a(67108864, 67108864)) {
                            throw IllegalArgumentException("Must set PendingIntent.FLAG_IMMUTABLE for SDK >= 23 if no parts of intent are mutable.")
                        }
                        // The PendingIntent is built from a copy, so the fillers added below don't
                        // change scanIntent.
                        val pendingSource = Intent(scanIntent)
                        if (!q0_2.a(67108864, 67108864)) {
                            // In this branch each empty part of the copy gets a filler, each gated
                            // by its own q0_2.a test: the component's package, an empty action or
                            // category, Uri.EMPTY with any type, and the q0_2.a clip data.
                            if (pendingSource.getPackage() == null) {
                                pendingSource.setPackage(pendingSource.component.packageName)
                            }
                            if (!q0_2.a(0, 3) && pendingSource.action == null) {
                                pendingSource.setAction("")
                            }
                            if (!q0_2.a(0, 9) && pendingSource.categories == null) {
                                pendingSource.addCategory("")
                            }
                            if (!q0_2.a(0, 5) && pendingSource.data == null) {
                                pendingSource.setDataAndType(Uri.EMPTY, "*/*")
                            }
                            if (!q0_2.a(0, 17) && pendingSource.clipData == null) {
                                pendingSource.setClipData(q0_2.a)
                            }
                        }
                        // A null result is reported as UNKNOWN_ERROR; otherwise its intentSender
                        // is wrapped by F4.w4_2.e as task.
                        val pendingIntent = PendingIntent.getActivity(context, requestCode, pendingSource, 67108864)
                        if (pendingIntent == null) {
                            scanner.a(c5_2.UNKNOWN_ERROR, elapsedRealtime, currentTimeMillis)
                            F4.w4_2.d(G5.a_2("Failed to create IntentSender", 13))
                        } else {
                            F4.w4_2.e(pendingIntent.intentSender)
                        }
                    }
                    // Both listeners are attached to whichever task was chosen above, failure or
                    // intent sender alike.
                    task.f(N4.k_2.a, ListenerAdapter(11, LauncherCallback(8, second as d.h_2)))
                    task.d(ResultListener(0, onResult))
                }
            }
        }
    }
}
