package letters

import kotlinx.serialization.json.JsonElement

/** The cover letter's body under the name the letter row imports. */
typealias LetterBody = app.garvenex.LetterBody

/** The body from its JSON column, else from the plain text ([app.garvenex.LetterTextParser]). */
fun app.garvenex.LetterBody.Companion.parseLetter(json: JsonElement?, text: String?): LetterBody = app.garvenex.LetterTextParser.parseLetter(json, text)
