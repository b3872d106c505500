/*
 * Takes a boolean and launches a job in the captured scope that applies it to the given user JSON
 * through the ProjectRepository. Id 0 launches SettingEnableJob and any other id launches
 * SettingUpdateJob.
 */
package app.profile;

import app.functional.Function1;
import app.projects.ProjectRepository;
import base.Unit;
import kotlinx.serialization.json.JsonObject;
import launcher.CoroutineLauncher;
import scopes.CoroutineScope;

public final class SettingToggle implements Function1 {
    public final int $id;
    public final CoroutineScope $scope;
    public final ProjectRepository $this_ProvideAchievementsController;
    public final JsonObject $user;

    public SettingToggle(CoroutineScope coroutineScope, ProjectRepository projectRepository, JsonObject jsonObject, int i) {
        this.$id = i;
        this.$scope = coroutineScope;
        this.$this_ProvideAchievementsController = projectRepository;
        this.$user = jsonObject;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean: null throws NullPointerException on unboxing,
        // and any other type throws ClassCastException.
        boolean z = ((Boolean) obj).booleanValue();
        CoroutineScope coroutineScope = this.$scope;
        ProjectRepository projectRepository = this.$this_ProvideAchievementsController;
        JsonObject user = this.$user;
        switch (this.$id) {
            case 0:
                CoroutineLauncher.launch(coroutineScope, null, null, new SettingEnableJob(projectRepository, user, z, null), 3);
                return Unit.INSTANCE;
            default:
                CoroutineLauncher.launch(coroutineScope, null, null, new SettingUpdateJob(projectRepository, user, z, null), 3);
                return Unit.INSTANCE;
        }
    }
}
