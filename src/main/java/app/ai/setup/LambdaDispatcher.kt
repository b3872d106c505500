/*
 * Bundles many small callbacks into one a_2 function object: e() switches on kind and casts the
 * captured host and payload to whatever that branch expects, so a host or payload of the wrong
 * type for a kind fails with ClassCastException. Kinds 0, 6, 11, 12 and 15 store host into a j0_2
 * holder given as payload. Several kinds hand a payload row to a Navigator, a CampusActionHandler
 * or a Q7.k_2 function. Two kinds rewrite view-model state in a retry loop. The rest build or look
 * up descriptor objects. Side-effect branches return Unit, and the others return the value they
 * build.
 */
package app.ai.setup

import A0.j0_2
import U8.Y_2
import Z7.q0_2
import Z7.r0
import Z7.z0_2
import app.credits.CreditPack
import app.credits.Plan
import campus.CampusActionHandler
import campusactions.OpenInternship
import campusactions.OpenRosterEntry
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.ApplicationRoute
import com.fenlelix.onecareer.feature.assess.AssessRoute
import com.fenlelix.onecareer.feature.assess.AssessRow
import com.fenlelix.onecareer.feature.assess.CertExamRunRoute
import com.fenlelix.onecareer.feature.assess.ExamAttemptRow
import com.fenlelix.onecareer.feature.campus.Internship
import com.fenlelix.onecareer.feature.campus.RosterEntry
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventRoute
import com.fenlelix.onecareer.feature.jobs.common.ActionRunner
import course.CourseSummary
import app.feature.Navigator
import app.ui3.a4
import privacy.Grant
import privacy.GrantsViewModel
import privacy.RevokeGrant
import roadmap.Milestone
import roadmap.RoadmapState
import roadmap.RoadmapViewModel
import selection.SelectionState
import selection.SelectionViewModel
import students.Student
import java.util.Collections
import Q7.a_2

/**
 * Function object shared by several small callbacks. [kind] selects the body; [host] and
 * [payload] are the captured values.
 */
class LambdaDispatcher(val host: Any?, val kind: Int, val payload: Any?) : a_2<Any?> {
    /**
     * Takes the payload first and reorders it into the primary constructor's (host, kind, payload)
     * order.
     */
    constructor(payload: i8.n_2, host: Any?, kind: Int) : this(host, kind, payload)

