/*
 * Immutable value for one telemetry log event. It holds wall-clock and uptime timestamps, an
 * optional event code, a payload as raw bytes and/or JSON text, a timezone offset and optional
 * network info. equals, hashCode and toString all cover these seven fields, and they compare and
 * print the byte payload by content.
 */
package app.telemetry;

import java.util.Arrays;

public final class LogEvent extends Event {
   public final long eventTimeMs;
   public final Integer eventCode;
   public final long eventUptimeMs;
   /**
    * The constructor keeps the caller's array reference, so changing that array later changes this
    * event's equality and hash.
    */
   public final byte[] sourceExtension;
   public final String sourceExtensionJsonProto3;
   public final long timezoneOffsetSeconds;
   public final AffiliationRequest networkConnectionInfo;

   public LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, AffiliationRequest networkConnectionInfo) {
      this.eventTimeMs = eventTimeMs;
      this.eventCode = eventCode;
      this.eventUptimeMs = eventUptimeMs;
      this.sourceExtension = sourceExtension;
      this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
      this.timezoneOffsetSeconds = timezoneOffsetSeconds;
      this.networkConnectionInfo = networkConnectionInfo;
   }

   /**
    * Compares fields in declaration order and returns false at the first difference. Nullable
    * fields match when both are null, and sourceExtension matches by byte content, so two null
    * arrays count as equal.
    */
   public boolean equals(Object other) {
      boolean result = true;
      if(other == this) {
         return true;
      } else if(other instanceof Event) {
         mismatch: {
            LogEvent event = (LogEvent)other;
            if(this.eventTimeMs == event.eventTimeMs) {
               Integer code = this.eventCode;
               if(code == null) {
                  if(event.eventCode != null) {
                     // Breaking out of the labeled block falls through to the final return false.
                     break mismatch;
                  }
               } else if(!code.equals(event.eventCode)) {
                  break mismatch;
               }

               if(this.eventUptimeMs != event.eventUptimeMs) {
                  return false;
               }

               byte[] otherExtension;
               if(other instanceof LogEvent) {
                  otherExtension = ((LogEvent)other).sourceExtension;
               } else {
                  otherExtension = event.sourceExtension;
               }

               if(Arrays.equals(this.sourceExtension, otherExtension)) {
                  String otherJson = event.sourceExtensionJsonProto3;
                  String json = this.sourceExtensionJsonProto3;
                  if(json == null) {
                     if(otherJson != null) {
                        return false;
                     }
                  } else if(!json.equals(otherJson)) {
                     return false;
                  }

                  if(this.timezoneOffsetSeconds != event.timezoneOffsetSeconds) {
                     return false;
                  }

                  AffiliationRequest otherInfo = event.networkConnectionInfo;
                  AffiliationRequest info = this.networkConnectionInfo;
                  if(info == null) {
                     if(otherInfo != null) {
                        result = false;
                     }
                  } else {
                     result = info.equals(otherInfo);
                  }

                  return result;
               }

               return false;
            }
         }
      }

      return false;
   }

   public int hashCode() {
      long timeMs = this.eventTimeMs;
      // Folds each long into an int by XORing its high and low halves; for example, 0x100000002
      // gives 1 ^ 2 = 3.
      int timeHash = (int)(timeMs ^ timeMs >>> 32);
      Integer code = this.eventCode;
      int codeHash;
      // Null fields contribute 0, which matches equals treating two nulls as equal.
      if(code == null) {
         codeHash = 0;
      } else {
         codeHash = code.hashCode();
      }

      long uptimeMs = this.eventUptimeMs;
      int uptimeHash = (int)(uptimeMs ^ uptimeMs >>> 32);
      // Arrays.hashCode hashes by content, consistent with the Arrays.equals check in equals, and
      // gives 0 for null.
      int extensionHash = Arrays.hashCode(this.sourceExtension);
      String json = this.sourceExtensionJsonProto3;
      int jsonHash;
      if(json == null) {
         jsonHash = 0;
      } else {
         jsonHash = json.hashCode();
      }

      long offsetSeconds = this.timezoneOffsetSeconds;
      int offsetHash = (int)(offsetSeconds ^ offsetSeconds >>> 32);
      AffiliationRequest info = this.networkConnectionInfo;
      int infoHash;
      if(info == null) {
         infoHash = 0;
      } else {
         infoHash = info.hashCode();
      }

      // XORs the first field hash with 1000003, then repeatedly multiplies by 1000003 and XORs in
      // the next field hash in declaration order. As a result, swapping two field values usually
      // changes the result.
      return ((((((timeHash ^ 1000003) * 1000003 ^ codeHash) * 1000003 ^ uptimeHash) * 1000003 ^ extensionHash) * 1000003 ^ jsonHash) * 1000003 ^ offsetHash) * 1000003 ^ infoHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LogEvent{eventTimeMs=");
      builder.append(this.eventTimeMs).append(", eventCode=");
      builder.append(this.eventCode).append(", eventUptimeMs=");
      // The payload prints as its byte list, for example [1, 2], or as null.
      String extension = Arrays.toString(this.sourceExtension);
      builder.append(this.eventUptimeMs).append(", sourceExtension=").append(extension).append(", sourceExtensionJsonProto3=");
      builder.append(this.sourceExtensionJsonProto3).append(", timezoneOffsetSeconds=");
      builder.append(this.timezoneOffsetSeconds).append(", networkConnectionInfo=");
      return builder.append(this.networkConnectionInfo).append("}").toString();
   }
}
