package app.offers

import android.graphics.Bitmap

/**
 * The PDF sits in a ByteArray, so the generated equals compares it by reference, not by content.
 */
data class SignSetup(
    val offer: OfferDto,
    val signatureId: String?,
    val signature: Bitmap?,
    val signer: q8.r_2,
    val signed: List<String?>,
    val originalDocId: String?,
    val originalPdf: ByteArray?,
)
