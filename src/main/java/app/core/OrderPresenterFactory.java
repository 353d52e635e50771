/*
 * Declares a factory that builds an order editor presenter for a given order entry type.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;

public interface OrderPresenterFactory {

  OrderEditorPresenter createPresenter(
      OrderEntryTypeEnum orderEntryTypeEnum);
}
