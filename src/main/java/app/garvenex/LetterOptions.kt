package app.garvenex

import kotlinx.serialization.json.JsonElement

/** The letter's tone and length as the form offers them and the row stores them ([key]). */
enum class LetterTone(val key: String) {
    PROFESSIONAL("professional"), FRIENDLY("friendly"), CONFIDENT("confident");
    val value: String get() = key
    companion object { val all: List<LetterTone> get() = entries }
}

enum class LetterLength(val key: String) {
    SHORT("short"), STANDARD("standard"), DETAILED("detailed");
    val value: String get() = key
    companion object
}

typealias ToneOption = LetterTone
typealias LengthOption = LetterLength

/** A letter's status column; an unknown value reads as [DRAFT]. */
enum class LetterStatus(val value: String, val label: String) {
    DRAFT("draft", "Draft"), READY("ready", "Ready"), SENT("sent", "Sent");
    companion object {
        fun fromValue(value: String?): LetterStatus = entries.firstOrNull { it.value == value } ?: DRAFT
    }
}

/** The structured body column read back ([LetterTextParser.parseLetter]). */
fun LetterBody.Companion.fromJson(json: JsonElement?): LetterBody = LetterTextParser.parseLetter(json)
