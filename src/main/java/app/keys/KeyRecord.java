/*
 * Immutable value holding a key's status, numeric id, type and prefix, with equality, hashing and
 * a text form that all use those four fields.
 */
package app.keys;

import A4.f_2;

import Z0.J;

import java.util.Objects;

public final class KeyRecord {
   public final f_2 status;
   public final int keyId;
   public final String keyType;
   public final String keyPrefix;

   public KeyRecord(f_2 status, int keyId, String keyType, String keyPrefix) {
      this.status = status;
      this.keyId = keyId;
      this.keyType = keyType;
      this.keyPrefix = keyPrefix;
   }

   /**
    * Returns true only if status is the same object and the id, type and prefix all match. keyType
    * and keyPrefix must be non-null on this instance, because equals is called on them; the other
    * record's values may be null and then compare unequal.
    */
   public boolean equals(Object other) {
      boolean result = other instanceof KeyRecord;
      boolean mismatch = false;
      if(!result) {
         return false;
      } else {
         KeyRecord record = (KeyRecord)other;
         f_2 otherStatus = record.status;
         f_2 ownStatus = this.status;
         result = mismatch;
         if(ownStatus == otherStatus) {
            result = mismatch;
            if(this.keyId == record.keyId) {
               result = mismatch;
               if(this.keyType.equals(record.keyType)) {
                  result = mismatch;
                  if(this.keyPrefix.equals(record.keyPrefix)) {
                     result = true;
                  }
               }
            }
         }

         return result;
      }
   }

   /**
    * Hashes the same four fields that equals compares, so equal records always hash equally.
    */
   public int hashCode() {
      Object[] values = new Object[4];
      Integer id = Integer.valueOf(this.keyId);
      String type = this.keyType;
      String prefix = this.keyPrefix;
      values[0] = this.status;
      values[1] = id;
      values[2] = type;
      values[3] = prefix;
      return Objects.hash(values);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Builds the text up to the opening quote of keyPrefix, for example "(status=X, keyId=7,
      // keyType='rsa', keyPrefix='". The builder, the prefix and the closing text then go to J.k,
      // and its result is returned.
      StringBuilder text = builder.append("(status=").append(this.status).append(", keyId=");
      int id = this.keyId;
      text = text.append(id).append(", keyType='");
      String value = this.keyType;
      text = text.append(value).append("', keyPrefix='");
      value = this.keyPrefix;
      return J.k(text, value, "')");
   }
}
