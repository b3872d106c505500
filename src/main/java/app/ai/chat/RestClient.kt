package app.ai.chat

/** The Supabase REST client under the name app/ui/LoadPlacementOverview.kt imports. */
typealias RestClient = SupabaseRestClient
