/*
 * Runs one deferred callback per instance: the kind code fixed at construction picks which
 * receiver the stored tag is cast to, and which method run calls with the stored number and value.
 * It covers relayed results, activity-result delivery, failed IntentSender launches, contract and
 * decision requests, and camera capture and device errors.
 */
package app.callbacks

import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import app.camera.CaptureHolder
import app.camera.DeviceHolder
import app.campaigns.ContractRequest
import barcode.scan.ScanResult
import java.io.Serializable

/**
 * One runnable shared by several posted callbacks: [kind] selects which callback [run]
 * performs with the captured [tag], [digit] and [value].
 */
class DispatchTask(
    private val tag: Any?,
    private val digit: Int,
    private val value: Any?,
    private val kind: Int,
) : Runnable {

    /**
     * Reorders the arguments so callback becomes tag, arg becomes digit and result becomes value;
     * if kind and the real types disagree, the cast inside run throws.
     */
    constructor(callback: Any?, result: AutoCloseable?, arg: Int, kind: Int) : this(callback, arg, result, kind)

    override fun run() {
        when (kind) {
            0 -> (tag as Relay).target.dispatch(digit, value as Serializable?)
            1 -> {
                val registry = tag as ResultRegistry
                // For kind 1, digit is the request code and only the scan result's payload is
                // delivered.
                val serializable = (value as ScanResult).value as Serializable?
                val key = registry.requestCodeToKey[digit]
                // A request code with no registered key is dropped without any effect.
                if (key != null) {
                    // Without a registered callback the result is kept until one is registered.
                    val callback = registry.keyToEntry[key]?.callback
                    if (callback == null) {
                        registry.pendingResults.remove(key)
                        registry.parsedPendingResults.put(key, serializable)
                    } else if (registry.launchedKeys.remove(key)) {
                        callback.onResult(serializable)
                    }
                }
            }
            2 -> {
                val registry = tag as ResultRegistry
                val exception = value as IntentSender.SendIntentException
                // A failed IntentSender launch is reported as result code 0, which is
                // Activity.RESULT_CANCELED, with the exception carried in the extra.
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                registry.dispatchResult(digit, 0, intent)
            }
            3 -> (tag as Listener).onContractRequest(digit, value as ContractRequest)
            4 -> (tag as Listener).onDecisionRequest(digit, value as DecisionRequest)
            // For kind 5, digit is the aborted sequence id; any other unmatched kind reaches the
            // device error callback, where digit is the error code.
            5 -> ((tag as CaptureHolder).callback as CameraCaptureSession.CaptureCallback)
                .onCaptureSequenceAborted(value as CameraCaptureSession, digit)
            else -> ((tag as DeviceHolder).callback as CameraDevice.StateCallback).onError(value as CameraDevice, digit)
        }
    }
}
