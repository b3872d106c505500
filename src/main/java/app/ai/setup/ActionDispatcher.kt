/*
 * Maps one argument to one result through a single switch on the kind fixed at construction, so
 * one class serves as many unrelated one-argument functions: list keys and labels, hex formatting
 * of a byte, parsing a profile-gap JSON object, route objects built from string maps, and setup
 * steps that register handlers on a builder. Each branch casts its argument to the type it
 * expects, so a caller must pair every kind with the matching argument type. Setup branches return
 * Unit, and the others return the value they build.
 */
package app.ai.setup

import app.choice.Choice
import app.common.EntryTransforms
import app.data.JsonFields
import app.lists.ListEntry
import app.lists.ListSection
import app.tortevan.PluginHandlers
import com.fenlelix.onecareer.core.model.ChatMessage
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.applications.ApplicationEditRoute
import com.fenlelix.onecareer.feature.applications.ApplicationRoute
import com.fenlelix.onecareer.feature.applications.ApplicationsRoute
import com.fenlelix.onecareer.feature.applications.ContactAccessRoute
import com.fenlelix.onecareer.feature.applications.ContactRequestsRoute
import com.fenlelix.onecareer.feature.assess.AssessRoute
import com.fenlelix.onecareer.feature.assess.AssessTokenRoute
import java.nio.charset.Charset
import app.learn.n7_2

/** One-argument functions (list keys, labels, route factories and HTTP client plugin setup),
 *  selected by [kind]. */
class ActionDispatcher(private val kind: Int) : (Any?) -> Any? {
	/**
	 * The config argument is not read, and this constructor always selects kind 21.
	 */
	constructor(config: S6.f_2) : this(21)

