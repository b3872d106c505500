/*
 * Runs one of several unrelated callbacks behind a single one-argument function object: the
 * constructor captures two values and a case number, and invoke picks the branch by that number.
 * Each branch casts the argument and the two captured values to the types it expects and then acts
 * on them. Some branches change view-model state or forward an event and return Unit, and others
 * look something up and return the result or null. An instance holds no mutable state of its own,
 * so the same object can be invoked any number of times and each call only reads the three
 * constructor values.
 */
package app.checklist.ui

import F4.i7_2
import F4.j7_2

import G4.C4_2
import G4.K4_2

import app.coach.ChatViewModel
import app.coach.CoachViewModel
import app.di.AppContainer
import app.hiring.PickerOption
import app.hiring.PickerViewModel
import app.hiring.SelectionOption
import app.hiring.SelectionViewModel
import app.interview.PracticeViewModel
import app.resume.editor.ResumeSection
import app.resume.editor.SectionToggle
import app.resume.editor.SectionUpdate
import app.resume.viewmodel.ResumeEditorViewModel
import app.screens.DispatchRunnable

import com.fenlelix.onecareer.feature.coach.CoachChatRoute
import com.fenlelix.onecareer.feature.coach.NegotiateRoute
import com.fenlelix.onecareer.feature.jobs.common.ActionViewModel
import com.fenlelix.onecareer.feature.practice.PracticeItem

import kotlinx.coroutines.flow.update

