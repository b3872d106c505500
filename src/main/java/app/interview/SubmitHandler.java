/*
 * Click handler with two modes, fixed by which constructor builds it. Kind 0 submits a grade for a
 * practice item, and kind 1 checks a payroll title and then may save a profile. The two modes
 * share the same fields but store different types in several of them, so invoke casts each field
 * according to kind. Both modes write Compose states first and then hand the longer work to
 * CoroutineLauncher.launch on the stored $scope.
 */
package app.interview;

import androidx.compose.runtime.MutableState;
import app.actions2.ActionHandler;
import app.feature.payslips.PayrollRecord;
import app.feature.payslips.PayslipTypes;
import app.feature.payslips.RecordComponents;
import app.feature.payslips.SaveProfileTask;
import com.fenlelix.onecareer.feature.practice.PracticeItem;
import coroutines.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import runtime.ConfigState;

import java.util.List;
import java.util.Map;

public final class SubmitHandler implements Function0 {
    public final Object $fullName;
    public final Object $item;
    public final MutableState $loading;
    public final MutableState $name;
    public final ea.c_2 $scope;
    public final MutableState $state;
    public final MutableState $busy;
    /**
     * Holds a GradeButton in kind 0 and a String value in kind 1. The fields record, $item, json
     * and $fullName likewise change type between the modes, as the two constructors show.
     */
    public final Object button;
    public final MutableState forward$delegate;
    public final Object json;
    public final int kind;
    public final ActionHandler owner;
    public final Object record;
    public final boolean readOnly;

    /**
     * Kind 0 constructor, and gradeButton.grade is the only part of the button that invoke uses.
     */
    public SubmitHandler(GradeButton gradeButton, ea.c_2 coroutineScope, MutableState mutableState, MutableState mutableState2, PracticeRepository practiceRepository, PracticeItem practiceItem, MutableState mutableState3, MutableState mutableState4, ConfigState configState, ActionHandler actionHandler, boolean z, F8.k_2 function1, MutableState mutableState5) {
        this.kind = 0;
        this.button = gradeButton;
        this.$scope = coroutineScope;
        this.$loading = mutableState;
        this.$name = mutableState2;
        this.record = practiceRepository;
        this.$item = practiceItem;
        this.$state = mutableState3;
        this.$busy = mutableState4;
        this.json = configState;
        this.owner = actionHandler;
        this.readOnly = z;
        this.$fullName = function1;
        this.forward$delegate = mutableState5;
    }

    /**
     * Kind 1 constructor. The first string becomes the value checked by PayslipTypes.resolveTitle,
     * and str2 is passed on to SaveProfileTask.
     */
    public SubmitHandler(String str, ActionHandler actionHandler, ea.c_2 coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, PayrollRecord payrollRecord, String str2, MutableState mutableState5, H0.k6_2 snackbarHostState, u6.c_2 navigator, boolean z) {
        this.kind = 1;
        this.button = str;
        this.owner = actionHandler;
        this.$scope = coroutineScope;
        this.$loading = mutableState;
        this.$name = mutableState2;
        this.$state = mutableState3;
        this.$busy = mutableState4;
        this.record = payrollRecord;
        this.$item = str2;
        this.forward$delegate = mutableState5;
        this.json = snackbarHostState;
        this.$fullName = navigator;
        this.readOnly = z;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ea.c_2 coroutineScope = this.$scope;
        Object obj = this.$item;
        Object obj2 = this.record;
        Object obj3 = this.json;
        Object obj4 = this.button;
        switch (this.kind) {
            case 0:
                GradeButton gradeButton = (GradeButton) obj4;
                MutableState mutableState = this.$loading;
                // $loading is set to "save" and $name is cleared to null before the launch, so
                // both states already hold these values when ReviewSubmitter is created.
                mutableState.setValue("save");
                MutableState mutableState2 = this.$name;
                mutableState2.setValue(null);
                F8.k_2 function1 = (F8.k_2) this.$fullName;
                MutableState mutableState3 = this.forward$delegate;
                PracticeRepository practiceRepository = (PracticeRepository) obj2;
                PracticeItem practiceItem = (PracticeItem) obj;
                int i = gradeButton.grade;
                MutableState mutableState4 = this.$state;
                MutableState mutableState5 = this.$busy;
                ConfigState configState = (ConfigState) obj3;
                ActionHandler actionHandler = this.owner;
                // The boolean given to the constructor is passed through to ReviewSubmitter or
                // SaveProfileTask and is not read by the handler itself.
                boolean z = this.readOnly;
                // ReviewSubmitter gets the repository, the item and the grade, plus every state
                // this handler holds, including the two just written.
                CoroutineLauncher.launch(coroutineScope, null, null, new ReviewSubmitter(practiceRepository, practiceItem, i, mutableState4, mutableState5, configState, actionHandler, z, function1, mutableState3, mutableState2, mutableState, null), 3);
                return unit;
            default:
                // read so that both lists are initialised before validation
                List types = PayslipTypes.types;
                List list = RecordComponents.employmentTypes;
                MutableState mutableState6 = this.$loading;
                // In this mode $loading holds a Map and $name holds a Boolean, and the casts throw
                // ClassCastException if the states hold other types.
                Map map = (Map) mutableState6.getValue();
                MutableState mutableState7 = this.$name;
                boolean booleanValue = ((Boolean) mutableState7.getValue()).booleanValue();
                String value = (String) obj4;
                // The result of resolveTitle is written to $state and read back, so the check
                // tests the value just computed. A non-null result sends control to
                // actionHandler.handle and nothing is saved, while null marks $busy true and
                // launches SaveProfileTask.
                String resolveTitle = PayslipTypes.resolveTitle(value, map, booleanValue);
                MutableState mutableState8 = this.$state;
                mutableState8.setValue(resolveTitle);
                boolean z2 = ((String) mutableState8.getValue()) != null;
                ActionHandler actionHandler2 = this.owner;
                if (z2) {
                    actionHandler2.handle();
                } else {
                    Boolean bool = Boolean.TRUE;
                    MutableState mutableState9 = this.$busy;
                    // $busy is set before the launch, so it already reads true when
                    // SaveProfileTask is constructed.
                    mutableState9.setValue(bool);
                    MutableState mutableState10 = this.forward$delegate;
                    u6.c_2 navigator = (u6.c_2) this.$fullName;
                    boolean z3 = this.readOnly;
                    PayrollRecord payrollRecord = (PayrollRecord) obj2;
                    String str = (String) obj;
                    H0.k6_2 snackbarHostState = (H0.k6_2) obj3;
                    CoroutineLauncher.launch(coroutineScope, null, null, new SaveProfileTask(payrollRecord, value, str, mutableState10, mutableState6, mutableState7, actionHandler2, snackbarHostState, navigator, z3, mutableState8, mutableState9, null), 3);
                }
                return unit;
        }
    }
}
