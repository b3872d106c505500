/*
 * A single function object whose case number, fixed at construction, picks one of many small
 * behaviours. These turn deep-link argument maps into journey, web, learn, lesson or profile
 * routes, build list keys from rows, or call s1.u_2 functions on s1.k_2 values and return Unit.
 * Each case casts its argument to the type it expects, so a value of another type throws
 * ClassCastException. Journey tab routes go through JourneyRoutes.resolveTab, which may post the
 * arguments as pending.
 */
package app.journey.ui

import app.ui2.PlanStep
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.journey.LifeItem
import com.fenlelix.onecareer.feature.journey.PlanItem
import com.fenlelix.onecareer.feature.journey.Suggestion
import com.fenlelix.onecareer.feature.learn.LearnRoute
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.learn.LessonRoute
import com.fenlelix.onecareer.feature.me.MeRoute

/** Deep-link resolvers, list keys and semantics blocks, picked by [p]. */
class JourneyNavLambda(private val p: Int) : (Any?) -> Any? {

    /**
     * The parameter is named map but takes any value, and a cast to Map checks only that it is a
     * Map, not its key and value types.
     */
    override fun invoke(map: Any?): Any? {
        return when (p) {
            0 -> JourneyRoutes.resolveTab(map as Map<String, String?>)
            1 -> {
                val m = map as Map<String, String?>
                // getValue throws NoSuchElementException when there is no "id" key, while a key
                // holding null passes the null on.
                val id = m.getValue("id")
                // The link's entries come after the defaults and so override them: {id=7,
                // tab=story} gives journey=7, tab=story, id=7.
                JourneyRoutes.resolveTab(mapOf("journey" to id, "tab" to "plan") + m)
            }
            2 -> {
                // The argument is only type-checked, and every call yields the same web route.
                map as Map<String, String?>
                WebRoute("/dashboard/ai-journey/new", "New goal")
            }
            3 -> {
                val m = map as Map<String, String?>
                val id = m.getValue("id")
                // Unlike case 1, the link's other arguments are dropped and the id goes under
                // "item".
                JourneyRoutes.resolveTab(mapOf("item" to id, "tab" to "plan"))
            }
            4 -> {
                val m = map as Map<String, String?>
                val id = m.getValue("id")
                JourneyRoutes.resolveTab(mapOf("journey" to id, "tab" to "plan"))
            }
            5 -> {
                map as Map<String, String?>
                // The id is not forwarded, so only the story tab is requested.
                JourneyRoutes.resolveTab(mapOf("tab" to "story"))
            }
            6 -> {
                map as LifeItem
                buildString {
                    append(map.title)
                    append(" (")
                    val d = map.d
                    // A d longer than seven characters is cut to its first seven, a shorter one is
                    // kept whole, and a null d reads "undated".
                    append(if (d != null) d.take(7) else "undated")
                    append(')')
                }
            }
            7 -> {
                // The "sg-" prefix keeps this key apart from the "pi-" and "s-" keys of other
                // cases, even when the ids are equal.
                map as Suggestion
                "sg-" + map.id
            }
            8 -> {
                map as PlanItem
                "pi-" + map.id
            }
            9 -> {
                // Gives the same key as case 8.
                map as PlanItem
                "pi-" + map.id
            }
            10 -> {
                // Cases 10, 14, 15, 17 to 20, 22 and 25 all make this same call and return Unit.
                s1.u_2.d(map as s1.k_2)
                Unit
            }
            11 -> {
                // This case only checks that the argument is an Int.
                map as Int
                Unit
            }
            // Formats a byte as two lowercase hex digits, and since %x treats a negative byte as
            // unsigned, -1 gives "ff".
            12 -> "%02x".format(map as Byte)
            13 -> {
                // Unlike the d cases, this calls e and adds a fixed text.
                s1.u_2.e(map as s1.k_2, "Loading your journey")
                Unit
            }
            14 -> {
                s1.u_2.d(map as s1.k_2)
                Unit
            }
            15 -> {
                s1.u_2.d(map as s1.k_2)
                Unit
            }
            16 -> {
                map as JourneyRow
                map.id
            }
            17 -> {
                s1.u_2.d(map as s1.k_2)
                Unit
            }
            18 -> {
                s1.u_2.d(map as s1.k_2)
                Unit
            }
            19 -> {
                s1.u_2.d(map as s1.k_2)
                Unit
            }
            20 -> {
                s1.u_2.d(map as s1.k_2)
                Unit
            }
            21 -> {
                map as LifeItem
                "s-" + map.src + "-" + map.id
            }
            22 -> {
                s1.u_2.d(map as s1.k_2)
                Unit
            }
            23 -> {
                val m = map as Map<String, String?>
                LearnRoute(
                    term = m["term"],
                    levelParam = m["level"]?.toIntOrNull(),
                )
            }
            24 -> {
                val m = map as Map<String, String?>
                LessonRoute(
                    lessonId = m.getValue("lessonId"),
                    term = m["term"],
                    levelParam = m["level"]?.toIntOrNull(),
                )
            }
            25 -> {
                s1.u_2.d(map as s1.k_2)
                Unit
            }
            26 -> {
                map as PlanStep
                map.id
            }
            27 -> {
                map as Lesson
                map.id
            }
            28 -> {
                // This is the only case that calls f.
                s1.u_2.f(map as s1.k_2)
                Unit
            }
            else -> {
                // Any other number, negatives included, checks that the argument is a map and
                // returns the profile route.
                map as Map<*, *>
                MeRoute
            }
        }
    }
}
