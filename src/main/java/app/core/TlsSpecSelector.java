/*
 * Serves one of two roles, chosen by constructor. Built from a List of okhttp3.b entries, it picks
 * from nextIndex onward the first entry whose a(socket) accepts the socket, narrows the socket's
 * protocols and cipher suites and moves nextIndex past that entry so a retry tries the next one.
 * Built from a measurement b object, it forwards log messages along with nextIndex, tlsRequired
 * and fallback. candidates holds whichever object was passed and each method casts it, so
 * configureSocket and hasCompatibleSpec need the list form, while the log methods need the other.
 */
package app.core;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

import okhttp3.f$a;

public final class TlsSpecSelector {
    public final Object candidates;
    public boolean fallback;
    public int nextIndex;
    public boolean tlsRequired;

    /**
     * Logging form, where the flags and index are supplied and only passed along.
     */
    public TlsSpecSelector(com.google.android.gms.measurement.internal.b bVar, int i, boolean z, boolean z2) {
        this.candidates = bVar;
        this.nextIndex = i;
        this.tlsRequired = z;
        this.fallback = z2;
    }

    /**
     * List form starts at entry 0 with both flags false.
     */
    public TlsSpecSelector(List list) {
        this.nextIndex = 0;
        this.candidates = list;
    }

    /**
     * With three entries, nextIndex 0, entry 0 rejecting and entry 1 accepting, entry 1 is used
     * and nextIndex becomes 2.
     */
    public okhttp3.b configureSocket(SSLSocket sSLSocket) throws UnknownServiceException {
        okhttp3.b bVar;
        int i = this.nextIndex;
        int size = ((List) this.candidates).size();
        while (true) {
            if (i >= size) {
                bVar = null;
                break;
            }
            bVar = (okhttp3.b) ((List) this.candidates).get(i);
            if (bVar.a(sSLSocket)) {
                this.nextIndex = i + 1;
                break;
            }
            i++;
        }
        if (bVar != null) {
            // Checked after nextIndex moves, so it records whether any later entry would also
            // accept this socket.
            this.tlsRequired = hasCompatibleSpec(sSLSocket);
            boolean z = this.fallback;
            Objects.requireNonNull((f$a) InternalHooks.instance);
            // A null c keeps the socket's enabled suites, and a null d keeps its enabled
            // protocols; otherwise each is intersected with the socket's list.
            String[] enabledCipherSuites = bVar.c != null ? Util.intersect(CipherSuites.ORDER_BY_NAME, sSLSocket.getEnabledCipherSuites(), bVar.c) : sSLSocket.getEnabledCipherSuites();
            String[] enabledProtocols = bVar.d != null ? Util.intersect(Util.NATURAL_ORDER, sSLSocket.getEnabledProtocols(), bVar.d) : sSLSocket.getEnabledProtocols();
            String[] supportedCipherSuites = sSLSocket.getSupportedCipherSuites();
            Comparator<String> nameOrder = CipherSuites.ORDER_BY_NAME;
            int indexOf = -1;
            // Finds TLS_FALLBACK_SCSV among supported suites by name, leaving -1 when absent.
            for (int j = 0; j < supportedCipherSuites.length; j++) {
                if (nameOrder.compare(supportedCipherSuites[j], "TLS_FALLBACK_SCSV") == 0) {
                    indexOf = j;
                    break;
                }
            }
            // On a fallback attempt, signal it to the server with the fallback SCSV cipher suite.
            if (z && indexOf != -1) {
                // The suite is appended last, so five enabled suites become six.
                String[] withFallback = new String[enabledCipherSuites.length + 1];
                System.arraycopy(enabledCipherSuites, 0, withFallback, 0, enabledCipherSuites.length);
                withFallback[withFallback.length - 1] = supportedCipherSuites[indexOf];
                enabledCipherSuites = withFallback;
            }
            // The copy only carries the narrowed arrays onto the socket; the caller gets the
            // original entry.
            okhttp3.b.a aVar = new okhttp3.b.a(bVar);
            aVar.a(enabledCipherSuites);
            aVar.d(enabledProtocols);
            okhttp3.b bVar2 = new okhttp3.b(aVar);
            String[] strArr = bVar2.d;
            // A null array leaves that socket setting unchanged.
            if (strArr != null) {
                sSLSocket.setEnabledProtocols(strArr);
            }
            String[] strArr2 = bVar2.c;
            if (strArr2 != null) {
                sSLSocket.setEnabledCipherSuites(strArr2);
            }
            return bVar;
        }
        // If no entry accepts, nextIndex stays put and the error reports the fallback flag, the
        // candidates and the socket's enabled protocols.
        StringBuilder sb = StringBuilderFactory.start("Unable to find acceptable protocols. isFallback=");
        sb.append(this.fallback);
        sb.append(", modes=");
        sb.append(this.candidates);
        sb.append(", supported protocols=");
        sb.append(Arrays.toString(sSLSocket.getEnabledProtocols()));
        throw new UnknownServiceException(sb.toString());
    }

    public boolean hasCompatibleSpec(SSLSocket sSLSocket) {
        // Read-only scan from nextIndex that does not advance it.
        for (int i = this.nextIndex; i < ((List) this.candidates).size(); i++) {
            if (((okhttp3.b) ((List) this.candidates).get(i)).a(sSLSocket)) {
                return true;
            }
        }
        return false;
    }

    /**
     * All four log methods pass nextIndex, tlsRequired and fallback first, then up to three values
     * padded with null.
     */
    public final void logMessage(String str) {
        ((com.google.android.gms.measurement.internal.b) this.candidates).y(this.nextIndex, this.tlsRequired, this.fallback, str, null, null, null);
    }

    public final void logMessageWithValue(String str, Object obj) {
        ((com.google.android.gms.measurement.internal.b) this.candidates).y(this.nextIndex, this.tlsRequired, this.fallback, str, obj, null, null);
    }

    public final void logMessageWithValues(String str, Object obj, Object obj2) {
        ((com.google.android.gms.measurement.internal.b) this.candidates).y(this.nextIndex, this.tlsRequired, this.fallback, str, obj, obj2, null);
    }

    public final void logMessageWithThreeValues(String str, Object obj, Object obj2, Object obj3) {
        ((com.google.android.gms.measurement.internal.b) this.candidates).y(this.nextIndex, this.tlsRequired, this.fallback, str, obj, obj2, obj3);
    }
}
