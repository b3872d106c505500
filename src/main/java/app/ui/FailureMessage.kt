package app.ui

import app.rating.RatingComponents

/** The failure copy (RatingComponents.errorMessage) under the name the shield's action runner imports. */
fun failureMessage(error: Throwable): String = RatingComponents.errorMessage(error)
