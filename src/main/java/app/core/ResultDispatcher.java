/*
 * Lets one Consumer class serve seven subscriptions. Each constructor stores a fixed kind from 0
 * to 6 with a target and an argument of matching types. accept casts them, and the emitted value,
 * by that kind, so emitted values must match the constructor used. The branches set a mini-chart
 * key, navigate from position details, restyle the one-click trading panel, refresh the watchlist
 * editor, switch demo and live environments, start authorization on subscribe, and show passcode
 * errors.
 */
package app.core;

import kotlin.Unit;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.net.address.DemoLiveEnvironmentDescriptor;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingView;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base.EditWatchlistFragment;
import com.fenvetro.dxmarket.client.ui.passcode.general.BasePasscodeFragment;
import com.fenvetro.dxmarket.client.ui.passcode.general.PasscodeProgressView;
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO;
import com.fenvetro.pipestone.api.util.StringListTO;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.Subject;
import com.fenvetro.dxmarket.library.databinding.PasscodeKeyboardLayoutBinding;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

// Consumer that runs one of several callbacks, chosen by kind, with its captured target and argument
public final class ResultDispatcher implements Consumer {
    /**
     * Set only by a constructor and never changed afterwards.
     */
    public final int kind;
    /**
     * Object the callback acts on; its concrete type depends on kind.
     */
    public final Object target;
    /**
     * Second captured value (symbol, args, view model, adapter, store, data or binding), also
     * typed by kind.
     */
    public final Object argument;

