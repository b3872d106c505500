/*
 * Bundles unrelated two-argument operations behind one function object, and kind chooses the
 * branch on every call: list keys, coroutine-context folds, thread-context bookkeeping, amount
 * formatting, a full insights screen built in a lazy list, and serializer lookup. Each branch
 * casts both arguments to the types it expects, so callers must pair the kind with matching
 * arguments or a ClassCastException follows. The object keeps no state of its own; kind 7 only
 * changes the ThreadState passed in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.garvenex

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.career.ListItemsLambda
import app.descriptions.DescriptionContentType
import app.actions.RoleInsightsContent
import app.hiring.AnalyticsRepository
import app.hiring.ChromeComposables
import app.hiring.FunnelRow
import app.hiring.InsightsEntry
import app.hiring.InsightsItemKey
import app.hiring.InsightsSectionContent
import app.hiring.InsightsState
import app.journey.ui2.IndexedListAccessor
import app.lists.ItemBuilder
import app.rows.DescriptionRowContent
import app.screens.PanelContent
import com.fenlelix.onecareer.feature.jobs.common.CurrencyFormatter
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.parametrizedSerializerOrNull
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializersForParameters

/** Two-argument lambdas picked by [kind]: list keys, insights list content, amount formatting, context folds and serializer lookups. */
class LetterUiLambda(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        0 -> {
            // Turns a position into a list key; for example, index 3 gives "p3".
            val index = a as Int
            "p$index"
        }
        1 -> a as Boolean
        // Kinds 2 and 3 both add one element to a context, and plus replaces any element that has
        // the same key.
        2 -> (a as CoroutineContext).plus(b as CoroutineContext.Element)
        3 -> (a as CoroutineContext).plus(b as CoroutineContext.Element)
        4 -> (a as Int) + 1
        5 -> {
            val element = b as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                // Counts thread-context elements as a fold step. A non-Int accumulator counts as
                // 1, an accumulator of 0 yields the element itself, any other Int goes up by one,
                // and elements of other types leave the accumulator unchanged.
                val count = a as? Int ?: 1
                if (count == 0) element else count + 1
            } else {
                a
            }
        }
        6 -> {
            val found = a as ThreadContextElement<*>?
            val element = b as CoroutineContext.Element
            // Keeps the first ThreadContextElement the fold meets, and later elements are checked
            // only while nothing has been found yet.
            found ?: element as? ThreadContextElement<*>
        }
        7 -> {
            val state = a as ThreadState
            val element = b as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                @Suppress("UNCHECKED_CAST")
                val threadElement = element as ThreadContextElement<Any?>
                // Installs the element's value on the current thread and stores the returned
                // previous value at slot i beside the element, then advances i. Both arrays must
                // have room for every thread-context element in the context.
                val value = threadElement.updateThreadContext(state.context)
                val index = state.i
                state.values[index] = value
                state.i = index + 1
                state.elements[index] = threadElement
            }
            state
        }
        8 -> {
            val amount = a as Double?
            val currency = b as String
            // Kinds 8 and 9 both hand the currency and the possibly null amount to
            // CurrencyFormatter.formatAmount unchanged.
            CurrencyFormatter.formatAmount(currency, amount)
        }
        9 -> {
            val amount = a as Double?
            val currency = b as String
            CurrencyFormatter.formatAmount(currency, amount)
        }
        10 -> {
            val list = a as LazyListScope
            val insights = b as InsightsState
            // Builds the insights screen from top to bottom. The item keys here are fixed strings,
            // and Compose requires keys to stay distinct within one lazy list.
            list.item(key = "stats", content = composableLambdaInstance(-2035212158, true, InsightsSectionContent(insights, 0)))
            val steps = insights.summary
            val top = steps.firstOrNull()?.reached ?: 0
            var previous = top
            // Builds funnel rows in which reached never rises from one step to the next. For
            // reached 100, 60, 80: row one keeps 100 with step rate 100.0 and dropoff 0. Row two
            // keeps 60, rates 60 against 100, and has dropoff 40. Row three is clamped to 60,
            // rates 60 against 60, and has dropoff 0.
            val funnel = steps.mapIndexed { index, step ->
                val reached = if (index == 0) step.reached else minOf(step.reached, previous)
                val stepRate = if (index == 0) {
                    // When the first step reached 0, its step rate is null instead of 100.0.
                    if (top != 0) 100.0 else null
                } else {
                    AnalyticsRepository.rate(reached, previous)
                }
                val fromTop = AnalyticsRepository.rate(reached, top)
                val dropoff = if (index == 0) 0 else maxOf(0, previous - reached)
                val row = FunnelRow(step.key, step.label, reached, stepRate, fromTop, dropoff)
                // previous is updated only after the row is built, because the step rate and
                // dropoff above must compare against the prior step.
                previous = reached
                row
            }
            list.item(key = "funnel", content = composableLambdaInstance(-533030471, true, RoleInsightsContent(funnel, 17)))
            if (insights.timeToInterview.isNotEmpty()) {
                list.item(key = "tis", content = composableLambdaInstance(-613528611, true, InsightsSectionContent(insights, 2)))
            }
            if (insights.sources.isNotEmpty()) {
                list.item(key = "src", content = composableLambdaInstance(-94741932, true, InsightsSectionContent(insights, 4)))
            }
            val interviewers = insights.interviewers
            // The interviewer header, rows and note appear together, and only when there is at
            // least one interviewer.
            if (interviewers.isNotEmpty()) {
                list.item(key = "iv-h", content = ChromeComposables.RatingWithStar)
                list.items(
                    count = interviewers.size,
                    key = ItemBuilder(InsightsItemKey(6), 12, interviewers),
                    contentType = ListItemsLambda(interviewers, 12),
                    itemContent = composableLambdaInstance(-632812321, true, IndexedListAccessor(interviewers, 3)),
                )
                list.item(key = "iv-n", content = composableLambdaInstance(773180172, true, InsightsSectionContent(insights, 5)))
            }
            list.item(key = "corr", content = composableLambdaInstance(-1816941638, true, InsightsSectionContent(insights, 7)))
            list.item(key = "cx", content = composableLambdaInstance(1194114491, true, InsightsSectionContent(insights, 9)))
            val descriptions = insights.jobDescriptions
            if (descriptions.isNotEmpty()) {
                list.item(key = "jd-h", content = ChromeComposables.SectionHeader)
                // No more than the first 12 job descriptions get rows.
                val shown = descriptions.take(12)
                list.items(
                    count = shown.size,
                    key = ItemBuilder(InsightsItemKey(7), 13, shown),
                    contentType = DescriptionContentType(shown, 17),
                    itemContent = composableLambdaInstance(-632812321, true, DescriptionRowContent(shown, 6)),
                )
            }
            val note = insights.note
            if (note != null) {
                list.item(key = "note", content = composableLambdaInstance(-270785694, true, PanelContent(note, 29)))
            }
            list.item(key = "foot", content = ChromeComposables.EmptyStateWithDescription)
            Unit
        }
        11 -> {
            val index = a as Int
            val entry = b as InsightsEntry
            "c-$index-${entry.id}"
        }
        12 -> {
            val acc = a as String
            val element = b as CoroutineContext.Element
            // Joins the elements into comma-separated text, and the first element gets no leading
            // separator.
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        13 -> {
            val acc = a as CoroutineContext
            val element = b as CoroutineContext.Element
            // Adds the element so that any ContinuationInterceptor ends up last in the combined
            // context. The element's old entry is removed first, and the element is then placed
            // just before the interceptor. If nothing else remains, the element is returned alone.
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) {
                element
            } else {
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) {
                    CombinedContext(removed, element)
                } else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) {
                        CombinedContext(element, interceptor)
                    } else {
                        CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
        }
        14 -> {
            @Suppress("UNCHECKED_CAST")
            val clazz = a as KClass<Any>
            @Suppress("UNCHECKED_CAST")
            val types = b as List<KType>
            // The !! throws a NullPointerException on a null result. The classifier lambda reads
            // types[0], so the type list must not be empty whenever that lambda runs.
            val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
            clazz.parametrizedSerializerOrNull(serializers) { types[0].classifier }
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val clazz = a as KClass<Any>
            @Suppress("UNCHECKED_CAST")
            val types = b as List<KType>
            val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
            // Does the same lookup as kind 14, with the serializer wrapped to also accept null; a
            // failed lookup stays null.
            clazz.parametrizedSerializerOrNull(serializers) { types[0].classifier }?.nullable
        }
    }
}
