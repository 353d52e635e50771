/*
 * Defines the financing mode as a fixed set of enum-like constants, interest rates or swap points,
 * each tied to the ordinal it is serialized under. addNew registers every constant, and
 * fromOrdinal maps an ordinal read from the stream back to the shared constant. Reading and
 * writing need protocol version 34 or later.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.financing;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.Messages;

/**
 * Financing mode
 */
public final class FinancingModeEnum extends BaseEnum {

    /**
     * Declared above the constants because static fields initialize in source order, and addNew
     * needs both collections to exist already.
     */
    public static final List<FinancingModeEnum> values = new ArrayList<FinancingModeEnum>();
    private static final HashMap<String, FinancingModeEnum> valuesByString = new HashMap<String, FinancingModeEnum>();

    public static final FinancingModeEnum interestRates = addNew("INTEREST_RATES");
    public static final FinancingModeEnum swapPoints = addNew("SWAP_POINTS");

    public FinancingModeEnum(String value, int ordinal) {
        super(value, ordinal);
    }

    public FinancingModeEnum() {
        super();
    }

    @Override
    public BaseEnum fromOrdinal(int deserializedOrdinal) {
        // An ordinal outside the list, such as 2 or -1, yields a fresh unregistered instance named
        // <Unknown> instead of an exception.
        if (deserializedOrdinal < 0 || deserializedOrdinal >= values.size())
            return new FinancingModeEnum("<Unknown>", deserializedOrdinal);
        return values.get(deserializedOrdinal);
    }

    private static FinancingModeEnum addNew(String value) {
        // The ordinal is the list size before insertion, so INTEREST_RATES gets 0 and SWAP_POINTS
        // 1; reordering the addNew calls changes the serialized values.
        FinancingModeEnum newObject = new FinancingModeEnum(value, values.size());
        valuesByString.put(value, newObject);
        values.add(newObject);
        return newObject;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        int version = in.getProtocolVersion();
        if(version < 34)
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        int version = out.getProtocolVersion();
        if(version < 34)
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
    }

}
