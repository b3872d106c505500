/*
 * Composable body that calls CallCompat.CallCompat2 with padding, a vertical spacing and a content
 * lambda. The padding is the incoming PaddingScope plus Spacing.screenPadding, and the spacing
 * comes from Spacing.itemSpacing. The content is a GrowListContent built from four MutableStates,
 * the filter controller, a double, the view model, the navigator and the PrefSetter. It is stored
 * in the composer and rebuilt only when one of those inputs reports a change.
 */
package app.ui2;

import app.display.info.CallCompat;
import app.feature.Navigator;
import app.functional.Function1;
import app.functional.Function2;
import app.lang.Unit;
import app.layout.Arrangement;
import app.layout.Arrangements;
import app.layout.CombinedPadding;
import app.layout.PaddingScope;
import app.layout.SpacedArrangement;
import app.news.NewsFeedFilterController;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.MutableState;
import app.theme.PaddingUtils;
import app.theme.Spacing;

import com.fenlelix.onecareer.feature.grow.GrowRolesViewModel;

public final class NewsScreenContent implements Function2 {

    /**
     * The incoming padding, which invoke adds to the screen padding.
     */
    public final PaddingScope $modifier;

    public final GrowRolesViewModel newsViewModel;
    public final NewsFeedFilterController filtersPanel;
    public final Navigator eventSink;
    public final PrefSetter callbacks;
    public final MutableState preferencesPanel;
    public final MutableState state$delegate;
    public final MutableState preferences$delegate;
    public final MutableState feedState$delegate;
    public final double onSourceSelected;
    /**
     * Arguments land by position, not by name: the second goes to feedState$delegate, the fifth to
     * preferences$delegate, the seventh to preferencesPanel, and the sixth, a double, to
     * onSourceSelected.
     */
    public NewsScreenContent(PaddingScope ripple, MutableState impressionBehaviourOption, NewsFeedFilterController activity, MutableState state, MutableState insets, double container, MutableState metrics, GrowRolesViewModel viewModel, Navigator newsUiState, PrefSetter dynamicIsland) {
        this.$modifier = ripple;
        this.feedState$delegate = impressionBehaviourOption;
        this.filtersPanel = activity;
        this.state$delegate = state;
        this.preferences$delegate = insets;
        this.onSourceSelected = container;
        this.preferencesPanel = metrics;
        this.newsViewModel = viewModel;
        this.eventSink = newsUiState;
        this.callbacks = dynamicIsland;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips all drawing when the low two bits of the flags equal 2 and the composer is
        // skipping; Unit is returned either way.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            CombinedPadding screenPadding = Spacing.screenPadding;
            CombinedPadding padding = PaddingUtils.plus(this.$modifier, screenPadding, composer);
            Arrangement top = Arrangements.top;
            SpacedArrangement arrangement = Arrangements.spacedBy(Spacing.itemSpacing);
            composer.startReplaceableGroup(-1082915522);
            MutableState feedState = this.feedState$delegate;
            // The checks are joined with the non-short-circuit |, so each changed and
            // changedInstance call runs on every pass, even after one has returned true.
            boolean feedChanged = composer.changed(feedState);
            NewsFeedFilterController filters = this.filtersPanel;
            boolean filtersChanged = feedChanged | composer.changed(filters);
            MutableState state = this.state$delegate;
            boolean stateChanged = filtersChanged | composer.changed(state);
            MutableState preferences = this.preferences$delegate;
            boolean preferencesChanged = stateChanged | composer.changed(preferences) | composer.changed(this.onSourceSelected);
            MutableState panel = this.preferencesPanel;
            boolean panelChanged = preferencesChanged | composer.changed(panel);
            GrowRolesViewModel viewModel = this.newsViewModel;
            // The states, filters and double are checked with changed; the view model, navigator
            // and PrefSetter are checked with changedInstance.
            boolean invalid = panelChanged | composer.changedInstance(viewModel) | composer.changedInstance(this.eventSink) | composer.changedInstance(this.callbacks);
            Object remembered = composer.rememberedValue();
            // A new GrowListContent is built if any input changed or the slot is still empty;
            // otherwise the stored Function1 is reused.
            if (invalid || remembered == ComposerEmpty.EMPTY) {
                remembered = new GrowListContent(this.onSourceSelected, feedState, state, preferences, panel, filters, this.eventSink, viewModel, this.callbacks);
                composer.updateRememberedValue(remembered);
            }
            Function1 content = (Function1) remembered;
            composer.endGroup(false);
            CallCompat.CallCompat2(null, null, padding, false, arrangement, null, null, false, content, composer, 24576, 235);
        }
        return Unit.INSTANCE;
    }
}
