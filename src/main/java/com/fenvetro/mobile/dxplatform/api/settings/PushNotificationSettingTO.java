/*
 * Extends the plain user setting with push registration data: a register flag, a token, a device
 * id, a topic and a platform. Its canEqual pairs with UserSettingTO.equals so that a plain setting
 * and a push setting never compare equal, and both copy and copySetting produce this subclass. On
 * the wire the base value comes first, followed by the push fields from protocol version 9, with
 * the topic added only from version 15.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class PushNotificationSettingTO extends UserSettingTO {
    public boolean register;
    public String token = "";
    public String deviceId = "";
    public String topic = "";
    /**
     * Starts as UNDEFINED, code 2, until it is set or read from the stream.
     */
    public PlatformEnum platform = PlatformEnum.UNDEFINED;

    // A default instance is validated when the class is loaded.
    static {
        new PushNotificationSettingTO().validate();
    }

    @Override
    public boolean canEqual(final Object other) {
        return other instanceof PushNotificationSettingTO;
    }

    @Override
    public UserSettingTO copySetting(TransferObject minus) {
        checkState();
        PushNotificationSettingTO result = new PushNotificationSettingTO();
        subtractInto(minus, result);
        return result;
    }

    @Override
    public TransferObject copy(TransferObject minus) {
        checkState();
        PushNotificationSettingTO result = new PushNotificationSettingTO();
        subtractInto(minus, result);
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PushNotificationSettingTO)) {
            return false;
        }
        final PushNotificationSettingTO other = (PushNotificationSettingTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) {
            return false;
        }
        if (this.register != other.register) {
            return false;
        }
        final Object thisToken = this.token;
        final Object otherToken = other.token;
        if (thisToken == null ? otherToken != null : !thisToken.equals(otherToken)) {
            return false;
        }
        final Object thisDeviceId = this.deviceId;
        final Object otherDeviceId = other.deviceId;
        if (thisDeviceId == null ? otherDeviceId != null : !thisDeviceId.equals(otherDeviceId)) {
            return false;
        }
        final Object thisTopic = this.topic;
        final Object otherTopic = other.topic;
        if (thisTopic == null ? otherTopic != null : !thisTopic.equals(otherTopic)) {
            return false;
        }
        final Object thisPlatform = this.platform;
        final Object otherPlatform = other.platform;
        if (thisPlatform == null ? otherPlatform != null : !thisPlatform.equals(otherPlatform)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = super.hashCode() + prime;
        result = result * prime + (this.register ? 79 : 97);
        final Object thisToken = this.token;
        result = result * prime + (thisToken == null ? 0 : thisToken.hashCode());
        final Object thisDeviceId = this.deviceId;
        result = result * prime + (thisDeviceId == null ? 0 : thisDeviceId.hashCode());
        final Object thisTopic = this.topic;
        result = result * prime + (thisTopic == null ? 0 : thisTopic.hashCode());
        final BaseEnum thisPlatform = this.platform;
        result = result * prime + (thisPlatform == null ? 0 : thisPlatform.ordinal);
        return result;
    }

    @Override
    public boolean validate() {
        boolean result = super.validate();
        if (!result) {
            return false;
        }
        if (this.platform instanceof TransferObject) {
            this.platform.validate();
        }
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        int version = in.getProtocolVersion();
        if (version < 9) {
            throw new InvalidObjectException(
                    Messages.format("Unable to serialize/deserialize this class for protocol version ", version)
            );
        }
        this.deviceId = in.readString();
        this.platform = (PlatformEnum)in.readObject();
        this.register = in.readBoolean();
        this.token = in.readString();
        // The topic is only part of protocol version 15 and later.
        if (version >= 15) {
            this.topic = in.readString();
        }
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        int version = out.getProtocolVersion();
        if (version < 9) {
            throw new InvalidObjectException(
                    Messages.format("Unable to serialize/deserialize this class for protocol version ", version)
            );
        }
        out.writeString(this.deviceId);
        out.writeMessage(this.platform);
        out.writeBoolean(this.register);
        out.writeString(this.token);
        if (version >= 15) {
            out.writeString(this.topic);
        }
    }

    @Override
    public void applyDiff(BaseTransferObject mergeSource) {
        this.value = TradingUtils.firstNonNull(((UserSettingTO) mergeSource).value, this.value);
        PushNotificationSettingTO msg = (PushNotificationSettingTO) mergeSource;
        this.deviceId = TradingUtils.firstNonNull(msg.deviceId, this.deviceId);
        this.platform = (PlatformEnum) TradingUtils.mergeChanged(msg.platform, this.platform);
        this.token = TradingUtils.firstNonNull(msg.token, this.token);
        this.topic = TradingUtils.firstNonNull(msg.topic, this.topic);
    }

    @Override
    public void subtractInto(TransferObject other, TransferObject result) {
        super.subtractInto(other, result);
        PushNotificationSettingTO r = (PushNotificationSettingTO) result;
        PushNotificationSettingTO o = (PushNotificationSettingTO) other;
        r.deviceId = other != null ? TradingUtils.getIfChanged(o.deviceId, this.deviceId) : this.deviceId;
        r.platform = other != null
                ? (PlatformEnum) TradingUtils.getChangeBetween(o.platform, this.platform)
                : this.platform;
        r.register = this.register;
        r.token = other != null ? TradingUtils.getIfChanged(o.token, this.token) : this.token;
        r.topic = other != null ? TradingUtils.getIfChanged(o.topic, this.topic) : this.topic;
    }

    @Override
    public String toString() {
        return StringBuilders.create("PushNotificationSettingTO(super=").append(super.toString())
                .append(", register=")
                .append(this.register)
                .append(", token=")
                .append(this.token)
                .append(", deviceId=")
                .append(this.deviceId)
                .append(", topic=")
                .append(this.topic)
                .append(", platform=")
                .append(this.platform)
                .append(")")
                .toString();
    }
}
