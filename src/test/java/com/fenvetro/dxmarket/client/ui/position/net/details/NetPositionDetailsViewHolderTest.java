package com.fenvetro.dxmarket.client.ui.position.net.details;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.core.*;
import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedSession;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.taldalin.dx.R;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NetPositionDetailsViewHolderTest {

    private static PositionTO position(String code) {
        PositionTO position = new PositionTO();
        position.accountKey = new AccountKeyTO(7, "A-7");
        position.code = code;
        position.instrument = new InstrumentTO();
        position.instrument.symbol = "EURUSD";
        return position;
    }

    @Test
    public void pickingOneOfTheNetPositionsOpensThatPositionsDetails() {
        App app = AuthorizedSession.authorize(LoopbackPeer.client(), Observable.never(), new ArrayList<>());
        List<String> opened = new ArrayList<>();
        Notifier notifier = new Notifier() {
            @Override public void notify(int code, String title, String message) { opened.add(code + "/" + title + "/" + message); }
            @Override public void clear() { }
        };
        NetPositionDetailsViewController controller = new NetPositionDetailsViewController(app,
                new NetPositionsDataHolder(app), new AccountModelDataHolder(app), notifier);
        View root = LayoutInflater.from(app).inflate(R.layout.net_position_details_layout, null);
        NetPositionDetailsViewHolder holder = new NetPositionDetailsViewHolder(app, root, controller, new DetailsActions(controller));
        AggregatedPositionTO net = new AggregatedPositionTO();
        net.positions = new ListTO<>(Arrays.asList(position("P1"), position("P2")));

        holder.bindData(holder.extractData(new AccountPositionPair<>(null, net)));
        LinearLayout rows = root.findViewById(R.id.netpos13_positions);
        rows.getChildAt(1).performClick();

        assertEquals(2, rows.getChildCount());
        assertEquals(Collections.singletonList("7/P2/EURUSD"), opened);
    }
}
