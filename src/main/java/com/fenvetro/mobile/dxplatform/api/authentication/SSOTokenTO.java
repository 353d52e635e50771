/*
 * Adds one token string to the authorization data of AbstractAuthorizationDataTO, written and read
 * right after the parent's fields. deltaFrom and copy run the same steps, a completeness check and
 * then subtractInto into a new instance, and differ only in return type.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@Data
public class SSOTokenTO extends AbstractAuthorizationDataTO {

    public static final SSOTokenTO DEFAULT = new SSOTokenTO();

    static {
        DEFAULT.validate();
    }

    public String token = "";

    @Override
    public boolean canEqual(Object o) {
        // Lombok's generated equals calls canEqual, so an object that is not an SSOTokenTO never
        // equals one.
        return o instanceof SSOTokenTO;
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        token = input.readString();
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeString(token);
    }

    @Override
    public void subtractInto(TransferObject previous, TransferObject current) {
        super.subtractInto(previous, current);

        SSOTokenTO msgCur = (SSOTokenTO)current;
        SSOTokenTO msgPrev = (SSOTokenTO)previous;
        // A null previous yields the full token; otherwise getIfChanged receives the old token and
        // then the new one.
        msgCur.token = msgPrev != null ? TradingUtils.getIfChanged(msgPrev.token, token) : token;
    }

    @Override
    public AbstractAuthorizationDataTO deltaFrom(TransferObject previous) {
        checkComplete();
        SSOTokenTO msg = new SSOTokenTO();
        subtractInto(previous, msg);
        return msg;
    }

    @Override
    public TransferObject copy(TransferObject previous) {
        checkComplete();
        SSOTokenTO msg = new SSOTokenTO();
        subtractInto(previous, msg);
        return msg;
    }

    @Override
    public void applyDiff(BaseTransferObject base) {
        SSOTokenTO msg = (SSOTokenTO)base;

        // The diff's token is passed first and the current token second to firstNonNull.
        this.token = TradingUtils.firstNonNull(msg.token,token);
    }
}
