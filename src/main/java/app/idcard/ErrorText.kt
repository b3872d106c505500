/*
 * Maps a Throwable to user-facing text, replacing credit-shortage errors and blank messages with
 * fixed prompts; any other text is returned unchanged.
 */
package app.idcard

import app.errors.ErrorState
import java.util.regex.Pattern

internal object ErrorText {
   fun toUserMessage(e: Throwable): String {
      var message = io.github.jan.supabase.realtime.a_2.m(ErrorState.Companion, e)

      // find() matches anywhere in the text and ignores case, so "Error: INSUFFICIENT balance"
      // also gives the credits prompt.
      val creditsError = Pattern.compile(
         "insufficient|not enough credits",
         Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
      ).matcher(message).find()

      if (creditsError) {
         message = "You don't have enough credits. Buy a credit pack or upgrade to Pro."
      } else if (message.isBlank()) {
         message = "That didn't work. Please try again."
      }

      return message
   }
}
