/*
 * Shared descriptor pairing PositionsRequestTO with PositionResponseTO; getId() always returns the
 * fixed request type id 7.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO;

public class PositionsRequestDescriptor implements RequestType<PositionsRequestTO, PositionResponseTO>{

	public static final PositionsRequestDescriptor INSTANCE = new PositionsRequestDescriptor();

	@Override
	public int getId() {
		return 7;
	}
}
