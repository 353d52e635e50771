/*
 * Holds a session identifier, the last packet received from the client and a packet version, and
 * serializes them in a fixed order through writeFields and readFields. It also supports diffs:
 * subtractInto records each field's change against a base, createDiff and copy wrap that in a
 * fresh instance, and applyDiff folds a diff back in. equals and hashCode cover the same three
 * fields on top of the superclass state, with canEqual letting a subclass narrow equality.
 */
package com.fenvetro.pipestone.api.protocol.data.session;

import com.fenvetro.pipestone.api.protocol.data.Packet;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.TransferObject;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TradingUtils;

/**
 * Контейнер информации о сессии.
 */
public class SessionIdRequest extends BaseTransferObject {

    /**
     * Идентификатор сессии.
     */
    public String sessionId = "";

    /**
     * Последний пакет, полученный от клиента.
     */
    public Packet lastClientPacket = Packet.DEFAULT;

    /**
     * Версия пакетов.
     */
    public int packetVersion;

    static {
        // Builds and validates a default instance once, during class initialization, so an
        // exception from validate fails the class load itself.
        new SessionIdRequest().validate();
    }

    public SessionIdRequest() {
    }

    /**
     * Only the packet is null-checked here; sessionId may be null, which equals and hashCode both
     * tolerate. validate runs after all three fields are assigned.
     */
    public SessionIdRequest(String sessionId, int packetVersion, Packet lastClientPacket) {
        this.sessionId = sessionId;
        this.packetVersion = packetVersion;
        Objects.requireNonNull(lastClientPacket, "Cannot set null value to transfer object field");
        this.lastClientPacket = lastClientPacket;
        validate();
    }

    /**
     * checkState runs before anything is built; the fresh instance is then filled by subtractInto
     * with this object's changes relative to base.
     */
    public SessionIdRequest createDiff(TransferObject base) {
        checkState();
        SessionIdRequest result = new SessionIdRequest();
        subtractInto(base, result);
        return result;
    }

    /**
     * Returns true for any argument; because equals asks the other object's canEqual, a subclass
     * that overrides this to demand its own type keeps equality symmetric.
     */
    public boolean canEqual(Object o) {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SessionIdRequest)) {
            return false;
        }
        SessionIdRequest other = (SessionIdRequest) o;
        // Asking other.canEqual(this) makes a request unequal to a SessionIdResponse, whose
        // override rejects plain requests.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (sessionId == null ? other.sessionId != null : !sessionId.equals(other.sessionId)) {
            return false;
        }
        if (packetVersion != other.packetVersion) {
            return false;
        }
        if (lastClientPacket == null ? other.lastClientPacket != null : !lastClientPacket.equals(other.lastClientPacket)) {
            return false;
        }
        return true;
    }

    /**
     * The read order must match writeFields exactly: packet, then int, then string.
     */
    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        lastClientPacket = (Packet) in.readObject();
        packetVersion = in.readInt();
        sessionId = in.readUTF();
    }

    @Override
    public int hashCode() {
        // Mixes the same fields equals compares, in steps of 59, so equal objects hash alike.
        int result = 59 + super.hashCode();
        result = result * 59 + (sessionId == null ? 0 : sessionId.hashCode());
        result = result * 59 + packetVersion;
        result = result * 59 + (lastClientPacket == null ? 0 : lastClientPacket.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject base) {
        // A copy relative to base is the diff against it; with a null base, subtractInto takes
        // every field of this class unchanged.
        return createDiff(base);
    }

    @Override
    public boolean validate() {
        // The result reflects only the superclass check; the packet is validated as a side step
        // when it is itself a transfer object.
        if (super.validate()) {
            Packet packet = lastClientPacket;
            if (packet instanceof TransferObject) {
                packet.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(lastClientPacket);
        out.writeInt(packetVersion);
        out.writeUTF(sessionId);
    }

    @Override
    public void applyDiff(BaseTransferObject diff) {
        SessionIdRequest request = (SessionIdRequest) diff;
        lastClientPacket = (Packet) TradingUtils.mergeChanged(request.lastClientPacket, lastClientPacket);
        // The version travels as a difference, so adding it back reverses subtractInto.
        packetVersion += request.packetVersion;
        sessionId = TradingUtils.firstNonNull(request.sessionId, sessionId);
    }

    @Override
    public String toString() {
        return "SessionIdRequest(super=" + super.toString()
                + ", sessionId=" + sessionId
                + ", packetVersion=" + packetVersion
                + ", lastClientPacket=" + lastClientPacket
                + ")";
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject target) {
        super.subtractInto(base, target);
        SessionIdRequest result = (SessionIdRequest) target;
        SessionIdRequest baseRequest = (SessionIdRequest) base;
        result.lastClientPacket = baseRequest != null
                ? (Packet) TradingUtils.getChangeBetween(baseRequest.lastClientPacket, lastClientPacket)
                : lastClientPacket;
        // With no base each field is taken as is; otherwise each holds its change against the
        // base, the version as a plain subtraction: version 5 against a base of 3 gives 2, and
        // applyDiff on the base turns 3 back into 5.
        result.packetVersion = baseRequest != null ? packetVersion - baseRequest.packetVersion : packetVersion;
        result.sessionId = baseRequest != null ? TradingUtils.getIfChanged(baseRequest.sessionId, sessionId) : sessionId;
    }

}
