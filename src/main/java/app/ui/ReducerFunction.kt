/*
 * Implements a one-argument function whose behaviour is chosen by the integer kind; target and
 * captured are fixed at construction, and p1 is supplied on each call. Kinds 0 to 2 rewrite a view
 * model's state through MutableStateFlow.update, so each change is an atomic read-copy-write on
 * the current value. Kinds 4 to 7 forward the argument to a map, callback or view model, kinds 9
 * and 10 build view models, and the rest run nullable name or index lookups. Every branch casts
 * its inputs, so pairing a kind with the wrong argument types fails at call time.
 */
package app.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.unit.IntSize
import app.coach.CoachChatViewModel
import app.coach.NegotiateViewModel
import app.data.remote.AppContainer
import app.feed.FeedAction
import app.feed.FeedCard
import app.feed.FlagChanged
import app.feedscreen.FeedViewModel
import app.jobs.JobItem
import com.fenlelix.onecareer.feature.jobs.common.JobsViewModel
import app.interview.PracticeViewModel
import com.fenlelix.onecareer.feature.coach.CoachChatRoute
import com.fenlelix.onecareer.feature.coach.NegotiateRoute
import com.fenlelix.onecareer.feature.jobs.common.launchAction
import com.fenlelix.onecareer.feature.practice.PracticeItem
import kotlinx.coroutines.flow.update

