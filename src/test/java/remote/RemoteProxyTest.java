/*
 * Tests RemoteProxy by subclassing it as EchoProxy, where createRequestParcel starts a request,
 * transact sends it with a call code, and the subclass reads and then recycles the returned reply.
 * An in-process Binder plays the remote side, checks the interface token and either echoes the
 * text upper-cased or writes an exception. The test covers three outcomes: a normal reply, an
 * exception rethrown on the caller's side, and a token mismatch rejected as a SecurityException.
 */
package remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteProxyTest {
    /**
     * Interface token that both sides must share; the service checks it with enforceInterface.
     */
    private static final String DESCRIPTOR = "remote.Echo";

    /** The remote side: it checks the interface token, then echoes the text upper-cased. */
    private static final Binder ECHO_SERVICE = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws SecurityException when the caller wrote a different token, which the last
            // assertion relies on.
            data.enforceInterface(DESCRIPTOR);
            String text = data.readString();
            // Empty text takes the error path: writeException puts the exception in the reply so
            // the caller can rethrow it.
            if (text.isEmpty()) {
                reply.writeException(new IllegalArgumentException("nothing to echo"));
            } else {
                reply.writeNoException();
                reply.writeString(text.toUpperCase());
            }
            // Returns true for every code, since this service has no switch on the transaction
            // code.
            return true;
        }
    };

    private static class EchoProxy extends RemoteProxy {
        EchoProxy(IBinder remote, String descriptor) {
            super(remote, descriptor);
        }

        String echo(String text) throws RemoteException {
            Parcel request = createRequestParcel();
            request.writeString(text);
            // The reply comes back with its exception header already consumed, so only the echoed
            // string is left to read.
            Parcel reply = transact(IBinder.FIRST_CALL_TRANSACTION, request);
            try {
                return reply.readString();
            } finally {
                // The proxy owns the reply and recycles it even when reading fails.
                reply.recycle();
            }
        }
    }

    @Test
    public void aCallCarriesTheTokenAndBringsTheReplyOrTheRemoteException() throws RemoteException {
        EchoProxy proxy = new EchoProxy(ECHO_SERVICE, DESCRIPTOR);
        // "om" is upper-cased by the service to "OM".
        assertEquals("OM", proxy.echo("om"));
        IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class, () -> proxy.echo(""));
        assertEquals("nothing to echo", thrown.getMessage());
        // A proxy built with "other" sends that token, so enforceInterface rejects the call before
        // any text is read.
        assertThrows(SecurityException.class, () -> new EchoProxy(ECHO_SERVICE, "other").echo("om"));
    }
}
