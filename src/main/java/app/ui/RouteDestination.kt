package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.analytics.ProjectScreens
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.projects.ProjectLoadJob
import app.projects.ProjectRepository
import com.fenlelix.onecareer.feature.projects.ProjectEditRoute

/** The screens of the projects destinations, by route. */
object RouteDestination {
    object Projects {
        /** The projects list; entering it loads the owner's projects into the local store. */
        @Composable
        fun Content(nav: Navigator) {
            val container = LocalAppContainer.current
            val repository = remember { ProjectRepository(container) }
            LaunchedEffect(Unit) { ProjectLoadJob(repository)() }
            ProjectScreens.projectsScreen(nav, null)
        }
    }

    object ProjectEdit {
        /** One project's editor, for the id its route carries (none: a new project). */
        @Composable
        fun Content(nav: Navigator) {
            val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
            ProjectScreens.projectEditScreen(nav, entry.toRoute<ProjectEditRoute>().id)
        }
    }
}