    /**
     * Any kind outside 0..28 reaches the else branch, which treats payload as a Student and passes
     * it to host as a Q7.k_2 function.
     */
    override fun e(): Any? = when (kind) {
        0 -> {
        val value = host
        (payload as j0_2<Any?>).setValue(value)
        Unit
    }
        1 -> {
        // A null list read from host's e field is treated as empty, so the result is then an empty
        // list; otherwise each element is mapped through C0 with the same payload.
        val publications = ((host as V8.i_2).e as B7.j<*>).getValue() as List<*>? ?: emptyList<Any?>()
        publications.map { (it as Y_2).C0(payload as V8.f_2) }
    }
        2 -> {
        val id = (payload as AppRow).id
        (host as Navigator).openRoute(ApplicationRoute(id = id))
        Unit
    }
        3 -> {
        // The action key is built from the grant id, so grant id 7 gives "rev:7".
        val userId = (payload as Grant).id
        val viewModel = host as GrantsViewModel
        ActionRunner.runAction(viewModel, "rev:$userId", "Revoked. They see the masked version again.", null,
            RevokeGrant(viewModel, userId, null), 12)
        Unit
    }
        4 -> {
        val assessId = (payload as AssessRow).id
        (host as Navigator).openRoute(AssessRoute(assessId))
        Unit
    }
        5 -> {
        val attemptId = (payload as ExamAttemptRow).id
        (host as Navigator).openRoute(CertExamRunRoute(attemptId))
        Unit
    }
        6 -> {
        val value = host
        (payload as j0_2<Any?>).setValue(value)
        Unit
    }
        7 -> {
        val function = host as Z7.J
        val container = function.R
        val name = payload as String
        val signature = function.S
        val members: Collection<*>
        val matches = ArrayList<Any?>()
        // The name "<init>" selects constructors from container.k(); any other name looks members
        // up by name in the else branch.
        if (name == "<init>") {
            members = C7.p_2.o0(container.k() as Iterable<*>) as Collection<*>
            for (member in members) {
                val constructor = member as f8.j
                val memberSignature: String
                // When E() is true and G8.h_2.d accepts the containing declaration, the signature
                // is rebuilt from the JVM signature and the class id instead of being used as
                // reported.
                if (constructor.E()) {
                    val containingDeclaration = constructor.o()
                    if (G8.h_2.d(containingDeclaration)) {
                        val jvmSignature = z0_2.c(constructor).a()
                        // Throws IllegalArgumentException, naming the constructor and its
                        // signature, when either g9.v_2 check against "constructor-impl" or ")V"
                        // fails.
                        if (!g9.v_2.o(jvmSignature, "constructor-impl", false) || !g9.v_2.g(jvmSignature, ")V", false)) {
                            throw IllegalArgumentException("Invalid signature of $constructor: $jvmSignature")
                        }
                        val prefix = g9.o_2.M(jvmSignature, "V")
                        val classId = K8.e_2.f(constructor.o())!!
                        memberSignature = prefix + C8.b_2.b(classId.b())
                    } else {
                        memberSignature = z0_2.c(constructor).a()
                    }
                } else {
                    memberSignature = z0_2.c(constructor).a()
                }
                // Only an exact string match with function.S counts, so two members with the same
                // name are told apart by their signature.
                if (memberSignature == signature) {
                    matches.add(member)
                }
            }
        } else {
            members = container.p(D8.e_2.e(name))
            for (member in members) {
                if (z0_2.c(member as f8.u_2).a() == signature) {
                    matches.add(member)
                }
            }
        }
        // Exactly one match is required: zero or several matches throw P7.a_2 with every candidate
        // member listed one per line, or with " no members found" when that listing is empty.
        if (matches.size != 1) {
            val listing = C7.p_2.P(members as Iterable<*>, "\n", null, null, Z7.b_2.U, 30)
            throw P7.a_2(
                "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                    if (listing.length == 0) " no members found" else "\n$listing",
            )
        }
        C7.p_2.d0(matches) as f8.u_2
    }
        8 -> {
        val host = host as r0
        val desugaredDestructuringComponents = host.s.u()
        // With no components the type arguments are never computed and an empty list is returned.
        if (desugaredDestructuringComponents.isEmpty()) {
            emptyList<Any?>()
        } else {
            val typeArguments = app.analytics.C_2.a(B7.k_2.PUBLICATION, q0_2(host, 1))
            desugaredDestructuringComponents.mapIndexed { index, element ->
                val projection = element as U8.N_2
                // For each element, c() yields the shared W7.B_2.c value. Otherwise ordinal 0 goes
                // through a4.a, and ordinals 1 and 2 become IN and OUT projections. Any other
                // ordinal throws B7.g_2.
                if (projection.c()) {
                    W7.B_2.c
                } else {
                    val type = projection.b()
                    // A resolver is only created when payload is non-null, and it gets this
                    // element's index so each argument resolves its own position.
                    val typeResolver = if ((payload as a_2<*>?) == null) null else Q8.q_2(host, index, typeArguments)
                    val r0 = r0(type, typeResolver)
                    when (projection.a().ordinal) {
                        0 -> a4.a(r0)
                        1 -> W7.B_2(W7.C_2.IN, r0)
                        2 -> W7.B_2(W7.C_2.OUT, r0)
                        else -> throw B7.g_2()
                    }
                }
            }
        }
    }
        9 -> {
        val id = payload as String
        val host = host as SelectionViewModel
        // Repeats until host.uiState.g(prev, copy) returns true, and rebuilds copy from a fresh
        // value on each pass. The id is toggled in openHand: with openHand {a}, id a gives {} and
        // id b gives {a, b}.
        while (true) {
            val prev = host.uiState
            val value = prev.getValue()
            val copy = (value as SelectionState).copy(
                openHand = if (value.openHand.contains(id)) value.openHand - id else value.openHand + id,
            )
            if (prev.g(value, copy)) break
        }
        Unit
    }
        // Builds the text '@' plus the class's canonical name, then the map entries joined by ", "
        // inside parentheses. A class with no canonical name appends "null".
        10 -> {
        val host = host as Class<*>
        val payload = payload as Map<*, *>
        val sb = StringBuilder()
        sb.append('@')
        sb.append(host.canonicalName)
        C7.p_2.O(payload.entries, sb, ", ", "(", ")", a8.e_2.s, 48)
        sb.toString()
    }
        11 -> {
        val value = host
        (payload as j0_2<Any?>).setValue(value)
        Unit
    }
        12 -> {
        val value = host
        (payload as j0_2<Any?>).setValue(value)
        Unit
    }
        13 -> {
        val value = OpenRosterEntry(payload as RosterEntry)
        (host as CampusActionHandler).invoke(value)
        Unit
    }
        14 -> {
        val value = OpenInternship(payload as Internship)
        (host as CampusActionHandler).invoke(value)
        Unit
    }
        15 -> {
        val value = host
        (payload as j0_2<Any?>).setValue(value)
        Unit
    }
        16 -> {
        // The slug goes straight into the link, so slug "intro-sql" opens "/c/intro-sql".
        val slug = payload as CourseSummary
        (host as Navigator).openLink("/c/${slug.slug}")
        Unit
    }
        17 -> {
        val courseSummary = payload as CourseSummary
        (host as Q7.k_2<Any?, Any?>).invoke(courseSummary)
        Unit
    }
        18 -> {
        val host = host as e8.g_2
        val classDescriptor = host.b.invoke(host.a) as f8.k_2
        val storageManager = payload as T8.l_2
        // The new descriptor is created with ABSTRACT modality and INTERFACE kind, and u(...) is
        // called on it before it is returned.
        val descriptor = i8.k_2(
            classDescriptor,
            e8.g_2.g,
            f8.y_2.ABSTRACT,
            f8.f_2.INTERFACE,
            C7.q_2.g(host.a.O.e()) as Collection<*>,
            storageManager,
        )
        descriptor.u(e8.a_2(storageManager, descriptor), C7.z.s, null)
        descriptor
    }
        19 -> {
        val host = host as e8.j
        e8.o_2(host.l(), payload as T8.l_2, F8.f_2(20, host))
    }
        20 -> {
        val host = host as e8.o_2
        val classDescriptor = host.g().a
        f8.w_2.f(
            classDescriptor,
            e8.g_2.h,
            k3.g_2(payload as T8.l_2, host.g().a),
        ).k()
    }
        21 -> {
        val host = host as s8.i_2
        val context = host.U
        val components = context.M as r8.a_2
        // Makes a new r8.a_2 from the current components' fields and wraps it in a child context,
        // which is given to the new s8.i_2 bound to the payload.
        val copiedComponents = r8.a_2(
            components.a, components.b, components.c, components.d, components.e, components.f,
            components.h, components.i, components.j, components.k, components.l, components.m,
            components.n, components.o, components.p, components.q, components.r, components.s,
            components.t, components.u, components.v, components.w,
        )
        val childContext = k3.g_2(copiedComponents, context.N as r8.e_2, context.O as B7.j<*>)
        s8.i_2(childContext, host.o_3(), host.S, payload as f8.e_2)
    }
        22 -> {
        val milestone = (payload as Milestone).id
        val state = host as RoadmapViewModel
        // With no milestones loaded, only the expanded id is set, using the same retry loop as
        // kind 9; otherwise selection goes through selectMilestone.
        if ((state.uiState.getValue() as RoadmapState).milestones.isEmpty()) {
            while (true) {
                val prev = state.uiState
                val value = prev.getValue()
                val copy = (value as RoadmapState).copy(expanded = milestone)
                if (prev.g(value, copy)) break
            }
        } else {
            state.selectMilestone(milestone)
        }
        Unit
    }
        23 -> {
        val value = payload as CreditPack
        // The title comes from the pack name, so a pack named Starter opens the credits page
        // titled "Buy Starter"; kind 24 does the same with "Subscribe to".
        val what = "Buy ${value.name}"
        (host as Navigator).openRoute(WebRoute("/dashboard/credits", what))
        Unit
    }
        24 -> {
        val value = payload as Plan
        val what = "Subscribe to ${value.name}"
        (host as Navigator).openRoute(WebRoute("/dashboard/credits", what))
        Unit
    }
        25 -> {
        val attributes = U8.G_2.N
        val typeConstructor = (payload as i8.h_2).y()
        val arguments: List<Nothing> = Collections.emptyList()
        val scopeFactory = F8.f_2(24, this)
        U8.c_2.v(
            N8.k_2(T8.l_2.e, scopeFactory),
            attributes,
            typeConstructor,
            arguments,
            false,
        )
    }
        26 -> {
        val host = host as U8.T_2
        val result = d9.f_2<Any?>()
        // Collects e_3(host) for each element of the payload's p(), in order.
        for (p in (payload as i8.t_2).p()) {
            result.add((p as f8.u_2).e_3(host))
        }
        result
    }
        27 -> {
        val host = host as i8.N_2
        val attributes = payload as i8.i_2
        val annotations = (attributes as H4.d_2).getAnnotations()
        val original = attributes as i8.t_2
        val kind = original.b()
        val source = (host.p0 as i8.n_2).f()
        val s8 = i8.N_2(
            host.o0,
            host.p0,
            attributes,
            host,
            annotations,
            kind,
            source,
        )
        val unsubstitutedReceiverParameter = host.p0 as S8.u_2
        // When Z0() returns null there is no substitutor, and the branch returns null without
        // initialising the new descriptor.
        val substitutor = if (unsubstitutedReceiverParameter.Z0() == null) {
            null
        } else {
            U8.T_2.d(unsubstitutedReceiverParameter.a1())
        }
        if (substitutor == null) {
            null
        } else {
            // The receiver and context receivers are passed through the substitutor before e1
            // initialises the descriptor with FINAL modality, and that descriptor is the result.
            val newReceiverType = original.U?.e(substitutor)
            val newContextReceivers = original.S().map { it.e(substitutor) }
            val typeAlias = host.p0 as i8.f_2
            s8.e1(
                null,
                newReceiverType,
                newContextReceivers,
                typeAlias.q(),
                host.v0(),
                host.R!!,
                f8.y_2.FINAL,
                typeAlias.Q,
            )
            s8
        }
    }
        28 -> {
        val value = payload as Event
        (host as Navigator).openRoute(EventRoute(value.id))
        Unit
    }
        else -> {
        val student = payload as Student
        (host as Q7.k_2<Any?, Any?>).invoke(student)
        Unit
    }
    }
}
