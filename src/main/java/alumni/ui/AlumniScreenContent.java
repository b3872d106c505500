/*
 * Holds the alumni screen's state values, callbacks, view model and member list, and on invocation
 * lays them out through T4_2.a. The content passed to T4_2.a is an AlumniListContent built from
 * the held values. That content is read back from composer.L() and rebuilt only when a change
 * check on one of twelve held values reports true, or when the object read equals A0.n_2.a. The
 * two-argument invoke unboxes its second argument as an int and delegates to the private overload.
 */
package alumni.ui;

import com.fenlelix.onecareer.feature.campus.MyAlumni;

import java.util.List;

import app.ai.ui.BorderSpec;
import app.ai.ui.FeedComposables;
import app.display.ActionCallback;
import app.feature.Navigator;
import alumni.ui2.T4_2;

public final class AlumniScreenContent implements Q7.n_2 {
    public final A0.j0_2 branchFilter;
    public final ActionCallback dateFilter;
    public final A0.j0_2 dialogState;
    public final Navigator callbacks;
    public final A0.j0_2 refreshTrigger;
    public final List members;
    public final e0.m0_2 modifier;
    public final A0.j0_2 statusFilter;
    public final String title;
    public final A0.j0_2 yearFilter;
    public final A0.j0_2 sheetState;
    public final int selectedTab;
    public final A0.j0_2 sortOrder;
    public final com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel viewModel;
    public final MyAlumni alumniData;

    public AlumniScreenContent(e0.m0_2 modifier, A0.j0_2 dialogState, ActionCallback dateFilter, int selectedTab,
            A0.j0_2 sortOrder, MyAlumni alumniData,
            com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel viewModel, List members,
            Navigator callbacks, A0.j0_2 branchFilter, A0.j0_2 yearFilter, A0.j0_2 statusFilter, String title,
            A0.j0_2 refreshTrigger, A0.j0_2 sheetState) {
        this.modifier = modifier;
        this.dialogState = dialogState;
        this.dateFilter = dateFilter;
        this.selectedTab = selectedTab;
        this.sortOrder = sortOrder;
        this.alumniData = alumniData;
        this.viewModel = viewModel;
        this.members = members;
        this.callbacks = callbacks;
        this.branchFilter = branchFilter;
        this.yearFilter = yearFilter;
        this.statusFilter = statusFilter;
        this.title = title;
        this.refreshTrigger = refreshTrigger;
        this.sheetState = sheetState;
    }

    private final B7.D_2 invoke(A0.s_2 composer, int changed) {
        // Work is skipped, with composer.P() called instead, only when the low two bits of changed
        // equal 2 and composer.C() returns true. Any other bit pattern, such as 0 or 3, takes this
        // branch.
        if ((changed & 3) != 2 || !composer.C()) {
            e0.o0_2 addInsets = FeedComposables.addInsets(this.modifier, BorderSpec.a, composer);
            e0.e_2 contentAlignment = e0.m_2.a;
            e0.j arrangement = e0.m_2.g(BorderSpec.b);
            composer.W(1739825209);
            final A0.j0_2 dialogState = this.dialogState;
            boolean changedInvalidate = composer.g(dialogState);
            final ActionCallback dateFilter = this.dateFilter;
            boolean changedInvalidate2 = composer.g(dateFilter);
            // selectedTab is an int, so it is checked through composer.e rather than the g or i
            // calls used for the other fields.
            boolean changedInstance2 = composer.e(this.selectedTab);
            final A0.j0_2 sortOrder = this.sortOrder;
            boolean changedInvalidate3 = composer.g(sortOrder);
            final MyAlumni alumniData = this.alumniData;
            boolean changedInstance5 = composer.i(alumniData);
            final com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel viewModel = this.viewModel;
            boolean changedInstance6 = composer.i(viewModel);
            final List members = this.members;
            boolean changedInstance7 = composer.i(members);
            final Navigator callbacks = this.callbacks;
            boolean changedInstance8 = composer.i(callbacks);
            final A0.j0_2 branchFilter = this.branchFilter;
            boolean changedInvalidate4 = composer.g(branchFilter);
            final A0.j0_2 yearFilter = this.yearFilter;
            boolean changedInvalidate5 = composer.g(yearFilter);
            final A0.j0_2 statusFilter = this.statusFilter;
            boolean changedInvalidate6 = composer.g(statusFilter);
            final String title = this.title;
            boolean changedInvalidate7 = composer.g(title);
            Object remembered = composer.L();
            // The checks are combined with the non-short-circuit |, so every check above runs on
            // each pass whatever an earlier one returned. Only the final A0.n_2.a test is joined
            // with ||.
            if (changedInvalidate | changedInvalidate2 | changedInstance2 | changedInvalidate3 | changedInstance5 | changedInstance6 | changedInstance7 | changedInstance8 | changedInvalidate4 | changedInvalidate5 | changedInvalidate6 | changedInvalidate7 || remembered == A0.n_2.a) {
                int selectedTab2 = this.selectedTab;
                final A0.j0_2 refreshTrigger2 = this.refreshTrigger;
                final A0.j0_2 sheetState = this.sheetState;
                // The argument order here differs from this class's constructor. Adding a field
                // means updating both the check list above and this call.
                Object content = new AlumniListContent(selectedTab2, dialogState, sortOrder, refreshTrigger2, branchFilter, sheetState, yearFilter, statusFilter, dateFilter, callbacks, viewModel, alumniData, title, members);
                composer.g0(content);
                remembered = content;
            }
            // The cast requires the object from composer.L() to be a Q7.k_2; the only object given
            // to g0 here is an AlumniListContent.
            final Q7.k_2 function1 = (Q7.k_2) remembered;
            composer.q(false);
            T4_2.a(null, null, addInsets, false, arrangement, null, null, false, function1, composer, 24576, 235);
        } else {
            composer.P();
        }
        return B7.D_2.a;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return invoke((A0.s_2) p1, ((Number) p2).intValue());
    }
}
