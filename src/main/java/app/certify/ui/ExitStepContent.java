/*
 * Renders one of four buttons whose click handler is an EpochDateSetter built from the same
 * timestamp source and two states. The handler kind equals this kind for 0 to 2, and is 3 for any
 * other value. Each branch first returns early when the composer can skip. Otherwise, inside a
 * replaceable group, it reuses the handler remembered from the previous pass unless a watched
 * input changed or nothing was stored yet. The handler and a branch-specific label content go to
 * AppButton.button, so a click writes the picked date into dateText and updates flag.
 */
package app.certify.ui;

import app.ui.lists.AppButton;
import app.ui.lists.TimestampSource;

import app.functions.Function0;
import app.functions.Function2;

import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.MutableState;

import app.calendar.EntryLambda;

import app.hiring.HiringContent;

import app.util.coroutine.Unit;

import com.fenlelix.onecareer.feature.jobs.common.JobsCommonComposables;

public final class ExitStepContent implements Function2 {
    // Selects which branch of invoke() runs.
    public final int kind;
    public final TimestampSource timestamp;
    public final MutableState dateText;
    public final MutableState flag;

    public ExitStepContent(TimestampSource timestampSource, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.timestamp = timestampSource;
        this.dateText = mutableState;
        this.flag = mutableState2;
    }

    /**
     * Shorthand for kind 0 that takes its states in a different order: the text state first, then
     * the source, then the flag.
     */
    public ExitStepContent(MutableState mutableState, TimestampSource timestampSource, MutableState mutableState2) {
        this.kind = 0;
        this.dateText = mutableState;
        this.timestamp = timestampSource;
        this.flag = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0;
        int i = this.kind;
        MutableState mutableState = this.dateText;
        Unit unit = Unit.INSTANCE;
        TimestampSource timestampSource = this.timestamp;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                composer.startReplaceableGroup(-1258807424);
                // The non-short-circuit | makes both changed calls run on every pass, so the
                // composer sees the same sequence of checks each time. Kind 0 rebuilds on a new
                // dateText or source, but not on a new flag state.
                boolean changed = composer.changed(mutableState) | composer.changed(timestampSource);
                Object rememberedValue = composer.rememberedValue();
                // ComposerEmpty.EMPTY marks a slot with nothing stored yet, so the first
                // composition always creates the handler.
                if (changed || rememberedValue == ComposerEmpty.EMPTY) {
                    rememberedValue = new EpochDateSetter(timestampSource, mutableState, this.flag, 0);
                    composer.updateRememberedValue(rememberedValue);
                }
                function0 = (Function0) rememberedValue;
                // Closes the group opened above before the button is emitted, so the remembered
                // value stays inside that group.
                composer.endGroup(false);
                AppButton.button(function0, null, false, null, null, null, null, null, null, ExitComposables.stepButtonContent, composer, 805306368, 510);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                    return unit;
                }
                composer2.startReplaceableGroup(1866336476);
                boolean changed2 = composer2.changed(timestampSource) | composer2.changed(mutableState);
                MutableState mutableState2 = this.flag;
                // Kind 1 watches all three captured objects, so any new instance of them produces
                // a fresh handler.
                boolean changed3 = changed2 | composer2.changed(mutableState2);
                Object rememberedValue2 = composer2.rememberedValue();
                if (changed3 || rememberedValue2 == ComposerEmpty.EMPTY) {
                    rememberedValue2 = new EpochDateSetter(timestampSource, mutableState, mutableState2, 1);
                    composer2.updateRememberedValue(rememberedValue2);
                }
                function0 = (Function0) rememberedValue2;
                composer2.endGroup(false);
                AppButton.button(function0, null, false, null, null, null, null, null, null, EntryLambda.buttonContent, composer2, 805306368, 510);
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd();
                    return unit;
                }
                composer3.startReplaceableGroup(-485515144);
                // Kinds 2 and 3 watch only the source. A new dateText or flag instance keeps the
                // earlier handler, which still writes into the states it captured.
                boolean changed4 = composer3.changed(timestampSource);
                Object rememberedValue3 = composer3.rememberedValue();
                if (changed4 || rememberedValue3 == ComposerEmpty.EMPTY) {
                    // The kind 2 handler stores a LocalDate and sets flag to 2, so dateText here
                    // must accept a LocalDate.
                    rememberedValue3 = new EpochDateSetter(timestampSource, mutableState, this.flag, 2);
                    composer3.updateRememberedValue(rememberedValue3);
                }
                function0 = (Function0) rememberedValue3;
                composer3.endGroup(false);
                AppButton.button(function0, null, false, null, null, null, null, null, null, JobsCommonComposables.content, composer3, 805306368, 510);
                return unit;
            default:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.isSkipping()) {
                    composer4.skipToGroupEnd();
                    return unit;
                }
                composer4.startReplaceableGroup(-1251737115);
                boolean changed5 = composer4.changed(timestampSource);
                Object rememberedValue4 = composer4.rememberedValue();
                if (changed5 || rememberedValue4 == ComposerEmpty.EMPTY) {
                    // Any kind other than 0, 1 or 2 lands here and uses handler kind 3.
                    rememberedValue4 = new EpochDateSetter(timestampSource, mutableState, this.flag, 3);
                    composer4.updateRememberedValue(rememberedValue4);
                }
                function0 = (Function0) rememberedValue4;
                composer4.endGroup(false);
                AppButton.button(function0, null, false, null, null, null, null, null, null, HiringContent.content, composer4, 805306368, 510);
                return unit;
        }
    }
}
