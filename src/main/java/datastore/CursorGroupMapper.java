/*
 * Groups database rows by id. map walks the cursor from its current position to the end, reading a
 * long from column 0 and strings from columns 1 and 2. It adds Pair(col1, col2) to the set held
 * under that id in groups. Results accumulate in groups; map itself returns null.
 */
package datastore;

import datastore.base.Mapper;
import datastore.base.Pair;
import datastore.base.Schema;
import datastore.lib.Index;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class CursorGroupMapper implements Mapper {
    public final HashMap groups;

    /**
     * The map is kept as given, so map adds entries to the caller's map.
     */
    public CursorGroupMapper(HashMap hashMap) {
        this.groups = hashMap;
    }

    public CursorGroupMapper(Set set) {
        HashMap hashMap = new HashMap();
        this.groups = hashMap;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Binding binding = (Binding) it.next();
            // getClass throws NullPointerException on a null binding before its value is read.
            binding.getClass();
            hashMap.put(DataStoreFactory.class, binding.value);
        }
    }

    @Override
    public final Object map(Object obj) {
        Cursor cursor = (Cursor) obj;
        Index index = Schema.INDEX;
        while (cursor.moveToNext()) {
            Long id = Long.valueOf(cursor.getLong(0));
            HashMap hashMap = this.groups;
            Set set = (Set) hashMap.get(id);
            // The first row with a new id creates its set; later rows with that id add to the same
            // set.
            if (set == null) {
                set = new HashSet();
                hashMap.put(id, set);
            }
            set.add(new Pair(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
