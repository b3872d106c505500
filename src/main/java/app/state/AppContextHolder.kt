package app.state

import android.content.Context

/** Holds the application context for the stores that open files and preferences from it. */
class AppContextHolder(val context: Context)
