/*
 * Setter and getters only: setRule stores a rule, and getRule and getScale read the state back.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;

/**
 * The server's rule for one order editor input, with the scale its values are kept in.
 */
public interface ScaleRule {
    void setRule(ParameterRuleTO rule);

    ParameterRuleTO getRule();

    int getScale();
}
