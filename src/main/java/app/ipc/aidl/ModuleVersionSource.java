/*
 * Declares lookups of a named module's local and remote version numbers.
 */
package app.ipc.aidl;

import android.content.Context;

public interface ModuleVersionSource {
   int getLocalVersion(Context context, String name);

   int getRemoteVersion(Context context, String name, boolean flag);
}
