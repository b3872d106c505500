/*
 * Builds application components on demand from the shared AppContainer, with one integer choosing
 * which. Most indexes create a new repository, client or observer wired to parts of the container:
 * the practice repository, session manager, file store, scope, context, HTTP client, preferences
 * or Supabase client. Index 8 hands back the container's practice repository itself, and indexes
 * 12 and above yield the current user id. Nothing is cached here, so repeated calls on a
 * constructing index return distinct objects.
 */
package app.data.remote;

import app.account2.AccountRequests;
import app.account2.AppRepositories;
import app.account2.ChatRepository;
import app.account2.CountryPackRepository;
import app.account2.CountsRepository;
import app.account2.DailyPlanRepository;
import app.accounts.NotificationRepository;
import app.account2.ProfileRepository;

import app.ai.chat.SupabaseRestClient;

import app.data.OfflineRepository;

import app.functional.ValueProvider;

import app.main2.SessionLockObserver;

import android.content.Context;

/**
 * The index is final, so a given factory produces one kind of value for its whole life.
 */
public final class ComponentFactory implements ValueProvider {
    public final int index;
    public final AppContainer owner;

    public ComponentFactory(AppContainer appContainer, int i) {
        this.index = i;
        this.owner = appContainer;
    }

    @Override // app.functional.ValueProvider
    public final Object provide() {
        // Indexes 0 to 11 pick distinct components. 12 through 15 and every other value, negatives
        // included, fall through to the current user id, so an out-of-range index returns that id
        // rather than failing.
        switch (this.index) {
            case 0:
                AppContainer appContainer = this.owner;
                return new CountsRepository(appContainer.getPracticeRepository(), appContainer.sessionManager);
            case 1:
                return new DailyPlanRepository(this.owner.getPracticeRepository());
            case 2:
                return new AccountRequests(this.owner.getPracticeRepository());
            case 3:
                AppContainer appContainer2 = this.owner;
                return new NotificationRepository(appContainer2.getPracticeRepository(), appContainer2.sessionManager, appContainer2.supabase);
            case 4:
                return new ChatRepository(this.owner.getPracticeRepository());
            case 5:
                AppContainer appContainer3 = this.owner;
                return new AppRepositories(appContainer3.appContext, appContainer3.getPracticeRepository(), appContainer3.fileStore, appContainer3.sessionManager);
            case 6:
                AppContainer appContainer4 = this.owner;
                return new SessionLockObserver(appContainer4.fileStore, appContainer4.scope);
            case 7:
                Context context = this.owner.appContext;
                // Reads the static channel field of SupabaseRestClient rather than taking a client
                // instance from the container.
                return new OfflineRepository(context, SupabaseRestClient.channel);
            case 8:
                // No new object here: the caller gets whatever the container's getter returns.
                return this.owner.getPracticeRepository();
            case 9:
                return new SupabaseRestClient(this.owner.httpClient, this.owner.sessionManager, this.owner.preferences);
            case 10:
                AppContainer appContainer5 = this.owner;
                return new ProfileRepository(appContainer5.getPracticeRepository(), appContainer5.sessionManager);
            case 11:
                return new CountryPackRepository(this.owner.getPracticeRepository());
            case 12:
                // The id is read when provide runs, so it reflects the session at request time,
                // not when the factory was built.
                return this.owner.sessionManager.currentUserId();
            case 13:
                return this.owner.sessionManager.currentUserId();
            case 14:
                return this.owner.sessionManager.currentUserId();
            case 15:
                return this.owner.sessionManager.currentUserId();
            default:
                return this.owner.sessionManager.currentUserId();
        }
    }
}
