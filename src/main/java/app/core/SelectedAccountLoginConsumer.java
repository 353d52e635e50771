package app.core;

import com.fenvetro.dxmarket.client.transport.login.LoginResultKey;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO;
import com.fenvetro.mobile.dxplatform.api.util.KeyValueTO;
import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Takes the selected account a successful login reports into the SelectedAccountModel it was
 * created for (kind 3 of ActionConsumer, split out so the model builds without the other kinds).
 */
public final class SelectedAccountLoginConsumer implements Consumer<LoginController.LoginState.Authorized> {
    public final SelectedAccountModel target;

    public SelectedAccountLoginConsumer(SelectedAccountModel target) {
        this.target = target;
    }

    @Override
    public void accept(LoginController.LoginState.Authorized state) {
        SelectedAccountModel model = this.target;

        LoginResultKey KEY = LoginResultKey.SELECTED_ACCOUNT;

        Intrinsics.checkNotNullParameter(model, "this$0");
        Intrinsics.checkNotNullParameter(state, "state");

        LoginResultTO result = state.getResult();
        Intrinsics.checkNotNullParameter(result, "<this>");
        boolean isSuccess = result.isSuccess();

        KeyValuesData data;

        // With no permission entries, the data map stays empty. A successful login then
        // reaches the throw below, so a successful result must carry the selected-account
        // entry.
        if (result.permissions.keyValues.size() != 0) {
            HashMap<LoginResultKey, String> map = new HashMap<>();

            KeyValuesTO kt = result.permissions;
            Intrinsics.checkNotNullExpressionValue(kt, "permissions");
            List listKt = CollectionsKt.toList(kt);
            KeyValueTO kvT = null;
            Iterator input2 = listKt.iterator();
            while (input2.hasNext()) {
                Object o3 = input2.next();
                // Only the first entry whose key is ".selected_account" is used, and any
                // later duplicates are ignored.
                if (Intrinsics.areEqual(((KeyValueTO) o3).key, ".selected_account")) {
                    kvT = (KeyValueTO) o3;
                    break;
                }
            }

            if (kvT != null) {
                String str = kvT.value;
                Intrinsics.checkNotNullExpressionValue(str, "value.value");
                map.put(KEY, str);
            }
            data = new KeyValuesData(map);
        } else {
            data = new KeyValuesData(MapsKt.emptyMap());
        }

        // A failed login leaves the selected index untouched, even when the account entry
        // is present.
        if (isSuccess) {
            String result2 = data.getKeys().get(KEY);

            if (result2 != null) {
                // The stored value must be a decimal integer. Anything else makes parseInt
                // throw NumberFormatException out of this consumer.
                model.setSelectedIndex(Integer.parseInt(result2));
            } else {
                String message = "";
                // This is reached when the login succeeded but reported no selected
                // account. The exception carries an empty message.
                throw new IllegalStateException(message.toString());
            }
        }
    }
}
