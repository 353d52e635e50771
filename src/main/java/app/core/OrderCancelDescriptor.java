/*
 * Shared descriptor pairing OrderCancelRequest with OrderCancelResponse; getId() always returns
 * the fixed request type id 4.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse;

public class OrderCancelDescriptor implements RequestType<OrderCancelRequest,OrderCancelResponse> {

	public static final OrderCancelDescriptor INSTANCE = new OrderCancelDescriptor();

	@Override
	public int getId() {
		return 4;
	}
}
