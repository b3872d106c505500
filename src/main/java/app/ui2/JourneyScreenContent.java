/*
 * A single Function2 that draws one of nine small composable pieces, chosen by classId, all driven
 * by one shared MutableState. invoke takes the Composer and an int of change flags, and it either
 * skips the group or draws buttons and text labels for the journey screen. The cases with click
 * handlers build their handler over the state inside a replaceable group and store it in the
 * composer. Later recompositions then reuse that same object until it is rebuilt. Every branch
 * returns Unit, whether it drew or skipped.
 */
package app.ui2;

import com.fenlelix.onecareer.feature.journey.JourneyDetail;
import com.fenlelix.onecareer.feature.journey.PlanItem;

import java.util.List;

import app.account.status.StatusLambdas;
import app.events.FlagSetter;
import app.functional.Function2;
import app.functional.ValueProvider;
import app.graphics.VectorIcon;
import app.help.ui.HelpSearchComposables;
import app.helpers.HashHelper;
import app.evrevan.NavigateAction;
import app.identity.PromptLambdas;
import app.image.AddIcon;
import app.journey.ui.JourneyUi;
import app.journey.ui.JourneyUiKt;
import app.lang.Unit;
import app.learn.LinkIcon;
import app.material.ActionButton;
import app.material.AppText;
import app.meet.ValueSetterLambda;
import app.offers.OfferFormFieldSet;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.EmptyMarker;
import app.runtime.MutableState;
import app.ui3.ButtonBar;

public final class JourneyScreenContent implements Function2 {

    /**
     * Picks the branch invoke draws: 0 through 7 each have their own case, and any other value
     * falls to the default text button.
     */
    public final int classId;
    /**
     * The one MutableState every branch reads or hands to its click handler; its value is read as
     * a String in case 1 and as a JourneyUi in cases 4 and 5.
     */
    public final MutableState state$delegate;

    /**
     * Both the state and the branch selector are fixed for the life of the object.
     */
    public JourneyScreenContent(MutableState quranDirection, int i) {
        this.classId = i;
        this.state$delegate = quranDirection;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The marker the composer returns from rememberedValue when nothing has been stored yet;
        // the code compares it by identity.
        EmptyMarker empty = ComposerEmpty.EMPTY;
        // Only case 5 uses this; it stays 0 unless a plan item list is found.
        int total = 0;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state$delegate;
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                // When the low two bits of the flags equal 2 and the composer reports skipping,
                // the group is skipped; every case repeats this guard before drawing.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    VectorIcon icon = AddIcon.get();
                    composer.startReplaceableGroup(-527736027);
                    boolean changed = composer.changed(state);
                    Object rememberedValue = composer.rememberedValue();
                    // A new FlagSetter is built when the state reports a change or the slot is
                    // still empty, then stored so later recompositions reuse it.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new FlagSetter(state, 26);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ValueProvider onClick = (ValueProvider) rememberedValue;
                    composer.endGroup(false);
                    ButtonBar.show("Add a role", icon, false, onClick, composer, 6);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else if (((String) state.getValue()).length() > 0) {
                    composer.startReplaceableGroup(-2010526650);
                    boolean changed = composer.changed(state);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new FlagSetter(state, 28);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ValueProvider onClick = (ValueProvider) rememberedValue;
                    composer.endGroup(false);
                    ActionButton.iconButton(onClick, null, false, null, null, HelpSearchComposables.clearSearchLambda, composer, 196608, 30);
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceableGroup(-1812462597);
                    Object rememberedValue2 = composer.rememberedValue();
                    // Unlike cases 0, 1, 3 and 7, this handler is built only while the slot is
                    // empty and is not rebuilt when the state changes; case 6 and the default
                    // follow the same rule.
                    if (rememberedValue2 == empty) {
                        rememberedValue2 = new NavigateAction(state, 13);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    ValueProvider onClick = (ValueProvider) rememberedValue2;
                    composer.endGroup(false);
                    ActionButton.textButton(onClick, null, false, null, null, null, null, null, null, PromptLambdas.photoLambda, composer, 805306374, 510);
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    VectorIcon icon = AddIcon.get();
                    composer.startReplaceableGroup(1652852437);
                    boolean changed = composer.changed(state);
                    Object rememberedValue = composer.rememberedValue();
                    // Rebuilt on a state change or an empty slot, the same rule as case 0.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new NavigateAction(state, 22);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ValueProvider onClick = (ValueProvider) rememberedValue;
                    composer.endGroup(false);
                    ButtonBar.show("Add moment", icon, false, onClick, composer, 6);
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    List entries = JourneyUiKt.entries;
                    // The label comes from HashHelper.concat with the story's item count and the
                    // Story prefix; the count is read from the state's current JourneyUi on each
                    // pass.
                    AppText.text(HashHelper.concat(((JourneyUi) state.getValue()).story.getItems().size(), "Story \u00b7 "), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    List entries = JourneyUiKt.entries;
                    String title;
                    // With no selected row the title is the plain word Plan; with one, the plan
                    // item count goes to HashHelper.concat.
                    if (((JourneyUi) state.getValue()).selectedRow() != null) {
                        JourneyDetail detail = ((JourneyUi) state.getValue()).detail;
                        // A null detail or a null item list leaves total at 0, so a selected row
                        // whose detail is missing still passes a count of 0 to concat.
                        if (detail != null) {
                            List<PlanItem> list = detail.getItems();
                            if (list != null) {
                                total = list.size();
                            }
                        }
                        title = HashHelper.concat(total, "Plan \u00b7 ");
                    } else {
                        title = "Plan";
                    }
                    AppText.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceableGroup(1394299038);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (rememberedValue3 == empty) {
                        // Built only while the slot is empty, like case 2; the button's content is
                        // StatusLambdas.buttonContent.
                        rememberedValue3 = new NavigateAction(state, 27);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    ValueProvider onClick = (ValueProvider) rememberedValue3;
                    composer.endGroup(false);
                    ActionButton.textButton(onClick, null, false, null, null, null, null, null, null, StatusLambdas.buttonContent, composer, 805306374, 510);
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    VectorIcon icon = LinkIcon.get();
                    composer.startReplaceableGroup(-595758285);
                    boolean changed = composer.changed(state);
                    Object rememberedValue = composer.rememberedValue();
                    // The Join with link handler is rebuilt on a state change, the same rule as
                    // case 0.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new NavigateAction(state, 29);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ValueProvider onClick = (ValueProvider) rememberedValue;
                    composer.endGroup(false);
                    ButtonBar.show("Join with link", icon, false, onClick, composer, 6);
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceableGroup(886777523);
                    Object rememberedValue4 = composer.rememberedValue();
                    if (rememberedValue4 == empty) {
                        // Any classId above 7 lands here; its ValueSetterLambda handler is built
                        // only while the slot is empty.
                        rememberedValue4 = new ValueSetterLambda(state, 23);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    ValueProvider onClick = (ValueProvider) rememberedValue4;
                    composer.endGroup(false);
                    ActionButton.textButton(onClick, null, false, null, null, null, null, null, null, OfferFormFieldSet.archiveInput, composer, 805306374, 510);
                }
                return unit;
            }
        }
    }
}
