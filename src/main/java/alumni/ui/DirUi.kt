package alumni.ui

import com.fenlelix.onecareer.feature.campus.AlumniDirectory
import app.ai.chat.ChatException

/** UI state of the searchable alumni directory. */
data class DirUi(
    val org: String?,
    val q: String,
    val offers: String?,
    val dir: AlumniDirectory?,
    val loading: Boolean,
    val error: ChatException?,
)
