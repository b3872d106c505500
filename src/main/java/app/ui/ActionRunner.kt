/*
 * Packs one deferred UI action into a single callable. The kind code picks the branch, and that
 * branch casts first, second and third to the objects it needs, with value passed along as a
 * number. Kind 0 loads a talent profile with a retention task, kind 1 stores a pair in a
 * QuestionStore, kind 2 builds and starts the ML Kit document scanner flow, kind 3 records a
 * selfie step, and any other kind navigates to a lesson. The secondary constructors fix kind to 2
 * or 1 and put their arguments in the slots that branch casts, so a slot holding the wrong type
 * fails with a ClassCastException on invoke.
 */
package app.ui

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import app.camera.ProcessedPhoto
import app.feature.Navigator
import app.identity.IdentityViewModel
import app.state.QuestionStore
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.learn.LessonRoute
import com.fenlelix.onecareer.feature.learn.MySkill
import java.util.Arrays
import kotlinx.coroutines.flow.update

class ActionRunner(val first: Any?, val second: Any?, val third: Any?,
                   val value: Int, val kind: Int) : () -> Any {

    /**
     * Scanner action: the context goes to first, the result callback to second and the launcher to
     * third, while value is used for the page limit.
     */
    constructor(value: Int, context: Context, onResult: (Any?) -> Unit, launcher: d.h_2) :
        this(context, onResult, launcher, value, 2)

    /**
     * Question action: per and pending become the pair that is passed to set together with value.
     */
    constructor(store: QuestionStore, value: Int, per: String, pending: String) :
        this(store, per, pending, value, 1)

    override fun invoke(): Any {
        when (kind) {
            // value feeds both the retention task and the report lambda, so they see the same
            // number.
            0 -> (first as TalentProfileViewModel).loadWithCallbacks(
                SetRetentionTask(second as OrgApi, third as OrgMembership, value, null),
                ReportLambda(value, 0))
            1 -> {
                val per = second as String
                val pending = third as String
                (first as QuestionStore).set(value, per to pending)
            }
            2 -> {
                val options = i5.a_2()
                // The page limit message is paired with the condition value > 0, so a value of 0
                // or less does not meet the stated minimum of 1.
                b4.s_2.a("pageLimit should be be greater than or equal to 1", value > 0)
                options.a = value
                // Result formats: 101 and 102
                options.b = Arrays.copyOf(intArrayOf(101), 2).also { it[1] = 102 }
                options.c = true
                options.d = true
                options.e = true
                options.f = true
                val scannerOptions = i5.b_2(options)
                val context = p4.i_2.a(first as Context)
                val onResult = second as (Any?) -> Unit
                // When no context comes back, onResult gets null and none of the scanner, logging
                // or intent work below happens.
                if (context == null) {
                    onResult(null)
                } else {
                    val scanner = j5.b_2(scannerOptions)
                    // Both clocks are read once, before any check, and every failure report below
                    // is given the same pair.
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val currentTimeMillis = System.currentTimeMillis()
                    val applicationContext = context.applicationContext
                    val logEvent = C.l_2()
                    val logBuilder = k3.g_2(22, false)
                    logBuilder.O = scanner.N
                    logEvent.P = alumni.ui2.G5_2(logBuilder)
                    val logEntry = k3.j(logEvent)
                    scanner.O.a(logEntry, q4.a5_2.ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE)
                    val activityManager = applicationContext.getSystemService("activity") as ActivityManager?
                    // A failed task when the device cannot run the scanner, null when it can
                    val unavailable: w4.k_2? = run check@{
                        // Without an ActivityManager the RAM check is skipped, and only the Play
                        // services checks decide.
                        if (activityManager != null) {
                            val info = ActivityManager.MemoryInfo()
                            activityManager.getMemoryInfo(info)
                            // totalMem is in bytes: 2147483648 bytes gives 2.0 GB and passes,
                            // while 1073741824 bytes gives 1.0 GB and returns the failed task with
                            // code 18.
                            val totalGb = info.totalMem / 1024.0f / 1024.0f / 1024.0f
                            val ramMessage = "total RAM (GB) = $totalGb"
                            if (Log.isLoggable("GmsDocumentScannerImpl", 3)) {
                                Log.d("GmsDocumentScannerImpl", ramMessage)
                            }
                            if (totalGb < 1.7f) {
                                scanner.a(alumni.ui2.Z4_2.LOW_MEMORY, elapsedRealtime, currentTimeMillis)
                                return@check s4.t7_2.b(X4.a_2(
                                    "Device RAM is below the minimal requirement for this feature: 1.7 GB", 18))
                            }
                        }
                        // j5.b_2.Q is a shared flag, so this call runs once per process, on the
                        // first request that gets past the RAM check.
                        if (!j5.b_2.Q) {
                            b5.h_2.b(applicationContext, scanner.M)
                            j5.b_2.Q = true
                        }
                        val gmsVersion = X3.e_2.a(applicationContext)
                        val versionMessage = "gmsVersion=$gmsVersion"
                        if (Log.isLoggable("GmsDocumentScannerImpl", 3)) {
                            Log.d("GmsDocumentScannerImpl", versionMessage)
                        }
                        // The scan action is resolved only at or above this version; a lower
                        // version, or no activity for the action, ends at the version-too-old
                        // failure with code 14.
                        if (gmsVersion >= 233900000) {
                            val packageManager = applicationContext.packageManager
                            val available = Intent().setPackage("com.google.android.gms")
                                .setAction("com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT")
                                .resolveActivity(packageManager) != null
                            val availableMessage = "isDocScanActivityAvailable=$available"
                            if (Log.isLoggable("GmsDocumentScannerImpl", 3)) {
                                Log.d("GmsDocumentScannerImpl", availableMessage)
                            }
                            if (available) {
                                // null means the scanner is available, which sends control into
                                // the intent-building block below.
                                return@check null
                            }
                        }
                        scanner.a(alumni.ui2.Z4_2.GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD, elapsedRealtime, currentTimeMillis)
                        s4.t7_2.b(X4.a_2("Feature not available in the current version of the Google Play services", 14))
                    }
                    // This block runs only when unavailable is null; otherwise the failed task
                    // goes straight to the listeners.
                    val task: w4.k_2 = unavailable ?: run {
                        val callbacks = j5.a_2()
                        // The callbacks binder travels inside a Bundle, which the intent carries
                        // under the bundle_binder_extra_callbacks key.
                        callbacks.attachInterface(callbacks,
                            "com.google.mlkit.vision.docscan.ui.aidls.IDocumentScannerCallbacks")
                        val bundle = Bundle()
                        bundle.putBinder("bundle_binder_extra_callbacks", callbacks)
                        val intent = Intent(context, GmsDocumentScanningDelegateActivity::class.java)
                            .putExtra("boolean_extra_request_uris_in_result_intent", true)
                        val extras = Intent()
                            .putParcelableArrayListExtra("uri_array_extra_initial_image_uris", null)
                            .putExtra("int_extra_default_capture_mode", 1)
                            .putExtra("boolean_extra_flash_mode_change_allowed", true)
                        val scanOptions = scanner.s
                        var scanIntent = intent.putExtras(extras.putExtra("boolean_extra_gallery_import_allowed", true)
                            .putExtra("int_extra_page_limit_max", scanOptions.a)
                            .putExtra("boolean_extra_page_edit_listener_enabled", false)
                            .putExtra("int_array_extra_result_formats", scanOptions.b)
                            .putExtra("boolean_extra_enable_all_new_features_by_default", scanOptions.c)
                            .putExtra("boolean_extra_filter_allowed", scanOptions.d)
                            .putExtra("boolean_extra_shadow_removal_allowed", scanOptions.e)
                            .putExtra("boolean_extra_stain_removal_allowed", scanOptions.f)).setFlags(1)
                            .putExtra("bundle_binder_extra_callbacks", bundle)
                        // Only when this app is itself the Play services package is the intent
                        // rewritten and pointed directly at the scanning activity.
                        if (applicationContext.packageName == "com.google.android.gms") {
                            scanIntent = GmsDocumentScanningDelegateActivity.s(applicationContext, scanIntent)
                                .setComponent(ComponentName("com.google.android.gms",
                                    "com.google.android.gms.mlkit.docscan.ui.DocumentScanningActivity"))
                        }
                        // R is read and then bumped, so the first two calls get R and R + 1, which
                        // keeps their PendingIntents from matching one another.
                        val requestCode = j5.b_2.R++
                        if (scanIntent.component == null) {
                            throw IllegalArgumentException("Must set component on Intent.")
                        }
                        if (q4.p0_2.a(0, 1)) {
                            if (q4.p0_2.a(67108864, 67108864)) {
                                throw IllegalArgumentException("Cannot set mutability flags if PendingIntent.FLAG_IMMUTABLE is set.")
                            }
                        } else if (!q4.p0_2.a(67108864, 67108864)) {
                            throw IllegalArgumentException("Must set PendingIntent.FLAG_IMMUTABLE for SDK >= 23 if no parts of intent are mutable.")
                        }
                        // The filler values go on a copy, which leaves scanIntent itself as it
                        // was.
                        val requestIntent = Intent(scanIntent)
                        // Where the guards allow, each still-empty part of the copy gets a filler
                        // value, and the package is taken from the component, so the copy names
                        // its target package.
                        if (!q4.p0_2.a(67108864, 67108864)) {
                            if (requestIntent.getPackage() == null) {
                                requestIntent.setPackage(requestIntent.component.packageName)
                            }
                            if (!q4.p0_2.a(0, 3) && requestIntent.action == null) {
                                requestIntent.setAction("")
                            }
                            if (!q4.p0_2.a(0, 9) && requestIntent.categories == null) {
                                requestIntent.addCategory("")
                            }
                            if (!q4.p0_2.a(0, 5) && requestIntent.data == null) {
                                requestIntent.setDataAndType(Uri.EMPTY, "*/*")
                            }
                            if (!q4.p0_2.a(0, 17) && requestIntent.clipData == null) {
                                requestIntent.setClipData(q4.p0_2.a)
                            }
                        }
                        // The request code and the filled copy go to getActivity; a null result
                        // turns into the unknown-error failure with code 13.
                        val pendingIntent = PendingIntent.getActivity(context, requestCode, requestIntent, 67108864)
                        if (pendingIntent == null) {
                            scanner.a(alumni.ui2.Z4_2.UNKNOWN_ERROR, elapsedRealtime, currentTimeMillis)
                            s4.t7_2.b(X4.a_2("Failed to create IntentSender", 13))
                        } else {
                            val intentSender = pendingIntent.intentSender
                            val senderTask = w4.k_2()
                            // The new task is handed the sender and becomes task.
                            senderTask.j(intentSender)
                            senderTask
                        }
                    }
                    // The launcher from third and onResult are attached to whichever task was
                    // chosen, the failed one or the sender one, so both paths report through the
                    // same listeners.
                    val onSuccess = LauncherLambda(22, third as d.h_2)
                    task.d(w4.h_2.a, B.C_2(9, onSuccess))
                    task.c(M5.d_2(0, onResult))
                }
            }
            3 -> {
                val photo = first as ProcessedPhoto?
                val viewModel = second as IdentityViewModel
                val selfie = third as (Any?) -> Unit
                // update retries its lambda until its compare-and-set succeeds, so concurrent
                // increments of open are not lost; open grows by value only when a photo exists.
                if (photo != null) viewModel._state.update { it.copy(open = it.open + value) }
                // The selfie callback runs whether or not there is a photo; a value of 2 gives
                // "selfie2".
                selfie("selfie$value")
            }
            else -> (first as Navigator).navigate(LessonRoute((second as Lesson).id, (third as MySkill).termId, value))
        }
        // Every branch discards its own result, so the caller always receives Unit.
        return kotlin.Unit
    }
}
