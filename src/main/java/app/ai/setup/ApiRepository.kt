package app.ai.setup

/** The AI setup's view model under the name AiSetupScreen.kt gives it. */
typealias ApiRepository = ReviewViewModel
