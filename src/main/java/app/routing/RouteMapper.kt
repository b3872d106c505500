/*
 * Packs many single-argument functions into one class. The constructor's kind picks a branch of
 * invoke, which casts the argument to the type that branch expects. The branch then either returns
 * a value derived from it or runs an action and returns Unit. An argument of the wrong type makes
 * the cast throw ClassCastException.
 */
package app.routing

import app.assess.AssessScoring
import app.calendar.CalendarEvent
import app.feature.lists.RevealRequest
import app.collections.MapUtils
import app.http.plugins.HttpPluginHandler
import app.referral.ReferralStats
import app.util.coroutine.ModeItems
import app.jobs.JobsViewModel
import app.answers.AnswerPhase
import app.calendar.CalendarRules
import com.fenlelix.onecareer.core.model.ChatMessage
import com.fenlelix.onecareer.feature.assess.AssessRoute
import com.fenlelix.onecareer.feature.assess.AssessRow
import com.fenlelix.onecareer.feature.assess.AssessSection
import com.fenlelix.onecareer.feature.assess.AssessTokenRoute
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.calendar.CalendarRoute
import text.StringFormatter
import D1.k_2
import D1.v_2

/** Single-argument lambdas; [kind] selects which one runs. */
class RouteMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val cfg = p1 as AnswerMapper
                // Adds one interceptor to the request pipeline's render phase, then two to the
                // response pipeline's parse phase, in this order: first the handler wrapping cfg,
                // then a ModeItems one.
                cfg.requestPipeline.intercept(AnswerPhase.render, ModeItems(3, null, 4))
                val pluginInstance = HttpPluginHandler(cfg, null)
                cfg.responsePipeline.intercept(JobsViewModel.parse, pluginInstance)
                cfg.responsePipeline.intercept(JobsViewModel.parse, ModeItems(3, null, 5))
                return Unit
            }

            // Kinds 1 to 3 ignore the argument and do nothing, so they act as no-op callbacks, as
            // in the registry's identityMapper.
            1 -> return Unit
            2 -> return Unit
            3 -> return Unit
            4 -> {
                val stats = p1 as ReferralStats
                return stats.id
            }

            5 -> {
                val stats = p1 as ReferralStats
                // Prefixes the same id that kind 4 returns, so id 42 gives "p-42".
                return "p-" + stats.id
            }

            6 -> {
                val q = p1 as RevealRequest
                return q.id
            }

            7 -> {
                val n = p1 as k_2
                v_2.f(n, 0)
                return Unit
            }

            8 -> {
                val m = p1 as ChatMessage
                return m.id
            }

            9 -> {
                val n = p1 as k_2
                v_2.f(n, 0)
                return Unit
            }

            10 -> {
                val m = p1 as k_2
                v_2.e(m, "Loading your conversation")
                return Unit
            }

            11 -> {
                val q = p1 as Map<*, *>
                // A missing or non-String "id" makes this cast throw, so the map must carry one.
                // Kind 12 needs "token" in the same way.
                return AssessRoute(MapUtils.field("id", q) as String)
            }

            12 -> {
                val n = p1 as Map<*, *>
                return AssessTokenRoute(MapUtils.field("token", n) as String)
            }

            13 -> {
                val r = p1 as AssessRow
                return r.id
            }

            14 -> {
                val w = p1 as Pair<*, *>
                val p = (w.first as Number).toDouble()
                val ps = (w.second as Number).toInt()
                // The pair holds the mark value first and the count second. The plural depends on
                // the mark value, not the count, so Pair(1, 3) yields "3 × " plus the formatted
                // 1.0 plus " mark", and Pair(2, 3) ends in " marks".
                return ps.toString() + " × " + AssessScoring.formatDouble(p) + " mark" + (if (p == 1.0) "" else "s")
            }

            15 -> {
                val r = p1 as AssessSection
                // A section titled Algebra with count 4 becomes "Algebra (4)".
                val ss = r.title + " (" + r.count + ")"
                return ss
            }

            16 -> {
                val o = p1 as k_2
                v_2.f(o, 0)
                return Unit
            }

            17 -> {
                val p = p1 as k_2
                v_2.d(p)
                return Unit
            }

            18 -> {
                val r = p1 as k_2
                v_2.d(r)
                return Unit
            }

            19 -> {
                val r = p1 as k_2
                v_2.d(r)
                return Unit
            }

            20 -> {
                val s = p1 as k_2
                v_2.d(s)
                return Unit
            }

            21 -> {
                val s = p1 as k_2
                v_2.f(s, 0)
                return Unit
            }

            22 -> {
                val s = p1 as k_2
                v_2.f(s, 0)
                return Unit
            }

            23 -> {
                val s = p1 as k_2
                v_2.f(s, 0)
                return Unit
            }

            24 -> {
                val s = p1 as k_2
                v_2.f(s, 0)
                return Unit
            }

            25 -> {
                val s = p1 as k_2
                v_2.d(s)
                return Unit
            }

            26 -> {
                val m = p1 as Map<*, *>
                // Falls back to a valid "id" when no "d" is given
                val d = m["d"] as String? ?: (m["id"] as String?)?.takeIf { CalendarRules.isValidId(it) }
                // View falls back to "day" whenever an "id" key is present, even one that failed
                // validation and left d null. With neither "view" nor "id", view is null.
                val view = (m["view"] as String?) ?: if (m["id"] != null) {
                    "day"
                } else {
                    null
                }
                return CalendarRoute(d, view)
            }

            27 -> {
                val s = p1 as CalendarEvent
                // True only for a timed event that has a start, is neither cancelled nor
                // completed, and is outside the certificates group. An all-day event always gives
                // false.
                val s2 = !s.allDay && s.startsAt != null && s.status !in listOf("cancelled", "completed") && s.grp != "certificates"
                return s2
            }

            28 -> {
                val s = p1 as k_2
                v_2.d(s)
                return Unit
            }

            else -> {
                // Any kind above 28 or below 0 lands here. It expects a CalRow and returns
                // StringFormatter.format applied to "dt-" and the row id.
                val r = p1 as CalRow
                val s = StringFormatter.format("dt-", r.id)
                return s
            }
        }
    }
}
