package app.offers

import android.graphics.Bitmap
import com.fenlelix.onecareer.feature.offers.OfferDto

/**
 * The PDF sits in a ByteArray, so the generated equals compares it by reference, not by content.
 */
data class SignSetup(
    val offer: OfferDto,
    val signatureId: String?,
    val signature: Bitmap?,
    val signer: Triple<String, String?, String?>,
    val signed: List<String?>,
    val originalDocId: String?,
    val originalPdf: ByteArray?,
)

/** [SignSetup] under the name the acceptance letter's card (AcceptanceLetterCard) takes it by. */
typealias OfferSignSession = SignSetup
