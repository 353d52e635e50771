/*
 * Carries a configuration reply as one key-value payload in data, using the same serialize,
 * compare and delta protocol as the request type. The payload is written and read after the
 * superclass fields in matching order. subtractInto and copy produce a change object measured
 * against a base, and applyDiff merges such a change back in.
 */
package com.fenvetro.mobile.dxplatform.api.integration.config;

import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.TradingUtils;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TransferObject;

public class ConfigurationResponseTO extends BaseTransferObject {

    public ConfigurationResponseTO() {
    }

    /**
     * Defaults to the shared KeyValuesTO.EMPTY, so a response built without data still serializes
     * a non-null payload.
     */
    public KeyValuesTO data = KeyValuesTO.EMPTY;

    static {
        // Forces one validation of a default instance when the class first loads; the return value
        // is ignored.
        new ConfigurationResponseTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ConfigurationResponseTO))
            return false;
        ConfigurationResponseTO other = (ConfigurationResponseTO) o;
        if (!super.equals(o))
            return false;
        // Two responses with null data are equal here, but null never equals a non-null payload.
        if (data == null ? other.data != null : !data.equals(other.data))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        // Example: validated true and data null give (1 + 59) * 59 + 0 = 3540.
        return result * 59 + (data == null ? 0 : data.hashCode());
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        data = (KeyValuesTO) in.readObject();
    }

    @Override
    public TransferObject copy(TransferObject change) {
        checkState();
        ConfigurationResponseTO copy = new ConfigurationResponseTO();
        // The passed object is treated as the base of the subtraction, so a null argument yields a
        // full copy of data.
        subtractInto(change, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (!super.validate())
            return false;
        // Only a non-null payload passes instanceof; either way the method returns true once the
        // superclass check succeeds.
        if (data instanceof TransferObject)
            data.validate();
        return true;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(data);
    }

    @Override
    public void applyDiff(BaseTransferObject _other) {
        ConfigurationResponseTO other = (ConfigurationResponseTO) _other;
        data = (KeyValuesTO) TradingUtils.mergeChanged(other.data, data);
    }

    @Override
    public String toString() {
        return StringBuilders.create("ConfigurationResponseTO(super=")
                .append(super.toString())
                .append(", data=")
                .append(this.data)
                .append(")").toString();
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject change) {
        super.subtractInto(base, change);
        ConfigurationResponseTO copy = (ConfigurationResponseTO) change;
        ConfigurationResponseTO base_ConfigurationResponseTO = (ConfigurationResponseTO) base;
        // The nested payload is diffed by TradingUtils against the base's payload instead of being
        // replaced wholesale.
        copy.data = base_ConfigurationResponseTO != null ? (KeyValuesTO) TradingUtils.getChangeBetween(base_ConfigurationResponseTO.data, this.data) : this.data;
    }
}
