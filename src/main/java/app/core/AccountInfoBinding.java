/*
 * Binds a ConstraintLayout-rooted view to its three TextView children by resource id and exposes
 * them as final fields. bind looks up each child in turn. It either returns a filled binding or
 * throws, naming the first id it could not find.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;

public final class AccountInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accountCode;

  @NonNull
  public final TextView cashType;

  @NonNull
  public final TextView platformType;

  public AccountInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountCode,
      @NonNull TextView cashType, @NonNull TextView platformType) {
    this.rootView = rootView;
    this.accountCode = accountCode;
    this.cashType = cashType;
    this.platformType = platformType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the missing
    // view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping the
    // return.
    missingId: {
      id = R.id.account_code;
      TextView accountCode = ViewBindings.findChildViewById(rootView, id);
      if (accountCode == null) {
        break missingId;
      }

      id = R.id.cash_type;
      TextView cashType = ViewBindings.findChildViewById(rootView, id);
      if (cashType == null) {
        break missingId;
      }

      id = R.id.platform_type;
      TextView platformType = ViewBindings.findChildViewById(rootView, id);
      if (platformType == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout here, or the cast throws ClassCastException.
      return new AccountInfoBinding((ConstraintLayout) rootView, accountCode, cashType,
          platformType);
    }
    // This line is reached only through a break; getResourceName turns the numeric id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
