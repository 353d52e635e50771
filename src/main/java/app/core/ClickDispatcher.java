/*
 * One click listener serves three screens, and the constructor used picks which: a watchlist row's
 * more button, a study-setting option, or the add-server dialog's confirm button. Each constructor
 * stores its three arguments in the untyped first, second and third fields and sets kind. onClick
 * casts them back by kind, so each branch reads the same types its constructor stored.
 */
package app.core;

import android.util.Patterns;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.taldalin.dx.R;
import com.taldalin.dx.databinding.ServerDialogBinding;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.server.ServerInputDialog;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * A value of 0 is the watchlist row and 1 is the study setting. Any other value, which the
     * dialog constructor sets to 2, takes the server dialog branch.
     */
    public final int kind;

    public ClickDispatcher(WatchlistAdapter adapter, WatchlistSelectorViewHolder holder, WatchlistScreenData item) {
        kind = 0;
        this.first = adapter;
        this.second = holder;
        this.third = item;
    }

    public ClickDispatcher(StudySettingsViewHolder studyViewHolder, List items, StudyParameterRangeTO studyParam) {
        kind = 1;
        this.first = studyViewHolder;
        this.second = items;
        this.third = studyParam;
    }

    public ClickDispatcher(ServerDialogBinding binding, ServerInputDialog showServerDialog, AlertDialog dialog) {
        kind = 2;
        this.first = binding;
        this.second = showServerDialog;
        this.third = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                WatchlistAdapter this$0 = (WatchlistAdapter) this.first;
                WatchlistSelectorViewHolder holder = (WatchlistSelectorViewHolder) this.second;
                WatchlistScreenData item = (WatchlistScreenData) this.third;
                // These Kotlin intrinsics throw at once if a captured value is null, before any
                // callback runs.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // Hands the row's context menu button, as the anchor, and the clicked item to the
                // adapter's more-click callback.
                this$0.getOnMoreClick().invoke(holder.getBinding().contextMenuButton, item);
                return;
            case 1:
                StudySettingsViewHolder studyViewHolder = (StudySettingsViewHolder) this.first;
                List items = (List) this.second;
                StudyParameterRangeTO studyParam = (StudyParameterRangeTO) this.third;
                // Pushes the option list and then the parameter range into the settings holder's
                // streams, and only after that passes the parameter's name to the delete listener.
                studyViewHolder.settingsHolder.optionLists.onNext(items);
                studyViewHolder.settingsHolder.parameterRanges.onNext(studyParam);
                studyViewHolder.onDeleteListener.accept(studyParam.name);
                return;
            default:
                ServerDialogBinding this_with = (ServerDialogBinding) this.first;
                ServerInputDialog serverInputDialog = (ServerInputDialog) this.second;
                AppCompatDialog this_apply = (AlertDialog) this.third;
                Intrinsics.checkNotNullParameter(this_with, "\u0024this_with");
                Intrinsics.checkNotNullParameter(serverInputDialog, "this$0");
                Intrinsics.checkNotNullParameter(this_apply, "\u0024this_apply");
                // Validation stops at the first failure, shows its message and returns without
                // dismissing, so the dialog stays open. For example, a title of only spaces counts
                // as blank and shows the missing-title error.
                String title = this_with.titleInput.getText().toString();
                if (StringsKt.isBlank(title)) {
                    serverInputDialog.showError(R.string.server_title_needed);
                    return;
                } else if (this_with.balancerCheckBox.isChecked()) {
                    String balancerUrl = this_with.balancerUrlInput.getText().toString();
                    String platform = this_with.platformInput.getText().toString();
                    if (!Patterns.WEB_URL.matcher(balancerUrl).matches()) {
                        serverInputDialog.showError(R.string.balancer_format_error);
                        return;
                    } else if (StringsKt.isBlank(platform)) {
                        serverInputDialog.showError(R.string.balancer_platform_needed);
                        return;
                    } else {
                        serverInputDialog.listener.addBalancerServer(title, balancerUrl, platform);
                    }
                } else {
                    String address = this_with.serverAddressInput.getText().toString();
                    // Pattern.matches needs the whole address to match the pattern, not just a
                    // part of it.
                    if (!Pattern.matches(ServerInputDialog.serverAddressPattern, address)) {
                        serverInputDialog.showError(R.string.server_format_error);
                        return;
                    }
                    serverInputDialog.listener.addServer(title, address);
                }
                // Reached only after the listener has added a server.
                this_apply.dismiss();
                return;
        }
    }
}
