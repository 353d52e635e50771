/*
 * Declares the request type that pairs a single quote request with its response, identified by a
 * fixed numeric id.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteResponseTO;

/**
 * Request type pairing {@link SingleQuoteRequestTO} with {@link SingleQuoteResponseTO}.
 */
public class SingleQuoteConverter implements RequestType<SingleQuoteRequestTO, SingleQuoteResponseTO> {

    /**
     * One shared instance; the class holds no state.
     */
    public static final SingleQuoteConverter INSTANCE = new SingleQuoteConverter();

    @Override
    public int getId() {
        return 41;
    }
}
