/*
 * Packs many small one-argument functions into one callable class, used for things like list item
 * keys, semantics setup, selection toggles, route builders and serial descriptor setup. Every
 * branch casts its argument to the type it expects, so an argument of another type throws instead
 * of returning. Branches that only configure their argument return Unit, so callers get a value
 * from every kind.
 */
package app.resume.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.common.SharedLambdas
import app.options.OptionItem
import app.profile.CandidateProfile
import app.review.BulletReview
import app.selection.SectionItem
import app.selection.SelectableItem
import com.fenlelix.onecareer.core.nav.SettingsRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRoute
import com.fenlelix.onecareer.feature.resumes.ResumesRoute
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement

// Shared single-argument lambdas; [kind] selects which one runs.
internal class NavigationMapper(val kind: Int) : (Any?) -> Any {
    /**
     * Needed for the generic casts in kinds 11 and 19 and the else branch. Their type arguments
     * are not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> {
                D1.v_2.d(p1 as SemanticsPropertyReceiver)
                Unit
            }
            // This is the stable referral key that ResumesListContent passes as
            // NavigationMapper(1) for its referral rows.
            1 -> (p1 as ReferralItem).id
            2 -> {
                D1.v_2.f(p1 as SemanticsPropertyReceiver, 0)
                Unit
            }
            3 -> {
                // Only checks the type, and null passes through the nullable cast. Nothing else
                // happens.
                p1 as BulletReview?
                Unit
            }
            4 -> "\\" + (p1 as V9.k_2).c()
            5 -> (p1 as SelectableItem).id
            6 -> {
                val item = p1 as SelectableItem
                // Returns a new item with the flag flipped: an item with isSelected false comes
                // back with true, and the original is left as it was.
                item.copy(isSelected = !item.isSelected)
            }
            7 -> (p1 as OptionItem).key
            8 -> V9.q_2.x(p1 as String).uppercase()
            9 -> (p1 as SectionItem).id
            10 -> {
                p1 as Map<*, *>
                ResumesRoute(true)
            }
            // getValue throws NoSuchElementException when the map has no "id" entry, and a
            // non-String value fails the cast.
            11 -> ResumeRoute((p1 as Map<String, Any?>).getValue("id") as String)
            12 -> {
                D1.v_2.d(p1 as SemanticsPropertyReceiver)
                Unit
            }
            13 -> {
                D1.v_2.e(p1 as SemanticsPropertyReceiver, "Loading more")
                Unit
            }
            14 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            15 -> {
                D1.v_2.e(p1 as SemanticsPropertyReceiver, "Loading")
                Unit
            }
            16 -> {
                D1.v_2.e(p1 as SemanticsPropertyReceiver, "Loading")
                Unit
            }
            17 -> {
                p1 as Map<*, *>
                SettingsRoute
            }
            18 -> {
                p1 as Map<*, *>
                SettingsRoute
            }
            // Takes the first element of a pair, so ("a", 1) gives "a".
            19 -> (p1 as Pair<Any, *>).first
            20 -> (p1 as CandidateProfile).id
            // For example, "design" becomes "cat-design".
            21 -> "cat-" + (p1 as String)
            22 -> {
                // The five elements are declared in this order, and declaration order gives their
                // indices 0 to 4 in the descriptor.
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("JsonPrimitive", za.o_2(SharedLambdas(28)))
                builder.element("JsonNull", za.o_2(SharedLambdas(29)))
                builder.element("JsonLiteral", za.o_2(za.m_2(0)))
                builder.element("JsonObject", za.o_2(za.m_2(1)))
                builder.element("JsonArray", za.o_2(za.m_2(2)))
                Unit
            }
            else -> {
                // Destructures the map entry and writes the key, a colon, and the value's string
                // form.
                val (key, value) = p1 as Map.Entry<String, JsonElement>
                buildString {
                    Aa.U_2.a(this, key)
                    append(':')
                    append(value)
                }
            }
        }
}
