/*
 * A stateless singleton: callers share INSTANCE, and getId always returns the same constant, one
 * different from the id ClosePositionActionProvider returns.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionResponseTO;

/**
 * Request type for closing all positions of an account, paired with its request and response classes.
 */
public class CloseAllPositionProvider implements RequestType<CloseAllPositionRequestTO, CloseAllPositionResponseTO> {

	public static final CloseAllPositionProvider INSTANCE = new CloseAllPositionProvider();

	@Override
	public int getId() {
		return 21;
	}
}
