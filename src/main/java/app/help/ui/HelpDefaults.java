/*
 * Holds one shared help state created lazily by a HelpContentSupplier the first time it is read,
 * then reused.
 */
package app.help.ui;

import app.help.content.HelpContentSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class HelpDefaults {

	public static final Lazy helpState = LazyKt.lazy(new HelpContentSupplier(29));
}
