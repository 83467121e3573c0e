// Stand-in for the IM server of the app's backend (the real one can't be had): soft switch,
// connect, send and receive by polling, for com.CCP.phone.NativeInterface in stubs/.
package apicenter;

import com.sun.net.httpserver.HttpServer;

public final class ImHub {

    /** Adds the IM endpoints to the backend stand-in's server. */
    public static void register(HttpServer server) {
    }
}
