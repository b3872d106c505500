/*
 * Draws a confirm button for a date picker in one of four forms chosen by kind. Each form pairs a
 * different content argument with a DateStateUpdater of the same kind as its click handler. The
 * updater is cached in the composer and rebuilt only when its listed keys change. A click applies
 * the picker's current selection to valueState and then updates dialogState as that updater kind
 * defines. The three-argument constructor always chooses form 1; the four-argument one takes the
 * kind from the caller.
 */
package app.ui;

import app.calendar.CalendarComposables2;
import app.functional.Function2;
import app.functional.ValueProvider;
import app.lang.Unit;
import app.material.ActionButton;
import app.material.DatePickerState;
import app.runtime.Composer;
import app.runtime.ComposerDefaults;
import app.runtime.MutableState;
import app.shield.MotionSpecs;
import com.fenlelix.onecareer.feature.jobs.common.JobsColumnDefinitions;

public final class PlacementContentLambda implements Function2 {

    public final int kind;
    public final MutableState valueState;
    public final DatePickerState pickerState;
    public final MutableState dialogState;

    /**
     * Fixes kind 1, so the button writes the selected date as ISO text, or null when nothing is
     * selected.
     */
    public PlacementContentLambda(MutableState valueState, DatePickerState pickerState, MutableState dialogState) {
        this.kind = 1;
        this.valueState = valueState;
        this.pickerState = pickerState;
        this.dialogState = dialogState;
    }

    /**
     * A kind other than 0, 1 or 2 takes the last branch, whose updater uses kind 3 and so falls
     * into the default branch of DateStateUpdater.
     */
    public PlacementContentLambda(DatePickerState pickerState, MutableState valueState, MutableState dialogState, int kind) {
        this.kind = kind;
        this.pickerState = pickerState;
        this.valueState = valueState;
        this.dialogState = dialogState;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // When the low two bits of the second argument equal 2 and the composer is
                    // skipping, the button from the previous pass stays and no cache lookup
                    // happens.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceableGroup(-1251737115);
                        DatePickerState datePickerState = this.pickerState;
                        // The key is only the picker state: a new valueState or dialogState passed
                        // with the same picker reuses the updater built earlier, which still
                        // writes to the states it was built with.
                        boolean changed = composer.changed(datePickerState);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == ComposerDefaults.EMPTY) {
                            MutableState mutableState = this.dialogState;
                            MutableState mutableState2 = this.valueState;
                            // Updater kind 0 stores a LocalDate when a date is selected and then
                            // sets the dialog state to false.
                            rememberedValue = new DateStateUpdater(datePickerState, mutableState2, mutableState, 0);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ValueProvider valueProvider = (ValueProvider) rememberedValue;
                        composer.endReplaceableGroup(false);
                        // The click handler is the cached updater and the last content argument is
                        // DatePickerLabels.confirmLabel; every form passes the same integers after
                        // the composer.
                        ActionButton.button(valueProvider, null, false, null, null, null, null, null, null, DatePickerLabels.confirmLabel, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceableGroup(-1258807424);
                        MutableState mutableState = this.valueState;
                        boolean changed = composer.changed(mutableState);
                        DatePickerState datePickerState = this.pickerState;
                        // The keys are the value state and the picker state; only dialogState can
                        // change without rebuilding the updater.
                        boolean anyChanged = changed | composer.changed(datePickerState);
                        Object rememberedValue = composer.rememberedValue();
                        if (anyChanged || rememberedValue == ComposerDefaults.EMPTY) {
                            MutableState mutableState2 = this.dialogState;
                            // Updater kind 1 stores ISO text or null, so confirming with no
                            // selection clears the value.
                            rememberedValue = new DateStateUpdater(datePickerState, mutableState, mutableState2, 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ValueProvider valueProvider = (ValueProvider) rememberedValue;
                        composer.endReplaceableGroup(false);
                        ActionButton.button(valueProvider, null, false, null, null, null, null, null, null, MotionSpecs.easeSpec, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceableGroup(1866336476);
                        DatePickerState datePickerState = this.pickerState;
                        boolean changed = composer.changed(datePickerState);
                        MutableState mutableState = this.valueState;
                        boolean anyChanged = changed | composer.changed(mutableState);
                        MutableState mutableState2 = this.dialogState;
                        // All three states are keys, so replacing any of them rebuilds the
                        // updater.
                        boolean allChanged = anyChanged | composer.changed(mutableState2);
                        Object rememberedValue = composer.rememberedValue();
                        if (allChanged || rememberedValue == ComposerDefaults.EMPTY) {
                            // Updater kind 2 stores ISO text only when a date is selected, leaving
                            // the old value otherwise.
                            rememberedValue = new DateStateUpdater(datePickerState, mutableState, mutableState2, 2);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ValueProvider valueProvider = (ValueProvider) rememberedValue;
                        composer.endReplaceableGroup(false);
                        ActionButton.button(valueProvider, null, false, null, null, null, null, null, null, CalendarComposables2.confirmContent, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceableGroup(-485515144);
                        DatePickerState datePickerState = this.pickerState;
                        // As in kind 0, only the picker state is a key.
                        boolean changed = composer.changed(datePickerState);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == ComposerDefaults.EMPTY) {
                            MutableState mutableState = this.valueState;
                            MutableState mutableState2 = this.dialogState;
                            // Updater kind 3 falls to the default branch of DateStateUpdater,
                            // which stores today's date when nothing is selected and sets the
                            // dialog state to 2.
                            rememberedValue = new DateStateUpdater(datePickerState, mutableState, mutableState2, 3);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ValueProvider valueProvider = (ValueProvider) rememberedValue;
                        composer.endReplaceableGroup(false);
                        ActionButton.button(valueProvider, null, false, null, null, null, null, null, null, JobsColumnDefinitions.dateColumn, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