/** Runs one of several small callbacks, chosen by [kind], on [target] and [captured]. */
class OptionalAction(
    val target: Any?,
    val kind: Int,
    val captured: Any?,
) : (Any?) -> Any? {
    /**
     * Kinds 0 to 7 return Unit, and 9 and 10 return the new view model. The others return a lookup
     * result, null, a list or a Boolean. Kinds 0, 1, 2, 9 and 10 ignore p1.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Toggles membership: an id already selected is removed, otherwise it is added, so
                // two calls with the same row restore the original selection.
                val id = (captured as CandidateRow).id
                val vm = target as CandidatesViewModel
                vm.mutableState.update { state ->
                    state.copy(
                        selectedIds = if (state.selectedIds.contains(id)) state.selectedIds - id else state.selectedIds + id,
                    )
                }
                Unit
            }
            1 -> {
                val id = (captured as ShortlistEntry).id
                val vm = target as ShortlistViewModel
                // Adding goes through take(8). Set.plus appends the new id after the existing
                // ones, so with eight already picked the ninth is dropped and the members stay the
                // same. Removal is never capped, and the notice is cleared on both paths.
                vm.mutableState.update { state ->
                    state.copy(
                        pickedIds = if (state.pickedIds.contains(id)) state.pickedIds - id else (state.pickedIds + id).take(8).toSet(),
                        notice = null,
                    )
                }
                Unit
            }
            2 -> {
                val vm = target as PracticeViewModel
                val item = captured as PracticeItem
                // The state is left as it is when no daily set is loaded.
                vm.mutableState.update { ui ->
                    val set = ui.daily
                    if (set != null) {
                        // The item is removed from both lists by id, so it disappears whichever
                        // list held it.
                        val due = set.due.filter { it.id != item.id }
                        val fresh = set.new.filter { it.id != item.id }
                        val stats = set.stats
                        // The counters depend on item.kind. "new" adds one to practised, and
                        // "review" takes one from dueToday, clamped so that 0 stays 0 rather than
                        // becoming -1. Any other kind only removes the item.
                        val practised = (if (item.kind == "new") 1 else 0) + set.stats.practised
                        val dueToday = set.stats.dueToday - (if (item.kind == "review") 1 else 0)
                        // due, fresh and stats are passed positionally, so they fill the first
                        // three parameters of the daily set's copy in declaration order.
                        ui.copy(
                            daily = set.copy(
                                due,
                                fresh,
                                stats.copy(practised = practised, dueToday = if (dueToday < 0) 0 else dueToday),
                            ),
                        )
                    } else {
                        ui
                    }
                }
                Unit
            }
            3 -> {
                // Calls d on target with captured as the first argument and p1 as the second; both
                // are cast to the same type.
                val second = p1 as f8.c_2
                (target as G8.n_2).d(captured as f8.c_2, second)
                Unit
            }
            4 -> {
                // Stores the measured height under the card's id; a later measurement of the same
                // card overwrites the earlier one, and the width is discarded.
                val size = p1 as IntSize
                (target as SnapshotStateMap<String, Int>)[(captured as FeedCard).id] = size.height
                Unit
            }
            5 -> {
                // Binds the captured card to the action callback, turning a two-argument handler
                // into the one-argument form.
                val action = p1 as FeedAction
                (target as (FeedCard, FeedAction) -> Unit).invoke(captured as FeedCard, action)
                Unit
            }
            6 -> {
                // Sends the checked state as a FlagChanged event keyed by the captured string.
                val checked = p1 as Boolean
                (target as FeedViewModel).onEvent(FlagChanged(captured as String, checked))
                Unit
            }
            7 -> {
                val st = p1 as String
                val vm = target as JobsViewModel
                val item = captured as JobItem
                // The key joins the prefix with the item id, so id 42 gives "item:42"; the status
                // update runs inside the block passed to launchAction.
                launchAction(vm, "item:" + item.id) { vm.updateStatus(item, st) }
                Unit
            }
            8 -> {
                val name = p1 as D8.e_2
                val context = target as k3.g_2
                // Looks the name up in context.M. With no entry, the branch returns null without
                // building anything. Otherwise it returns the result of u, built with a
                // DeferredAction of kind 27 that holds the found entry.
                val member = (context.M as LinkedHashMap<*, *>)[name] as y8.s_2?
                if (member != null) {
                    val owner = captured as S8.j
                    i8.q_2.u(
                        owner.W.a.a,
                        owner,
                        name,
                        context.O as T8.i_2,
                        S8.a_2(owner.W.a.a, DeferredAction(owner, 27, member)),
                        f8.O_2.I,
                    )
                } else {
                    null
                }
            }
            // Kinds 9 and 10 build a fresh view model on every call from the container in target
            // and the route in captured.
            9 -> CoachChatViewModel(target as AppContainer, captured as CoachChatRoute)
            10 -> NegotiateViewModel(target as AppContainer, captured as NegotiateRoute)
            11 -> {
                val name = p1 as D8.e_2
                val scope = target as s8.n_2
                // The name is checked in a fixed order: the set from scope.r, then the set from
                // scope.s, then the map from scope.t. The first that contains the name decides,
                // and if that step finds nothing, the result stays null without trying the later
                // ones.
                val contains = (scope.r.e() as Set<*>).contains(name)
                val owner = scope.n
                val context = captured as k3.g_2
                var result: f8.e_2? = null
                if (contains) {
                    val components = context.M as r8.a_2
                    // The !! throws NullPointerException if f returns null for owner.
                    val classId = K8.e_2.f(owner)!!
                    val nested = classId.d(name)
                    val finder = components.b
                    // Nested parts are joined with '$', and the package is prefixed only when
                    // pkg.a.c() is false. If pkg.a.a is "a.b" and the relative part is
                    // "Outer.Inner", the binary name is "a.b.Outer$Inner".
                    val relative = nested.b.a.a.replace('.', '$')
                    val pkg = nested.a
                    val binaryName = if (!pkg.a.c()) pkg.a.a + "." + relative else relative
                    val klass = q4.j6_2.a(finder.a, binaryName)
                    val javaClass = if (klass != null) l8.n_2(klass) else null
                    if (javaClass != null) {
                        result = s8.i_2(context, owner, javaClass, null)
                    }
                } else if ((scope.s.e() as Set<*>).contains(name)) {
                    val generated = buildList<f8.e_2> {
                        ((context.M as r8.a_2).x as L8.a_2).c(owner, name, this, context)
                    }
                    val size = generated.size
                    // Zero generated entries leave the result null, exactly one is returned, and
                    // two or more throw IllegalStateException listing them.
                    if (size != 0) {
                        if (size != 1) {
                            throw IllegalStateException("Multiple classes with same name are generated: " + generated)
                        }
                        result = generated.single()
                    }
                } else {
                    val javaClass = (scope.t.e() as Map<*, *>)[name] as l8.t_2?
                    if (javaClass != null) {
                        val storage = (context.M as r8.a_2).a
                        val compute = s8.k_2(scope, 2)
                        val lazyValue = T8.i_2(storage, compute, 0)
                        val components = context.M as r8.a_2
                        val storageManager = components.a
                        val annotations = r4.b3_2.a(context, javaClass)
                        val source = components.j.a(javaClass)
                        result = i8.q_2.u(storageManager, scope.n, name, lazyValue, annotations, source)
                    }
                }
                result
            }
            12 -> {
                val accessorName = p1 as D8.e_2
                val descriptor = target as i8.K_2
                // When the descriptor's own name matches, only that descriptor is returned.
                // Otherwise the list is the results of N followed by those of O for the name,
                // which may be empty.
                if (descriptor.name == accessorName) {
                    listOf(descriptor)
                } else {
                    val scope = captured as s8.n_2
                    scope.N(accessorName) + scope.O(accessorName)
                }
            }
            13 -> {
                val request = p1 as s8.q_2
                val scope = target as s8.u_2
                val classId = D8.b_2(scope.o.P, request.a)
                val context = captured as k3.g_2
                val outer = scope.b
                val components = context.M as r8.a_2
                var javaClass = request.b
                val found: m1.o0_2?
                if (javaClass != null) {
                    (outer.M as r8.a_2).d.c().c
                    // When the request already carries a class, its fqName string is looked up
                    // through finder.a; a null fqName or no match leaves found null.
                    val finder = components.c
                    val fqName = javaClass.c()
                    val binaryName = if (fqName != null) fqName.a.a else null
                    val klass = if (binaryName != null) q4.j6_2.a(finder.a, binaryName) else null
                    val kotlinClass = if (klass != null) q4.k6_2.a(klass) else null
                    found = if (kotlinClass != null) m1.o0_2(29, kotlinClass) else null
                } else {
                    (outer.M as r8.a_2).d.c().c
                    // Without a class in the request, components.c is queried by classId instead.
                    found = components.c.a(classId, C8.f_2.g)
                }
                val kotlinClass = if (found != null) found.M as k8.c_2 else null
                val resolvedId = if (kotlinClass != null) l8.c_2.a(kotlinClass.a) else null
                var result: f8.e_2? = null
                // The search continues only when no resolvedId was found, or when both g() and c
                // are false on it; otherwise the result stays null.
                if (resolvedId == null || !resolvedId.g() && !resolvedId.c) {
                    // lookup starts as s8.s_2.a. It becomes s8.r_2 when a CLASS header yields a
                    // descriptor, or s8.t_2.a for any other header kind. A CLASS header without
                    // classData or descriptor keeps the starting value.
                    var lookup: r4.a4 = s8.s_2.a
                    if (kotlinClass != null) {
                        val header = kotlinClass.b
                        if (header.c as x8.a_2 == x8.a_2.CLASS) {
                            val resolver = (outer.M as r8.a_2).d
                            val classData = resolver.f(kotlinClass)
                            val descriptor = if (classData == null) {
                                null
                            } else {
                                resolver.c().t.a(l8.c_2.a(kotlinClass.a), classData)
                            }
                            if (descriptor != null) {
                                lookup = s8.r_2(descriptor)
                            }
                        } else {
                            lookup = s8.t_2.a
                        }
                    }
                    // s8.r_2 returns the value it holds, and s8.t_2 leaves the result null. s8.s_2
                    // falls back to finding the class by a binary name built as in kind 11, but
                    // only when the request had no class.
                    when (lookup) {
                        is s8.r_2 -> result = lookup.a
                        is s8.t_2 -> {}
                        is s8.s_2 -> {
                            if (javaClass == null) {
                                val finder = components.b
                                val relative = classId.b.a.a.replace('.', '$')
                                val pkg = classId.a
                                val binaryName = if (!pkg.a.c()) pkg.a.a + "." + relative else relative
                                val klass = q4.j6_2.a(finder.a, binaryName)
                                javaClass = if (klass != null) l8.n_2(klass) else null
                            }
                            val cls = javaClass
                            if (cls != null) {
                                val fqName = cls.c()
                                if (fqName != null && !fqName.a.c()) {
                                    val parent = fqName.b()
                                    val ownerPackage = scope.o
                                    // A class is returned only when fqName.b() equals scope.o.P; a
                                    // fqName whose a.c() is true is skipped.
                                    if (parent == ownerPackage.P) {
                                        result = s8.i_2(context, ownerPackage, cls, null)
                                    }
                                }
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                result
            }
            14 -> {
                val typeQualifiers = captured as v8.a_2
                val extractor = target as s5.e_2
                val annotated = p1 as g8.b_2
                val context = extractor.d as k3.g_2
                // Returns true at once when annotated is a s8.f_2 whose g is true, or when
                // extractor.e is TYPE_PARAMETER_BOUNDS; the second check is reached only for
                // s8.f_2 inputs.
                if (annotated is s8.f_2) {
                    if (annotated.g) {
                        return true
                    }
                    if (extractor.e as o8.b_2 == o8.b_2.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                // Past the early exits, any missing step gives false: typeQualifiers.a unset, a
                // classifier that is null or fails c8.i_2.r, or no annotation found. A type that
                // is not U8.v_2 fails the cast.
                val type = typeQualifiers.a
                if (type != null) {
                    val simpleType = type as U8.v_2
                    val classifier = simpleType.i0().o()
                    if (classifier != null && c8.i_2.r(classifier) != null) {
                        val annotation = o8.c_2.d(annotated, c8.o_2.t)
                        if (annotation != null) {
                            val values = o8.c_2.a(annotation, false)
                            // Only annotations that target "TYPE" count
                            return values.any { it == "TYPE" }
                        }
                    }
                }
                false
            }
            else -> {
                // The predefined table is used when target is non-null and has an entry at the
                // index. Otherwise computed is used, with v8.d_2.e returned for an index below 0
                // or past the end, such as index 5 on a three-element array.
                val index = (p1 as Number).toInt()
                val predefined = target as v8.p_2?
                if (predefined != null) {
                    val qualifiers = predefined.a[index]
                    if (qualifiers != null) {
                        return qualifiers
                    }
                }
                val computed = captured as Array<v8.d_2>
                if (index >= 0 && index < computed.size) computed[index] else v8.d_2.e
            }
        }
    }
}
