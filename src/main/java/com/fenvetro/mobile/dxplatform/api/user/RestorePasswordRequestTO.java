/*
 * Carries an email, phone, new password and verification code for a password restore, written and
 * read as four strings after the base fields. equals compares all four, and hashCode mixes them
 * into a seed that depends on validated. copy builds a fresh instance through subtractInto, and
 * applyDiff merges another instance's strings into this one field by field. toString prints every
 * field except the new password.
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

public class RestorePasswordRequestTO extends BaseTransferObject {

    /**
     * All four default to empty strings; equals and hashCode still tolerate null because the
     * fields are public.
     */
    public String email = "";
    public String phone = "";
    public String newPassword = "";
    public String verificationCode = "";

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        // The wire order is email, newPassword, phone, verificationCode, which differs from the
        // declaration order; readFields must mirror it exactly.
        output.writeString(this.email);
        output.writeString(this.newPassword);
        output.writeString(this.phone);
        output.writeString(this.verificationCode);
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // Reads in the order writeFields wrote. Swapping two reads would silently exchange values
        // between fields, since all four are plain strings.
        this.email = input.readString();
        this.newPassword = input.readString();
        this.phone = input.readString();
        this.verificationCode = input.readString();
    }

    @Override
    public boolean equals(Object arg) {
        if (arg == this) {
            return true;
        } else if (!(arg instanceof RestorePasswordRequestTO)) {
            return false;
        } else {
            RestorePasswordRequestTO tmpl = (RestorePasswordRequestTO) arg;
            Objects.requireNonNull(tmpl);
            if (!super.equals(arg)) {
                return false;
            } else {
                Object objx;
                Object objy;
                objx = this.email;
                objy = tmpl.email;
                if (objx == null) {
                    if (objy != null) {
                        return false;
                    }
                } else if (!objx.equals(objy)) {
                    return false;
                }

                objx = this.phone;
                objy = tmpl.phone;
                if (objx == null) {
                    if (objy != null) {
                        return false;
                    }
                } else if (!objx.equals(objy)) {
                    return false;
                }

                objx = this.newPassword;
                objy = tmpl.newPassword;
                if (objx == null) {
                    if (objy != null) {
                        return false;
                    }
                } else if (!objx.equals(objy)) {
                    return false;
                }

                objx = this.verificationCode;
                objy = tmpl.verificationCode;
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
        // The seed is 59 or 60, followed by four rounds of multiplying by 59 and adding the field
        // hash. With all fields empty and validated false this gives 3481, 205379, 12117361, then
        // 714924299, which still fits in an int.
        int prime = (validated ? 1 : 0) + 59;
        Object obj = this.email;
        int hash = prime * 59 + (obj == null ? 0 : obj.hashCode());
        obj = this.phone;
        hash = hash * 59 + (obj == null ? 0 : obj.hashCode());
        obj = this.newPassword;
        hash = hash * 59 + (obj == null ? 0 : obj.hashCode());
        obj = this.verificationCode;
        hash = hash * 59 + (obj == null ? 0 : obj.hashCode());
        return hash;
    }

    @Override
    public TransferObject copy(TransferObject src) {
        // src must be null or a RestorePasswordRequestTO, since subtractInto casts it.
        checkState();
        RestorePasswordRequestTO dst = new RestorePasswordRequestTO();
        subtractInto(src, dst);
        return dst;
    }

    static {
        (new RestorePasswordRequestTO()).validate();
    }

    @Override
    public void applyDiff(BaseTransferObject bt) {
        // Each field passes the incoming value first and the current value second to firstNonNull;
        // a bt of another type throws ClassCastException here.
        RestorePasswordRequestTO tmpl = (RestorePasswordRequestTO) bt;
        this.email = TradingUtils.firstNonNull(tmpl.email, this.email);
        this.newPassword = TradingUtils.firstNonNull(tmpl.newPassword, this.newPassword);
        this.phone = TradingUtils.firstNonNull(tmpl.phone, this.phone);
        this.verificationCode = TradingUtils.firstNonNull(tmpl.verificationCode, this.verificationCode);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("RestorePasswordRequestTO(super=");
        builder.append(super.toString()).append(", email=");
        builder.append(this.email).append(", phone=");
        builder.append(this.phone).append(", newPassword=");
        builder.append("****").append(", verificationCode=");
        // The new password is masked.
        return StringUtils.concat(builder, this.verificationCode, ")");
    }

    @Override
    public void subtractInto(TransferObject src, TransferObject trg) {
        super.subtractInto(src, trg);
        RestorePasswordRequestTO typedTarget = (RestorePasswordRequestTO) trg;
        RestorePasswordRequestTO typedSource = (RestorePasswordRequestTO) src;
        // With a null source every field is copied directly; otherwise getIfChanged gets the
        // source value and then this value for each of the four fields.
        typedTarget.email = typedSource == null ?
                this.email :
                TradingUtils.getIfChanged(typedSource.email, this.email);
        typedTarget.newPassword = typedSource == null ?
                this.newPassword :
                TradingUtils.getIfChanged(typedSource.newPassword, this.newPassword);
        typedTarget.phone = typedSource == null ?
                this.phone :
                TradingUtils.getIfChanged(typedSource.phone, this.phone);
        typedTarget.verificationCode = typedSource == null ?
                this.verificationCode :
                TradingUtils.getIfChanged(
                        typedSource.verificationCode, this.verificationCode);
    }
}