/** Shared lambda body; [caseId] selects which branch runs on the two captured values. */
class SwitchLambda(val capturedFirst: Any?, val caseId: Int, val capturedSecond: Any?) : Function1<Any?, Any?> {
    /**
     * The branches cast Any? to generic types without any check, so a caseId paired with the wrong
     * captured values fails with a ClassCastException at the first cast, or later when the values
     * are used.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p: Any?): Any? {
        // Every branch that only has side effects returns this value.
        val unit = Unit
        // Read once here so each branch works on the same pair for the whole call.
        val firstValue = this.capturedFirst
        val secondValue = this.capturedSecond
        when (this.caseId) {
            // The incoming text and the captured card go into a CardStatusTask, which runs through
            // ActionViewModel.runAction under a key built from the card id, such as "item:42". The
            // trailing arguments are passed through unchanged.
            0 -> {
                val text = p as String
                val phase = firstValue as AssessPhase
                val card = secondValue as CardDetail
                ActionViewModel.runAction(phase, "item:${card.id}", null, null, CardStatusTask(phase, card, text, null), 14)
                return unit
            }
            1 -> {
                // A name missing from holder.P gives null straight away, with no call into repo.
                val name = p as s9.e_2
                val holder = firstValue as v3.g_2
                val type = (holder.P as LinkedHashMap<*, *>)[name] as n9.t_2?
                if (type == null) return null
                val repo = secondValue as H9.j
                return X8.q_2.C(
                    (repo.Z.a as F9.i_2).a, repo, name, holder.R as I9.i_2,
                    H9.a_2((repo.Z.a as F9.i_2).a, DispatchRunnable(repo, 10, type)), U8.O_2.J
                )
            }
            2 -> {
                val route = secondValue as CoachChatRoute
                val container = firstValue as AppContainer
                return CoachViewModel(container, route)
            }
            3 -> {
                val route = secondValue as NegotiateRoute
                val container = firstValue as AppContainer
                return ChatViewModel(container, route)
            }
            // The name is checked against three sources in a fixed order: source.r, then source.s,
            // then the map in source.t. Only the first one that matches is used.
            4 -> {
                val name = p as s9.e_2
                val source = firstValue as h9.n_2
                val owner = source.n
                val holder = secondValue as C5.y_2
                if ((source.r.e() as Set<*>).contains(name)) {
                    val reflection = holder.s as g9.a_2
                    val target = z9.d_2.f(owner)!!.d(name)
                    val finder = reflection.b
                    val location = target.b.a.a.replace('.', '$')
                    val packageName = target.a
                    // Binary name: package prefix unless the package is the root
                    val binaryName = if (!packageName.a.c()) packageName.a.a + "." + location else location
                    val loadClass = i7_2.a(finder.P as ClassLoader, binaryName)
                    // A class that cannot be loaded gives null rather than an exception.
                    val classHolder = if (loadClass != null) a9.n_2(loadClass) else null
                    if (classHolder != null) {
                        return h9.i_2(holder, owner, classHolder, null)
                    }
                    return null
                } else if ((source.s.e() as Set<*>).contains(name)) {
                    val generated = buildList<U8.e_2> {
                        ((holder.s as g9.a_2).x as A9.a_2).c(owner, name, this, holder)
                    }
                    // The builder call can add several candidates. Zero gives null, one is
                    // returned, and two or more throw, so the same name is never resolved to more
                    // than one class.
                    when (generated.size) {
                        0 -> return null
                        1 -> return generated.single()
                        else -> throw IllegalStateException("Multiple classes with same name are generated: $generated")
                    }
                } else {
                    // Names found in neither set are looked up in this map, and a miss returns
                    // null.
                    val typeInfo = (source.t.e() as Map<*, *>)[name] as a9.t_2?
                    if (typeInfo != null) {
                        val registry = (holder.s as g9.a_2).a
                        val indexLambda = I9.i_2(registry, h9.k_2(source, 2), 0)
                        val reflectionObj = holder.s as g9.a_2
                        val annotations = C4_2.a(holder, typeInfo)
                        val headers = reflectionObj.j.a(typeInfo)
                        return X8.q_2.C(reflectionObj.a, source.n, name, indexLambda, annotations, headers)
                    }
                    return null
                }
            }
            5 -> {
                val name = p as s9.e_2
                val accessor: X8.m_2 = firstValue as X8.K_2
                // When the captured accessor's name matches, the result is a one-element list.
                // Otherwise the results of N and O for the name are joined in that order.
                return if (accessor.name == name) listOf(accessor) else {
                    val source = secondValue as h9.n_2
                    source.N(name) + source.O(name)
                }
            }
            6 -> {
                // The lookup key is built from unitHolder.o.S and request.a.
                val request = p as h9.q_2
                val unitHolder = firstValue as h9.u_2
                val question = s9.b_2(unitHolder.o.S, request.a)
                val holder = secondValue as C5.y_2
                val host = unitHolder.b
                val reflection = holder.s as g9.a_2
                var classRef = request.b
                // With a class reference, a descriptor is built only when the class loads by its
                // binary name. Without one, the lookup goes through reflection.c.I.
                val descriptor: S5.d_2? = if (classRef != null) {
                    (host.s as g9.a_2).d.c().c
                    val classFinder = reflection.c
                    val jvmYearVersion = classRef.c()
                    val binaryName = jvmYearVersion?.a?.a
                    val loadClass = if (binaryName != null) i7_2.a(classFinder.P as ClassLoader, binaryName) else null
                    val loadDescriptor = if (loadClass != null) j7_2.a(loadClass) else null
                    if (loadDescriptor != null) S5.d_2(23, loadDescriptor) else null
                } else {
                    (host.s as g9.a_2).d.c().c
                    val props = r9.f_2.g
                    reflection.c.I(question, props)
                }
                val classRefHolder = descriptor?.P as Z8.b_2?
                val classRef2 = if (classRefHolder != null) a9.c_2.a(classRefHolder.a) else null
                // When the found class reports g() or c, the branch returns null before any
                // further resolution.
                if (classRef2 != null && (classRef2.g() || classRef2.c)) {
                    return null
                }
                // The starting value h9.s_2.a means nothing is resolved yet and falls through to
                // loading by name below. A CLASS kind whose data is found replaces it with h9.r_2,
                // and any other kind replaces it with h9.t_2.a, which gives null.
                var resolved: K4_2 = h9.s_2.a
                if (classRefHolder != null) {
                    if (classRefHolder.b.c as m9.a_2 == m9.a_2.CLASS) {
                        val classChecker = (host.s as g9.a_2).d
                        val classData = classChecker.f(classRefHolder)
                        val found: U8.e_2? = if (classData == null) null else {
                            val classInfo = classChecker.c()
                            classInfo.t.a(a9.c_2.a(classRefHolder.a), classData)
                        }
                        if (found != null) resolved = h9.r_2(found)
                    } else {
                        resolved = h9.t_2.a
                    }
                }
                return when (resolved) {
                    is h9.r_2 -> resolved.a
                    is h9.t_2 -> null
                    is h9.s_2 -> {
                        // With no class reference from the request, one is loaded from the
                        // question's binary name, built the same way as in branch 4.
                        if (classRef == null) {
                            val finder = reflection.b
                            val location = question.b.a.a.replace('.', '$')
                            val packageName = question.a
                            val binaryName = if (!packageName.a.c()) packageName.a.a + "." + location else location
                            val loadClass = i7_2.a(finder.P as ClassLoader, binaryName)
                            classRef = if (loadClass != null) a9.n_2(loadClass) else null
                        }
                        val foundClass = classRef
                        val location = foundClass?.c()
                        if (foundClass != null && location != null && !location.a.c()) {
                            val owner = unitHolder.o
                            // The loaded class is wrapped only when its location's b() equals the
                            // owner's S. Any other location gives null.
                            if (location.b() == owner.S) h9.i_2(holder, owner, foundClass, null) else null
                        } else null
                    }
                }
            }
            7 -> {
                val typeValue = p as V8.b_2
                val ctx = secondValue as k9.a_2
                val holder = firstValue as b6.e_2
                val host = holder.d as C5.y_2
                // An h9.f_2 value is accepted at once when its g flag is set or the holder is in
                // the TYPE_PARAMETER_BOUNDS state.
                if (typeValue is h9.f_2) {
                    if (typeValue.g) return true
                    if (holder.e as d9.b_2 == d9.b_2.TYPE_PARAMETER_BOUNDS) return true
                }
                val node = ctx.a
                if (node != null) {
                    val typeElement = (node as J9.v_2).M().o()
                    if (typeElement != null && R8.i_2.r(typeElement) != null) {
                        val typeSet = d9.c_2.d(typeValue, R8.o_2.t)
                        if (typeSet != null) {
                            val acceptedStrings = d9.c_2.a(typeSet, false)
                            // Past the early exits, the branch returns true only when the string
                            // set built from the type value contains "TYPE". Every other path
                            // returns false.
                            return acceptedStrings.any { it == "TYPE" }
                        }
                    }
                }
                return false
            }
            8 -> {
                // An entry in the optional map wins over the array. A null map, or a miss in it,
                // falls back to the array, and any index outside 0..size-1 returns k9.d_2.e
                // instead of throwing.
                val index = (p as Number).toInt()
                val map = firstValue as k9.q_2?
                if (map != null) {
                    val some = map.a.get(index) as k9.d_2?
                    if (some != null) return some
                }
                val fallback = secondValue as Array<k9.d_2>
                return if (index < 0 || index >= fallback.size) k9.d_2.e else fallback[index]
            }
            9 -> {
                val key = (secondValue as SelectionOption).id
                val viewModel = firstValue as SelectionViewModel
                // Toggles the option id. With selected {a}, key a gives {} and key b gives {a, b}.
                // The update helper retries the lambda when the state changes concurrently.
                viewModel._state.update { current ->
                    val selected = current.selected
                    current.copy(selected = if (selected.contains(key)) selected - key else selected + key)
                }
                return unit
            }
            10 -> {
                val key = (secondValue as PickerOption).id
                val viewModel = firstValue as PickerViewModel
                // A picked id is removed. A new id is added and the set is then passed through the
                // two r8.m_2 helpers. Any notice is cleared in both cases.
                viewModel._state.update { current ->
                    val picked = current.picked
                    current.copy(
                        picked = if (picked.contains(key)) picked - key else r8.m_2.t0(r8.m_2.j0(picked + key, 8)),
                        notice = null,
                    )
                }
                return unit
            }
            11 -> {
                val vm = firstValue as PracticeViewModel
                val item = secondValue as PracticeItem
                // With no daily set loaded, the state is left unchanged.
                vm._state.update { currentState ->
                    val dailySet = currentState.dailySet
                    if (dailySet != null) {
                        // The item leaves both the due and new lists, matched by id.
                        val remainingDue = dailySet.due.filter { it.id != item.id }
                        val remainingNew = dailySet.new.filter { it.id != item.id }
                        val stats = dailySet.stats
                        // Only a "new" item adds to practised, so 3 becomes 4. Only a "review"
                        // item lowers dueToday, and a value of 0 would become -1, which is clamped
                        // to 0.
                        val practisedNow = (if (item.kind == "new") 1 else 0) + dailySet.stats.practised
                        val dueRemaining = dailySet.stats.dueToday - (if (item.kind == "review") 1 else 0)
                        currentState.copy(
                            dailySet = dailySet.copy(
                                remainingDue,
                                remainingNew,
                                stats.copy(practised = practisedNow, dueToday = if (dueRemaining < 0) 0 else dueRemaining)
                            )
                        )
                    } else currentState
                }
                return unit
            }
            12 -> {
                val second = p as U8.c_2
                val sink = firstValue as v9.m_2
                val first = secondValue as U8.c_2
                // The captured value goes first and the incoming argument second.
                sink.d(first, second)
                return unit
            }
            13 -> {
                val packed = (p as R1.j).a
                val key = (secondValue as ResumeSection).id
                (firstValue as V0.v_2<String, Int>).put(key, (packed and 0xFFFFFFFFL).toInt())
                return unit
            }
            14 -> {
                val item = p as SectionUpdate
                (firstValue as (ResumeSection, SectionUpdate) -> Any?).invoke(secondValue as ResumeSection, item)
                return unit
            }
            else -> {
                // Any caseId not matched above ends here. It sends a SectionToggle for the
                // captured key with the incoming flag to the editor view model.
                val enabled = p as Boolean
                val key = secondValue as String
                (firstValue as ResumeEditorViewModel).onEvent(SectionToggle(key, enabled))
                return unit
            }
        }
    }
}
