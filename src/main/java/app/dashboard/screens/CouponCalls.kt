package app.dashboard.screens

import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer

/** The REST client in the form the coupon redemption asks the container for it. */
internal fun AppContainer.getProfileRepository(): SupabaseRestClient = profileRepository
