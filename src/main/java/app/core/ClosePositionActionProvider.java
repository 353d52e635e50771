/*
 * A stateless singleton used through INSTANCE, as CloseResultDispatcher does when it asks the
 * client for a performer; getId always returns the same constant.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO;

/**
 * Request type for closing one position (or closing it by another), paired with its request and response classes.
 */
public class ClosePositionActionProvider implements RequestType<ClosePositionRequestTO, ClosePositionResponseTO> {

	public static final ClosePositionActionProvider INSTANCE = new ClosePositionActionProvider();

	@Override
	public int getId() {
		return 20;
	}
}
