package app.ai.ui

/**
 * What an AI rewrite asks for: [key] goes out as cover_letter.rewrite's action; resume.improve
 * (the resume item editor's Improve with AI) sends none.
 */
enum class RewriteAction(val key: String) {
    IMPROVE("improve"),
}
