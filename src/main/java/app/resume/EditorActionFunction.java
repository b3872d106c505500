/*
 * A two-argument callback that calls one of four functions with the stored action and onResult,
 * chosen by kind. Kind 0 calls ResumeSheets.addSectionSheet, kind 1 calls
 * AddTaskDialogs.AddTaskDialog, kind 2 calls DirectoryScreens.CompanyPicker, and any other value
 * calls MeetScreens.MeetSheet. Each call also passes the received composer and changedBits passed
 * through A0.e_2.e0.
 */
package app.resume;

import alumni.ui2.DirectoryScreens;

import app.analytics.ResumeSheets;
import app.meet.MeetScreens;
import app.ui3.AddTaskDialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditorActionFunction implements Function2 {

    public final int kind;

    public final Function1 onResult;

    public final Function0 action;

    public final int changedBits;

    /**
     * This constructor always fixes kind at 1, the AddTaskDialog path. Note that changedBits comes
     * first here but third in the other constructor.
     */
    public EditorActionFunction(int i, Function0 valueprovider, Function1 function1)
    {
        kind = 1;
        onResult = function1;
        action = valueprovider;
        changedBits = i;
    }

    public EditorActionFunction(Function0 valueprovider, Function1 function1, int i, int j)
    {
        kind = j;
        action = valueprovider;
        onResult = function1;
        changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // The first argument must be an A0.s_2, or the cast throws ClassCastException.
        A0.s_2 composer = (A0.s_2)obj;
        ((Integer)obj1).intValue();
        switch(kind) {
        case 0: // '\0'
            // OR-ing with 1 forces the lowest bit on before A0.e_2.e0 sees it. For example, 6
            // becomes 7, and 7 stays 7.
            ResumeSheets.addSectionSheet(A0.e_2.e0(changedBits | 1), composer, action, onResult);
            return Unit.INSTANCE;

        case 1: // '\001'
            AddTaskDialogs.AddTaskDialog(A0.e_2.e0(changedBits | 1), composer, action, onResult);
            return Unit.INSTANCE;

        case 2: // '\002'
            DirectoryScreens.CompanyPicker(A0.e_2.e0(changedBits | 1), composer, action, onResult);
            return Unit.INSTANCE;

        default:
            MeetScreens.MeetSheet(A0.e_2.e0(changedBits | 1), composer, action, onResult);
            return Unit.INSTANCE;
        }
    }
}
