/*
 * Pairs a list of JSON inputs with the expected result.
 */
package app.navigation

import kotlinx.serialization.json.JsonElement

data class PowExample(val input: List<JsonElement?>, val expected: JsonElement?)
