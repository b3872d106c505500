package app.ai.chat

/** The Supabase REST client under the name app/ai/setup/IntakeRepository.kt imports. */
typealias PracticeRepository = SupabaseRestClient
