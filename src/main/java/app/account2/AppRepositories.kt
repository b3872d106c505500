/*
 * Bundles the Android context and Supabase auth repository as public properties for callers to
 * share.
 */
package app.account2

import android.content.Context
import app.ai.chat.SupabaseRestClient
import app.state.AppContextHolder

class AppRepositories(
    val context: Context,
    rest: SupabaseRestClient,
    settings: AppContextHolder,
    val auth: SupabaseAuthRepository,
)
