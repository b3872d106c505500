/*
 * Wraps a call to StatusViews.KeyedContent as a composable function of composer and changed flags.
 * Value, modifier, variant, label and onClick are captured at construction and passed through on
 * each invoke, with the stored change flags.
 */
package app.resume;

import app.analytics.StatusViews;
import app.compose.ComposeUtils;
import app.compose.Composer;
import app.compose.ui.Modifier;
import app.core.Unit;
import app.functional.Function2;
import app.functional.ValueProvider;

public final class PreviewContentWrapper implements Function2 {
	public final Object $value;
	public final int $changed;
	public final int $changed1;
	public final Modifier modifier;
	public final String label;
	public final ValueProvider onClick;
	public final int variant;

	public PreviewContentWrapper(Object value, Modifier modifier, int variant, String label, ValueProvider onClick, int changed, int changed1) {
		this.$value = value;
		this.modifier = modifier;
		this.variant = variant;
		this.label = label;
		this.onClick = onClick;
		this.$changed = changed;
		this.$changed1 = changed1;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		((Number) changedArg).intValue();
		// The low bit of $changed is set before updateChangedFlags and the result goes to
		// KeyedContent, while $changed1 is passed as stored.
		int updateChangedFlags = ComposeUtils.updateChangedFlags(this.$changed | 1);
		int changed1 = this.$changed1;
		StatusViews.KeyedContent(this.$value, this.modifier, this.variant, this.label, this.onClick, (Composer) composerArg, updateChangedFlags, changed1);
		return Unit.INSTANCE;
	}
}
