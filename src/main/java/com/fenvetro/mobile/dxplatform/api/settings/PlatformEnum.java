/*
 * Defines three platform values as BaseEnum instances with codes 0, 1 and 2, and resolves codes
 * back to them; reading or writing a value is refused for protocol versions below 9.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.Messages;
import app.core.MessageWriter;
import app.core.TransferInput;

public final class PlatformEnum extends BaseEnum {

    public static final PlatformEnum ANDROID;
    public static final PlatformEnum IOS;
    public static final PlatformEnum UNDEFINED;
    /**
     * The static block fills this list in code order, so each constant sits at the index equal to
     * its code, which fromOrdinal relies on.
     */
    public static final List<PlatformEnum> VALUES = new ArrayList<>();

    static {
        final Map<String, PlatformEnum> byName = new HashMap<>();
        ANDROID = new PlatformEnum("ANDROID", 0);
        byName.put("ANDROID", PlatformEnum.ANDROID);
        PlatformEnum.VALUES.add(PlatformEnum.ANDROID);
        IOS = new PlatformEnum("IOS", 1);
        byName.put("IOS", PlatformEnum.IOS);
        PlatformEnum.VALUES.add(PlatformEnum.IOS);
        UNDEFINED = new PlatformEnum("UNDEFINED", 2);
        byName.put("UNDEFINED", PlatformEnum.UNDEFINED);
        PlatformEnum.VALUES.add(PlatformEnum.UNDEFINED);
    }

    public PlatformEnum(final String id, final int code) {
        super(id, code);
    }

    public PlatformEnum() {
    }

    @Override
    public BaseEnum fromOrdinal(final int codeToFind) {
        final PlatformEnum e = (codeToFind >= 0 && codeToFind < PlatformEnum.VALUES.size())
                ? PlatformEnum.VALUES.get(codeToFind)
                : new PlatformEnum("<Unknown>", codeToFind);
        return e;
    }

    @Override
    public void readFields(final TransferInput in) throws IOException {
        super.readFields(in);
        final int version = in.getProtocolVersion();
        if (version < 9) {
            throw new InvalidObjectException(
                    Messages.format("Unable to serialize/deserialize this class for protocol version ", version)
            );
        }
    }

    @Override
    public void writeFields(final MessageWriter out) throws IOException {
        super.writeFields(out);
        final int version = out.getProtocolVersion();
        if (version < 9) {
            throw new InvalidObjectException(
                    Messages.format("Unable to serialize/deserialize this class for protocol version ", version)
            );
        }
    }

}
