/*
 * Immutable value holding a key, name, description and integer importance, with equality over all
 * four fields.
 */
package app.attachments;

public final class RecommendationItem {
   public final int importance;
   public final String key;
   public final String name;
   public final String description;

   public RecommendationItem(String key, String name, String description, int importance) {
      this.key = key;
      this.name = name;
      this.description = description;
      this.importance = importance;
   }

   /**
    * Items are equal only when key, name, description and importance all match; an item compared
    * with itself returns true at once.
    */
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RecommendationItem)) {
         return false;
      } else {
         other = (RecommendationItem)other;
         if(!this.key.equals(((RecommendationItem)other).key)) {
            return false;
         } else if(!this.name.equals(((RecommendationItem)other).name)) {
            return false;
         } else if(!this.description.equals(((RecommendationItem)other).description)) {
            return false;
         } else if(this.importance != ((RecommendationItem)other).importance) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Hashing mixes the same four fields as equals, starting from the key's hash times 31, so items
    * that are equal give the same hash.
    */
   public final int hashCode() {
      return Integer.hashCode(this.importance) + i.i_2.c(this.description, i.i_2.c(this.name, this.key.hashCode() * 31, 31), 31);
   }

   /**
    * The text starts directly with the key, followed by labelled name, description and importance;
    * the final helper call receives importance and the closing parenthesis.
    */
   public final String toString() {
      StringBuilder builder = new StringBuilder("");
      builder.append(this.key);
      builder.append(", name=");
      builder.append(this.name);
      builder.append(", description=");
      builder.append(this.description);
      builder.append(", importance=");
      return A0.o_2.m(builder, this.importance, ")");
   }
}
