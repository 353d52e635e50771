/*
 * A session-information type with no fields beyond SessionIdRequest; its overrides keep it apart:
 * canEqual admits only responses, and createDiff and copy build SessionIdResponse instances so
 * diffs and copies keep the response type. Serialization, field comparison and diff arithmetic are
 * inherited.
 */
package com.fenvetro.pipestone.api.protocol.data.session;

import app.core.TransferObject;

/**
 * Контейнер информации о сессии.
 */
public class SessionIdResponse extends SessionIdRequest {

    static {
        new SessionIdResponse().validate();
    }

    @Override
    public boolean canEqual(Object o) {
        // Rejecting plain requests here is what makes request.equals(response) false, matching
        // response.equals(request).
        return o instanceof SessionIdResponse;
    }

    @Override
    public SessionIdRequest createDiff(TransferObject base) {
        checkState();
        SessionIdResponse result = new SessionIdResponse();
        subtractInto(base, result);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SessionIdResponse)) {
            return false;
        }
        SessionIdResponse other = (SessionIdResponse) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Adds one step of 59 over the inherited hash.
        return 59 + super.hashCode();
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        SessionIdResponse result = new SessionIdResponse();
        subtractInto(base, result);
        return result;
    }

    @Override
    public String toString() {
        return "SessionIdResponse(super=" + super.toString() + ")";
    }

}
