/*
 * Holds fixed lookup tables for contact reveal text: labels for detail fields and request
 * purposes, plus a list of day counts. fieldLabel reads the field table.
 */
package app.velvidor

/**
 * The private constructor on an abstract class means it is never instantiated; only the companion
 * members are used.
 */
abstract class RevealLabels private constructor() {

	companion object {

		/**
		 * An unknown key comes back unchanged, so "fax" yields "fax" while "phone" yields "phone
		 * number".
		 */
		fun fieldLabel(f: String): String {
			return fieldLabels[f] ?: f
		}

		val durationDays: List<Int> = listOf(7, 30, 90)

		val fieldLabels: Map<String, String> = mapOf(
            Pair("phone", "phone number"),
            Pair("email", "email address"),
            Pair("address", "address")
        )

		val purposeLabels: Map<String, String> = mapOf(
            Pair("interview_scheduling", "Interview scheduling"),
            Pair("offer_discussion", "Offer discussion"),
            Pair("reference_check", "Reference check"),
            Pair("background_verification", "Background verification"),
            Pair("other", "Other")
        )
	}
}
