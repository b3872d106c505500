/*
 * Groups many unrelated one-argument lambdas in one class, where the index fixed at construction
 * picks a branch. Each branch casts both the call argument and the payload to the types it
 * expects. The branches cover Compose drawing and accessibility text, toString pieces for
 * collections and maps that are safe when an object contains itself, hub tile routing, building
 * serial descriptors, launching an intent sender, list and state updates, a proctoring event and
 * pausing notifications. The class keeps no state beyond index and payload.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.hiring

import android.content.IntentSender
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.LongState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.account.UserRole
import app.editor.EditorItem
import app.editor.EditorState
import app.hub.HubTile
import app.labels.LabeledValue
import app.proof.PowSubmission
import com.fenlelix.onecareer.core.model.NotificationPrefs
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.proof.PowTask
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.TripleSerializer
import proctor.IntegrityEvent
import proctor.ProctorSession

/**
 * Single-argument callback that picks its behaviour by [index] and works on the bound [payload].
 */
class SwitchFunction1(val index: Int, val payload: Any?) : (Any?) -> Any? {

    /**
     * Any unlisted index, negatives included, falls to the last branch. An argument or payload of
     * the wrong type fails its cast with a ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (index) {
        0 -> {
            val scope = arg as DrawScope
            val grid = payload as Array<BooleanArray>
            // The grid is treated as n by n and scaled to the canvas width only, so a width of 300
            // with 25 rows gives 12-pixel cells. An empty grid draws nothing because the loops
            // never run.
            val n = grid.size
            val cell = scope.size.width / n
            for (row in 0 until n) {
                for (col in 0 until n) {
                    if (grid[row][col]) {
                        // Slightly oversized cells avoid hairline gaps between neighbours
                        val side = 0.5f + cell
                        scope.drawRect(Color.Black, Offset(col * cell, row * cell), Size(side, side))
                    }
                }
            }
            Unit
        }

        1 -> {
            val receiver = arg as SemanticsPropertyReceiver
            // Integer division truncates to whole minutes, so 179,999 ms reads "2 minutes left"
            // and anything under a minute reads 0.
            receiver.contentDescription = "${(payload as LongState).longValue / 60000} minutes left"
            Unit
        }

        2 -> {
            val receiver = arg as SemanticsPropertyReceiver
            val item = payload as LabeledValue
            receiver.contentDescription = "${item.label}: ${item.value}"
            Unit
        }

        // The identity check stops a collection that holds itself from recursing forever while its
        // text is built.
        3 -> if (arg === payload) "(this Collection)" else arg.toString()

        4 -> {
            val entry = arg as Map.Entry<*, *>
            val map = payload as Map<*, *>
            // Key and value are each checked against the map itself, so an entry whose key is "a"
            // and value is 1 prints as a=1.
            val key = entry.key
            val value = entry.value
            (if (key === map) "(this Map)" else key.toString()) + "=" +
                (if (value !== map) value.toString() else "(this Map)")
        }

        5 -> {
            // The map is only type-checked, and the tile's route is returned whatever the map
            // holds.
            arg as Map<*, *>
            (payload as HubTile).route
        }

        6 -> {
            val tile = arg as HubTile
            // Only for students, and only when the route is a WebRoute, is the hiring tile
            // retargeted to internships; all other tiles pass through unchanged.
            if ((payload as UserRole) == UserRole.STUDENT && tile.path == "/dashboard/hiring" && tile.route is WebRoute) {
                tile.copy(
                    title = "Internships & campus drives",
                    route = WebRoute("/dashboard/hiring?kind=internship", "Internships"),
                    subtitle = "Internships and campus drives from verified organisations",
                )
            } else {
                tile
            }
        }

        7 -> {
            val builder = arg as ClassSerialDescriptorBuilder
            builder.element("type", String.serializer().descriptor)
            // The value element is contextual and named after the base class, so a base class
            // Shape gives kotlinx.serialization.Polymorphic<Shape>.
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + (payload as PolymorphicSerializer<*>).baseClass.simpleName + ">",
                    SerialKind.CONTEXTUAL,
                ),
            )
            builder.annotations = emptyList()
            Unit
        }

        8 -> {
            // With no fill-in intent and zero flag mask and flag values, the sender's intent
            // launches as it is.
            val sender = arg as IntentSender
            (payload as ActivityResultLauncher<IntentSenderRequest>).launch(IntentSenderRequest(sender, null, 0, 0))
            Unit
        }

        // Every task whose title matches the submission's title is marked completed, not just the
        // first one, and a new list is returned.
        9 -> {
            (arg as List<PowTask>).map { task ->
                if (task.title == (payload as PowSubmission).title) task.copy(completed = true) else task
            }
        }

        10 -> {
            // The event carries a zero time value and the given reason, marking the transcript as
            // unavailable.
            val reason = arg as String
            (payload as ProctorSession).onEvent(
                IntegrityEvent("capability", 0L, mapOf("proctor_transcript" to "unavailable", "reason" to reason)),
            )
            Unit
        }

        11 -> {
            // For example, an element named id of type String gives "id: kotlin.String".
            val elementIndex = arg as Int
            val descriptor = payload as SerialDescriptor
            descriptor.getElementName(elementIndex) + ": " + descriptor.getElementDescriptor(elementIndex).serialName
        }

        12 -> {
            val state = arg as EditorState
            val item = payload as EditorItem
            // indexOfFirst gives -1 when no item shares the id, which takes the append path.
            val position = state.items.indexOfFirst { it.id == item.id }
            // Replace the entry with the same id, or append when it is new
            val items = if (position >= 0) {
                state.items.toMutableList().also { it[position] = item }
            } else {
                state.items + item
            }
            state.copy(items = items)
        }

        13 -> {
            (arg as ClassSerialDescriptorBuilder).annotations = (payload as ObjectSerializer<*>)._annotations
            Unit
        }

        14 -> {
            val elementIndex = arg as Int
            val descriptor = payload as SerialDescriptor
            descriptor.getElementName(elementIndex) + ": " + descriptor.getElementDescriptor(elementIndex).serialName
        }

        15 -> {
            val builder = arg as ClassSerialDescriptorBuilder
            val serializer = payload as TripleSerializer<*, *, *>
            // The order of these calls fixes element indices 0, 1 and 2 for the triple's parts.
            builder.element("first", serializer.aSerializer.descriptor)
            builder.element("second", serializer.bSerializer.descriptor)
            builder.element("third", serializer.cSerializer.descriptor)
            Unit
        }

        else -> {
            val prefs = arg as NotificationPrefs
            // A null day count clears pausedUntil. Otherwise it becomes the current instant plus
            // that many days as an ISO-8601 string, so 7 pauses notifications for a week.
            val days = payload as Int?
            prefs.copy(pausedUntil = days?.let { Instant.now().plus(it.toLong(), ChronoUnit.DAYS).toString() })
        }
    }
}
