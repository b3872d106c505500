/*
 * Binder proxy for four module-loading calls, each built from a fixed write order, a transaction
 * code and one strong binder read back as an IModuleHandle. The remote side reads fields in the
 * order they are written, so the write order in each method must stay in step with it. Each reply
 * is recycled only after the binder has been read from it.
 */
package app.ipc.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import j4.IModuleCallback;
import j4.IModuleHandle;
import l4.ProxyBase;
import m4.ParcelHelper;

public final class RemoteModuleProxy extends ProxyBase {
   public final IModuleHandle loadModule(IModuleCallback callback, String name, int version) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelHelper.writeBinder(data, callback);
      data.writeString(name);
      data.writeInt(version);
      // This class uses codes 2, 4, 8 and 7, one per remote method; only loadModuleWithCallback
      // writes a second binder.
      Parcel reply = this.transact(data, 2);
      IModuleHandle handle = IModuleCallback.asInterface(reply.readStrongBinder());
      reply.recycle();
      return handle;
   }

   public final IModuleHandle loadModuleIfExists(IModuleCallback callback, String name, int version) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelHelper.writeBinder(data, callback);
      data.writeString(name);
      data.writeInt(version);
      Parcel reply = this.transact(data, 4);
      IModuleHandle handle = IModuleCallback.asInterface(reply.readStrongBinder());
      reply.recycle();
      return handle;
   }

   public final IModuleHandle loadModuleWithCallback(IModuleCallback callback, String name, int version, IModuleCallback extra) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelHelper.writeBinder(data, callback);
      data.writeString(name);
      data.writeInt(version);
      ParcelHelper.writeBinder(data, extra);
      Parcel reply = this.transact(data, 8);
      IModuleHandle handle = IModuleCallback.asInterface(reply.readStrongBinder());
      reply.recycle();
      return handle;
   }

   public final IModuleHandle loadRemoteModule(IModuleCallback callback, String name, boolean flag, long value) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelHelper.writeBinder(data, callback);
      data.writeString(name);
      // The boolean travels as an int, 1 for true and 0 for false, and is followed by the long.
      data.writeInt(flag ? 1 : 0);
      data.writeLong(value);
      Parcel reply = this.transact(data, 7);
      IModuleHandle handle = IModuleCallback.asInterface(reply.readStrongBinder());
      reply.recycle();
      return handle;
   }

   public RemoteModuleProxy(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
