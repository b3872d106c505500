package net

/** The app's failure mapping under the name the meeting room's view model reads errors by (`ApiError.from(e).message`). */
typealias ApiError = app.ai.chat.AppException
