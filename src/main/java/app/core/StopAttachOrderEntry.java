/*
 * Order-entry field for an attached stop-loss order that tracks a stop type and an attached flag,
 * which is sent in the template as trailing. Validation params seed both values: the stop type
 * while useFormStopType holds, and the attached flag once while syncPending holds. copyFrom turns
 * these defaults off so that copied values survive later validation.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopAttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.StopAttachOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.StopTypeEnum;

import java.util.Objects;

public class StopAttachOrderEntry extends BaseAttachOrder {

	public StopAttachOrderEntry(OrderEditorPresenter orderEditor) {
		super(orderEditor, OrderEntryField.createType(OrderEntryTypeEnum.STOP_LOSS));
	}

	@Override
	public PricedOrderTemplateTO createTemplate() {
		return new StopAttachOrderTemplateTO();
	}

	public boolean syncPending = true;
	public boolean stopAttached;
	public StopTypeEnum stopType = StopTypeEnum.BID;
	public boolean useFormStopType = true;

	@Override
	public boolean isPriceOverridden() {
		// The price may be overridden only when the stop is not attached and the order factory
		// allows overrides.
		return !stopAttached && context.orderFactory.isPriceOverrideAllowed();
	}

	@Override
	public String getPriceText(boolean shortFormat, StringProvider formatPrice) {
		return context.orderFactory.isLegacyFormat() ?
				formatPrice.getSignedText(shortFormat) : formatPrice.getPlainText(shortFormat);
	}

	@Override
	public String formatOperation(StringProvider op) {
		return context.orderFactory.isLegacyFormat() ? op.getShortText() : op.getLongText();
	}

	@Override
	public void copyFrom(OrderEntryField field) {
		super.copyFrom(field);
		if (field instanceof StopAttachOrderEntry) {
			StopAttachOrderEntry that = (StopAttachOrderEntry) field;
			this.stopType = that.stopType;
			this.useFormStopType = false;
			// When the source was attached, the copy stays attached, skips the one-time sync from
			// params and calls setStep(1).
			if (that.stopAttached) {
				this.syncPending = false;
				this.stopAttached = true;
				setStep(1);
			}
		}
	}

	@Override
	public OrderTemplateTO buildTemplate(boolean validation) {
		StopAttachOrderTemplateTO template = (StopAttachOrderTemplateTO)super.buildTemplate(validation);
		template.checkMutable();
		template.trailing = stopAttached;
		template.checkMutable();
		// Throws NullPointerException when stopType is null, for example if the params supplied a
		// null default.
		Objects.requireNonNull(stopType, "Cannot set null value to transfer object field");
		template.stopType = stopType;
		return template;
	}

	@Override
	public void validate(OrderValidationParamsTO params) {
		super.validate(params);

		StopAttachOrderValidationParamsTO stopParams = (StopAttachOrderValidationParamsTO)params;
		Objects.requireNonNull(stopParams);
		if (useFormStopType) {
			stopType = stopParams.defaultStopType;
		}
		// Example: with syncPending true, stopAttached false and trailingByDefault true,
		// stopAttached becomes true and the listener gets onBalanceUpdated. syncPending then
		// clears, so later validations leave stopAttached alone.
		if (syncPending) {
			boolean trailingByDefault = stopParams.trailingByDefault;
			if (stopAttached != trailingByDefault) {
				stopAttached = trailingByDefault;
				context.listener.onBalanceUpdated(this);
			}
			syncPending = false;
		}
	}
}