	/**
	 * The casts to generic Map and function types are unchecked, so a kind paired with the wrong
	 * argument can still fail with ClassCastException later, where the value is used.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(arg: Any?): Any? =
		when (kind) {
			// This uses the same "p:" plus id form as the proposal row keys in the list screen.
			0 -> "p:" + (arg as ProposalItem).id
			// For example, "work_history" becomes "work history".
			1 -> (arg as ProfileGap).field.replace('_', ' ')
			// Java's formatter adds 256 to a negative byte, so 10 gives "0a" and -1 gives "ff",
			// always as two digits.
			2 -> String.format("%02x", arg as Byte)
			3 -> {
				DailySetRepository.instance
				val json = JsonFields.obj(arg as kotlinx.serialization.json.b_2)
				// A missing completeness value falls back to 0.
				val completeness = JsonFields.int("completeness", json) ?: 0
				val gaps = ArrayList<ProfileGap>()
				for (item in JsonFields.objects("gaps", json)) {
					val ask = JsonFields.string("ask", item)
					// Gaps without an "ask" string are dropped, and kept gaps get "" for a missing
					// field and 0 for a missing weight.
					val gap =
						if (ask != null) {
							ProfileGap(JsonFields.string("field", item) ?: "", JsonFields.int("weight", item) ?: 0, ask)
						} else {
							null
						}
					if (gap != null) gaps.add(gap)
				}
				ItemCount(completeness, gaps)
			}
			// A missing "round" key passes null.
			4 -> ApplicationsRoute((arg as Map<String, String>)["round"])
			5 -> {
				val map = arg as Map<String, String>
				// getValue throws NoSuchElementException when "id" is absent, while "round" may be
				// null.
				ApplicationRoute(map.getValue("id"), map["round"])
			}
			6 -> {
				// The map is only cast and never read.
				arg as Map<String, String>
				ApplicationEditRoute()
			}
			7 -> ApplicationsRoute((arg as Map<String, String>).getValue("id"))
			8 -> {
				val map = arg as Map<String, String>
				// The "contact" tab takes precedence over every other key in the map.
				if (map["tab"] == "contact") {
					ContactRequestsRoute()
				} else {
					// An empty map gives the bare path. Otherwise each entry is formatted by
					// EntryTransforms(20) and the entries are joined with "&", so two entries give
					// "/dashboard/requests?" followed by both formatted entries with one "&"
					// between them.
					WebRoute(
						if (map.isEmpty()) {
							"/dashboard/requests"
						} else {
							"/dashboard/requests?" +
								map.entries.joinToString(
									"&",
									transform = EntryTransforms(20) as (Map.Entry<String, String>) -> CharSequence,
								)
						},
						"My requests",
					)
				}
			}
			9 -> ContactRequestsRoute((arg as Map<String, String>).getValue("id"))
			10 -> {
				arg as Map<String, String>
				ContactAccessRoute
			}
			11 -> (arg as Choice).label
			12 -> {
				val builder = arg as L9.s_2
				builder.h = false
				builder.i = false
				builder.f = true
				Unit
			}
			13 -> {
				arg as L9.t_2
				Unit
			}
			14 -> (arg as ListEntry).key
			15 -> "p-" + (arg as ListEntry).key
			16 -> (arg as ListSection).key
			17 -> {
				s1.u_2.f(arg as s1.k_2)
				Unit
			}
			18 -> (arg as ChatMessage).id
			19 -> {
				s1.u_2.f(arg as s1.k_2)
				Unit
			}
			20 -> {
				val builder = arg as Z6.b_2
				builder.a(Y6.a_2.N, PluginHandlers(3, null, 2))
				builder.a(Y6.a_2.M, Y6.c_2(2, null))
				Unit
			}
			21 -> {
				// This branch is reached through the secondary constructor. It clears config.c and
				// appends one Y6.i_2 to config.a.
				val config = arg as Y6.s_2
				config.c = false
				config.a.add(Y6.i_2(2, null))
				Unit
			}
			22 -> {
				val builder = arg as Z6.b_2
				builder.b as Y6.a0_2
				builder.a.S.f(g7.a_2.g, S6.c_2(3, null, 3))
				Unit
			}
			23 -> {
				val builder = arg as Z6.b_2
				val config = builder.b as Y6.s_2
				// Validators and handlers are taken from config.a and config.b through C7.p_2.b0
				// before they are registered.
				val validators = C7.p_2.b0(config.a)
				val handlers = C7.p_2.b0(config.b)
				val expectSuccess = config.c
				builder.a(Z6.g_2.N, Y6.u_2(expectSuccess, null))
				builder.a(Z6.g_2.M, S6.b_2(validators, null, 2))
				builder.a(Y6.a_2.Q, Y6.v_2(handlers, null, 0))
				builder.a(Y6.a_2.O, Y6.v_2(handlers, null, 1))
				Unit
			}
			24 -> {
				val builder = arg as Z6.b_2
				val config = builder.b as Y6.C_2
				// Charsets that have a quality go after all charsets without one, and each group
				// is sorted by its own Y6.G_2 comparator.
				val qualities = config.b as Map<Charset, Float>
				val withQuality = qualities.toList().sortedWith(Y6.G_2(1) as Comparator<Pair<Charset, Float>>)
				val withoutQuality = ArrayList<Charset>()
				for (charset in config.a as Iterable<Charset>) {
					if (!qualities.containsKey(charset)) withoutQuality.add(charset)
				}
				val sorted = withoutQuality.sortedWith(Y6.G_2(0) as Comparator<Charset>)
				// The header is a comma-separated list. Given unweighted A and weighted B, it
				// reads "A,B;q=" followed by S7.a_2.d of 100 times B's quality, divided by 100.0.
				val header = StringBuilder()
				for (charset in sorted) {
					if (header.length > 0) header.append(",")
					header.append(n7_2.b(charset))
				}
				for ((charset, quality) in withQuality) {
					if (header.length > 0) header.append(",")
					val value = quality.toDouble()
					// A quality outside 0..1 makes check throw IllegalStateException, which aborts
					// this setup.
					check(0.0 <= value && value <= 1.0)
					val truncated = S7.a_2.d(100 * quality) / 100.0
					header.append(n7_2.b(charset) + ";q=" + truncated)
				}
				val fallback = config.c
				// When there are no charsets at all, the header holds only the fallback from
				// config.c.
				if (header.length == 0) header.append(n7_2.b(fallback))
				val accept = header.toString()
				// The value is taken from the unweighted list first, then from the weighted pairs,
				// and is g9.a_2.a when C7.p_2.K yields null for both.
				val first =
					C7.p_2.K(sorted) as Charset?
						?: (C7.p_2.K(withQuality) as Pair<Charset, Float>?)?.first
						?: g9.a_2.a
				builder.a(Y6.a_2.P, Y6.E_2(accept, first, null))
				builder.a(Z6.g_2.P, Y6.F_2(fallback, null))
				Unit
			}
			25 -> {
				val builder = arg as Z6.b_2
				builder.b as Y6.I_2
				builder.a(Z6.g_2.M, S6.b_2(builder, null, 3))
				Unit
			}
			26 -> {
				val builder = arg as Z6.b_2
				builder.a(Y6.a_2.R, S6.b_2(builder, null, 4))
				Unit
			}
			27 -> {
				val builder = arg as Z6.b_2
				val config = builder.b as Y6.U_2
				builder.a(Z6.g_2.M, Y6.n_2(config.a, config.b, config.c, null))
				Unit
			}
			// Kind 28 needs an "id" key. Every kind above 28, or below 0, reaches the final
			// branch, which needs a "token" key.
			28 -> AssessRoute((arg as Map<String, String>).getValue("id"))
			else -> AssessTokenRoute((arg as Map<String, String>).getValue("token"))
		}
}
