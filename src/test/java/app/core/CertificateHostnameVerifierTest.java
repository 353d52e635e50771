/*
 * Parses a fixed PEM certificate with the JDK's X.509 CertificateFactory and checks
 * CertificateHostnameVerifier.matchHostname against it. The cases cover wildcard names, names
 * differing in case or with a trailing dot, and IP literals. The test also checks the order of the
 * subject alternative names the verifier extracts.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import org.junit.Test;

/** The host check the TLS connector runs on the trading server's certificate. */
public class CertificateHostnameVerifierTest {
    /** Self-signed test certificate with SANs *.example.com, api.example.org and 127.0.0.1. */
    private static final String PEM = ""
            + "-----BEGIN CERTIFICATE-----\n"
            + "MIICLzCCAZigAwIBAgIUDQlKlVUbHt3sfqDZoe+8ELXk6dswDQYJKoZIhvcNAQEL\n"
            + "BQAwDzENMAsGA1UEAwwEdGVzdDAgFw0yNjEyMTMxNTQ1MzZaGA8yMTI2MTExOTE1\n"
            + "NDUzNlowDzENMAsGA1UEAwwEdGVzdDCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkC\n"
            + "gYEAzfJ5kxqloh5haE3f0XA9e+5ZRpSPNh1UBrsVdJV0QwUXeUhtaE3dwrPIYQgN\n"
            + "lVbDxUlLInj4FdqQXLiFuWLex48A+P5L+I3ymjI/mb/BZoYR1HuEEbrRtbyHxJC4\n"
            + "PTeBMivozpBK1pVvV4M2CiCSXuYJQ+cwkCpX/OTwj/e46McCAwEAAaOBhTCBgjAd\n"
            + "BgNVHQ4EFgQUySu57xTMmS/Rjiw7zOhBgAfT67swHwYDVR0jBBgwFoAUySu57xTM\n"
            + "mS/Rjiw7zOhBgAfT67swDwYDVR0TAQH/BAUwAwEB/zAvBgNVHREEKDAmgg0qLmV4\n"
            + "YW1wbGUuY29tgg9hcGkuZXhhbXBsZS5vcmeHBH8AAAEwDQYJKoZIhvcNAQELBQAD\n"
            + "gYEAW3O7jMgm96bIM9yWaJnh0SK4klzu/qv9YzdcbeBIdIBqFvmhMH8yvL0fpdAJ\n"
            + "/qQCNdu95Ve3o6bR67O0hsq5qstyOL/ObnL/9Hf2BezR/kYcTwLkDBimF1gmhk7V\n"
            + "F2I63vi0L5mynPWXHKKiQ1kDVFKVLJoRX34YqrYdaW05jcI=\n"
            + "-----END CERTIFICATE-----\n";

    /**
     * Parses the certificate again on every call; the bytes are read as US-ASCII because PEM is
     * ASCII text, and an "X.509" factory yields X509Certificate.
     */
    private static X509Certificate cert() throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(PEM.getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void wildcardCoversExactlyOneLabel() throws Exception {
        CertificateHostnameVerifier v = CertificateHostnameVerifier.INSTANCE;
        // "trade" fills the wildcard with exactly one label, so the name matches *.example.com.
        assertTrue(v.matchHostname("trade.example.com", cert()));
        // Case and a trailing root dot are ignored, so "API.Example.org." matches api.example.org.
        assertTrue(v.matchHostname("API.Example.org.", cert()));
        // Two labels stand where the wildcard allows one, and the next case has none, so neither
        // matches.
        assertFalse(v.matchHostname("a.trade.example.com", cert()));
        assertFalse(v.matchHostname("example.com", cert()));
    }

    @Test
    public void ipLiteralNeedsIpEntry() throws Exception {
        assertTrue(CertificateHostnameVerifier.INSTANCE.matchHostname("127.0.0.1", cert()));
        assertFalse(CertificateHostnameVerifier.INSTANCE.matchHostname("127.0.0.2", cert()));
        // List equality depends on order, so this also fixes that the IP entry comes before the
        // DNS names.
        assertEquals(Arrays.asList("127.0.0.1", "*.example.com", "api.example.org"),
                CertificateHostnameVerifier.getAllSubjectAltNames(cert()));
    }
}
