/*
 * Renders a settings panel as a composable body: it shows only a spacer when there is no preset
 * and visible is true, and otherwise draws a Card whose content lambda is a LetterFile built from
 * the captured inputs. That lambda is cached in the composer and rebuilt only when one of the
 * compared inputs changes, so later recompositions reuse it. The many MutableState fields are
 * passed through to the content rather than read here, except visible, which decides the early
 * branch.
 */
package app.profile2;

import alumni.ui2.Card;
import app.ai.ui.BorderSpec;
import app.ai.ui.FeedComposables;
import app.data.remote.AppContainer;
import app.feature.Navigator;
import app.functional.Function1;
import app.functional.Function2;
import app.functional.ValueProvider;
import app.ui3.ButtonComponents;
import coroutines.scope.CoroutineScope;
import lang.Unit;
import layout.Alignment2;
import layout.AlignmentCompanion;
import layout.AlignmentHolder;
import layout.ColumnPadding;
import layout.PaddingScope;
import material.SnackbarHost2;
import modifier.Modifier;
import modifier.ModifierCompanion;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.MutableState;

public final class SettingsContentComposable implements Function2 {
    public final kotlinx.serialization.json.c_2 preset;
    public final PaddingScope modifier;
    public final LinkStore viewModel;
    public final boolean compact;
    public final ValueProvider provider;
    public final CoroutineScope scope;
    public final SnackbarHost2 snackbarHost;
    public final MutableState pendingRequest;
    public final AppContainer container;
    public final kotlinx.serialization.json.c_2 json;
    public final Navigator navigator;
    public final kotlinx.serialization.json.c_2 config;
    public final MutableState visible;
    public final MutableState pinned;
    public final MutableState summary;
    public final MutableState checkedState;
    public final MutableState drawnState;
    public final MutableState savedState;
    public final MutableState pinState;
    public final MutableState selected;
    public final MutableState expanded;

    public SettingsContentComposable(kotlinx.serialization.json.c_2 preset, PaddingScope modifier, LinkStore viewModel, boolean compact, ValueProvider provider, CoroutineScope scope, SnackbarHost2 snackbarHost, MutableState pendingRequest, AppContainer container, kotlinx.serialization.json.c_2 json, Navigator navigator, kotlinx.serialization.json.c_2 config, MutableState visible, MutableState pinned, MutableState summary, MutableState checkedState, MutableState drawnState, MutableState savedState, MutableState pinState, MutableState selected, MutableState expanded) {
        this.preset = preset;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.compact = compact;
        this.provider = provider;
        this.scope = scope;
        this.snackbarHost = snackbarHost;
        this.pendingRequest = pendingRequest;
        this.container = container;
        this.json = json;
        this.navigator = navigator;
        this.config = config;
        this.visible = visible;
        this.pinned = pinned;
        this.summary = summary;
        this.checkedState = checkedState;
        this.drawnState = drawnState;
        this.savedState = savedState;
        this.pinState = pinState;
        this.selected = selected;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        Composer composer = (Composer) value;
        // When the low two bits of the flags equal 2 and the composer allows skipping, the caller
        // reports no changed inputs, so the whole body is skipped.
        if ((((Number) flags).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        composer.startReplaceableGroup(-1098383055);
        ModifierCompanion base = ModifierCompanion.INSTANCE;
        PaddingScope padding = modifier;
        kotlinx.serialization.json.c_2 preset = this.preset;
        // Early exit: with a null preset and visible true, only a spacer built from the padding is
        // emitted; a null preset with visible false still falls through to the Card.
        if (preset == null && (Boolean) visible.getValue()) {
            Modifier modifier = androidx.compose.foundation.layout.a_2.j(base, padding);
            ButtonComponents.spacer(modifier, 0, false, composer, 0, 6);
            // The replaceable group is closed on both paths so group starts and ends stay
            // balanced.
            composer.endGroup(false);
            return Unit.INSTANCE;
        }
        composer.endGroup(false);
        Modifier fill = androidx.compose.foundation.layout.c_2.c(base, 1.0F);
        ColumnPadding columnPadding = FeedComposables.addInsets(padding, BorderSpec.outer, composer);
        Alignment2 alignment = AlignmentCompanion.center;
        AlignmentHolder holder = AlignmentCompanion.of(BorderSpec.inner);
        composer.startReplaceableGroup(-1098367203);
        LinkStore viewModel = this.viewModel;
        // Non-short-circuit | runs every changed check, so each compared value is recorded on
        // every pass instead of stopping at the first difference.
        boolean dirty1 = composer.changedInstance(viewModel) | composer.changedInstance(preset) | composer.changed(compact) | composer.changed(provider);
        CoroutineScope scope = this.scope;
        boolean dirty2 = dirty1 | composer.changedInstance(scope) | composer.changed(snackbarHost);
        MutableState pendingRequest = this.pendingRequest;
        // pinned, summary, checkedState, drawnState, savedState, pinState, selected and expanded
        // are not compared; the cached LetterFile keeps the instances it was built with until
        // another input changes.
        boolean dirty3 = dirty2 | composer.changed(pendingRequest) | composer.changedInstance(container) | composer.changedInstance(json) | composer.changedInstance(navigator) | composer.changedInstance(config);
        // rememberedValue returns ComposerEmpty.EMPTY on the first pass, which forces the first
        // build even when no input is flagged as changed.
        Object remembered = composer.rememberedValue();
        // Rebuilds the list content only when one of its inputs changed.
        if (dirty3 || remembered == ComposerEmpty.EMPTY) {
            MutableState pinned = this.pinned;
            MutableState savedState = this.savedState;
            MutableState pinState = this.pinState;
            kotlinx.serialization.json.c_2 json = this.json;
            boolean compact = this.compact;
            kotlinx.serialization.json.c_2 preset1 = this.preset;
            ValueProvider provider = this.provider;
            SnackbarHost2 snackbarHost = this.snackbarHost;
            AppContainer container = this.container;
            Navigator navigator = this.navigator;
            MutableState summary = this.summary;
            MutableState checkedState = this.checkedState;
            MutableState drawnState = this.drawnState;
            kotlinx.serialization.json.c_2 config = this.config;
            MutableState selected = this.selected;
            MutableState expanded = this.expanded;
            remembered = new LetterFile(json, compact, viewModel, preset1, provider, scope, snackbarHost, pinned, pendingRequest, container, navigator, summary, checkedState, drawnState, config, savedState, pinState, selected, expanded);
            // Storing the new lambda makes later passes with unchanged inputs return this same
            // instance.
            composer.updateRememberedValue(remembered);
        }
        Function1 content = (Function1) remembered;
        composer.endGroup(false);
        // The cached lambda is passed as the card's content, together with the inset padding and
        // inner alignment computed above.
        Card.render(fill, null, columnPadding, false, holder, null, null, false, content, composer, 24582, 234);
        return Unit.INSTANCE;
    }
}
