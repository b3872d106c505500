package proctor

/** How closely an exam is watched: OFF, STANDARD, or STRICT (camera and microphone too). */
enum class IntegrityLevel(val key: String) {
    OFF("off"),
    STANDARD("standard"),
    STRICT("strict");

    companion object {
        /** The level a rule's key names; an unknown or missing key is STANDARD, "off"/"none" OFF. */
        fun from(key: String?): IntegrityLevel = when (key?.lowercase()) {
            "off", "none" -> OFF
            "strict" -> STRICT
            else -> STANDARD
        }
    }
}
