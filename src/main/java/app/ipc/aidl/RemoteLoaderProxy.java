/*
 * Binder proxy for two module-loading calls that differ only in transaction code. Each writes the
 * callback binder, module name, version and extra binder in a fixed order and sends them through
 * the base class's transact. It then wraps the returned strong binder as an IModuleHandle and
 * recycles the reply after reading it.
 */
package app.ipc.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import j4.IModuleCallback;
import j4.IModuleHandle;
import l4.ProxyBase;
import m4.ParcelHelper;

public final class RemoteLoaderProxy extends ProxyBase {
   public final IModuleHandle loadModuleFromRemote(IModuleCallback callback, String name, int version, IModuleCallback extra) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelHelper.writeBinder(data, callback);
      data.writeString(name);
      data.writeInt(version);
      ParcelHelper.writeBinder(data, extra);
      // Code 3 selects this remote method and loadModuleWithCallbackV2 uses 2, so swapping them
      // changes which remote handler runs.
      Parcel reply = this.transact(data, 3);
      IModuleHandle handle = IModuleCallback.asInterface(reply.readStrongBinder());
      reply.recycle();
      return handle;
   }

   public final IModuleHandle loadModuleWithCallbackV2(IModuleCallback callback, String name, int version, IModuleCallback extra) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelHelper.writeBinder(data, callback);
      data.writeString(name);
      data.writeInt(version);
      ParcelHelper.writeBinder(data, extra);
      Parcel reply = this.transact(data, 2);
      IModuleHandle handle = IModuleCallback.asInterface(reply.readStrongBinder());
      reply.recycle();
      return handle;
   }

   public RemoteLoaderProxy(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
