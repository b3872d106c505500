package app.jobs.ui

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import za.JsonObjectBuilder

/** Field readers in the key-first form the resume content calls. */
object JsonFields {
    /** The text at [key], "" when absent, null or not a primitive. */
    fun string(key: String, obj: JsonObject?): String =
        (obj?.get(key) as? JsonPrimitive)?.takeUnless { it.content == "null" && !it.isString }?.content ?: ""

    /** The primitive texts of the array at [key]; other entries are dropped. */
    fun stringList(key: String, obj: JsonObject?): List<String> =
        (obj?.get(key) as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content }.orEmpty()
}

object JsonBuilderUtils {
    fun putString(key: String, value: String, builder: JsonObjectBuilder) { builder.put(key, JsonPrimitive(value)) }

    fun putBoolean(builder: JsonObjectBuilder, key: String, value: Boolean) { builder.put(key, JsonPrimitive(value)) }
}

object JsonOptionalUtils {
    /** Writes [value] only when it is not blank. */
    fun putOptional(key: String, value: String, builder: JsonObjectBuilder) { if (value.isNotBlank()) builder.put(key, JsonPrimitive(value)) }

    /** [list] with the element at [from] moved to [to]; an index outside the list leaves it as it was. */
    fun <T> moveItem(list: List<T>, from: Int, to: Int): List<T> {
        if (from !in list.indices || to !in list.indices) return list
        return list.toMutableList().apply { add(to, removeAt(from)) }
    }
}
