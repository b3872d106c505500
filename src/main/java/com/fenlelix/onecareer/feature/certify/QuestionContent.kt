/*
 * Holds the decoded content of one certification question, with every field nullable and null by
 * default so a payload carrying only some keys still decodes. Snake_case JSON keys map to
 * camelCase properties through SerialName, and the starter stays raw JSON, read through two
 * getters.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * The starter getters have no backing field, so they are not serialized and are recomputed on each
 * read. For example, {"code":"x","fn":"f"} yields starterCode "x" and starterFn "f", while a plain
 * "x" yields starterFn null.
 */
@Serializable
data class QuestionContent(
    val options: List<CertOption>? = null,
    val code: String? = null,
    @SerialName("code_lang") val codeLang: String? = null,
    val pairs: CertPairs? = null,
    val items: List<CertOption>? = null,
    val lines: List<String>? = null,
    @SerialName("select_lines") val selectLines: Boolean? = null,
    val constraints: String? = null,
    @SerialName("io_examples") val ioExamples: List<IoExample>? = null,
    @SerialName("tests_visible") val testsVisible: List<JsonElement>? = null,
    // either a plain string or an object carrying `code` (and optionally `fn`)
    val starter: JsonElement? = null,
    val scenario: String? = null,
    val schema: String? = null,
    val unit: String? = null,
    val exact: Boolean? = null,
    @SerialName("case_sensitive") val caseSensitive: Boolean? = null,
) {
    /** Starter code: primitive → as-is, object → `.code`. */
    val starterCode: String?
        get() = when (val s = starter) {
            is JsonPrimitive -> s.contentOrNull
            is JsonObject -> (s["code"] as? JsonPrimitive)?.contentOrNull
            else -> null
        }

    /** Object starters may also carry `fn`. */
    val starterFn: String?
        get() = (starter as? JsonObject)?.get("fn")?.let { (it as? JsonPrimitive)?.contentOrNull }
}
