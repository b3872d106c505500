package errors

/** [app.errors.AppError.messageOf] under the name the credits view model imports. */
fun messageOf(t: Throwable): String = app.errors.AppError.messageOf(t)
