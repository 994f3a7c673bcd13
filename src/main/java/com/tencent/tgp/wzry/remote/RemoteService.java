/*
 * Declares a Binder IPC interface for download control, with its stub and proxy. On the receiving
 * side, Stub.onTransact checks the interface token, reads the arguments from the Parcel in a fixed
 * order and calls the matching abstract method. On the calling side, each Proxy method writes the
 * token and the arguments in the same order, transacts synchronously, and rethrows any exception
 * the remote side wrote into the reply. asInterface returns the local Stub when the binder lives
 * in the same process, and otherwise wraps it in a Proxy.
 */
package com.tencent.tgp.wzry.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
    void downloadTo(String packageName, String url, String cacheName) throws RemoteException;

    void download(String packageName, String name, boolean retry) throws RemoteException;

    void downloadSilently(String packageName, String url, boolean retry) throws RemoteException;

    void pauseAll() throws RemoteException;

    void resumeAll() throws RemoteException;

    void register(String id, String packageName) throws RemoteException;

    public static abstract class Stub extends Binder implements RemoteService {
        /**
         * Both ends must use exactly this token, because enforceInterface rejects a parcel whose
         * token differs.
         */
        private static final String DESCRIPTOR = "com.tencent.tgp.wzry.service.IRemoteService";

        /**
         * Codes are matched by number, not by declaration order: download is +0, downloadSilently
         * is +1 and downloadTo is +2. Caller and receiver must agree on every value.
         */
        static final int TRANSACTION_downloadTo = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_downloadSilently = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_download = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_pauseAll = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_resumeAll = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final  int TRANSACTION_register = IBinder.FIRST_CALL_TRANSACTION + 5;

        /**
         * attachInterface lets queryLocalInterface return this object to callers in the same
         * process, so their calls skip marshalling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static RemoteService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process returns null here, so its calls go through Proxy and
            // Parcel marshalling.
            if (((iin == null) || !(iin instanceof RemoteService))) {
                return (new RemoteService.Stub.Proxy(obj));
            }
            return ((RemoteService) iin);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the standard descriptor query without calling any method.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_download: {
                    data.enforceInterface(DESCRIPTOR);
                    // Values are read and passed to download by position, in the order
                    // Proxy.download writes them.
                    String url = data.readString();
                    String name = data.readString();
                    // The boolean travels as an int, and any nonzero value means true; Proxy
                    // writes 1 or 0.
                    boolean retry = (0 != data.readInt());
                    download(url, name, retry);
                    // Writes the success header that the caller's readException consumes.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_downloadSilently: {
                    data.enforceInterface(DESCRIPTOR);
                    String url = data.readString();
                    String name = data.readString();
                    boolean retry = (0 != data.readInt());
                    downloadSilently(url, name, retry);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_downloadTo: {
                    data.enforceInterface(DESCRIPTOR);
                    String url = data.readString();
                    String name = data.readString();
                    // downloadTo carries three strings instead of a flag.
                    String path = data.readString();
                    downloadTo(url, name, path);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pauseAll: {
                    data.enforceInterface(DESCRIPTOR);
                    this.pauseAll();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resumeAll: {
                    data.enforceInterface(DESCRIPTOR);
                    this.resumeAll();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_register: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read in the same order Proxy.register writes them: token first, then
                    // packageName.
                    String token = data.readString();
                    String packageName = data.readString();
                    this.register(token, packageName);
                    reply.writeNoException();
                    return true;
                }
            }
            // Other codes fall through to Binder's default handling, which covers the standard
            // system transactions.
            return (super.onTransact(code, data, reply, flags));
        }

        /**
         * Wraps a binder from another process and turns each interface call into a transact on it.
         */
        private static class Proxy implements RemoteService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not this object.
                return remote;
            }

            @Override
            public void downloadTo(String url, String name, String path) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally on every
                // path, including a RemoteException.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    _data.writeString(name);
                    _data.writeString(path);
                    // flags 0 makes this a synchronous call that blocks until the remote
                    // onTransact returns.
                    remote.transact(Stub.TRANSACTION_downloadTo, _data, _reply, 0);
                    // Rethrows, in this process, any exception the remote side recorded in the
                    // reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void downloadSilently(String url, String name, boolean resume) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    _data.writeString(name);
                    // Encoded as 1 or 0 to match the nonzero check in onTransact.
                    _data.writeInt((resume) ? (1) : (0));
                    remote.transact(Stub.TRANSACTION_downloadSilently, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void download(String url, String name, boolean resume) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    _data.writeString(name);
                    _data.writeInt((resume) ? (1) : (0));
                    remote.transact(Stub.TRANSACTION_download, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pauseAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // pauseAll carries only the interface token.
                    _data.writeInterfaceToken(DESCRIPTOR);

                    remote.transact(Stub.TRANSACTION_pauseAll, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resumeAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    remote.transact(Stub.TRANSACTION_resumeAll, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void register(String token, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as token, then packageName, matching the read order in onTransact.
                    _data.writeString(token);
                    _data.writeString(packageName);
                    remote.transact(Stub.TRANSACTION_register, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
