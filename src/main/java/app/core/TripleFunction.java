/*
 * RxJava Function3 that combines three stream values into one screen state. The constructor used
 * fixes the mode and the owner object. apply casts the owner and all three arguments for that mode
 * and delegates to one of four static helpers, so the argument types must match the mode.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsExchangeImpl;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

public final class TripleFunction implements io.reactivex.functions.Function3 {

   /**
    * Set to 0 to 3 by the four constructors; the default branch of apply handles 3.
    */
   public final int mode;
   public final Object owner;

   public TripleFunction(CombinedStateHolder buttonModel) {
      this.mode = 2;
      this.owner = buttonModel;
   }

   public TripleFunction(ChartNavigator dialogModel) {
      this.mode = 3;
      this.owner = dialogModel;
   }

   public TripleFunction(Function0 closeScreen) {
      this.mode = 1;
      this.owner = closeScreen;
   }

   public TripleFunction(SingleOrderDetailsExchangeImpl singleOrderDetailsExchangeImpl) {
      this.mode = 0;
      this.owner = singleOrderDetailsExchangeImpl;
   }

   @Override
   public final Object apply(Object obj, Object obj2, Object obj3) {
      // A stream emitting other types than the mode expects fails here with ClassCastException.
      switch (this.mode) {
         case 0:
            return accept((SingleOrderDetailsExchangeImpl) this.owner, (AccountTO) obj, (OrderTO) obj2, (OrderContentStore.OrderContentState) obj3);
         case 1:
            return accept((Function0) this.owner, (TextViewState) obj, (String) obj2, (RxOptional) obj3);
         case 2:
            return accept((CombinedStateHolder) this.owner, (KeyedCollection) obj, (Boolean) obj2, (Integer) obj3);
         default:
            return accept((ChartNavigator) this.owner, (KeyedCollection) obj, (List) obj2, (Integer) obj3);
      }
   }

   /**
    * Content built from margin and quantity is returned unless the optional holds Loading. Failure
    * also yields content, and an empty optional does too.
    */
   private static final Object accept(Function0 closeScreen, TextViewState margin, String positionQuantity, RxOptional positionCloseAction) {
      Intrinsics.checkNotNullParameter(closeScreen, "$closePositionCloseScreen");
      Intrinsics.checkNotNullParameter(margin, "margin");
      Intrinsics.checkNotNullParameter(positionQuantity, "positionQuantity");
      Intrinsics.checkNotNullParameter(positionCloseAction, "positionCloseAction");
      WatchlistContract.State state;
      if (positionCloseAction.getHasValue()) {
         Object value = positionCloseAction.getValue();
         Intrinsics.checkNotNull(value);
         OrderEditorRequester.EditorResult editorResult = (OrderEditorRequester.EditorResult) value;
         // Loading is a singleton, so it is matched by equality instead of instanceof.
         if (Intrinsics.areEqual(editorResult, OrderEditorRequester.EditorResult.Loading.INSTANCE)) {
            state = WatchlistContract.State.Loading.INSTANCE;
         } else if (editorResult instanceof OrderEditorRequester.EditorResult.Failure) {
            state = new WatchlistContract.State.Content(margin, positionQuantity);
         } else {
            if (!(editorResult instanceof OrderEditorRequester.EditorResult.Cancelled)) {
               // Any result other than Loading, Failure or Cancelled throws
               // NoWhenBranchMatchedException.
               throw new NoWhenBranchMatchedException();
            }
            // Closing the screen is a side effect inside the combiner, and it runs again on every
            // combination that still carries Cancelled.
            closeScreen.invoke();
            state = new WatchlistContract.State.Content(margin, positionQuantity);
         }
      } else {
         state = new WatchlistContract.State.Content(margin, positionQuantity);
      }
      return state;
   }

   private static final Object accept(CombinedStateHolder environmentHolder, KeyedCollection env, Boolean showButton, Integer api) {
      Intrinsics.checkNotNullParameter(environmentHolder, "this$0");
      Intrinsics.checkNotNullParameter(env, "env");
      Intrinsics.checkNotNullParameter(showButton, "showButton");
      Intrinsics.checkNotNullParameter(api, "api");
      // The label joins key and API, e.g. key "prod" and api 3 give "prod [3]".
      return new ServerSelectorButtonState(env.getKey() + " [" + api + "]", showButton.booleanValue());
   }

   /**
    * Server keys are mapped in order to ServerItemState items. The selected index comes from
    * indexOf, so with servers [A, B] and B selected it is 1, and a selection not in the list gives
    * -1.
    */
   private static final Object accept(ChartNavigator dialogModel, KeyedCollection selected, List servers, Integer apiVersion) {
      Intrinsics.checkNotNullParameter(dialogModel, "this$0");
      Intrinsics.checkNotNullParameter(selected, "selected");
      Intrinsics.checkNotNullParameter(servers, "servers");
      Intrinsics.checkNotNullParameter(apiVersion, "apiVersion");
      int version = apiVersion.intValue();
      return new ServerSelectorState(version,
              SequencesKt.toList(SequencesKt.map(SequencesKt.map(CollectionsKt.asSequence(servers),
              (Function1<KeyedCollection, String>) KeyedCollection::getKey),
              (Function1<String, ServerItemState>) ServerItemState::new)), servers.indexOf(selected));
   }

   private static final Object accept(SingleOrderDetailsExchangeImpl singleOrderDetailsExchangeImpl, AccountTO account, OrderTO order, OrderContentStore.OrderContentState orderScreenAct) {
      Intrinsics.checkNotNullParameter(singleOrderDetailsExchangeImpl, "this$0");
      Intrinsics.checkNotNullParameter(account, "account");
      Intrinsics.checkNotNullParameter(order, "order");
      Intrinsics.checkNotNullParameter(orderScreenAct, "orderScreenAct");
      // An OverlayLoading state with its overlay set is passed through unchanged. Any other state,
      // including OverlayLoading without an overlay, is replaced by fresh content built from the
      // account and order.
      if (orderScreenAct instanceof OrderContentStore.OrderContentState.OverlayLoading) {
         orderScreenAct = ((OrderContentStore.OrderContentState.OverlayLoading)orderScreenAct).isOverlaySet() ? orderScreenAct : singleOrderDetailsExchangeImpl.createContent(account, order);
      } else {
         orderScreenAct = singleOrderDetailsExchangeImpl.createContent(account, order);
      }

      return orderScreenAct;
   }

}
