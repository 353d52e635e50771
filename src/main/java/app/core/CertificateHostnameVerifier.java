/*
 * Decides whether a TLS peer certificate covers the host name a connection was made to. verify
 * takes the first certificate of the session's peer chain and hands it to matchHostname, and an
 * SSLException while reading the chain counts as no match. An IP-literal host is compared,
 * ignoring case, with the certificate's iPAddress alternative names. Any other host is lower-cased
 * and compared with its dNSName entries, either exactly or through a single leading wildcard
 * label. getSubjectAltNames extracts one name type, and getAllSubjectAltNames joins both types.
 */
package app.core;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // The peer's own certificate comes first in the array returned by getPeerCertificates,
            // ahead of any issuers.
            return matchHostname(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    public boolean matchHostname(String host, X509Certificate certificate) {
        if (Util.canParseAsIpAddress(host)) {
            // Tag 7 is the iPAddress general name, and no wildcard matching is applied to
            // addresses.
            for (String ip : getSubjectAltNames(certificate, 7)) {
                if (host.equalsIgnoreCase(ip)) {
                    return true;
                }
            }
        } else {
            String lowerCase = host.toLowerCase(Locale.US);
            for (String domain : getSubjectAltNames(certificate, 2)) {
                boolean z = false;
                // An empty host, one with a leading dot, or one ending in two dots never matches;
                // the same rule is applied to each certificate name below.
                if (!(lowerCase == null || lowerCase.length() == 0) && !lowerCase.startsWith(".") && !lowerCase.endsWith("..")) {
                    if (!(domain == null || domain.length() == 0) && !domain.startsWith(".") && !domain.endsWith("..")) {
                        String hostName = lowerCase;
                        // Both sides are made absolute with a trailing dot so that example.com and
                        // example.com. compare equal.
                        if (!hostName.endsWith(".")) {
                            hostName = hostName + ".";
                        }
                        if (!domain.endsWith(".")) {
                            domain = domain + ".";
                        }
                        String lowerCase2 = domain.toLowerCase(Locale.US);
                        if (!lowerCase2.contains("*")) {
                            if (hostName.equals(lowerCase2)) {
                                z = true;
                            }
                        } else if (lowerCase2.startsWith("*.") && lowerCase2.indexOf('*', 1) == -1 && hostName.length() >= lowerCase2.length() && !"*.".equals(lowerCase2)) {
                            String substring = lowerCase2.substring(1);
                            if (hostName.endsWith(substring)) {
                                int suffixStartIndexInHostName = hostName.length() - substring.length();
                                // The wildcard may only stand for a single label
                                if (suffixStartIndexInHostName <= 0 || hostName.lastIndexOf('.', suffixStartIndexInHostName - 1) == -1) {
                                    z = true;
                                }
                            }
                        }
                    }
                }
                if (z) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the string values of every entry whose type tag equals type. An absent extension or
     * a parsing failure yields an empty immutable list instead of an exception.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> altNames = new ArrayList<>();
        try {
            Collection<List<?>> list = certificate.getSubjectAlternativeNames();
            if (list == null) {
                return Collections.emptyList();
            }
            Iterator<List<?>> iterator = list.iterator();
            while (iterator.hasNext()) {
                List<?> altName = iterator.next();
                if (altName != null && altName.size() >= 2) {
                    Integer num = (Integer) altName.get(0);
                    if (num == null || num.intValue() != type) {
                        continue;
                    }
                    String str = (String) altName.get(1);
                    if (str != null) {
                        altNames.add(str);
                    }
                }
            }
            return altNames;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public static List<String> getAllSubjectAltNames(X509Certificate x509Certificate) {
        List<String> ipAltNames = getSubjectAltNames(x509Certificate, 7);
        List<String> dSAltNames = getSubjectAltNames(x509Certificate, 2);
        List<String> names = new ArrayList<>(ipAltNames.size() + dSAltNames.size());
        names.addAll(ipAltNames);
        names.addAll(dSAltNames);
        return names;
    }
}
