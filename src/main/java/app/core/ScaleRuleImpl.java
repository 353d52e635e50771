package app.core;

import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;

/**
 * Holds the latest rule the server sent for an input; the scale starts at the context's default.
 */
public class ScaleRuleImpl implements ScaleRule {
    public int scale;
    public ParameterRuleTO rule = ParameterRuleTO.DEFAULT_RULE;

    public ScaleRuleImpl(DecimalContext context) {
        this.scale = context.defaultScale;
    }

    @Override
    public void setRule(ParameterRuleTO rule) {
        this.rule = rule == null ? ParameterRuleTO.DEFAULT_RULE : rule;
    }

    @Override
    public ParameterRuleTO getRule() {
        return rule;
    }

    @Override
    public int getScale() {
        return scale;
    }
}
