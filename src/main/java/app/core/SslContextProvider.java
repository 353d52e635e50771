/*
 * Builds connection settings, and may fail with a key management error or a missing algorithm.
 */
package app.core;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public interface SslContextProvider {

    ConnectionSettings createSslContext() throws KeyManagementException, NoSuchAlgorithmException;

}
