package app.core;

import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult;

/**
 * kind selects the behaviour: 0 reports verification start, any other value handles a
 * VerificationResult.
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
                owner.listener.onVerificationStarted();
                break;
            default:
                VerificationResult result = (VerificationResult) value;
                // A null result maps to -1 and is ignored; only mapping value 1 triggers
                // onSuccess.
                if ((result == null ? -1
                        : FingerprintVerifier.WhenMappings.$SwitchMap$com$fenvetro$dxmarket$client$ui$passcode$model$VerificationResult[result.ordinal()])
                        == 1) {
                    owner.onSuccess.invoke();
                }
                break;
        }
    }

}
