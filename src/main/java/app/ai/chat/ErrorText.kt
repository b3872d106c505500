package app.ai.chat

import app.rating.RatingComponents

/** The user-facing failure copy ([RatingComponents.errorMessage]) under the package the AI setup imports it from. */
fun errorMessage(error: Throwable): String = RatingComponents.errorMessage(error)
