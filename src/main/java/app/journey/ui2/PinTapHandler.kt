/*
 * A private mode flag, set by whichever public constructor is used, picks the branch, and each
 * branch casts the seven generic fields back to its own types. A tap is tried as a pin first, then
 * a node, then a step, and at most one callback fires per tap. In drawing mode, three layouts are
 * stacked under a coloured band.
 */
package app.journey.ui2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.StaticLayout
import androidx.compose.ui.geometry.Offset
import app.resume.editor.WelcomePromptsData
import app.resume.editor.clikButtonClr
import kotlin.math.abs
import kotlin.math.max

/**
 * Two jobs share this class: mode 0 resolves a tap on the journey map to a pin, node or step,
 * mode 1 draws the header block of a resume page onto a canvas.
 */
class PinTapHandler private constructor(
    private val mode: Int,
    private val scale: Float,
    private val data: Any,
    private val pinKeys: Any,
    private val onFirstHit: Any,
    private val onSecondHit: Any,
    private val onThirdHit: Any,
) : (Any) -> Unit {

    /**
     * Drawing constructor: the layouts go into data, pinKeys and onFirstHit, the margins into
     * onSecondHit and the colours into onThirdHit, matching the casts in the else branch.
     */
    constructor(
        textHeight: Float,
        title: StaticLayout,
        subtitle: StaticLayout,
        details: StaticLayout,
        margins: WelcomePromptsData,
        colors: clikButtonClr,
    ) : this(1, textHeight, title, subtitle, details, margins, colors)

    constructor(
        data: ExamContext,
        scale: Float,
        pinKeys: Map<String, *>,
        onFirstHit: (String) -> Unit,
        onSecondHit: (Int?) -> Unit,
        onThirdHit: (String) -> Unit,
    ) : this(0, scale, data, pinKeys, onFirstHit, onSecondHit, onThirdHit)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any) {
        when (mode) {
            0 -> {
                val offset = arg as Offset
                // Dividing by scale turns screen pixels into map units; for example, a tap at x
                // 220 with scale 2 is checked at x 110.
                val x = offset.x / scale
                val y = offset.y / scale
                val layout = data as ExamContext
                val keys = (pinKeys as Map<String, *>).keys
                // A hit counts within 22 units of the tap (484 = 22 * 22).
                val pin = keys.mapNotNull { key ->
                    layout.pins[key]?.let { step ->
                        val pinY = step.y + if (isPinAbove(step)) -26f else 26f
                        // Distance is measured to the pin head, which sits 26 units above or below
                        // its step. Squared distances are compared against 484, so no square root
                        // is needed.
                        val dx = step.x - x
                        val dy = pinY - y
                        key to dy * dy + dx * dx
                    }
                }.filter { it.second <= 484f }.minByOrNull { it.second }
                val hit = if (pin != null) {
                    PinHit(pin.first)
                } else {
                    val node = layout.nodes.map { node ->
                        val dx = node.x - x
                        val dy = node.y - y
                        node to dy * dy + dx * dx
                    }.filter { it.second <= 484f }.minByOrNull { it.second }
                    if (node != null) {
                        NodeHit(node.first.id)
                    } else {
                        // Steps use a box test instead: within 22 vertically and within half the
                        // step width horizontally, but never less than 8. For example, stepWidth
                        // 30 allows 15, and stepWidth 10 allows 8.
                        val tolerance = max(layout.stepWidth / 2f, 8f)
                        val step = layout.steps
                            .filter { abs(it.y - y) <= 22f && abs(it.x - x) <= tolerance }
                            .minByOrNull {
                                val dx = it.x - x
                                val dy = it.y - y
                                dy * dy + dx * dx
                            }
                        step?.let { StepHit(it.id) }
                    }
                }
                when (hit) {
                    is PinHit -> (onFirstHit as (String) -> Unit)(hit.key)
                    is NodeHit -> (onSecondHit as (Int?) -> Unit)(hit.id)
                    is StepHit -> (onThirdHit as (String) -> Unit)(hit.id)
                    null -> {}
                }
            }
            else -> {
                // In drawing mode the float holds the height of the header text.
                val canvas = arg as Canvas
                val paint = Paint()
                paint.color = (onThirdHit as clikButtonClr).headerColor
                // The band spans 595 units and ends at textHeight + 32; for example, a text height
                // of 100 ends it at 132.
                canvas.drawRect(0f, 0f, 595f, scale + 40f - 8f, paint)
                var y = 34f
                for (layout in listOf(data as StaticLayout, pinKeys as StaticLayout, onFirstHit as StaticLayout)) {
                    // The save and restore pair undoes each translate, so every layout is placed
                    // from the origin at the left margin. The next y is the previous y plus that
                    // layout's height plus 4, starting from 34.
                    canvas.save()
                    canvas.translate((onSecondHit as WelcomePromptsData).left, y)
                    layout.draw(canvas)
                    canvas.restore()
                    y += layout.height + 4f
                }
            }
        }
    }
}
