/*
 * Holds three portal link strings and moves them over the wire and as deltas. readFields and
 * writeFields put the superclass fields first, then the three links in one fixed order, and both
 * refuse any protocol version below 38 with an InvalidObjectException. copy checks completeness,
 * then builds a fresh object and fills it through subtractInto against a previous snapshot, or
 * with the full values when that snapshot is null. applyDiff folds such a received object back
 * into this one.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.MessageWriter;
import app.core.Messages;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@Data
public class PortalLinksTO extends BaseTransferObject {

    /**
     * Shared instance with all three links empty, validated once when the class loads.
     */
    public static final PortalLinksTO DEFAULT = new PortalLinksTO();

    static {
        DEFAULT.validate();
    }

    public String signInLink = "";

    public String signUpLink = "";

    public String passwordResetLink = "";

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        int version = input.getProtocolVersion();
        // This class is only known to protocol version 38 and later
        if (version < 38) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        // The order here is alphabetical, not the order of declaration, and must match writeFields
        // field for field or the links land in the wrong fields.
        passwordResetLink = input.readString();
        signInLink = input.readString();
        signUpLink = input.readString();
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        int version = output.getProtocolVersion();
        // Checked again on writing, so bytes for this class are never produced for a peer on an
        // older protocol.
        if (version < 38) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        output.writeString(passwordResetLink);
        output.writeString(signInLink);
        output.writeString(signUpLink);
    }

    @Override
    public TransferObject copy(TransferObject previous) {
        checkComplete();
        PortalLinksTO msg = new PortalLinksTO();
        subtractInto(previous, msg);
        return msg;
    }

    @Override
    public void subtractInto(TransferObject previous, TransferObject current) {
        super.subtractInto(previous, current);

        PortalLinksTO msgCur = (PortalLinksTO)current;
        PortalLinksTO msgPrev = (PortalLinksTO)previous;
        // With no previous object every link is copied as is; otherwise each old and new pair goes
        // through TradingUtils.getIfChanged, old value first.
        msgCur.passwordResetLink = msgPrev != null ? TradingUtils.getIfChanged(msgPrev.passwordResetLink, passwordResetLink) : passwordResetLink;
        msgCur.signInLink = msgPrev != null ? TradingUtils.getIfChanged(msgPrev.signInLink, signInLink) : signInLink;
        msgCur.signUpLink = msgPrev != null ? TradingUtils.getIfChanged(msgPrev.signUpLink, signUpLink) : signUpLink;
    }


    @Override
    public void applyDiff(BaseTransferObject base) {
        PortalLinksTO msg = (PortalLinksTO) base;

        this.passwordResetLink = TradingUtils.firstNonNull(msg.passwordResetLink,passwordResetLink);
        this.signInLink = TradingUtils.firstNonNull(msg.signInLink,signInLink);
        this.signUpLink = TradingUtils.firstNonNull(msg.signUpLink,signUpLink);
    }
}
