/*
 * Maps one argument to a result through a fixed table chosen by index. The table holds semantics
 * setters on a SemanticsPropertyReceiver, stable keys for list items, route building from string
 * maps, and passthroughs to Supabase client helpers. Semantics cases return Unit, key cases return
 * an identifier, route cases return a route object, and the rest return the helper's result. Any
 * index above 28 uses the last upload option helper.
 */
package app.journey.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.learn.TermEntry
import com.fenlelix.onecareer.feature.journey.LifeItem
import com.fenlelix.onecareer.feature.journey.LifeMapYear
import com.fenlelix.onecareer.feature.learn.LearnRoute
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.learn.LessonRoute
import io.github.jan.supabase.SupabaseClientBuilder
import io.github.jan.supabase.UtilsKt
import io.github.jan.supabase.auth.mfa.MfaApi
import io.github.jan.supabase.auth.providers.builtin.OTP
import io.github.jan.supabase.network.KtorSupabaseHttpClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.query.request.RpcRequestBuilder
import io.github.jan.supabase.realtime.PostgresChangeFilter
import io.github.jan.supabase.realtime.Realtime
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.storage.AndroidUtilsKt
import io.github.jan.supabase.storage.UploadOptionBuilder

/** Shared single-argument lambdas; [invoke] picks the body by [index]. */
class UtilityLambda(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (index) {
        0 -> { val receiver = arg as SemanticsPropertyReceiver; D1.v_2.d(receiver); Unit }
        // Builds a key from source and id; src job and id 42 give s-job-42.
        1 -> { val item = arg as LifeItem; "s-" + item.src + "-" + item.id }
        2 -> { val receiver = arg as SemanticsPropertyReceiver; D1.v_2.d(receiver); Unit }
        // Only checks the type; no semantics are set.
        3 -> { arg as SemanticsPropertyReceiver; Unit }
        4 -> { val year = arg as LifeMapYear; year.year }
        5 -> { val receiver = arg as SemanticsPropertyReceiver; D1.v_2.d(receiver); Unit }
        6 -> { val receiver = arg as SemanticsPropertyReceiver; D1.v_2.d(receiver); Unit }
        7 -> { arg as SemanticsPropertyReceiver; Unit }
        8 -> { val receiver = arg as SemanticsPropertyReceiver; D1.v_2.d(receiver); Unit }
        9 -> { val receiver = arg as SemanticsPropertyReceiver; D1.v_2.d(receiver); Unit }
        // The level goes through toIntOrNull, so a missing or non-numeric level such as x becomes
        // null rather than throwing.
        10 -> { @Suppress("UNCHECKED_CAST") val k = arg as Map<String, String?>; LearnRoute(k["term"], k["level"]?.toIntOrNull()) }
        // getValue throws NoSuchElementException if lessonId is absent, and the String cast fails
        // if it maps to null.
        11 -> { @Suppress("UNCHECKED_CAST") val k = arg as Map<String, String?>; LessonRoute(k.getValue("lessonId") as String, k["term"], k["level"]?.toIntOrNull()) }
        12 -> { val receiver = arg as SemanticsPropertyReceiver; D1.v_2.d(receiver); Unit }
        13 -> { val entry = arg as TermEntry; entry.key }
        14 -> { val lesson = arg as Lesson; lesson.id }
        15 -> { val receiver = arg as SemanticsPropertyReceiver; D1.v_2.f(receiver, 0); Unit }
        // From here on each case casts the argument and returns the named library helper's result
        // unchanged.
        16 -> SupabaseClientBuilder.a(arg as za.h_2)
        17 -> SupabaseClientBuilder.c(arg)
        18 -> UtilsKt.a(arg as za.h_2)
        19 -> MfaApi.DefaultImpls.a(arg)
        20 -> OTP.a(arg as OTP.Config)
        21 -> KtorSupabaseHttpClient.c(arg as P7.b_2)
        22 -> Postgrest.DefaultImpls.b(arg as RpcRequestBuilder)
        23 -> Postgrest.DefaultImpls.a(arg as RpcRequestBuilder)
        24 -> PostgresChangeFilter.a(arg)
        25 -> Realtime.Config.a(arg as T7.g_2)
        26 -> RealtimeChannel.DefaultImpls.a(arg as PostgresChangeFilter)
        27 -> { val k = arg as UploadOptionBuilder; AndroidUtilsKt.f(k) }
        28 -> { val k = arg as UploadOptionBuilder; AndroidUtilsKt.a(k) }
        else -> { val k = arg as UploadOptionBuilder; AndroidUtilsKt.b(k) }
    }
}
