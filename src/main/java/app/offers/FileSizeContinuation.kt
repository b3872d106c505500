/*
 * Returns the numeric result of SigningCertificatePdf.withRenderer on the bytes as an Int, or 0 if
 * anything is thrown.
 */
package app.offers

import android.content.Context
import app.mentors.OfferFieldMapper

class FileSizeContinuation(private val context: Context, private val fileBytes: ByteArray) {
    fun compute(): Int { try { return (SigningCertificatePdf.withRenderer(context, fileBytes, OfferFieldMapper(3)) as Number).toInt() } catch (ex: Throwable) { return 0 } }
}
