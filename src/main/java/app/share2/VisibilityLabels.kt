package app.share2

import java.util.Locale

object VisibilityLabels {
    /** Text shown after an organisation's name for each viewer event type. */
    @JvmField
    val eventLabels: Map<String, String> = mapOf(Pair("unlock", "opened your profile"),
            Pair("unlock_request", "asked to see your profile"), Pair("view", "viewed your profile"),
            Pair("contact_request", "asked to contact you"),
            Pair("contact_reveal", "received your contact details"),
            Pair("student_view", "viewed your profile (your institute)"))

    /** Visibility setting keys with their labels. */
    @JvmField
    val visibilityOptions: List<Pair<String, String>> = listOf(Pair("hidden", "Hidden"),
            Pair("chosen", "Only organisations I choose"), Pair("institutes", "Verified institutes only"),
            Pair("all", "All verified institutes & companies"))

    @JvmField
    val reportReasons: List<String> = listOf("Not a genuine opportunity", "Asked me for money",
            "Harassment or discrimination", "Shared my data", "Other")

    /** Label of a visibility key; unknown keys read as "Hidden". */
    @JvmStatic
    fun visibilityLabel(visibility: String?): String {
        // The first option whose key equals visibility wins. A null visibility matches no key.
        var match: Pair<String, String>? = null
        for (option in visibilityOptions) {
            if (option.first == visibility) {
                match = option
                break
            }
        }
        val label = match?.second
        if (label != null) {
            return label
        }
        // Unknown and null keys give the same text as the "hidden" key.
        return "Hidden"
    }

    /** Readable label of an unlock reason: underscores become spaces and the first letter is capitalised. */
    @JvmStatic
    fun unlockReasonLabel(unlockReason: String?): String {
        var label: String
        // Example: "verified_plus" gives "Verified+", "invite_only" gives "Invite only", and null
        // or "" gives "Verified".
        if (unlockReason == "verified_plus") {
            label = "Verified+"
        } else if (unlockReason != null && unlockReason != "") {
            label = unlockReason.replace('_', ' ')
            if (label.length > 0) {
                val sb = StringBuilder()
                // Locale.ROOT keeps the capital the same whatever the device locale. Only the
                // first character changes, so "NEW_hire" becomes "NEW hire".
                sb.append(label.substring(0, 1).uppercase(Locale.ROOT))
                sb.append(label.substring(1))
                label = sb.toString()
            }
        } else {
            label = "Verified"
        }
        return label
    }
}
