/*
 * Turns a query string into an insertion-ordered map of decoded keys to decoded values. parseQuery
 * splits the input through splitNonEmpty. For each piece it takes the text before '=' as the key
 * and the text after it as the value, passing both through decodeUrl.
 */
package app.feature;

import app.util.Capacity;
import app.util.CollectionUtils;
import app.util.StringUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class QueryParser {
    public static String decodeUrl(String str) {
        Object decoded;
        try {
            decoded = URLDecoder.decode(str, "UTF-8");
        } catch (Throwable th) {
            // The result of app.analytics.D_2.a(th) is told apart from a decoded string by its
            // type on the return line.
            decoded = app.analytics.D_2.a(th);
        }
        // Falls back to the raw text when decoding fails.
        return (String) (decoded instanceof B7.o_2 ? str : decoded);
    }

    public static ArrayList splitNonEmpty(String str) {
        Iterable iterable = (Iterable) StringUtils.split(str, new char[0]);
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            // Drops empty pieces so they never become entries with an empty key.
            if (((String) obj).length() > 0) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public static LinkedHashMap parseQuery(String str) {
        int mapCapacity;
        List splitNonEmpty = splitNonEmpty(str);
        // Sizes the map from the piece count, using 10 when sizeOrDefault gets no known size, and
        // never sizes it below 16.
        mapCapacity = Capacity.mapCapacity(CollectionUtils.sizeOrDefault(splitNonEmpty, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        Iterator it = splitNonEmpty.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            GradeResult.Companion.getClass();
            // A piece with no '=' gets "" as its value through the default argument. A repeated
            // key overwrites the earlier value, but the entry keeps its first position in the map.
            linkedHashMap.put(decodeUrl(StringUtils.substringBeforeChar(str2, '=')), decodeUrl(StringUtils.substringAfterChar('=', str2, "")));
        }
        return linkedHashMap;
    }
}