    @Override
    public final void accept(final Object result) {
        // Stays null unless the passcode branch shows a message; it then tells that branch whether
        // to clear the label.
        Unit unit = null;
        switch (this.kind) {
            case 0: {
                AssemblerBase miniChartFeed = (AssemblerBase) this.target;
                String instrumentSymbol = (String) this.argument;
                // The emitted Disposable is not used; the branch reacts only to the subscription
                // taking place.
                Disposable subscription = (Disposable) result;
                Intrinsics.checkNotNullParameter(miniChartFeed, "$miniChartFeed");
                Intrinsics.checkNotNullParameter(instrumentSymbol, "$instrumentSymbol");
                // The key is set only while none is present, so later subscriptions keep the first
                // request instead of replacing it.
                if (miniChartFeed.currentKey() == null) {
                    // The request holds the single instrument symbol, passed through EntryPoints.q
                    // into a StringListTO.
                    miniChartFeed.setKey(new MiniChartRequestTO(new StringListTO(EntryPoints.q(instrumentSymbol))));
                }
                return;
            }
            case 1: {
                PositionDetailsFlowCoordinatorImpl coordinator = (PositionDetailsFlowCoordinatorImpl) this.target;
                PositionDetailsFlowArgs args = (PositionDetailsFlowArgs) this.argument;
                Boolean enabled = (Boolean) result;
                int flags = PositionDetailsFlowCoordinatorImpl.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(coordinator, "this$0");
                Intrinsics.checkNotNullParameter(args, "$args");
                Intrinsics.checkNotNullExpressionValue(enabled, "it");
                // true opens position details for the account, code and symbol in args; false
                // navigates to the show_indication action instead.
                if (enabled.booleanValue()) {
                    int id = args.getAccountId();
                    String code = args.getCode();
                    // These checks throw before any navigation if the code or the symbol is null.
                    Intrinsics.checkNotNullExpressionValue(code, "args.code");
                    String instrumentSymbol = args.getInstrumentSymbol();
                    Intrinsics.checkNotNullExpressionValue(instrumentSymbol, "args.instrumentSymbol");
                    coordinator.navigateTo(DxExtensionsKt.getDx(new OpenPositionDetailsDirections(id, code, instrumentSymbol, null)));
                } else {
                    coordinator.navigateTo(DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.show_indication)));
                }
                return;
            }
            case 2: {
                OneClickTradingView oneClickView = (OneClickTradingView) this.target;
                OneClickTradingViewModel exchange = (OneClickTradingViewModel) this.argument;
                OneClickTradingView.State state = (OneClickTradingView.State) result;
                Intrinsics.checkNotNullParameter(oneClickView, "this$0");
                Intrinsics.checkNotNullParameter(exchange, "$exchange");
                // While trading is closed the buttons lose their click listeners, so taps do
                // nothing. They get the disabled backgrounds, and the header shows the no-trading
                // text, color and background.
                if (!state.isTradingOpened) {
                    oneClickView.bid.setOnClickListener(null);
                    oneClickView.ask.setOnClickListener(null);
                    TextView textView1 = oneClickView.bid;
                    Context context0 = oneClickView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context0, "context");
                    textView1.setBackground(DxExtensionsKt.getDrawable(context0, R.drawable.one_click_button_disabled_sell_bg));
                    TextView textView2 = oneClickView.ask;
                    Context context1 = oneClickView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context1, "context");
                    textView2.setBackground(DxExtensionsKt.getDrawable(context1, R.drawable.one_click_button_disabled_buy_bg));
                    oneClickView.oneClickHeaderText.setText(oneClickView.getResources().getText(R.string.instrument_trading_is_no_trading));
                    oneClickView.oneClickHeaderText.setTextColor(oneClickView.getContext().getColor(R.color.trading_not_available_text));
                    View view1 = oneClickView.oneClickHeader;
                    Context context2 = oneClickView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "context");
                    view1.setBackground(DxExtensionsKt.getDrawable(context2, R.drawable.trading_not_available_header_bg));
                    CharSequence text = oneClickView.inputQuantity.getText();
                    // An empty quantity field is filled with 1.0; a value already typed is kept.
                    if (text == null || text.length() == 0) {
                        oneClickView.inputQuantity.setText("1.0");
                    }
                } else {
                    // Index 0 is given for the bid (sell) button and 1 for the ask (buy) button,
                    // so the shared listener class can tell the sides apart.
                    oneClickView.bid.setOnClickListener(new OneClickTradingClickListener(exchange, 0));
                    oneClickView.ask.setOnClickListener(new OneClickTradingClickListener(exchange, 1));
                    TextView textView3 = oneClickView.bid;
                    Context context3 = oneClickView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "context");
                    textView3.setBackground(DxExtensionsKt.getDrawable(context3, R.drawable.one_click_button_sell_bg));
                    TextView textView4 = oneClickView.ask;
                    Context context4 = oneClickView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "context");
                    textView4.setBackground(DxExtensionsKt.getDrawable(context4, R.drawable.one_click_button_buy_bg));
                    oneClickView.oneClickHeaderText.setText(oneClickView.getResources().getText(R.string.one_click_trading_header_text));
                    oneClickView.oneClickHeaderText.setTextColor(oneClickView.getContext().getColor(R.color.one_click_text));
                    View view2 = oneClickView.oneClickHeader;
                    Context context5 = oneClickView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context5, "context");
                    view2.setBackground(DxExtensionsKt.getDrawable(context5, R.drawable.one_click_trading_header_bg));
                }
                View header = oneClickView.oneClickHeader;
                boolean headerVisible = true;
                // The header is hidden when the view is disabled, or when trading is open and
                // either one-click is off or the header is turned off. Example: view enabled,
                // trading closed gives visible whatever the flags, so the no-trading notice shows.
                // View enabled, trading open, oneClickEnabled true, showHeader false gives hidden.
                if (!oneClickView.enabled || (!state.oneClickEnabled || !state.showHeader) && state.isTradingOpened) {
                    headerVisible = false;
                }
                ViewExtensionsKt.setVisible(header, headerVisible);
                // The quantity input follows oneClickEnabled alone, whatever the trading state.
                ViewExtensionsKt.setVisible(oneClickView.inputQuantity, state.oneClickEnabled);
                // Prices and spread are refreshed in every state, closed trading included.
                oneClickView.bid.setPipsText(state.bid);
                oneClickView.ask.setPipsText(state.ask);
                oneClickView.spread.setText(state.spread);
                return;
            }
            case 3: {
                EditWatchlistFragment fragment = (EditWatchlistFragment) this.target;
                EditWatchlistAdapter adapter = (EditWatchlistAdapter) this.argument;
                List list = (List) result;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                View view3 = fragment.getBinding().editWatchlistList;
                Intrinsics.checkNotNullExpressionValue(view3, "binding.editWatchlistList");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // 0 is VISIBLE and 8 is GONE. The list shows only when the new data is non-empty
                // and the mode is not Rename. The add-symbols hint shows exactly when the data is
                // empty.
                view3.setVisibility(!list.isEmpty() && !(fragment.getExchange().getMode() instanceof EditMode.Rename) ? 0 : 8);
                View hintContainer = fragment.getBinding().addSymbolsHint;
                Intrinsics.checkNotNullExpressionValue(hintContainer, "binding.addSymbolsHintContainer");
                hintContainer.setVisibility(list.isEmpty() ? 0 : 8);
                // The diff has to be computed before items is cleared, because it compares the
                // adapter's old items with the new list; clearing first would diff against an
                // empty list.
                DiffUtil.DiffResult diffResult1 = DiffUtil.calculateDiff(new ListDiffCallback(adapter.items, list));
                Intrinsics.checkNotNullExpressionValue(diffResult1, "calculateDiff(EditWatchl\u2026iffCallback(items, data))");
                adapter.items.clear();
                adapter.items.addAll(list);
                RecyclerView recyclerView1 = adapter.recyclerView;
                // Updates are dispatched only when the adapter has a RecyclerView that is not in a
                // layout pass; otherwise items still change but no change notifications go out for
                // this emission.
                if (recyclerView1 != null && !recyclerView1.isComputingLayout()) {
                    diffResult1.dispatchUpdatesTo(adapter);
                }
                return;
            }
            case 4: {
                UiAction viewKey = (UiAction) this.target;
                EnvironmentStore store = (EnvironmentStore) this.argument;
                DemoLiveEnvironmentDescriptor descriptor = (DemoLiveEnvironmentDescriptor) result;
                Intrinsics.checkNotNullParameter(viewKey, "$viewKey");
                Intrinsics.checkNotNullParameter(store, "this$0");
                DemoLiveEnvironmentDescriptor.Key key;
                // Dismiss selects the demo environment and Confirm the live one; any other action
                // throws NoWhenBranchMatchedException.
                if (Intrinsics.areEqual(viewKey, UiAction.Dismiss.INSTANCE)) {
                    key = DemoLiveEnvironmentDescriptor.Key.Demo;
                } else {
                    if (!Intrinsics.areEqual(viewKey, UiAction.Confirm.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    key = DemoLiveEnvironmentDescriptor.Key.Live;
                }
                // The key is saved in the provider first. It is then pushed to the descriptor's
                // key stream, which must be a Subject for the cast to succeed. Last, the
                // provider's stored value is emitted on the store's own subject.
                store.keyProvider.set(key);
                ((Subject) descriptor.getKeyObservable()).onNext(key);
                store.keySubject.onNext(store.keyProvider.get());
                return;
            }
            case 5: {
                LoginController client = (LoginController) this.target;
                AbstractAuthorizationDataTO data = (AbstractAuthorizationDataTO) this.argument;
                // The Disposable is unused; authorization starts as soon as the subscription is
                // made.
                Disposable subscription = (Disposable) result;
                Intrinsics.checkNotNullParameter(client, "$client");
                Intrinsics.checkNotNullParameter(data, "$data");
                client.authorize(data);
                return;
            }
            default: {
                BasePasscodeFragment fragment = (BasePasscodeFragment) this.target;
                PasscodeKeyboardLayoutBinding binding = (PasscodeKeyboardLayoutBinding) this.argument;
                RxOptional optional = (RxOptional) result;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                // A non-null message is shown as an error; an empty optional clears the label
                // instead.
                String message = (String) optional.getValue();
                if (message != null) {
                    binding.label.setText(message);
                    LinearLayout linearLayout = binding.progressContainer;
                    // Shakes the progress row sideways from its x to +50 px, -50 px and back, over
                    // 500 ms.
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(linearLayout, "x", new float[]{linearLayout.getX(), linearLayout.getX() + 50.0f, linearLayout.getX() - 50.0f, linearLayout.getX()});
                    animator1.setDuration(500);
                    animator1.start();
                    PasscodeProgressView progressContainer = binding.progressContainer;
                    // Deselects every entered step and resets the counter to 0, so the next input
                    // starts again from the first step.
                    for (ImageView step : progressContainer.progressSteps) {
                        step.setSelected(false);
                    }
                    progressContainer.currentStep = 0;
                    unit = Unit.INSTANCE;
                }
                // unit is still null here only when no message was present.
                if (unit == null) {
                    binding.label.setText("");
                }
                return;
            }
        }

    }

    public ResultDispatcher(PositionDetailsFlowCoordinatorImpl coordinator, PositionDetailsFlowArgs args) {
        kind = 1;
        this.target = coordinator;
        this.argument = args;
    }

    public ResultDispatcher(OneClickTradingView oneClickView, OneClickTradingViewModel exchange) {
        kind = 2;
        this.target = oneClickView;
        this.argument = exchange;
    }

    public ResultDispatcher(EditWatchlistFragment fragment, EditWatchlistAdapter adapter) {
        kind = 3;
        this.target = fragment;
        this.argument = adapter;
    }

    public ResultDispatcher(BasePasscodeFragment fragment, PasscodeKeyboardLayoutBinding binding) {
        // kind 6 has no case label of its own and is handled by the default branch of accept.
        kind = 6;
        this.target = fragment;
        this.argument = binding;
    }

    public ResultDispatcher(UiAction viewKey, EnvironmentStore store) {
        kind = 4;
        this.target = viewKey;
        this.argument = store;
    }

    public ResultDispatcher(LoginController client, AbstractAuthorizationDataTO data) {
        kind = 5;
        this.target = client;
        this.argument = data;
    }

    public ResultDispatcher(AssemblerBase miniChartFeed, String instrumentSymbol) {
        kind = 0;
        this.target = miniChartFeed;
        this.argument = instrumentSymbol;
    }
}
