/*
 * Acts as one function object whose selector picks one of four behaviors over the captured values
 * list, casting the parameter to the type that behavior expects, so a parameter of another type
 * fails the cast.
 */
package app.docrequest

import app.campaigns.JsonFields
import app.menu.MenuEntry
import com.fenlelix.onecareer.feature.journey.LifeMapYear
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.put

class DocInvoker(
    val values: List<Any?>,
    val selector: Int,
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? = when (selector) {
        0 -> {
            val append = param as JsonArrayBuilder
            for (value in values) {
                val item = value as NewItem
                append.addJsonObject {
                    put("kind", item.kind)
                    put("label", item.label)
                    put("required", item.required)
                    put("note", item.note)
                }
            }
            Unit
        }

        1 -> {
            val withState = param as D1.k_2
            // values must be non-empty; the text uses the years of the first and last entries.
            D1.v_2.e(
                withState,
                "Years from " + (values.first() as LifeMapYear).year + " to " + (values.last() as LifeMapYear).year + ", with your age at each"
            )
            Unit
        }

        2 -> {
            // A missing count falls back to values.size; 1 gives "1 recording queued…", 3 gives "3
            // recordings queued…".
            val intValue = JsonFields.intOrNull("count", param as JsonObject) ?: values.size
            intValue.toString() + " recording" + (if (intValue == 1) "" else "s") + " queued for removal tonight."
        }

        else -> {
            val indexOf = values.indexOf(((param as MenuEntry).module))
            // Absent modules get 99, the same last-place key groupByCategory uses.
            if (indexOf < 0) 99 else indexOf
        }
    }
}
