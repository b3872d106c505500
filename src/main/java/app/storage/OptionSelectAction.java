/*
 * Option-toggle callback that builds a new selection from the current collection and one option,
 * then hands it to the stored function. The kind value decides the data shapes: kind 0 works on
 * sets, kind 1 on assessment option ids wrapped as a JSON object, and any other kind on
 * certification option ids.
 */
package app.storage;

import app.assess.AssessUtils;
import app.screens.StateSetter;
import com.fenlelix.onecareer.feature.assess.AssessOption;
import com.fenlelix.onecareer.feature.certify.CertOption;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class OptionSelectAction implements F8.a_2 {
    public final int kind;
    public final F8.k_2 onResult;
    public final boolean multiSelect;
    public final Object current;
    public final Object option;

    /**
     * current must be a Set for kind 0, and option must be a Set, an AssessOption or a CertOption
     * for kind 0, kind 1 and any other kind, or the casts in e fail.
     */
    public OptionSelectAction(F8.k_2 function1, boolean z, Collection collection, Object obj, int i) {
        this.kind = i;
        this.onResult = function1;
        this.multiSelect = z;
        this.current = collection;
        this.option = obj;
    }

    @Override
    public final Object e() {
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        int i = this.kind;
        F8.k_2 function1 = this.onResult;
        boolean z = this.multiSelect;
        Object obj = this.option;
        Collection collection = (Collection) this.current;
        switch (i) {
            case 0:
                Set set = (Set) collection;
                Set set2 = (Set) obj;
                ((StateSetter) function1).invoke(z ? app.collections.F_2.c(set, set2) : app.collections.F_2.e(set, set2));
                return unit;
            case 1: {
                Set choiceSet = AssessUtils.choiceSet;
                AssessOption assessOption = (AssessOption) obj;
                ArrayList choices = z ? r8.m_2.W(collection, assessOption.getId()) : r8.m_2.a0(collection, assessOption.getId());
                Map map = new LinkedHashMap();
                Iterable distinct = r8.m_2.E(choices);
                ArrayList elements = new ArrayList(r8.o_2.p(distinct, 10));
                for (String id : (Iterable<String>) distinct) {
                    elements.add(za.l_2.c(id));
                }
                // The result is an object with one key, for example {"choices": [...]}, each id
                // turned into a JSON element in list order.
                map.put("choices", new JsonArray(elements));
                function1.invoke(new JsonObject(map));
                return unit;
            }
            default:
                function1.invoke(z ? r8.m_2.W(collection, ((CertOption) obj).getId()) : r8.m_2.a0(collection, ((CertOption) obj).getId()));
                return unit;
        }
    }
}
