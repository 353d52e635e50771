/*
 * Single-method callback that receives a SignupFragment.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.login.signup.SignupFragment;

public interface SignupCallback {
   void onSignupReady(SignupFragment fragment);
}
