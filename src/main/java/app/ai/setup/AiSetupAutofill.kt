/*
 * Starts the repository's AI auto-fill at most once per calendar day when it is enabled.
 */
package app.ai.setup

import android.content.Context
import java.time.LocalDate

class AiSetupAutofill(
	private val autofillEnabled: Boolean,
	private val repository: ReviewViewModel,
	private val context: Context,
) {
	/** Start the AI fill at most once per day when enabled. */
	suspend operator fun invoke() {
		if (!autofillEnabled) return
		val prefs = context.getSharedPreferences("oc_aisetup", Context.MODE_PRIVATE)
		val today = LocalDate.now().toString()
		// The day is stored before the fill starts, so a fill that fails is not retried until the
		// next day.
		if (prefs.getString("autofill_day", null) != today) {
			prefs.edit().putString("autofill_day", today).apply()
			repository.startAutoFill()
		}
	}
}
