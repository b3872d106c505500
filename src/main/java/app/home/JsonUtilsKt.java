/*
 * Reads one string field from a kotlinx JsonObject; PlanUpdateCollector uses it for the job match
 * fields.
 */
package app.home;

import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class JsonUtilsKt {
   // Returns the field's text when it is a string primitive, otherwise null.
   public static final String getStringField(String key, JsonObject object) {
      Object element = object.get(key);
      JsonPrimitive primitive;
      if (element instanceof JsonPrimitive) {
         primitive = (JsonPrimitive)element;
      } else {
         primitive = null;
      }

      String result;
      if (primitive != null) {
         // A missing key, a nested object or array, and a numeric or boolean primitive all end in
         // null, so callers must supply their own default.
         if (!primitive.isString()) {
            primitive = null;
         }

         if (primitive != null) {
            result = primitive.getContent();
            return result;
         }
      }

      result = null;
      return result;
   }
}
