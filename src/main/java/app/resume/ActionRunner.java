/*
 * Adapts a one-argument function into a ValueProvider: provide() passes the stored ResumeSection
 * target to action and returns Unit.INSTANCE, dropping whatever the action returns. The kind value
 * picks a switch branch, but every branch, default included, makes that same call.
 */
package app.resume;

import app.core.Unit;
import app.functional.Function1;
import app.functional.ValueProvider;

public final class ActionRunner implements ValueProvider {
	public final int kind;
	public final Function1 action;
	public final ResumeSection target;

	public ActionRunner(Function1 action, ResumeSection target, int kind) {
		this.kind = kind;
		this.action = action;
		this.target = target;
	}

	@Override
	public final Object provide() {
		switch (this.kind) {
			case 0:
				this.action.invoke(this.target);
				return Unit.INSTANCE;
			case 1:
				this.action.invoke(this.target);
				return Unit.INSTANCE;
			case 2:
				this.action.invoke(this.target);
				return Unit.INSTANCE;
			case 3:
				this.action.invoke(this.target);
				return Unit.INSTANCE;
			default:
				this.action.invoke(this.target);
				return Unit.INSTANCE;
		}
	}
}
