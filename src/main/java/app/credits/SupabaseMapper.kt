/*
 * Implements one-argument callbacks picked by an integer kind. Kinds 0 to 4 build list keys for
 * credits items, kind 5 adds a semantics label, and the remaining kinds pass their argument to
 * Supabase library helpers for client, auth, Postgrest, realtime and storage settings. Each branch
 * casts its argument to the type that branch expects, and a wrong type fails the cast.
 */
package app.credits

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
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
import io.github.jan.supabase.storage.BucketApi
import io.github.jan.supabase.storage.BucketListFilter
import io.github.jan.supabase.storage.DownloadOptionBuilder
import io.github.jan.supabase.storage.ImageTransformation
import io.github.jan.supabase.storage.UploadOptionBuilder

/** One-argument lambdas for list keys, semantics and Supabase configuration, selected by [kind]. */
internal class SupabaseMapper(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        // Prefixes keep keys from different item types apart: a code of pro becomes f:pro here and
        // pl:pro for a plan, so both can sit in one list.
        0 -> (p1 as FeatureCost).let { "f:${it.code}" }
        // Local records use rowId as it stands, with no prefix.
        1 -> (p1 as LocalRecord).rowId
        2 -> (p1 as LedgerRow).let { "o:${it.id}" }
        3 -> (p1 as CreditPack).let { "p:${it.code}" }
        4 -> (p1 as Plan).let { "pl:${it.code}" }
        5 -> {
            // The receiver and the label go to s1.u_2.e, and the branch then yields Unit as the
            // lambda's result.
            s1.u_2.e(
                p1 as SemanticsPropertyReceiver,
                "Attach proof of studies"
            )
            Unit
        }
        // From here on, each branch returns whatever the called library helper returns; kinds 7, 9
        // and 14 pass their argument without a cast.
        6 -> SupabaseClientBuilder.a(p1 as I9.h_2)
        7 -> SupabaseClientBuilder.c(p1)
        8 -> UtilsKt.a(p1 as I9.h_2)
        9 -> MfaApi.DefaultImpls.a(p1)
        10 -> OTP.a(p1 as OTP.Config)
        11 -> KtorSupabaseHttpClient.c(p1 as a7.b_2)
        12 -> Postgrest.DefaultImpls.b(p1 as RpcRequestBuilder)
        13 -> Postgrest.DefaultImpls.a(p1 as RpcRequestBuilder)
        14 -> PostgresChangeFilter.a(p1)
        15 -> Realtime.Config.a(p1 as e7.g_2)
        16 -> RealtimeChannel.DefaultImpls.a(p1 as PostgresChangeFilter)
        17 -> AndroidUtilsKt.f(p1 as UploadOptionBuilder)
        18 -> AndroidUtilsKt.a(p1 as UploadOptionBuilder)
        19 -> AndroidUtilsKt.b(p1 as UploadOptionBuilder)
        20 -> AndroidUtilsKt.e(p1 as UploadOptionBuilder)
        21 -> AndroidUtilsKt.c(p1 as UploadOptionBuilder)
        22 -> AndroidUtilsKt.d(p1 as UploadOptionBuilder)
        23 -> BucketApi.DefaultImpls.b(p1 as UploadOptionBuilder)
        24 -> BucketApi.DefaultImpls.a(p1 as UploadOptionBuilder)
        25 -> BucketApi.DefaultImpls.k(p1 as UploadOptionBuilder)
        26 -> BucketApi.DefaultImpls.d(p1 as UploadOptionBuilder)
        27 -> BucketApi.DefaultImpls.c(p1 as ImageTransformation)
        28 -> BucketApi.DefaultImpls.n(p1 as DownloadOptionBuilder)
        else -> BucketApi.DefaultImpls.f(p1 as BucketListFilter)
    }
}
