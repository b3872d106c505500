/*
 * Renders a full-width Card with 16 padding on each side and 12 spacing between items; its content
 * is an InterviewLazyListContent built from thirteen captured values. The content object is
 * remembered in the composition. It is rebuilt on the first composition, or when one of the eight
 * non-state captures reports a change. The five MutableState holders are handed through unchanged.
 */
package app.ui;

import alumni.ui2.Card;
import app.action.ShellState;
import app.feature.Navigator;
import app.functional.Function1;
import app.functional.Function2;
import app.layout.AlignmentCompanion;
import app.layout.AlignmentHolder;
import app.layout.Padding;
import app.modifier.Modifier;
import app.modifier.ModifierCompanion;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.MutableState;
import kotlin.Unit;

public final class AppContentLambda implements Function2 {
    public final Candidate config;
    public final boolean enabled;
    public final CandidateUi state;
    public final boolean compact;
    public final PlacementViewModel colors;
    public final app.feature.Navigator navigator;
    public final String label;
    public final ShellState repository;
    public final MutableState page;
    public final MutableState query;
    public final MutableState filter;
    public final MutableState sort;
    public final MutableState dialog;

    public AppContentLambda(final MutableState page, final MutableState query, final MutableState filter, final MutableState sort, final MutableState dialog, final Candidate config, final CandidateUi state, final PlacementViewModel colors, final app.feature.Navigator navigator, final ShellState repository, final String label, final boolean enabled, final boolean compact) {
        super();
        this.config = config;
        this.enabled = enabled;
        this.state = state;
        this.compact = compact;
        this.colors = colors;
        this.navigator = navigator;
        this.label = label;
        this.repository = repository;
        this.page = page;
        this.query = query;
        this.filter = filter;
        this.sort = sort;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        final int n = ((Number) o2).intValue();
        // Work is skipped only when the low two bits of the flags equal 2 and the composer reports
        // it may skip. With n = 2 while skipping, control goes to skipToGroupEnd; with n = 3 or n
        // = 0 the card is always drawn.
        if ((n & 3) != 2 || !composer.isSkipping()) {
            final Modifier modifier = androidx.compose.foundation.layout.c_2.c(ModifierCompanion.INSTANCE, 1.0f);
            final Padding padding = new Padding(16, 16, 16, 16);
            final AlignmentHolder arrangement = AlignmentCompanion.spacedBy(12);
            // The replace group opened here is closed by composer.end(false) below. The two calls
            // must stay paired or the group nesting goes out of step.
            composer.startReplaceGroup(-1274138479);
            // Bitwise | is used instead of || so that every changed check runs on each pass, and
            // each one compares and records its own value. The MutableState fields are not among
            // the checks.
            final boolean b = composer.changedInstance(this.config) | composer.changed(this.enabled) | composer.changedInstance(this.state) | composer.changed(this.compact) | composer.changedInstance(this.colors) | composer.changedInstance(this.navigator) | composer.changedValue(this.label) | composer.changedInstance(this.repository);
            final MutableState page = this.page;
            final MutableState query = this.query;
            final MutableState filter = this.filter;
            final MutableState sort = this.sort;
            final MutableState dialog = this.dialog;
            final Candidate config = this.config;
            final CandidateUi state = this.state;
            final PlacementViewModel colors = this.colors;
            final app.feature.Navigator navigator = this.navigator;
            final String label = this.label;
            final ShellState repository = this.repository;
            final boolean compact = this.compact;
            final boolean enabled = this.enabled;
            Object l = composer.rememberedValue();
            // ComposerEmpty.EMPTY marks a slot with nothing remembered yet, so the first
            // composition always builds the content object.
            if (b || l == ComposerEmpty.EMPTY) {
                // Note the argument order: compact comes before enabled here, the reverse of the
                // constructor.
                l = new InterviewLazyListContent(page, query, filter, sort, dialog, config, state, colors, navigator, repository, label, compact, enabled);
                composer.updateRememberedValue(l);
            }
            final Function1 function1 = (Function1) l;
            composer.end(false);
            Card.render(modifier, null, padding, false, arrangement, null, null, false, function1, composer, 24966, 234);
        }
        else {
            // Skipping leaves the earlier output of this group in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
