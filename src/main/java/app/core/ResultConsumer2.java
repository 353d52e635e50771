package app.core;

import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult;

/**
 * kind selects the behaviour: 0 handles a VerificationResult, any other value (an error) is
 * ignored.
 */
public final class ResultConsumer2 implements Consumer2 {

    public final int kind;
    public final FingerprintVerifier owner;

    public ResultConsumer2(FingerprintVerifier owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                VerificationResult result = (VerificationResult) value;
                // Only a verified result triggers onVerify.
                if (result == VerificationResult.VERIFIED) {
                    owner.onVerify.invoke();
                }
                break;
            default:
                break;
        }
    }

}
