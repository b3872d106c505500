package app.profile

import app.account2.SupabaseAuthRepository

/** The signed-in user's id, or null, as the profile code asks the session for it. */
internal fun SupabaseAuthRepository.userId(): String? = currentUserId()
