/*
 * Draws a Card for profile content whose content handler is remembered across recompositions.
 * invoke takes the Composer and the change flags, and it skips all work when allowed. Otherwise it
 * builds a width modifier and padding from the captured PaddingScope. It then rebuilds a
 * FieldChangeHandler only when a tracked input changed, and passes that handler to Card.show as
 * its Function1 content.
 */
package app.profile;

import alumni.ui2.Card;
import android.content.Context;
import app.account.status.CachedState;
import app.ai.ui.BorderSpec;
import app.ai.ui.FeedComposables;
import app.ai.ui.HapticHelper;
import app.feature.Navigator;
import app.functional.Function1;
import app.functional.Function2;
import app.projects.ProjectRepository;
import base.Unit;
import kotlinx.serialization.json.JsonObject;
import layout.Alignment2;
import layout.AlignmentCompanion;
import layout.AlignmentHolder;
import layout.ColumnPadding;
import layout.PaddingScope;
import material.SnackbarHost2;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.MutableState;
import scopes.CoroutineScope;
import ui.Modifier;
import ui.ModifierCompanion;

public final class StatefulContent implements Function2 {
    public final PaddingScope callback;
    public final MutableState dataState;
    public final boolean enabled;
    public final int entry;
    public final MutableState errorState;
    public final MutableState index;
    public final JsonObject item;
    public final String label;
    public final PortfolioRepository listState;
    public final CoroutineScope onAction;
    public final Navigator onMessage;
    public final String onValueChange;
    public final SnackbarHost2 progress;
    public final HapticHelper state;
    public final Context this$0;
    public final ProjectRepository topBar;
    public final CachedState userProfileRepository;
    public final boolean value;

    /**
     * The field names do not describe what they hold; for example, onMessage holds the Navigator
     * and this$0 holds the Context, so map them by this constructor's order.
     */
    public StatefulContent(PaddingScope paddingScope, boolean z, String str, Navigator navigator, Context context, boolean z2, JsonObject jsonObject, int i, CachedState cachedState, String str2, CoroutineScope coroutineScope, SnackbarHost2 snackbarHost2, PortfolioRepository portfolioRepository, HapticHelper hapticHelper, MutableState mutableState, ProjectRepository projectRepository, MutableState mutableState2, MutableState mutableState3) {
        this.callback = paddingScope;
        this.enabled = z;
        this.onValueChange = str;
        this.onMessage = navigator;
        this.this$0 = context;
        this.value = z2;
        this.item = jsonObject;
        this.entry = i;
        this.userProfileRepository = cachedState;
        this.label = str2;
        this.onAction = coroutineScope;
        this.progress = snackbarHost2;
        this.listState = portfolioRepository;
        this.state = hapticHelper;
        this.dataState = mutableState;
        this.topBar = projectRepository;
        this.errorState = mutableState2;
        this.index = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // allows skipping. For example, flags 6 give 6 & 3 = 2 and may skip, while flags 3 always
        // draw.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skip();
        } else {
            Modifier width = androidx.compose.foundation.layout.c_2.c(ModifierCompanion.INSTANCE, 1.0f);
            ColumnPadding insets = BorderSpec.DEFAULT_INSETS;
            // Adds the default border insets to the caller's padding scope; this runs on every
            // drawn pass, outside the remembered block.
            ColumnPadding padding = FeedComposables.addInsets(this.callback, insets, composer);
            Alignment2 alignment = AlignmentCompanion.DEFAULT;
            AlignmentHolder holder = AlignmentCompanion.of(BorderSpec.DEFAULT_ALIGNMENT);
            // Wraps the remember step in its own group, which endGroup closes below; the start and
            // end calls must stay paired.
            composer.startGroup(1063386655);
            // The single | operator evaluates every changed call instead of stopping at the first
            // true one, so the composer records each input on every pass; || would leave the later
            // inputs unrecorded.
            boolean changedBase = composer.changed(this.enabled) | composer.changed(this.onValueChange) | composer.changedInstance(this.onMessage) | composer.changedInstance(this.this$0) | composer.changed(this.value) | composer.changedInstance(this.item) | composer.changed(this.entry) | composer.changedInstance(this.userProfileRepository) | composer.changed(this.label);
            CoroutineScope coroutineScope = this.onAction;
            boolean changedScope = changedBase | composer.changedInstance(coroutineScope) | composer.changed(this.progress) | composer.changedInstance(this.listState) | composer.changed(this.state);
            MutableState mutableState = this.dataState;
            boolean changedList = changedScope | composer.changed(mutableState) | composer.changedInstance(this.topBar);
            // Recreate the change handler only when one of its inputs changed.
            Object rememberedValue = composer.rememberedValue();
            // Builds a new handler when any checked input changed or when nothing is remembered
            // yet, as on the first pass; otherwise the stored handler is reused.
            if (changedList || rememberedValue == ComposerEmpty.INSTANCE) {
                rememberedValue = new FieldChangeHandler(this.enabled, this.onValueChange, this.value, this.onMessage, this.this$0, this.errorState, this.item, this.entry, this.userProfileRepository, this.label, coroutineScope, this.progress, this.listState, this.state, this.index, mutableState, this.topBar);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endGroup(false);
            // Runs on every pass that is not skipped, using the remembered handler, cast to
            // Function1, as the Card content.
            Card.show(width, null, padding, false, holder, null, null, false, (Function1) rememberedValue, composer, 24582, 234);
        }
        return Unit.INSTANCE;
    }
}
