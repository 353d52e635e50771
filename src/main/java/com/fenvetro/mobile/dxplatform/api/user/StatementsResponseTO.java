/*
 * Carries one statements URL string after the base fields, with the usual equals, hashCode, copy,
 * applyDiff and subtractInto built around that single string. The class is marked deprecated, and
 * a static initializer validates a default instance when the class loads.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

@Deprecated
public class StatementsResponseTO extends BaseTransferObject {

    /**
     * Defaults to the empty string.
     */
    public String statementsURL = "";

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeString(this.statementsURL);
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // Must stay in step with writeFields, which writes this one string right after the base
        // fields.
        this.statementsURL = input.readString();
    }

    static {
        (new StatementsResponseTO()).validate();
    }

    @Override
    public boolean equals(Object arg) {
        if (arg == this) {
            return true;
        } else if (!(arg instanceof StatementsResponseTO)) {
            return false;
        } else {
            StatementsResponseTO tmpl = (StatementsResponseTO) arg;
            Objects.requireNonNull(tmpl);
            if (!super.equals(arg)) {
                return false;
            } else {
                Object objx = this.statementsURL;
                Object objy = tmpl.statementsURL;
                if (objx == null) {
                    if (objy != null) {
                        return false;
                    }
                } else if (!objx.equals(objy)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int prime = (validated ? 1 : 0) + 59;
        Object obj = this.statementsURL;
        // With validated false and an empty URL the hash is 59*59 + 0 = 3481.
        return prime * 59 + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public TransferObject copy(TransferObject src) {
        // src must be null or a StatementsResponseTO, since subtractInto casts it.
        checkState();
        StatementsResponseTO dst = new StatementsResponseTO();
        subtractInto(src, dst);
        return dst;
    }

    @Override
    public void applyDiff(BaseTransferObject bt) {
        StatementsResponseTO tmpl = (StatementsResponseTO) bt;
        // firstNonNull receives the incoming URL first and the current URL second.
        this.statementsURL = TradingUtils.firstNonNull(tmpl.statementsURL, this.statementsURL);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("StatementsResponseTO(super=");
        builder.append(super.toString()).append(", statementsURL=");
        return StringUtils.concat(builder, this.statementsURL, ")");
    }

    @Override
    public void subtractInto(TransferObject src, TransferObject trg) {
        super.subtractInto(src, trg);
        StatementsResponseTO typedTarget = (StatementsResponseTO) trg;
        StatementsResponseTO typedSource = (StatementsResponseTO) src;
        // A null source copies the URL directly; otherwise getIfChanged gets the source URL and
        // then this URL.
        typedTarget.statementsURL = typedSource == null ?
                this.statementsURL :
                TradingUtils.getIfChanged(typedSource.statementsURL, this.statementsURL);
    }
}
