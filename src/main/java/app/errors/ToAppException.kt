package app.errors

import app.ai.chat.ChatException

/** The app's error for this throwable ([ChatException.toAppException]), under the package the AI setup imports. */
fun Throwable.toAppException(): ChatException = ChatException.toAppException(this)
