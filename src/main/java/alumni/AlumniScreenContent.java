/*
 * UI content for the alumni screen that lays out a vertically spaced list through H4.z6_2.a. The
 * list is padded by combining theme with ItemListStyle.contentPadding and spaced by
 * ItemListStyle.itemSpacing. Of the fifteen values captured at construction, theme feeds only the
 * padding, and the other fourteen go into an AlumniListContent item builder. That builder is
 * cached in the composer and handed to the layout call as its content.
 */
package alumni;

import app.actions2.ItemListStyle;
import app.actions2.SwipeActionsKt;

import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel;
import com.fenlelix.onecareer.feature.campus.MyAlumni;

import java.util.List;

public final class AlumniScreenContent implements F8.n_2 {
    public final p0.f0_2 theme;
    public final L0.b0_2 name;
    public final q6.d_2 state;
    public final int index;
    public final L0.b0_2 stateB;
    public final MyAlumni alumni;
    public final AlumniCampusViewModel alumniState;
    public final List list;
    public final u6.c_2 uiState;
    public final L0.b0_2 stateX;
    public final L0.b0_2 stateY;
    public final L0.b0_2 stateZ;
    public final String title;
    public final L0.b0_2 stateW;
    public final L0.b0_2 stateV;

    public AlumniScreenContent(p0.f0_2 dataState, L0.b0_2 mutableState, q6.d_2 dateFormat, int i, L0.b0_2 mutableState2, MyAlumni myAlumni, AlumniCampusViewModel alumniCampusViewModel, List list, u6.c_2 navController, L0.b0_2 mutableState3, L0.b0_2 mutableState4, L0.b0_2 mutableState5, String str, L0.b0_2 mutableState6, L0.b0_2 mutableState7) {
        this.theme = dataState;
        this.name = mutableState;
        this.state = dateFormat;
        this.index = i;
        this.stateB = mutableState2;
        this.alumni = myAlumni;
        this.alumniState = alumniCampusViewModel;
        this.list = list;
        this.uiState = navController;
        this.stateX = mutableState3;
        this.stateY = mutableState4;
        this.stateZ = mutableState5;
        this.title = str;
        this.stateW = mutableState6;
        this.stateV = mutableState7;
    }

    @Override
    public final Object invoke(Object xObj, Object yObj) {
        L0.p_2 composer = (L0.p_2) xObj;
        // When the low two bits of the second argument equal 2 and composer.C() is true, only
        // composer.P() runs and no list is laid out.
        if ((((Number) yObj).intValue() & 3) == 2 && composer.C()) {
            composer.P();
        } else {
            p0.h0_2 listPadding = ItemListStyle.contentPadding;
            p0.h0_2 measurePolicy = SwipeActionsKt.combinedPadding(theme, listPadding, composer);
            p0.e_2 vertical = p0.m_2.a;
            p0.j spacedBy = p0.m_2.g(ItemListStyle.itemSpacing);
            composer.W(1739827364);
            // index goes through composer.e and the rest through g or i; the non-short-circuit |
            // makes every check call run on each pass.
            boolean changed = composer.g(name) | composer.g(state) | composer.e(index) | composer.g(stateB) | composer.i(alumni) | composer.i(alumniState) | composer.i(list) | composer.i(uiState) | composer.g(stateX) | composer.g(stateY) | composer.g(stateZ) | composer.g(title);
            Object composer2 = composer.L();
            // Rebuild the remembered list content only when one of its inputs changed.
            if (changed || composer2 == L0.l_2.a) {
                composer2 = new AlumniListContent(index, name, stateB, stateW, stateX, stateV, stateY, stateZ, alumniState, alumni, title, list, state, uiState);
                composer.g0(composer2);
            }
            F8.k_2 content = (F8.k_2) composer2;
            composer.q(false);
            // The cached object is passed as F8.k_2 content, so AlumniListContent must be usable
            // as that type or the cast above throws.
            H4.z6_2.a(null, null, measurePolicy, false, spacedBy, null, null, false, content, composer, 24576, 235);
        }
        return app.util.coroutine.B_2.a;
    }
}
