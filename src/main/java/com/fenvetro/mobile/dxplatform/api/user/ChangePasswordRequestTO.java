/*
 * Carries a login with its current and new password as a message object whose fields travel
 * through writeFields and readFields after the base class's own fields. equals and hashCode cover
 * all three strings plus whatever the base class covers. copy and subtractInto build a new
 * instance from this one relative to an optional source of the same type, and applyDiff folds
 * another instance's fields into this one. A static initializer validates a default instance when
 * the class is first loaded.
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

public class ChangePasswordRequestTO extends BaseTransferObject {

    /**
     * All three start as empty strings, not null; equals and hashCode still handle null because
     * the fields are public and can be reassigned.
     */
    public String login = "";
    public String currentPassword = "";
    public String newPassword = "";

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        // The wire order is currentPassword, login, newPassword, which is not the declaration
        // order; readFields must read in exactly this order or values land in the wrong fields.
        output.writeString(this.currentPassword);
        output.writeString(this.login);
        output.writeString(this.newPassword);
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        this.currentPassword = input.readString();
        this.login = input.readString();
        this.newPassword = input.readString();
    }

    @Override
    public boolean equals(Object arg) {
        if (arg == this) {
            return true;
        } else if (!(arg instanceof ChangePasswordRequestTO)) {
            return false;
        } else {
            ChangePasswordRequestTO tmpl = (ChangePasswordRequestTO) arg;
            Objects.requireNonNull(tmpl);
            if (!super.equals(arg)) {
                return false;
            } else {
                Object objx;
                Object objy;
                objx = this.login;
                objy = tmpl.login;
                if (objx == null) {
                    if (objy != null) {
                        return false;
                    }
                } else if (!objx.equals(objy)) {
                    return false;
                }

                objx = this.currentPassword;
                objy = tmpl.currentPassword;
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

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // The seed is 59 when validated is false and 60 when it is true. With all three strings
        // empty (hash 0) the result is 59*59 = 3481, then 205379, then 12117361; with validated
        // true it is 3540, 208860, then 12322740.
        int prime = (validated ? 1 : 0) + 59;
        Object obj = this.login;
        int hash = prime * 59 + (obj == null ? 0 : obj.hashCode());
        obj = this.currentPassword;
        hash = hash * 59 + (obj == null ? 0 : obj.hashCode());
        obj = this.newPassword;
        hash = hash * 59 + (obj == null ? 0 : obj.hashCode());
        return hash;
    }

    @Override
    public TransferObject copy(TransferObject src) {
        // The new instance is filled by subtractInto, so src must be null or a
        // ChangePasswordRequestTO, or the cast there throws ClassCastException.
        checkState();
        ChangePasswordRequestTO dst = new ChangePasswordRequestTO();
        subtractInto(src, dst);
        return dst;
    }

    static {
        (new ChangePasswordRequestTO()).validate();
    }

    @Override
    public void applyDiff(BaseTransferObject bt) {
        // bt must be a ChangePasswordRequestTO or this cast throws. Each field passes the incoming
        // value first and the current value second to TradingUtils.firstNonNull.
        ChangePasswordRequestTO tmpl = (ChangePasswordRequestTO) bt;
        this.currentPassword = TradingUtils.firstNonNull(tmpl.currentPassword, this.currentPassword);
        this.login = TradingUtils.firstNonNull(tmpl.login, this.login);
        this.newPassword = TradingUtils.firstNonNull(tmpl.newPassword, this.newPassword);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("ChangePasswordRequestTO(super=");
        builder.append(super.toString()).append(", login=");
        builder.append(this.login).append(", currentPassword=");
        builder.append("****").append(", newPassword=");
        // Both passwords are masked, so the result can go into logs.
        return StringUtils.concat(builder, "****", ")");
    }

    @Override
    public void subtractInto(TransferObject src, TransferObject trg) {
        // Base fields are handled first. With a null source every field is copied straight from
        // this; otherwise each target field gets TradingUtils.getIfChanged applied to the source
        // value and this value, in that order.
        super.subtractInto(src, trg);
        ChangePasswordRequestTO typedTarget = (ChangePasswordRequestTO) trg;
        ChangePasswordRequestTO typedSource = (ChangePasswordRequestTO) src;
        typedTarget.currentPassword = typedSource == null ?
                this.currentPassword :
                TradingUtils.getIfChanged(typedSource.currentPassword, this.currentPassword);
        typedTarget.login = typedSource == null ?
                this.login :
                TradingUtils.getIfChanged(typedSource.login, this.login);
        typedTarget.newPassword = typedSource == null ?
                this.newPassword :
                TradingUtils.getIfChanged(typedSource.newPassword, this.newPassword);
    }
}
