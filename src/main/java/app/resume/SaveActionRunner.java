/*
 * A ValueProvider that launches a ResumeLoadCoroutine on the stored LaunchScope each time
 * provide() is called, passing state, repository and outputState. The kind value selects a switch
 * branch, but both branches do the same launch and return Unit.INSTANCE.
 */
package app.resume;

import app.compose.MutableState;
import app.concurrency.CoroutineLauncher;
import app.concurrency.scope.LaunchScope;
import app.core.Unit;
import app.functional.ValueProvider;
import com.fenlelix.onecareer.feature.resumes.ResumeRepository;

public final class SaveActionRunner implements ValueProvider {
	public final int kind;
	public final LaunchScope scope;
	public final MutableState state;
	public final ResumeRepository repository;
	public final MutableState outputState;

	public SaveActionRunner(LaunchScope coroutineScope, MutableState mutableState, ResumeRepository resumeRepository, MutableState mutableState2, int kind) {
		this.kind = kind;
		this.scope = coroutineScope;
		this.state = mutableState;
		this.repository = resumeRepository;
		this.outputState = mutableState2;
	}

	@Override
	public final Object provide() {
		switch (this.kind) {
			case 0:
				// Each call starts a new coroutine, so two provide() calls launch two loads.
				CoroutineLauncher.launch(this.scope, null, null, new ResumeLoadCoroutine(this.state, this.repository, this.outputState, null), 3);
				return Unit.INSTANCE;
			default:
				CoroutineLauncher.launch(this.scope, null, null, new ResumeLoadCoroutine(this.state, this.repository, this.outputState, null), 3);
				return Unit.INSTANCE;
		}
	}
}
