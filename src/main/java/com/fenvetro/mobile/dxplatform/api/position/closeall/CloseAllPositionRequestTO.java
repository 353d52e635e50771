/*
 * Carries the account whose positions a close-all request is aimed at, as one account-key field
 * that is serialized, compared, hashed, printed and diffed. readFields and writeFields handle the
 * base-class data first and then refuse protocol versions below 18, so the key only travels on
 * newer connections. copy builds an empty instance and fills it through subtractInto, which stores
 * either the whole key or only its change against a base object. applyDiff folds another request's
 * key back into this one.
 */
package com.fenvetro.mobile.dxplatform.api.position.closeall;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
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

public class CloseAllPositionRequestTO extends BaseTransferObject {

    /**
     * Starts as the AccountKeyTO.DEFAULT constant rather than null, so an instance built with no
     * arguments still has a key to write and compare.
     */
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT;

    static {
        // Runs the read-only setup on a throwaway instance when the class loads
        (new CloseAllPositionRequestTO()).validate();
    }

    /**
     * There is no null check here, so a null key is stored as given; equals and hashCode both test
     * for null explicitly.
     */
    public CloseAllPositionRequestTO(AccountKeyTO accountKey) { this.accountKey = accountKey; }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof CloseAllPositionRequestTO)) {
            return false;
        } else {
            CloseAllPositionRequestTO other = (CloseAllPositionRequestTO)o;
            Objects.requireNonNull(other);
            // Base-class state must match before the key is compared; a null key equals only
            // another null key.
            if(!super.equals(o)) {
                return false;
            } else {
                AccountKeyTO this$accountKey = this.accountKey;
                AccountKeyTO other$accountKey = other.accountKey;
                if(this$accountKey == null) {
                    if(other$accountKey != null) {
                        return false;
                    }
                } else if(!this$accountKey.equals(other$accountKey)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        // Base fields are read before the version check, in the same order writeFields uses, so
        // the stream stays aligned.
        super.readFields(input);
        // The protocol version decides the layout the sender wrote.
        int protocolVersion = input.getProtocolVersion();
        // This class needs protocol version 18 or later
        if(protocolVersion < 18) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", protocolVersion));
        } else {
            // A null passes the cast, but a non-null object of another type fails here with a
            // ClassCastException.
            this.accountKey = (AccountKeyTO)input.readObject();
        }
    }

    @Override
    public int hashCode() {
        // The inherited validated flag is mixed in. Example: validated false and a null key give
        // 59, then 59 * 59 + 0 = 3481; validated true gives 60 * 59 = 3540.
        int result = (this.validated ? 1 : 0) + 59;
        result = result * 59 + (this.accountKey == null?0:this.accountKey.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject object) {
        // The argument becomes the diff base, so a null argument yields the full key while a
        // non-null one yields only what subtractInto reports as changed.
        checkState();
        CloseAllPositionRequestTO retVal = new CloseAllPositionRequestTO();
        this.subtractInto(object, retVal);
        return retVal;
    }

    @Override
    public boolean validate() {
        if(!super.validate()) {
            return false;
        } else {
            // The key is validated only when it is itself a TransferObject, and the result of that
            // call is not used; this method returns true whenever the superclass check passes.
            if(this.accountKey instanceof TransferObject) {
                this.accountKey.validate();
            }

            return true;
        }
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        // Example: at version 17 the base fields are already written when InvalidObjectException
        // is thrown; at 18 or higher the key follows them.
        int protocolVersion = output.getProtocolVersion();
        // This class needs protocol version 18 or later
        if(protocolVersion < 18) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", protocolVersion));
        } else {
            output.writeMessage(this.accountKey);
        }
    }

    @Override
    public void applyDiff(BaseTransferObject object) {
        // The merge is done by TradingUtils.mergeChanged, with the incoming object's key passed
        // first and the current key second.
        this.accountKey = (AccountKeyTO)TradingUtils.mergeChanged(((CloseAllPositionRequestTO)object).accountKey, this.accountKey);
    }

    @Override
    public String toString() {
        // Prints the base-class text and then the key, which gives "null" when the key is null.
        StringBuilder builder = StringBuilders.create("CloseAllPositionRequestTO(super=");
        builder.append(super.toString());
        builder.append(", accountKey=");
        builder.append(this.accountKey);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void subtractInto(TransferObject baseObject, TransferObject targetObject) {
        super.subtractInto(baseObject, targetObject);
        CloseAllPositionRequestTO targetTO = (CloseAllPositionRequestTO)targetObject;
        CloseAllPositionRequestTO baseTO = (CloseAllPositionRequestTO)baseObject;
        // With no base the key is copied as it stands; otherwise the target gets whatever
        // getChangeBetween reports between the base key and this key.
        targetTO.accountKey = baseObject != null?(AccountKeyTO)TradingUtils.getChangeBetween(baseTO.accountKey, this.accountKey):this.accountKey;
    }

    /**
     * copy and the static block use this constructor, leaving the key at its default.
     */
    public CloseAllPositionRequestTO() {
    }
}
