/*
 * Immutable value for one upload batch of log events, with request timestamps, client info and an
 * optional log source id or name. Equality, hashing and the text form cover these six fields plus
 * the fixed DEFAULT QoS tier, which never differs between instances.
 */
package app.telemetry;

import java.util.ArrayList;

public final class LogRequest extends Request {
   public final long requestTimeMs;
   public final long requestUptimeMs;
   public final MeetingIcon clientInfo;
   public final Integer logSource;
   public final String logSourceName;
   /**
    * The list is stored as passed and compared element by element through ArrayList.equals, so
    * each event's own equals decides whether two lists match.
    */
   public final ArrayList logEvents;

   public LogRequest(long requestTimeMs, long requestUptimeMs, MeetingIcon clientInfo, Integer logSource, String logSourceName, ArrayList logEvents) {
      this.requestTimeMs = requestTimeMs;
      this.requestUptimeMs = requestUptimeMs;
      this.clientInfo = clientInfo;
      this.logSource = logSource;
      this.logSourceName = logSourceName;
      this.logEvents = logEvents;
   }

   /**
    * Checks fields in order and returns false at the first difference. clientInfo and logEvents
    * are dereferenced directly and must be non-null on this instance. logSource and logSourceName
    * may be null, and a null matches only another null.
    */
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof Request)) {
         return false;
      } else {
         LogRequest request = (LogRequest)other;
         if(this.requestTimeMs != request.requestTimeMs) {
            return false;
         } else if(this.requestUptimeMs != request.requestUptimeMs) {
            return false;
         } else if(!this.clientInfo.equals(request.clientInfo)) {
            return false;
         } else {
            Integer source = this.logSource;
            if(source == null) {
               if(request.logSource != null) {
                  return false;
               }
            } else if(!source.equals(request.logSource)) {
               return false;
            }

            String sourceName = this.logSourceName;
            if(sourceName == null) {
               if(request.logSourceName != null) {
                  return false;
               }
            } else if(!sourceName.equals(request.logSourceName)) {
               return false;
            }

            if(!this.logEvents.equals(request.logEvents)) {
               return false;
            } else {
               // The QoS tier is always DEFAULT on both sides.
               LinkSyncTask tier = LinkSyncTask.DEFAULT;
               return tier.equals(tier);
            }
         }
      }
   }

   public int hashCode() {
      long timeMs = this.requestTimeMs;
      int timeHash = (int)(timeMs ^ timeMs >>> 32);
      long uptimeMs = this.requestUptimeMs;
      // The halves are XORed in the opposite order from timeHash, which gives the same value
      // because XOR is commutative.
      int uptimeHash = (int)(uptimeMs >>> 32 ^ uptimeMs);
      int clientHash = this.clientInfo.hashCode();
      Integer source = this.logSource;
      int sourceHash;
      if(source == null) {
         sourceHash = 0;
      } else {
         sourceHash = source.hashCode();
      }

      String sourceName = this.logSourceName;
      int sourceNameHash;
      if(sourceName == null) {
         sourceNameHash = 0;
      } else {
         sourceNameHash = sourceName.hashCode();
      }

      // Uses the same scheme as the event hash: XOR the first field hash with 1000003, then
      // multiply by 1000003 and XOR in each next field, ending with the tier's hash.
      int hash = (((timeHash ^ 1000003) * 1000003 ^ uptimeHash) * 1000003 ^ clientHash) * 1000003;
      LinkSyncTask tier = LinkSyncTask.DEFAULT;
      return (((hash ^ sourceHash) * 1000003 ^ sourceNameHash) * 1000003 ^ this.logEvents.hashCode()) * 1000003 ^ tier.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LogRequest{requestTimeMs=");
      builder.append(this.requestTimeMs).append(", requestUptimeMs=");
      builder.append(this.requestUptimeMs).append(", clientInfo=");
      builder.append(this.clientInfo).append(", logSource=");
      builder.append(this.logSource).append(", logSourceName=");
      builder.append(this.logSourceName).append(", logEvents=");
      builder.append(this.logEvents).append(", qosTier=");
      // The tier is not a field, so every request prints the same qosTier value.
      return builder.append(LinkSyncTask.DEFAULT).append("}").toString();
   }
}
