/*
 * Consumer2 adapter that casts each incoming value to a type chosen by kind and forwards it to the
 * wrapped target. Kinds 4 and 5 share the same confirmation cast. Values from 10 up, and negative
 * values, use the onboarding coordinator's LoggedIn cast. A value of the wrong type fails with
 * ClassCastException before the target sees it.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.EnterSingleFingerprintWithLoginCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.QuickFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog;
import com.fenvetro.dxmarket.client.ui.login.LoginFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.login.onboarding.OnboardingFlowCoordinator;

public final class ResultConsumer implements Consumer2 {
   public final Consumer2 target;
   public final int kind;

   public ResultConsumer(Consumer2 target, int kind) {
      this.kind = kind;
      // Every kind, listed or not, stores the same target unchanged.
      switch(kind) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      default:
         this.target = target;
      }
   }

   @Override
   public final void accept(Object value) {
      // kind only picks the cast, so the target receives the same object it would otherwise get.
      switch (this.kind) {
         case 0:
            this.target.accept((EnterSingleFingerprintWithLoginCoordinator.LoginState.LoggedIn) value);
            break;
         case 1:
            this.target.accept((QuickFlowCoordinator.AuthState.LoggedIn) value);
            break;
         case 2:
            this.target.accept((QuickFlowCoordinator.AuthState.LoggedOut) value);
            break;
         case 3:
            this.target.accept((AccountBalancesState) value);
            break;
         case 4:
         case 5:
            this.target.accept((OrderCancelConfirmationDialog.ConfirmationState.Confirmation) value);
            break;
         case 6:
            this.target.accept((ExchangeMessageSource.ExchangeMessage) value);
            break;
         case 7:
            this.target.accept((EventSource.Response2) value);
            break;
         case 8:
            this.target.accept((AccountSession.SessionState.Authorized) value);
            break;
         case 9:
            this.target.accept((LoginFlowCoordinator.LoginFlowState.LoggedIn) value);
            break;
         default:
            this.target.accept((OnboardingFlowCoordinator.CoordinatorState.LoggedIn) value);
      }

   }
}
