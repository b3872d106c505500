package app.account.status

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ProofCardShareHelper {

    /** Renders off the main thread; the bitmap is drawn and compressed entirely in memory. */
    suspend fun renderImage(card: ProofCard): ByteArray =
        withContext(Dispatchers.Default) { ProofCardRenderer(card).render() }

    /** Renders the card, builds the share text and hands both over on the main thread. */
    suspend fun shareCard(context: Context, card: ProofCard): String? {
        // Rendering runs on Dispatchers.Default. Only openShareSheet is switched onto Main.
        val bytes = renderImage(card)

        val text = buildString {
            append("${card.title} — ${card.badge} on One-Career.")
            // Without a verifyUrl the share text ends after the first sentence, with no link.
            card.verifyUrl?.let { append(" Check it here: $it") }
        }

        return withContext(Dispatchers.Main) {
            openShareSheet(context, bytes, card, text)
        }
    }
}
