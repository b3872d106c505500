/*
 * Runs one signature upload from start to end: encode, save, update the busy and message states,
 * then reload signing data, with onUploadState reset whatever the outcome.
 */
package app.offers

import android.content.Context
import android.graphics.Bitmap
import app.campaigns.loadSignData
import L0.b0_2
import core.ErrorMapper
import java.io.ByteArrayOutputStream

/**
 * Saves the drawn signature as PNG, then reloads the signing data.
 * Errors are mapped to text here and shown through [bitmapState].
 */
suspend fun signatureSaveJob(
    repository: OfferRepository,
    signature: Bitmap,
    method: String,
    typedName: String?,
    busyState: b0_2<Boolean?>,
    signatureState: b0_2<String?>,
    errorState: b0_2<String?>,
    deviceName: String,
    lastState: b0_2<Any?>,
    context: Context,
    retryState: b0_2<String?>,
    cancelState: b0_2<Any?>,
    clearState: b0_2<Any?>,
    dialogState: b0_2<Any?>,
    bitmapState: b0_2<String?>,
    onUploadState: b0_2<String?>,
) {
    try {
        // PNG is lossless, so the quality of 100 is ignored.
        val png = ByteArrayOutputStream().apply { signature.compress(Bitmap.CompressFormat.PNG, 100, this) }.toByteArray()
        repository.auth.saveSignature(png, method, typedName)
        // These states change only after saveSignature returns, so a failed save leaves them
        // untouched.
        busyState.value = false
        signatureState.value = "Signature saved and set as default."
        loadSignData(repository, errorState, deviceName, lastState, context, retryState, cancelState, clearState, dialogState)
    } catch (t: Throwable) {
        // Any Throwable, including one from loadSignData, ends up here as mapped text.
        bitmapState.value = ErrorMapper.map(t).message
    } finally {
        onUploadState.value = null
    }
}
