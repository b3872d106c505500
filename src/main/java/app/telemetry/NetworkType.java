/*
 * Lists connection types and maps integer ids to them through a shared SparseArray that is filled
 * at class load.
 */
package app.telemetry;

import android.util.SparseArray;

public enum NetworkType {
   MOBILE,
   WIFI,
   MOBILE_MMS,
   MOBILE_SUPL,
   MOBILE_DUN,
   MOBILE_HIPRI,
   WIMAX,
   BLUETOOTH,
   DUMMY,
   ETHERNET,
   MOBILE_FOTA,
   MOBILE_IMS,
   MOBILE_CBS,
   WIFI_P2P,
   MOBILE_IA,
   MOBILE_EMERGENCY,
   PROXY,
   VPN,
   NONE;

   /**
    * Ids 0 to 17 map to the first 18 constants in declaration order, and -1 maps to NONE. Looking
    * up any other id returns null.
    */
   public static final SparseArray networkTypeById = new SparseArray();


   static {
      // The enum constants already exist when this block runs, because they are initialized before
      // the static field and block that follow them.
      networkTypeById.put(0, MOBILE);
      networkTypeById.put(1, WIFI);
      networkTypeById.put(2, MOBILE_MMS);
      networkTypeById.put(3, MOBILE_SUPL);
      networkTypeById.put(4, MOBILE_DUN);
      networkTypeById.put(5, MOBILE_HIPRI);
      networkTypeById.put(6, WIMAX);
      networkTypeById.put(7, BLUETOOTH);
      networkTypeById.put(8, DUMMY);
      networkTypeById.put(9, ETHERNET);
      networkTypeById.put(10, MOBILE_FOTA);
      networkTypeById.put(11, MOBILE_IMS);
      networkTypeById.put(12, MOBILE_CBS);
      networkTypeById.put(13, WIFI_P2P);
      networkTypeById.put(14, MOBILE_IA);
      networkTypeById.put(15, MOBILE_EMERGENCY);
      networkTypeById.put(16, PROXY);
      networkTypeById.put(17, VPN);
      networkTypeById.put(-1, NONE);
   }
}
