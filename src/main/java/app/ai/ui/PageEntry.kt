package app.ai.ui

/** The theme flags that [AppTheme] resolved, for content that draws differently by them. */
data class PageEntry(
    val dark: Boolean,
    val dynamic: Boolean,
    val amoled: Boolean,
    val palette: String,
)
