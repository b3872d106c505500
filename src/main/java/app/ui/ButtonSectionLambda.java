/*
 * Draws one of two cards, chosen by kind, which each constructor fixes: kind 0 lays out a campaign
 * card and kind 1 a grades card. Both constructors store their arguments in the same shared
 * fields, and invoke casts them back to the types its branch expects, so the kind and the field
 * contents always match. Each branch builds the card's padding and spacing. It then caches the
 * card's content callback in the composer, rebuilds it only when one of its inputs changes, and
 * hands everything to Card.card.
 */
package app.ui;

import alumni.ui2.Card;
import androidx.lifecycle.ViewModel;
import app.action.ShellState;
import app.ai.ui.BorderSpec;
import app.ai.ui.FeedComposables;
import app.feature.Navigator;
import app.feedback.DisputeListBuilder;
import app.functional.Function1;
import app.functional.Function2;
import app.lang.Unit;
import app.layout.AlignmentCompanion;
import app.layout.AlignmentHolder;
import app.layout.ColumnPadding;
import app.layout.PaddingScope;
import app.layout.SpacingArrangement;
import app.modifier.Modifier;
import app.modifier.ModifierCompanion;
import app.reviews.GradesViewModel;
import app.runtime.Composer;
import app.runtime.ComposerDefaults;
import app.runtime.EmptyMarker;
import app.runtime.MutableState;

public final class ButtonSectionLambda implements Function2 {

    /**
     * Holds the CampaignUi for kind 0 or the PaddingScope for kind 1; viewModel and handler
     * likewise change meaning with kind.
     */
    public final Object subject;
    public final ViewModel viewModel;
    public final Object handler;
    public final boolean flag;
    public final MutableState state;
    public final int kind;

    /**
     * Sets kind 0, so invoke takes the campaign branch and casts subject, viewModel and handler to
     * CampaignUi, CampaignViewModel and ShellState.
     */
    public ButtonSectionLambda(CampaignUi campaignUi, CampaignViewModel campaignViewModel, ShellState shellState, boolean z, MutableState mutableState) {
        this.kind = 0;
        this.subject = campaignUi;
        this.viewModel = campaignViewModel;
        this.handler = shellState;
        this.flag = z;
        this.state = mutableState;
    }

    /**
     * Sets kind 1, so invoke takes the grades branch and casts the fields to PaddingScope,
     * GradesViewModel and Navigator.
     */
    public ButtonSectionLambda(PaddingScope paddingScope, MutableState mutableState, GradesViewModel gradesViewModel, boolean z, Navigator navigator) {
        this.kind = 1;
        this.subject = paddingScope;
        this.state = mutableState;
        this.viewModel = gradesViewModel;
        this.flag = z;
        this.handler = navigator;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        EmptyMarker empty = ComposerDefaults.EMPTY;
        boolean z = this.flag;
        ViewModel model = this.viewModel;
        Object obj3 = this.handler;
        Object obj4 = this.subject;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the second argument equal 2 (for example 6 & 3 = 2) and
                // the composer reports it is skipping, the body is not run and the earlier output
                // stays.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier modifierC = androidx.compose.foundation.layout.c_2.c(ModifierCompanion.INSTANCE, 1.0f);
                    float padding = 16;
                    // The same padding of 16 goes on all four sides.
                    ColumnPadding columnPadding = new ColumnPadding(padding, padding, padding, padding);
                    AlignmentHolder alignmentHolderSpacedBy = AlignmentCompanion.spacedBy(10);
                    composer.startReplaceableGroup(1660505964);
                    // Uses | rather than || so every changed call runs on each pass and each key
                    // is compared and recorded every time.
                    boolean zChangedInstance = composer.changedInstance((CampaignUi) obj4) | composer.changedInstance((CampaignViewModel) model) | composer.changedInstance((ShellState) obj3);
                    boolean zChanged = composer.changed(z) | composer.changed(this.state) | zChangedInstance;
                    Object objRememberedValue = composer.rememberedValue();
                    // A new content callback is built on the first pass, when the slot holds the
                    // empty marker, or when any key changed; otherwise the cached one is reused.
                    if (zChanged || objRememberedValue == empty) {
                        objRememberedValue = new ApplicationListLambda((CampaignUi) obj4, z, (CampaignViewModel) model, (ShellState) obj3, this.state, 0);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    Function1 content = (Function1) objRememberedValue;
                    // Closes the group opened before the cache lookup; the two calls must stay
                    // paired.
                    composer.endReplaceableGroup(false);
                    Card.card(modifierC, null, columnPadding, false, alignmentHolderSpacedBy, null, null, false, content, composer, 24966, 234);
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ColumnPadding defaultPadding = BorderSpec.defaultPadding;
                    // The padding is the default padding combined with the scope by
                    // FeedComposables.addInsets, instead of the fixed 16 that kind 0 uses.
                    ColumnPadding columnPaddingAddInsets = FeedComposables.addInsets((PaddingScope) obj4, defaultPadding, composer2);
                    SpacingArrangement arrangement = AlignmentCompanion.defaultArrangement;
                    AlignmentHolder alignmentHolderSpacedBy2 = AlignmentCompanion.spacedBy(BorderSpec.defaultSize);
                    composer2.startReplaceableGroup(1426052394);
                    // Any change to the state, view model, flag or navigator rebuilds the
                    // DisputeListBuilder.
                    boolean zChanged2 = composer2.changed(this.state) | composer2.changedInstance((GradesViewModel) model) | composer2.changed(z) | composer2.changedInstance((Navigator) obj3);
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (zChanged2 || objRememberedValue2 == empty) {
                        objRememberedValue2 = new DisputeListBuilder(this.state, (Navigator) obj3, (GradesViewModel) model, z);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    Function1 content2 = (Function1) objRememberedValue2;
                    composer2.endReplaceableGroup(false);
                    Card.card(null, null, columnPaddingAddInsets, false, alignmentHolderSpacedBy2, null, null, false, content2, composer2, 24576, 235);
                }
                return unit;
        }
    }
}
