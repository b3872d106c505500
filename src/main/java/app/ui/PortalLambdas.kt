/*
 * Groups many small two-argument behaviours in one class, with kind choosing the branch that
 * invoke runs and each branch casting its arguments. Kind 0 fills a report list: it adds keyed
 * sections, turns funnel steps into rows with clamped counts and ratios, and adds optional
 * sections only when they have data. The other kinds build keys, fold strings and counts, look up
 * serializers, combine elements and format currency.
 */
package app.ui

import com.fenlelix.onecareer.feature.jobs.common.CurrencyFormat
import kotlin.math.min
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

class PortalLambdas(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(lArg: Any?, rArg: Any?): Any? {
        val module: X3.g_2 = K9.a_2.a
        when (kind) {
            0 -> {
                val g = lArg as f0.g_2
                val pvs = rArg as PipelineReport
                // Sections are added in a fixed order under string keys, starting with stats and
                // funnel and ending with foot.
                f0.g_2.n(g, "stats", I0.d_2(ReportSectionLambda(pvs, 0), true, -2035212158), 2)
                val pvs2 = pvs.funnel
                val first = pvs2.firstOrNull() as FunnelStep?
                val topReached = first?.reached ?: 0
                val reachedByStage = pvs2.size
                val counts = ArrayList<FunnelRow>(reachedByStage)
                var prev = topReached
                var index = 0
                for (item in pvs2) {
                    val nextIndex = index + 1
                    val item = item as FunnelStep
                    // A stage never counts more than the stage before it
                    val cur = if (index == 0) item.reached else min(item.reached, prev)
                    val stage = item.stage
                    // Trace for reached 100, 40, 60: the counts become 100, 40 and 40 because the
                    // 60 is clamped, and dropped becomes 0, 60 and 0. The first row's ratio is
                    // 100.0.
                    val convFromPrev = if (index == 0) {
                        if (topReached == 0) null else 100.0
                    } else {
                        CurveMath.safeRatio(cur, prev)
                    }
                    val convFromTop = CurveMath.safeRatio(cur, topReached)
                    val dropped = if (index == 0) 0 else maxOf(0, prev - cur)
                    counts.add(FunnelRow(stage, item.label, cur, convFromPrev, convFromTop, dropped))
                    // prev takes the clamped value, so each stage is compared with the clamped
                    // count rather than the raw one.
                    prev = cur
                    index = nextIndex
                }
                f0.g_2.n(g, "funnel", I0.d_2(FunnelLambda(counts, 1), true, -533030471), 2)
                if (pvs.timeInStage.isNotEmpty()) {
                    f0.g_2.n(g, "tis", I0.d_2(ReportSectionLambda(pvs, 2), true, -613528611), 2)
                }
                if (pvs.sources.isNotEmpty()) {
                    f0.g_2.n(g, "src", I0.d_2(ReportSectionLambda(pvs, 4), true, -94741932), 2)
                }
                val interviewers: List<*> = pvs.interviewers
                if (interviewers.isNotEmpty()) {
                    f0.g_2.n(g, "iv-h", PortalSections.interviewersHeader, 2)
                    val keyLambda = ComposerCache(6)
                    // Interviewer rows are added as one block of interviewers.size items, between
                    // the iv-h header and the iv-n section.
                    g.o(interviewers.size, A0.h_2(keyLambda, 11, interviewers), IndexedListAction(interviewers, 4), I0.d_2(ItemLambda(interviewers, 1), true, -632812321))
                    f0.g_2.n(g, "iv-n", I0.d_2(ReportSectionLambda(pvs, 5), true, 773180172), 2)
                }
                f0.g_2.n(g, "corr", I0.d_2(ReportSectionLambda(pvs, 7), true, -1816941638), 2)
                f0.g_2.n(g, "cx", I0.d_2(ReportSectionLambda(pvs, 9), true, 1194114491), 2)
                val jd: Collection<*> = pvs.jd
                if (jd.isNotEmpty()) {
                    f0.g_2.n(g, "jd-h", PortalSections.jdHeader, 2)
                    // At most the first 12 jd entries are added.
                    val jd2 = jd.take(12)
                    val cacheJd = ComposerCache(7)
                    g.o(jd2.size, A0.h_2(cacheJd, 12, jd2), ItemKeyFn(2, jd2), I0.d_2(JdItemLambda(0, jd2), true, -632812321))
                }
                val note = pvs.note
                if (note != null) {
                    f0.g_2.n(g, "note", I0.d_2(NoteLambda(note, 0), true, -270785694), 2)
                }
                f0.g_2.n(g, "foot", PortalSections.footer, 2)
                return Unit
            }
            1 -> {
                val x = lArg
                val y = rArg
                val lhs = x as Int
                val rhs = y as Rating2
                // Builds an item key; for example, index 3 and competency x give c-3-x.
                return "c-" + lhs + "-" + rhs.competency
            }
            2 -> {
                val clazz = lArg as KClass<*>
                val typeArgs2 = rArg as List<*>
                // The !! throws NullPointerException when n4.q3_2.e returns null.
                val serializers = n4.q3_2.e(module, typeArgs2, true)!!
                return n4.q3_2.a(clazz, serializers, D9.j(0, typeArgs2))
            }
            3 -> {
                val clazz = lArg as KClass<*>
                val t = rArg as List<*>
                val serializers = n4.q3_2.e(module, t, true)!!
                // Same lookup as kind 2 but with D9.j(1, t). A null serializer yields null; a
                // non-null one is passed through app.analytics.E3_2.b.
                val serializer: KSerializer<*>? = n4.q3_2.a(clazz, serializers, D9.j(1, t))
                if (serializer != null) {
                    return app.analytics.E3_2.b(serializer)
                }
                return null
            }
            4 -> {
                val acc = lArg as String
                val e = rArg
                // Folds values into a comma list: starting from an empty string, 1, 2, 3 give "1,
                // 2, 3" with no leading separator.
                if (acc.isEmpty()) {
                    return e.toString()
                }
                return "$acc, $e"
            }
            5 -> {
                val ctx = lArg as F7.h_2
                val elem = rArg as F7.f_2
                var result: F7.h_2 = elem
                // If removing elem.key leaves F7.i_2.s, elem alone is returned. Otherwise any
                // value found under F7.d_2.s becomes the outer F7.b_2, wrapping elem and whatever
                // else remains.
                val minus = ctx.P(elem.key)
                if (minus !== F7.i_2.s) {
                    // The interceptor is kept as the outermost element
                    val inner = minus.m(F7.d_2.s) as F7.e_2?
                    if (inner == null) {
                        result = F7.b_2(elem, minus)
                    } else {
                        val remaining2 = minus.P(F7.d_2.s)
                        if (remaining2 === F7.i_2.s) {
                            result = F7.b_2(inner, result)
                        } else {
                            val l = F7.b_2(elem, remaining2)
                            result = F7.b_2(inner, l)
                        }
                    }
                }
                return result
            }
            6 -> {
                val index = lArg as Int
                // For example, 3 gives p3.
                return "p" + index
            }
            7 -> {
                val acc = lArg as Boolean
                // Returns the Boolean accumulator unchanged and ignores rArg.
                return acc
            }
            8 -> {
                // Kinds 8 and 9 do the same thing.
                return (lArg as F7.h_2).G(rArg as F7.f_2)
            }
            9 -> {
                return (lArg as F7.h_2).G(rArg as F7.f_2)
            }
            10 -> {
                val count = lArg as Int
                return count + 1
            }
            11 -> {
                val total = lArg
                val element = rArg
                // Only p9.u_2 elements change the total. A total of 0 returns the element, an Int
                // n returns n + 1, and a non-Int total counts as 1, giving 2.
                if (element is p9.u_2) {
                    val baseV: Any? = total
                    val base = baseV as? Int ?: 1
                    if (base == 0) {
                        return element
                    } else {
                        return base + 1
                    }
                } else {
                    return total
                }
            }
            12 -> {
                val master = lArg as p9.u_2?
                val element = rArg
                // The first non-null value wins: the master if set, otherwise the element if it is
                // a p9.u_2.
                var fallback: p9.u_2? = master
                val element2 = element
                if (fallback == null) {
                    fallback = element2 as? p9.u_2
                }
                return fallback
            }
            13 -> {
                val state = lArg as p9.x_2
                val element = rArg
                if (element is p9.u_2) {
                    // The value and the element are written at index state.d in b and c, then d
                    // advances so the next element lands one index further.
                    val captured = element.b(state.a)
                    val i = state.d
                    state.b[i] = captured
                    state.d = 1 + i
                    state.c[i] = element
                }
                return state
            }
            14 -> {
                val amount = lArg as Double?
                val currency = rArg as String
                val formatted = CurrencyFormat.format(currency, amount)
                return formatted
            }
            else -> {
                // Any kind from 15 upward formats exactly as kind 14.
                val amount = lArg as Double?
                val currency = rArg as String
                val formatted = CurrencyFormat.format(currency, amount)
                return formatted
            }
        }
    }
}
