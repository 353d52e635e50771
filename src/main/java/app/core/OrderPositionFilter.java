/*
 * Two checks that decide on their own whether an order matches and whether a position matches.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

public interface OrderPositionFilter
{
    boolean matchesOrder(OrderTO order);
    
    boolean matchesPosition(PositionTO position);
}
