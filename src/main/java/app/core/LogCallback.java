/*
 * Callback meant to run on a worker thread that receives one log record with its session token,
 * source id, error, raw message bytes and extras.
 */
package app.core;

import androidx.annotation.WorkerThread;

import java.util.Map;

@WorkerThread
public interface LogCallback {

    void log(String sessionToken,
                    int logSource,
                    Throwable samplingError,
                    byte[] messageBytes,
                    Map extras);

}
