/*
 * Places the panel once at construction, then fills its two lines from any bound pair whose first
 * element is an AccountTO; every other update is ignored. The account line shows the account key's
 * code. The position line shows a formatted size, or nothing.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.common.api.Decimal;

import kotlin.Pair;

/**
 * The account panel of an editor screen: the order's account and the size of its position on the
 * symbol, from the account/position pair the controller binds. In mode 2 (a new order) the
 * position part stays empty while the account has no position on the symbol; otherwise it shows 0.
 */
public class PanelViewHolder extends BaseViewHolder2 {
    public final int mode;
    public final TextView accountView;
    public final TextView positionView;

    public PanelViewHolder(Context context, View root, ViewHolderConfig config, int mode) {
        super(context, config);
        this.mode = mode;
        // The panel goes under the quote header where the screen has one, else at the top of the
        // order content.
        ViewGroup header = root.findViewById(R.id.quote_details_header_content);
        ViewGroup container = header != null ? header : root.findViewById(R.id.order_editor_content);
        View panel = LayoutInflater.from(context).inflate(R.layout.editor11_panel, container, false);
        // With a header, the panel goes after the header's existing children; without one, it is
        // inserted at index 0 so it leads the order content.
        container.addView(panel, header != null ? container.getChildCount() : 0);
        accountView = panel.findViewById(R.id.editor11_panel_account);
        positionView = panel.findViewById(R.id.editor11_panel_position);
    }

    @Override
    public Object extractData(Object data) {
        // Only the first element is checked here, but bindData casts the second to PositionTO, so
        // such a pair must carry a position or null.
        if (data instanceof Pair && ((Pair<?, ?>) data).getFirst() instanceof AccountTO) {
            return data;
        }
        return null;
    }

    @Override
    public void bindData(Object data) {
        if (data == null) {
            return;
        }
        Pair<?, ?> pair = (Pair<?, ?>) data;
        AccountTO account = (AccountTO) pair.getFirst();
        PositionTO position = (PositionTO) pair.getSecond();
        accountView.setText(context.getString(R.string.editor11_account, account.key.code));
        // PositionTO.DEFAULT counts as no position, as null does. Example: in mode 2 either one
        // gives an empty line; in any other mode null shows 0 and DEFAULT shows its own size.
        if (mode == 2 && (position == null || PositionTO.DEFAULT.equals(position))) {
            positionView.setText("");
        } else {
            long size = position == null ? 0 : position.size;
            positionView.setText(context.getString(R.string.editor11_position, Decimal.format(size)));
        }
    }
}
