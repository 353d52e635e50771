/*
 * Accepts every position, but only orders that are editable and have a nonzero price, so an
 * editable order with price 0 is filtered out.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

public class OrderFilter implements OrderPositionFilter {
  @Override public boolean matchesPosition(PositionTO position) {
    return true;
  }

  @Override public boolean matchesOrder(OrderTO order) {
    return order.editable && order.price != 0;
  }
}
