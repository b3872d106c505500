/*
 * Parses and holds the server's wait time before the next log request.
 */
package app.telemetry;

import A0.o_2;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
   public final long nextRequestWaitMillis;

   public LogResponse(long nextRequestWaitMillis) {
      this.nextRequestWaitMillis = nextRequestWaitMillis;
   }

   /**
    * Reads one JSON object, skips unrelated values (including nested ones) and returns at the
    * first nextRequestWaitMillis, which may be a number or a numeric string. For example,
    * {"a":[1],"nextRequestWaitMillis":"500"} yields 500. A missing field throws IOException, a
    * non-numeric string throws NumberFormatException, and closing the JsonReader in the finally
    * block also closes the input.
    */
   public static LogResponse parse(BufferedReader input) throws IOException {
      JsonReader reader = new JsonReader(input);

      try {
         reader.beginObject();

         while(reader.hasNext()) {
            if(reader.nextName().equals("nextRequestWaitMillis")) {
               long waitMillis;
               if(reader.peek() == JsonToken.STRING) {
                  waitMillis = Long.parseLong(reader.nextString());
               } else {
                  waitMillis = reader.nextLong();
               }

               LogResponse response = new LogResponse(waitMillis);
               return response;
            }

            reader.skipValue();
         }

         throw new IOException("Response is missing nextRequestWaitMillis field.");
      } finally {
         reader.close();
      }
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(other instanceof LogResponse) {
         long otherWaitMillis = ((LogResponse)other).nextRequestWaitMillis;
         if(this.nextRequestWaitMillis == otherWaitMillis) {
            return true;
         }

         return false;
      }

      return false;
   }

   public int hashCode() {
      long waitMillis = this.nextRequestWaitMillis;
      // Folds the long's two halves with XOR and then XORs in 1000003, so equal wait times hash
      // equally.
      return (int)(waitMillis >>> 32 ^ waitMillis) ^ 1000003;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("LogResponse{nextRequestWaitMillis=");
      return o_2.g(this.nextRequestWaitMillis, "}", builder);
   }
}
