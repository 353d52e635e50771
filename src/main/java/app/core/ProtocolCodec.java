package app.core;

import com.fenvetro.pipestone.api.util.ErrorTO;

/**
 * Receives the session-level notices the server sends outside feeds and actions.
 */
public interface ProtocolCodec {

    /**
     * The server closed the session with the given error.
     */
    void onSessionClosed(ErrorTO error);
}
