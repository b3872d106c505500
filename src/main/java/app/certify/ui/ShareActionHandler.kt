/*
 * Performs one share, dial, mail or open action on a text value, chosen by kind when invoked.
 * Kinds 0 and 6 call startActivity directly, kinds 2 to 4 go through IntentLauncher.start, and the
 * rest hand a message and subject to ShareHelper.share.
 */
package app.certify.ui

import app.campaigns.ShareHelper
import app.util.IntentLauncher
import android.content.Context
import android.content.Intent
import android.net.Uri

internal class ShareActionHandler(
    private val kind: Int,
    private val context: Context,
    private val text: String
) : () -> Unit {

    /**
     * The two-argument constructor always yields the chooser share of kind 0.
     */
    constructor(context: Context, text: String) : this(0, context, text)

    override fun invoke() {
        val shareText = text
        val ctx = context
        when (kind) {
            0 -> {
                val sendIntent = Intent("android.intent.action.SEND")
                    .setType("text/plain")
                    .putExtra("android.intent.extra.TEXT", shareText)
                ctx.startActivity(Intent.createChooser(sendIntent, "Send with…"))
            }
            1 -> ShareHelper.share(ctx, shareText, "My Worklynx card snippet")
            // The text follows tel: or mailto: unchanged, with no filtering or escaping.
            2 -> IntentLauncher.start(ctx, Intent("android.intent.action.DIAL", Uri.parse("tel:$shareText")))
            3 -> IntentLauncher.start(ctx, Intent("android.intent.action.SENDTO", Uri.parse("mailto:$shareText")))
            4 -> IntentLauncher.start(ctx, Intent("android.intent.action.VIEW", Uri.parse(shareText)))
            5 -> {
                val link = "https://worklynx.example/id/$shareText"
                ShareHelper.share(ctx, "Check my Worklynx ID: $link", "My Worklynx ID")
            }
            // runCatching discards any exception from startActivity, so a failed launch does
            // nothing.
            6 -> runCatching {
                // Keep only digits and '+' for the dialer.
                val builder = StringBuilder()
                // Example: "(555) 010-2030" becomes "5550102030" and "+44 20" becomes "+4420".
                for (ch in shareText) {
                    if (Character.isDigit(ch) || ch == '+') {
                        builder.append(ch)
                    }
                }
                ctx.startActivity(Intent("android.intent.action.DIAL", Uri.parse("tel:${builder}")))
            }
            7 -> {
                val link = "https://worklynx.example/p/$shareText"
                ShareHelper.share(ctx, "My portfolio: $link", "My portfolio")
            }
            else -> ShareHelper.share(ctx, shareText, "Join me on Worklynx")
        }
    }
}
