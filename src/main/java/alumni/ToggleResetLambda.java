/*
 * Action that reloads the campus view model's campusMine and internships sources, each with
 * reload(true).
 */
package alumni;

import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel;

public final class ToggleResetLambda implements F8.a_2 {
    public final int variant;
    public final CampusInternshipsViewModel campus;

    public ToggleResetLambda(CampusInternshipsViewModel campusInternshipsViewModel, int i) {
        variant = i;
        this.campus = campusInternshipsViewModel;
    }

    @Override
    public final Object e() {
        // All three branches do the same work, so every variant value gives the same reloads, with
        // campusMine reloaded before internships.
        switch (this.variant) {
            case 0:
                campus.campusMine.reload(true);
                campus.internships.reload(true);
                return app.util.coroutine.B_2.a;
            case 1:
                campus.campusMine.reload(true);
                campus.internships.reload(true);
                return app.util.coroutine.B_2.a;
            default:
                campus.campusMine.reload(true);
                campus.internships.reload(true);
                return app.util.coroutine.B_2.a;
        }
    }
}
