/*
 * Composable content for the "Share PDF" action, used in two modes that are chosen by which
 * constructor is called. Mode 1 wraps a mode-0 instance in a Surface, and draws nothing when the
 * row is null. Mode 0 draws a full-width padded button whose click action is an ActionTask
 * remembered in the composer. Both modes share the captured scope, row, helpers, context and the
 * sharing state.
 */
package app.resume;

import android.content.Context;
import app.ai.ui.HapticHelper;
import app.compose.Composer;
import app.compose.ComposerEmpty;
import app.compose.MutableState;
import app.compose.lambda.ComposableLambdas;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;
import app.concurrency.scope.LaunchScope;
import app.core.Unit;
import app.foundation.Spacer;
import app.functional.Function2;
import app.functional.ValueProvider;
import app.material.SnackbarHost2;
import app.material.SurfaceKt;
import app.ui.ActionTask;
import app.ui3.ButtonBar;
import com.fenlelix.onecareer.feature.resumes.ResumeRow;

public final class SharePdfSection implements Function2 {
	public final Context context;
	public final ResumeRow row;
	public final LaunchScope scope;
	/**
	 * Despite its name, this holds a HapticHelper that is handed on to ActionTask and compared for
	 * changes.
	 */
	public final HapticHelper pdfSource;
	public final SnackbarHost2 resources;
	public final MutableState sharing;
	public final int mode;

	/**
	 * Putting the row first selects mode 1; the other constructor, with the scope first, selects
	 * mode 0.
	 */
	public SharePdfSection(ResumeRow resumeRow, LaunchScope coroutineScope, HapticHelper hapticHelper, SnackbarHost2 snackbarHost2, Context context, MutableState mutableState) {
		this.mode = 1;
		this.row = resumeRow;
		this.scope = coroutineScope;
		this.pdfSource = hapticHelper;
		this.resources = snackbarHost2;
		this.context = context;
		this.sharing = mutableState;
	}

	public SharePdfSection(LaunchScope coroutineScope, ResumeRow resumeRow, HapticHelper hapticHelper, SnackbarHost2 snackbarHost2, Context context, MutableState mutableState) {
		this.mode = 0;
		this.scope = coroutineScope;
		this.row = resumeRow;
		this.pdfSource = hapticHelper;
		this.resources = snackbarHost2;
		this.context = context;
		this.sharing = mutableState;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Context context = this.context;
		MutableState mutableState = this.sharing;
		HapticHelper hapticHelper = this.pdfSource;
		switch (this.mode) {
			case 0:
				Composer composer = (Composer) composerArg;
				// When the changed bits equal 2 and the composer is skipping, nothing that matters
				// has changed, so the body is skipped.
				if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
					Modifier modifier = ModifierCompanion.INSTANCE;
					Modifier buttonModifier = androidx.compose.foundation.layout.a_2.k(Spacer.padding(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)), 16);
					// Reading sharing here makes this content recompose whenever that state
					// changes; its value is passed to the button.
					boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
					// Must be closed by the matching end(false) below, even when the remembered
					// task is reused.
					composer.startReplaceGroup(237754800);
					LaunchScope coroutineScope = this.scope;
					boolean argsChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(this.row);
					SnackbarHost2 snackbarHost2 = this.resources;
					boolean invalid = argsChanged | composer.changed(hapticHelper) | composer.changed(snackbarHost2) | composer.changedInstance(context);
					Object remembered = composer.rememberedValue();
					// Recreate the share action only when one of its inputs changed
					if (invalid || remembered == ComposerEmpty.EMPTY) {
						// Each rebuild builds a new ActionTask over the current inputs, with 9
						// passed as given.
						remembered = new ActionTask(coroutineScope, mutableState, hapticHelper, snackbarHost2, context, this.row, 9);
						composer.updateRememberedValue(remembered);
					}
					ValueProvider valueProvider = (ValueProvider) remembered;
					composer.end(false);
					ButtonBar.button(6, 8, composer, buttonModifier, valueProvider, "Share PDF", booleanValue, false);
					break;
				}
				composer.skipToGroupEnd();
				break;
			default:
				Composer composer2 = (Composer) composerArg;
				if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.getSkipping()) {
					ResumeRow resumeRow = this.row;
					// Only a row that is not null shows the Surface; with a null row, nothing is
					// drawn.
					if (resumeRow != null) {
						// The nested instance is built with the scope-first constructor, so the
						// Surface content is the mode-0 button.
						SurfaceKt.Surface(null, null, 0L, 0L, 3, 0.0f, null, ComposableLambdas.composableLambda(1618776467, new SharePdfSection(this.scope, resumeRow, hapticHelper, this.resources, context, mutableState), composer2), composer2, 12607488, 111);
					}
					break;
				}
				composer2.skipToGroupEnd();
				break;
		}
		return Unit.INSTANCE;
	}
}
