/*
 * Holds a configuration request as one list of string parameters, carried through the
 * transfer-object cycle of serialize, compare and delta. writeFields and readFields move params
 * after the superclass fields, in matching order. subtractInto builds a change object measured
 * against a base, and copy wraps that in a new instance. applyDiff folds a received change back
 * into this object.
 */
package com.fenvetro.mobile.dxplatform.api.integration.config;

import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.TradingUtils;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TransferObject;

// Transfer object to request configuration
public class ConfigurationRequestTO extends BaseTransferObject {

    public ConfigurationRequestTO() {
    }

    /**
     * Starts as the shared StringListTO.EMPTY rather than null, so a new request writes an empty
     * list; equals and hashCode still accept null.
     */
    public StringListTO params = StringListTO.EMPTY;

    static {
        // Validates one default instance once, when the class is initialized; the boolean result
        // is discarded.
        new ConfigurationRequestTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ConfigurationRequestTO))
            return false;
        ConfigurationRequestTO other = (ConfigurationRequestTO) o;
        if (!super.equals(o))
            return false;
        if (params == null ? other.params != null : !params.equals(other.params))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With validated false and params null this gives 59 * 59 = 3481; with validated true and
        // params null it gives 60 * 59 = 3540.
        int result = (validated ? 1 : 0) + 59;
        return result * 59 + (params == null ? 0 : params.hashCode());
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        params = (StringListTO) in.readObject();
    }

    @Override
    public TransferObject copy(TransferObject change) {
        checkState();
        ConfigurationRequestTO copy = new ConfigurationRequestTO();
        // The argument acts as the base, so the new object holds only what differs from it, or the
        // full value when the argument is null.
        subtractInto(change, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (!super.validate())
            return false;
        // A null params fails the instanceof test and is skipped, and the nested result never
        // changes the returned true.
        if (params instanceof TransferObject)
            params.validate();
        return true;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(params);
    }

    @Override
    public void applyDiff(BaseTransferObject _other) {
        ConfigurationRequestTO other = (ConfigurationRequestTO) _other;
        params = (StringListTO) TradingUtils.mergeChanged(other.params, params);
    }

    @Override
    public String toString() {
        return StringBuilders.create("ConfigurationRequestTO(super=")
                .append(super.toString())
                .append(", params=")
                .append(this.params)
                .append(")").toString();
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject change) {
        super.subtractInto(base, change);
        ConfigurationRequestTO copy = (ConfigurationRequestTO) change;
        ConfigurationRequestTO base_ConfigurationRequestTO = (ConfigurationRequestTO) base;
        // Without a base the change object shares this object's params reference rather than a
        // copy of it.
        copy.params = base_ConfigurationRequestTO != null ? (StringListTO) TradingUtils.getChangeBetween(base_ConfigurationRequestTO.params, this.params) : this.params;
    }
}
