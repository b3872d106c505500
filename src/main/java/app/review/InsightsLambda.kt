/*
 * Draws two insight sections from one JSON object, choosing the drawing by caseIndex. Index 0
 * draws pay by role, index 2 draws interviews, and index 1 or any other index draws an OcPanel.
 * That panel's content is a new InsightsLambda holding the same json and stringId, set to index 0
 * or 2. So json and stringId pass unchanged from the outer instance to the inner one, and every
 * branch returns Unit.
 */
package app.review

import app.common.describeSharedCount
import app.campus.ui.ProfileSectionRenderer
import app.insights.formatCurrency
import app.insights.getArray
import app.insights.getDouble
import app.insights.getInt
import app.insights.getString
import app.insights.pluralForm
import app.jobs.ui.InfoRow
import app.jobs.ui.OcPanel
import app.jobs.ui.StatTile
import app.panels.PanelContentLambda
import app.ui.semantics.AppPalette
import kotlinx.serialization.json.JsonObject
import java.util.Locale

/**
 * Fits the three-argument function shape the callers expect. Each branch casts p1, p2 and p3 to
 * its own types, so a caseIndex paired with the wrong argument kinds fails with a
 * ClassCastException.
 */
class InsightsLambda(
    val json: JsonObject,
    val stringId: Int,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Chooses the branch by caseIndex alone. Indexes 0, 1 and 2 have their own branches, and every
     * other value, including negatives, falls to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val unit = Unit
        val stringId = stringId
        val json = json
        when (caseIndex) {
            0 -> {
                p1 as p0.x_2
                val composer = p2 as L0.p_2
                val dirty = (p3 as Number).toInt()
                // Draws nothing only when the bits under 0x11 are exactly 0x10 and composer.C()
                // returns true. For example, dirty 0x10 takes the P path, while 0x11 or 0x01
                // always draws.
                if ((dirty and 0x11) == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    run {
                        val typography = H0.M7_2.a
                        H0.b7_2.b(
                            "Pay by role", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.l(typography) as H0.L7_2).h, composer, 6, 0, 65534
                        )
                        // A missing or empty salary_by_title array leaves the heading, the prompt
                        // and the stat tiles, with no bars.
                        val rows = getArray("salary_by_title", json)
                        // This W call and the q(false) below bracket the empty-state text, so they
                        // run as a pair whether rows is empty or not.
                        composer.W(1224901502)
                        if (rows.isEmpty()) {
                            H0.b7_2.b(
                                describeSharedCount(stringId, "Add your job and pay"), null, 0L, 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null,
                                (composer.l(typography) as H0.L7_2).l, composer, 0, 0, 65534
                            )
                        }
                        composer.q(false)
                        // Bars are scaled against the highest 75th percentile, never below 1.
                        var highest = rows.maxOfOrNull { getDouble("p75", it) ?: 0.0 }
                        // On an empty list maxOfOrNull gives null, and top becomes 1.0. A row with
                        // no p75 counts as 0.0, and a highest value under 1 is raised to 1.0, so
                        // the divisor is never zero. Example: p75 values 40 and 90 give top 90.
                        val top = if (highest == null) 1.0 else maxOf(highest, 1.0)
                        composer.W(1224909273)
                        var it = rows.iterator()
                        while (it.hasNext()) {
                            var row = it.next()
                            val currency = getString("currency", row)
                            val title = getString("title", row) ?: "Role"
                            val median = getDouble("median", row) ?: 0.0
                            // Example: with top 90, a median of 60 gives a fraction of about
                            // 0.667. A missing median gives 0.
                            val fraction = (median / top).toFloat()
                            // The bar label uses the raw median, which may be null. Only the
                            // fraction falls back to 0.0.
                            ProfileSectionRenderer.bar(
                                title, fraction, formatCurrency(currency, getDouble("median", row)), null, 0L,
                                composer, 0, 24
                            )
                            // The range runs from p25 to p75 in the row's own currency. A missing
                            // people count goes to pluralForm as 0.
                            val line = "Middle half " + formatCurrency(currency, getDouble("p25", row)) + " – " +
                                formatCurrency(currency, getDouble("p75", row)) + " · " +
                                pluralForm(getInt("people", row) ?: 0, "person", "people")
                            val style = (composer.l(H0.M7_2.a) as H0.L7_2).o
                            H0.b7_2.b(
                                line, null, (composer.l(H0.Y0_2.a) as H0.W0_2).s, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530
                            )
                        }
                        // Closes the W(1224909273) call opened before the loop, so each bar and
                        // range line sits inside that pair.
                        composer.q(false)
                        val modifier = X0.n_2.b
                        p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 6f))
                        // Row node holding the two stat tiles.
                        val rowPolicy = p0.m0_2.b(p0.m_2.g(8f), X0.b_2.X, composer, 6)
                        val hash = composer.P
                        val localMap = composer.n()
                        val materialized = X0.a_2.d(composer, modifier)
                        val factory = w1.j.b
                        composer.a0()
                        // composer.O picks between m(factory) and j0(). Exactly one of them runs
                        // before the c0 calls.
                        if (composer.O) {
                            composer.m(factory)
                        } else {
                            composer.j0()
                        }
                        L0.d_2.c0(w1.j.f, composer, rowPolicy)
                        L0.d_2.c0(w1.j.e, composer, localMap)
                        val setHash = w1.j.g
                        // Calls t with the hash only when composer.O is set or L() differs from
                        // the hash read earlier from composer.P.
                        if (composer.O || composer.L() != hash) {
                            androidx.datastore.preferences.protobuf.P_2.t(hash, composer, hash, setHash)
                        }
                        L0.d_2.c0(w1.j.d, composer, materialized)
                        val rowScope = p0.p0_2.a
                        // toInt truncates, so 7.9 shows as "7%". A missing avg_hike_pct shows as
                        // "—".
                        var string = getDouble("avg_hike_pct", json)?.let { "${it.toInt()}%" } ?: "—"
                        // Both tiles pass 1f and true to rowScope.b with the same modifier and
                        // differ only in label, value and accent colour.
                        StatTile(
                            "Average hike", string, rowScope.b(modifier, 1f, true), null, AppPalette.hikeAccent,
                            null, composer, 24582, 40
                        )
                        // Same truncation and dash fallback as the hike tile, but read from
                        // pf_on_payslips_pct.
                        var string3 = getDouble("pf_on_payslips_pct", json)?.let { "${it.toInt()}%" } ?: "—"
                        StatTile(
                            "PF on payslips", string3, rowScope.b(modifier, 1f, true), null,
                            AppPalette.payslipAccent, null, composer, 24582, 40
                        )
                        // Closes the row node opened by a0 above. This is the only q call here
                        // with true.
                        composer.q(true)
                    }
                }
            }

            1 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as L0.p_2
                val dirty = (p3 as Number).toInt()
                if ((dirty and 0x11) == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    // Builds an inner InsightsLambda with caseIndex 0 under key -1484762281 and
                    // hands it to OcPanel as content.
                    OcPanel(
                        null, null, 0L, 0f,
                        T0.b_2.c(-1484762281, InsightsLambda(json, stringId, 0), composer),
                        composer, 24576, 15
                    )
                }
            }

            2 -> {
                p1 as p0.x_2
                val composer = p2 as L0.p_2
                val dirty = (p3 as Number).toInt()
                if ((dirty and 0x11) == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    run {
                        val typography = H0.M7_2.a
                        H0.b7_2.b(
                            "Interviews", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.l(typography) as H0.L7_2).h, composer, 6, 0, 65534
                        )
                        // A missing people value counts as 0, so the prompt shows and the summary,
                        // chips and questions are skipped.
                        if ((getInt("people", json) ?: 0) < 1) {
                            // Each branch of this if opens its own W call and closes it with
                            // q(false) on that branch.
                            composer.W(1224970639)
                            H0.b7_2.b(
                                describeSharedCount(stringId, "Log your interview rounds"), null, 0L, 0L, null, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                (composer.l(typography) as H0.L7_2).l, composer, 0, 0, 65534
                            )
                            composer.q(false)
                        } else {
                            composer.W(-680462899)
                            // The summary joins only the parts that are present. typical_rounds
                            // 3.0 gives "Usually 3 rounds". avg_difficulty 3.46 gives "difficulty
                            // 3.5/5" because the format uses Locale.US with one decimal.
                            // reschedule_rate appears only when above zero. If all three are
                            // absent, the text is empty.
                            H0.b7_2.b(
                                listOfNotNull(
                                    getDouble("typical_rounds", json)?.let { "Usually ${it.toInt()} rounds" },
                                    getDouble("avg_difficulty", json)
                                        ?.let { "difficulty ${String.format(Locale.US, "%.1f", it)}/5" },
                                    getDouble("reschedule_rate", json)?.takeIf { it > 0.0 }
                                        ?.let { "${it.toInt()}% moved" }
                                )
                                    .joinToString(" · "),
                                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                (composer.l(typography) as H0.L7_2).k, composer, 0, 0, 65534
                            )
                            val spacing = 6f
                            // The content is a PanelContentLambda built from the same json with
                            // argument 13. It is laid out with 6f spacing on both axes.
                            p0.K_2.a(
                                null, p0.m_2.g(spacing), p0.m_2.g(spacing), 0, 0, null,
                                T0.b_2.c(1059950949, PanelContentLambda(json, 13), composer),
                                composer, 1573296, 57
                            )
                            // Shows at most the first 12 questions. If there are none, both the
                            // heading and the rows are skipped.
                            val qs = getArray("questions", json).take(12)
                            if (!qs.isEmpty()) {
                                H0.b7_2.b(
                                    "Asked here before",
                                    androidx.compose.foundation.layout.a_2.p(X0.n_2.b, 0f, 8f, 0f, 0f, 13),
                                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    (composer.l(typography) as H0.L7_2).i, composer, 54, 0, 65532
                                )
                                var it = qs.iterator()
                                while (it.hasNext()) {
                                    var next = it.next()
                                    // A missing question shows as an empty title. The subtitle
                                    // drops any null label, any absent difficulty, and times_asked
                                    // of 1 or less. So 3 gives "asked 3×", and 1 adds nothing.
                                    InfoRow(
                                        getString("question", next) ?: "",
                                        null,
                                        listOfNotNull(
                                            roundTypeLabels[getString("round_type", next)],
                                            getInt("difficulty", next)?.let { "difficulty $it/5" },
                                            getInt("times_asked", next)?.takeIf { it > 1 }
                                                ?.let { "asked ${it}×" }
                                        )
                                            .joinToString(" · "),
                                        null, null, null, null, null, false, null, null, null,
                                        composer, 0, 0, 4090
                                    )
                                }
                            }
                            // Closes the W(-680462899) call opened at the start of the non-empty
                            // branch.
                            composer.q(false)
                        }
                    }
                }
            }

            else -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as L0.p_2
                val dirty = (p3 as Number).toInt()
                if ((dirty and 0x11) == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    // Reached for index 1's sibling values, such as 2's wrapper index 3 or any
                    // other unmatched index. Wraps an inner InsightsLambda with caseIndex 2 under
                    // key -1736060402.
                    OcPanel(
                        null, null, 0L, 0f,
                        T0.b_2.c(-1736060402, InsightsLambda(json, stringId, 2), composer),
                        composer, 24576, 15
                    )
                }
            }
        }
        // Every path returns Unit, including the paths that call P and draw nothing.
        return unit
    }
}
