/*
 * Builds one ViewModel per call, chosen by an integer kind, and passes the shared AppContainer or
 * parts of it to each constructor. Kind 6 also sets up the global AuthSession before it returns
 * its view model.
 */
package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.AppContainer
import kotlinx.coroutines.launch

/**
 * Used as a creation function that ignores the CreationExtras. Kinds 0 to 9 each pick a specific
 * model, and any other value, negatives included, yields SettingsViewModel.
 */
class ViewModelFactory(private val container: AppContainer, private val kind: Int) : Function1<CreationExtras, ViewModel> {

  override fun invoke(extras: CreationExtras): ViewModel {
    @Suppress("UNCHECKED_CAST")
    return when (kind) {
      0 -> app.screens.HomeViewModel(container) as ViewModel
      // This kind gets only a MeetBackend wrapped around the container's supabase client, not the
      // whole container.
      1 -> app.meet.MeetViewModel(app.meet.MeetBackend(container.supabase)) as ViewModel
      2 -> app.auth.AuthViewModel(container) as ViewModel
      3 -> com.fenlelix.onecareer.feature.mentors.MentorViewModel(container) as ViewModel
      4 -> app.notifications.NotificationViewModel(container) as ViewModel
      5 -> app.offers.OfferIntelligenceAgent(container) as ViewModel
      6 -> {
        val settings = container.prefs
        val appScope = container.scope
        // The session is wired up only once per process.
        if (app.hiring.AuthSession.settings == null) {
          app.hiring.AuthSession.settings = settings
          app.hiring.AuthSession.appScope = appScope
          // Sync runs in the container's scope rather than a view model scope, so it is not
          // cancelled when this view model is cleared.
          appScope.launch { app.hiring.AuthSession.sync(settings) }
        }
        app.hiring.OrgStorageViewModel(
          app.hiring.AvailabilityService(container.supabase)
        ) as ViewModel
      }
      7 -> app.tortevan.TorteVanViewModel(container) as ViewModel
      8 -> com.fenlelix.onecareer.feature.cards.CardViewModel(container) as ViewModel
      9 -> com.fenlelix.onecareer.feature.proof.ProofViewModel(container) as ViewModel
      else -> app.settings.SettingsViewModel(container) as ViewModel
    }
  }
}
