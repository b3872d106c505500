/*
 * Small composables that each turn one integer into a text or icon label. Those taking a
 * zero-based index add one before showing it, so position 0 reads as step, test or paragraph 1.
 * Icon labels carry that number in their content description for screen readers.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.format.Formats

@Composable
internal fun DaysLabel(days: Int) = Text("$days days")

@Composable
internal fun CountText(value: Int) = Text(value.toString())

@Composable
internal fun MinutesLabel(minutes: Int) = Text("$minutes min")

@Composable
internal fun HoldLabel(hours: Int) = Text("Hold $hours h")

/**
 * Index 2 renders "Test 3 answer".
 */
@Composable
internal fun TestAnswerLabel(index: Int) = Text("Test ${index + 1} answer")

@Composable
internal fun RemovePointIcon(index: Int) = Icon(app.learn.L_2.a(), "Remove point ${index + 1}")

@Composable
internal fun IndexedSlots(index: Int) {
    // The same index goes to both slot builders, with fixed second arguments 2 and 3 and null
    // between them.
    w0.S_2.b({ IndexedSlot(index, 2) }, null, { IndexedSlot(index, 3) })
}

@Composable
internal fun WeightedNumber(value: Int) = Text(value.toString(), fontWeight = z1.y_2.R)

@Composable
internal fun MoveStepUpIcon(index: Int) = Icon(Icons.Outlined.KeyboardArrowUp, "Move step ${index + 1} up")

@Composable
internal fun MoveStepDownIcon(index: Int) = Icon(Icons.Outlined.KeyboardArrowDown, "Move step ${index + 1} down")

@Composable
internal fun StepLabel(index: Int) {
    Box(contentAlignment = M0.b_2.P) {
        Text("${index + 1}", fontWeight = z1.y_2.R)
    }
}

// Under an hour: "N min"; otherwise whole hours, followed by the leftover minutes if any.
@Composable
internal fun DurationLabel(minutes: Int) {
    // Values under 60, including zero and negatives, take the minutes branch.
    val text = if (minutes < 60) {
        "$minutes min"
    } else {
        val hours = minutes / 60
        // Integer division and remainder split the total, so 125 gives "2 h 5" and 120 gives "2 h"
        // with nothing after it.
        val rest = minutes % 60
        "$hours h" + (if (rest > 0) " $rest" else "")
    }
    Text(text)
}

@Composable
internal fun ParagraphOptionsIcon(index: Int) = Icon(s4.d5_2.a(), "Options for paragraph ${index + 1}")

@Composable
internal fun RatingLabel(stars: Int) = Text("$stars\u2605")

@Composable
internal fun FormattedLabel(value: Int) = Text(Formats.label(value))
