/*
 * Fixed set of account cash types built on BaseEnum. VALUES is filled in ordinal order so
 * fromOrdinal can index it directly, and readFields and writeFields refuse protocol versions below
 * 30.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.MessageWriter;
import app.core.TransferInput;

/**
 * Account cash type.
 */
public final class AccountCashTypeEnum extends BaseEnum {
    /**
     * Declared first but given ordinal 2, so fromOrdinal(2) returns it through VALUES, not through
     * declaration order.
     */
    public static final AccountCashTypeEnum UNKNOWN = new AccountCashTypeEnum("UNKNOWN", 2);

    public static final AccountCashTypeEnum CASH = new AccountCashTypeEnum("CASH", 0);

    public static final AccountCashTypeEnum MARGIN = new AccountCashTypeEnum("MARGIN", 1);

    public AccountCashTypeEnum() {
    }

    /**
     * Static initializers run in textual order, so the three constants already exist when this
     * list is created, and the static block below then fills it.
     */
    public static final List<AccountCashTypeEnum> VALUES = new ArrayList<AccountCashTypeEnum>();

    static {
        HashMap<String, BaseEnum> enums = new HashMap<String, BaseEnum>();
        enums.put("CASH", CASH);
        // Adding CASH, MARGIN and UNKNOWN in this order puts each one at the index equal to its
        // ordinal, which fromOrdinal depends on.
        VALUES.add(CASH);
        enums.put("MARGIN", MARGIN);
        VALUES.add(MARGIN);
        enums.put("UNKNOWN", UNKNOWN);
        VALUES.add(UNKNOWN);
    }

    public AccountCashTypeEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    @Override
    public BaseEnum fromOrdinal(int ordinal) {
        // An out-of-range ordinal such as 5 or -1 yields a new instance named "<Unknown>" carrying
        // that ordinal, not the shared UNKNOWN constant.
        return ordinal < 0 || ordinal >= VALUES.size() ? new AccountCashTypeEnum("<Unknown>", ordinal) : VALUES.get(ordinal);
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);

        int protocolVersion = in.getProtocolVersion();
        // The check runs after super.readFields, so for versions below 30 the base fields have
        // already been read when InvalidObjectException is thrown.
        if (protocolVersion < 30) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
    }

    @Override
    public void writeFields(MessageWriter msg) throws IOException {
        super.writeFields(msg);

        int protocolVersion = msg.getProtocolVersion();
        if (protocolVersion < 30) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
    }
}
