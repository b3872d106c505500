/*
 * Runs a seeded Monte Carlo simulation of salary for up to three paths from a positive base
 * salary. Each path's inputs are clamped first, then 800 runs draw normal yearly raises and may
 * apply a one-off jump. The simulation returns p10/p50/p90 bands per horizon, a stability
 * percentage and notes. Seeds depend only on a path's position, so the same inputs always give the
 * same results.
 */
package app.tortevan

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

fun simulateScenarios(state: TorteVanUiState): List<PathResult> {
    val base = state.base.toDoubleOrNull() ?: 0.0
    if (!base.isFinite() || base <= 0) return emptyList()
    return state.paths.take(3).mapIndexed { index, input ->
        val path = input.copy(
            growth = clamp(input.growth, -0.2, 0.6, 0.06),
            vol = clamp(input.vol, 0.0, 0.5, 0.04),
            jump = if (input.kind == PathKind.STAY) 0.0 else clamp(input.jump, -0.5, 2.0, 0.2),
            success = if (input.kind == PathKind.STAY) 1.0 else clamp(input.success, 0.0, 1.0, 0.6),
            delayMonths = if (input.kind == PathKind.STAY) 0.0 else clamp(input.delayMonths, 0.0, 36.0, 3.0),
        )
        val runs = 800.coerceIn(50, 5000)
        // Int arithmetic wraps on overflow, and ushr 1 drops the sign bit, so dividing by 2^31
        // gives [0, 1). Path 0 starts at seed 7 and path 1 at 7926.
        var seed = index * 7919 + 7
        // Deterministic pseudo-random source in [0, 1), seeded per path
        val next = {
            seed = seed * 1103515245 + 12345
            (seed ushr 1) / 2147483648.0
        }
        val samples = mapOf(
            1 to ArrayList<Double>(runs),
            3 to ArrayList<Double>(runs),
            5 to ArrayList<Double>(runs),
        )
        var stableRuns = 0
        repeat(runs) {
            val landed = next() < path.success
            val delayYears = path.delayMonths / 12
            var value = base
            var fellBelow = false
            for (year in 1 until 6) {
                var u1 = 0.0
                // Zero is redrawn because ln(0) is negative infinity.
                while (u1 == 0.0) u1 = next()
                var u2 = 0.0
                while (u2 == 0.0) u2 = next()
                // Box-Muller transform for a normally distributed yearly raise
                val radius = sqrt(ln(u1) * -2)
                // The raise is floored at -10%, so a draw of -0.25 becomes -0.1.
                val yearly = max(-0.1, cos(u2 * (2 * PI)) * radius * path.vol + path.growth)
                value *= yearly + 1
                // The jump phases in over the year after the delay has passed
                val multiplier = if (landed && path.jump != 0.0 && delayYears < year) {
                    // With a 3-month delay and a jump of 0.2, year 1 uses 0.75 × 0.2 + 1 = 1.15,
                    // and later years use 1.2.
                    min(1.0, year - delayYears) * path.jump + 1
                } else {
                    1.0
                }
                // The jump scales the reported salary but not the compounding value, so it is not
                // compounded.
                val salary = multiplier * value
                if (salary < base) fellBelow = true
                // Only years 1, 3 and 5 have lists, so years 2 and 4 are dropped.
                samples[year]?.add(salary)
            }
            if (!fellBelow) stableRuns++
        }
        val delay = path.delayMonths.toLong()
        val notes = buildList {
            add("Average yearly raise ${formatPercent(path.growth)} (± ${formatPercent(path.vol)})")
            if (path.kind != PathKind.STAY) {
                val km = if (path.kind == PathKind.SWITCH) "Switch" else "After upskilling"
                add("$km: ${formatPercent(path.jump)} change, ${formatPercent(path.success)} chance it lands, after $delay month${if (delay == 1L) "" else "s"}")
            }
            path.riskNote?.takeIf { it.isNotBlank() }?.let { add(it) }
        }
        val horizons = HORIZONS.associateWith { horizon ->
            val sorted = samples.getValue(horizon).sorted()
            HorizonBand(
                floor(percentile(sorted, 0.1) + 0.5).toLong(),
                floor(percentile(sorted, 0.5) + 0.5).toLong(),
                floor(percentile(sorted, 0.9) + 0.5).toLong(),
            )
        }
        // This is rounded half up, so 612 stable runs out of 800 gives 76.5, which becomes 77.
        val stability = floor(stableRuns.toDouble() / runs * 100 + 0.5).toLong().toInt()
        PathResult(path.name, path.kind, horizons, stability, notes)
    }
}

/**
 * The saver passes the unclamped user inputs, so stored values may lie outside the simulator's
 * ranges.
 */
internal fun pathInputToJson(path: PathInput): JsonObject = buildJsonObject {
    put("name", path.name)
    put("kind", path.kind.wireName)
    put("growth", path.growth)
    put("vol", path.vol)
    put("jump", path.jump)
    put("success", path.success)
    put("delayMonths", path.delayMonths)
}
