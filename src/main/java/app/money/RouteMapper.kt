/*
 * Holds top-level function values that turn navigation argument maps into route objects, read
 * fields from JSON rows and list items, and apply Compose semantics properties. Each one is a
 * stateless lambda, passed where a function is expected, such as a key selector or a semantics
 * block. The route builders read named entries from the argument map, and a missing key passes
 * null to that constructor parameter.
 */
package app.money

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.fenlelix.onecareer.feature.portfolio.PortfolioRoute
import com.fenlelix.onecareer.feature.practice.InterviewModeRoute
import com.fenlelix.onecareer.feature.practice.InterviewNoteRoute
import com.fenlelix.onecareer.feature.practice.PracticeItem
import com.fenlelix.onecareer.feature.practice.PracticePath
import com.fenlelix.onecareer.feature.practice.PracticeRoute
import json.JsonFields
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.time.Instant

// Mapping functions for navigation arguments, JSON rows, list keys and semantics.

val portfolioRouteFromArgs: (Map<String, String>) -> PortfolioRoute = { PortfolioRoute }

/**
 * The as? cast returns null for arrays, primitives and JsonNull instead of throwing.
 */
val asJsonObject: (JsonElement) -> JsonObject? = { it as? JsonObject }

val entryKey: (q8.r_2) -> Any? = { it.s }

val byteFormatter: (Byte) -> String = { "".format(it) }

val readAloudSemantics: SemanticsPropertyReceiver.() -> Unit = {
    D1.v_2.e(this, "Read questions aloud")
}

val zeroValueSemantics: SemanticsPropertyReceiver.() -> Unit = { D1.v_2.f(this, 0) }

val markerSemantics: SemanticsPropertyReceiver.() -> Unit = { D1.v_2.d(this) }

// Reads the `scheduled_at` field of a row as an [Instant].
val scheduledAtOf: (JsonObject) -> Instant? = {
    DateUtils.parseInstant(JsonFields.stringOrNull("scheduled_at", it))
}

val practiceRouteFromArgs: (Map<String, String>) -> PracticeRoute = { args ->
    PracticeRoute(args["skill"])
}

/**
 * Passes role, company and round in constructor order; any absent key arrives as null.
 */
val interviewModeRouteFromArgs: (Map<String, String>) -> InterviewModeRoute = { args ->
    InterviewModeRoute(args["role"], args["company"], args["round"])
}

val interviewNoteRouteFromArgs: (Map<String, String>) -> InterviewNoteRoute = { args ->
    InterviewNoteRoute(args["round"])
}

val practiceItemId: (PracticeItem) -> String = { it.id }

val itemMarkerSemantics: SemanticsPropertyReceiver.() -> Unit = { D1.v_2.d(this) }

/**
 * Kind and path are joined with no separator, so kind a with path bc gives abc.
 */
val practicePathKey: (PracticePath) -> String = { "${it.kind}${it.path}" }
