package app.ai.chat

/** The type of [ChatException.Companion], the handle that error helpers take as their receiver. */
class Companion
