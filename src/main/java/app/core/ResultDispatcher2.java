/*
 * Applies values from reactive streams to Android screens, one screen per kind, with target
 * holding the object the matching constructor stored. Each constructor fixes kind to a value from
 * 0 to 10. accept then casts target and the incoming value to the types that kind's branch
 * expects, so a value of the wrong type makes the cast throw. The branches drive fingerprint
 * dialogs, a loading indication, a pair of tab buttons, view visibility, message lists, order
 * event ticks, a fingerprint retry dialog, passcode progress, a server selector and theme radio
 * buttons.
 */
package app.core;

import android.text.Editable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.extensions.Visibility;
import com.fenvetro.dxmarket.client.ui.fingerprint.EnterFingerprintDialog;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment;
import com.fenvetro.dxmarket.client.ui.generic.switcher.AbstractTwoOptionsFragment;
import com.fenvetro.dxmarket.client.ui.login.demolive.DemoLiveFragment;
import com.fenvetro.dxmarket.client.ui.login.onboarding.fingerprint.SetupFingerPrintDialog;
import com.fenvetro.dxmarket.client.ui.passcode.enter.EnterPasscodeFragment;
import com.fenvetro.dxmarket.client.ui.passcode.general.BasePasscodeFragment;
import com.fenvetro.dxmarket.client.ui.passcode.general.PasscodeProgressView;
import com.fenvetro.dxmarket.client.ui.passcode.general.PasscodeProgressViewStepBackward;
import com.fenvetro.dxmarket.client.ui.passcode.general.PasscodeProgressViewStepForward;
import com.fenvetro.dxmarket.client.ui.passcode.general.RunTimesAction;
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult;
import com.fenvetro.dxmarket.client.ui.server.ServerSelectorDialog;
import com.fenvetro.dxmarket.client.ui.settings.theme.ThemeSwitcherFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import com.taldalin.dx.databinding.ThemeSwitcherFragmentBinding;
import com.fenvetro.dxmarket.library.databinding.PasscodeKeyboardLayoutBinding;
import com.fenvetro.dxmarket.library.databinding.SelectServerDialogBinding;
import kotlin.jvm.internal.Intrinsics;
import com.fenvetro.dxmarket.library.databinding.DefaultIndicationLayoutBinding;

/**
 * Consumer shared by several screens; {@code kind} selects which handler receives the value.
 */
public final class ResultDispatcher2 implements Consumer2 {
    /**
     * Set once by whichever constructor ran, and accept switches on it. Kind 10 is the only value
     * handled by the default branch.
     */
    public final int kind;
    /**
     * The screen object the branch acts on. Its runtime type must match the kind, because each
     * branch casts it.
     */
    public final Object target;
    
        @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                final EnterFingerprintDialog enterFingerprintDialog = (EnterFingerprintDialog) this.target;
                final VerificationResult verificationResult = (VerificationResult)o;
                Intrinsics.checkNotNullParameter(enterFingerprintDialog, "this$0");
                // -1 marks a null result, which matches none of the checks below and leaves the
                // dialog unchanged.
                int resultIndex = -1;
                if (verificationResult != null) {
                    // The result's ordinal is translated through the dialog's own lookup table, so
                    // the numbers tested below are table entries, not ordinals.
                    resultIndex = EnterFingerprintDialog.resultIndex[verificationResult.ordinal()];
                }
                // Entries 1 and 2 both close the dialog, and entry 3 asks the user to try again.
                if (resultIndex == 1 || resultIndex == 2) {
                    enterFingerprintDialog.dismiss();
                    return;
                }
                if (resultIndex == 3) {
                    enterFingerprintDialog.showTryAgainMessage();
                    return;
                }
                // Entries 4 and 5 rewrite the dialog's title, text and button label in place
                // instead of closing it. They differ only in the title string, and the cancel
                // button becomes an OK label.
                if (resultIndex == 4) {
                    ((TextView)enterFingerprintDialog.getContent().findViewById(R.id.dialog_title)).setText(R.string.fingerpint_lockout_title);
                    ((TextView)enterFingerprintDialog.getContent().findViewById(R.id.dialog_text)).setText(R.string.fingerpint_lockout_text);
                    ((TextView)enterFingerprintDialog.getContent().findViewById(R.id.cancel_button)).setText(R.string.ok);
                    return;
                }
                // Any other entry, including the -1 of a null result, does nothing.
                if (resultIndex != 5) {
                    return;
                }
                ((TextView)enterFingerprintDialog.getContent().findViewById(R.id.dialog_title)).setText(R.string.fingerpint_permanent_lockout_title);
                ((TextView)enterFingerprintDialog.getContent().findViewById(R.id.dialog_text)).setText(R.string.fingerpint_lockout_text);
                ((TextView)enterFingerprintDialog.getContent().findViewById(R.id.cancel_button)).setText(R.string.ok);
                return;
            }
            case 1: {
                final DefaultIndicationLayoutBinding indicationBinding = (DefaultIndicationLayoutBinding) this.target;
                final core.IndicationState indicationState = (core.IndicationState) o;
                Intrinsics.checkNotNullParameter(indicationBinding, "$indicationBinding");
                // Each emitted state refreshes both the label text and the indicator, and the
                // indicator's visibility follows the state's cancellable flag.
                indicationBinding.label.setText(indicationState.getMessageResId());
                indicationBinding.indicator.setVisibility(DxExtensionsKt.toVisibility(indicationState.isCancellable()));
                return;
            }
            case 2: {
                // The fragment is used only through its binding's start and end buttons.
                final AbstractTwoOptionsFragment demoLiveFragment = (DemoLiveFragment) this.target;
                final UiAction uiAction = (UiAction)o;
                final int tabIndex = DemoLiveFragment.demoTabIndex;
                Intrinsics.checkNotNullParameter(demoLiveFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue((Object)uiAction, "it");
                // Dismiss selects the start button and Confirm selects the end button, so exactly
                // one of the pair stays selected. Any other action throws below.
                if (Intrinsics.areEqual((Object)uiAction, (Object)UiAction.Dismiss.INSTANCE)) {
                    demoLiveFragment.getBinding().buttonStart.setSelected(true);
                    demoLiveFragment.getBinding().buttonEnd.setSelected(false);
                    return;
                }
                if (Intrinsics.areEqual((Object)uiAction, (Object)UiAction.Confirm.INSTANCE)) {
                    demoLiveFragment.getBinding().buttonStart.setSelected(false);
                    demoLiveFragment.getBinding().buttonEnd.setSelected(true);
                    return;
                }
                throw new NoWhenBranchMatchedException();
            }
            case 3: {
                final View view = (View) this.target;
                final Visibility visibility = (Visibility)o;
                final int tabIndex = DemoLiveFragment.demoTabIndex;
                Intrinsics.checkNotNullParameter(view, "$view");
                Intrinsics.checkNotNullExpressionValue((Object)visibility, "it");
                // Works on the enum ordinal, so reordering the enum changes the outcome. Ordinal 0
                // shows the view, 1 sets the raw visibility code 4 directly, and 2 hides the view.
                final int ordinal = visibility.ordinal();
                if (ordinal == 0) {
                    ViewExtensionsKt.show(view);
                    return;
                }
                if (ordinal == 1) {
                    view.setVisibility(4);
                    return;
                }
                if (ordinal == 2) {
                    ViewExtensionsKt.hide(view);
                    return;
                }
                // An ordinal above 2 throws rather than leaving the view as it was.
                throw new NoWhenBranchMatchedException();
            }
            case 4: {
                final SetupFingerPrintDialog setupFingerPrintDialog = (SetupFingerPrintDialog) this.target;
                final VerificationResult verificationResult2 = (VerificationResult)o;
                Intrinsics.checkNotNullParameter(setupFingerPrintDialog, "this$0");
                // As in the fingerprint-entry branch, -1 stands for a null result and leads to no
                // action.
                int setupResultIndex = -1;
                if (verificationResult2 != null) {
                    setupResultIndex = SetupFingerPrintDialog.resultIndex[verificationResult2.ordinal()];
                }
                // Entries 1, 2 and 3 all cancel the setup, and any other entry leaves the dialog
                // open.
                if (setupResultIndex == 1 || setupResultIndex == 2) {
                    setupFingerPrintDialog.cancelSetup();
                    return;
                }
                if (setupResultIndex == 3) {
                    setupFingerPrintDialog.cancelSetup();
                    return;
                }
                return;
            }
            case 5: {
                final MessageDisplay messagePresenter = (MessageDisplay) this.target;
                final List list = (List)o;
                Intrinsics.checkNotNullParameter(messagePresenter, "this$0");
                Intrinsics.checkNotNullExpressionValue((Object)list, "it");
                // Shows each message in list order, and an empty list shows nothing. Every element
                // must be a message, or the loop's cast throws.
                for (final MessageDisplay.Message message : (Iterable<MessageDisplay.Message>) list) {
                    messagePresenter.show(message);
                }
                return;
            }
            case 6: {
                final OrderEventsViewModel orderEventsViewModel = (OrderEventsViewModel) this.target;
                final EventResponseData eventResponseData = (EventResponseData)o;
                Intrinsics.checkNotNullParameter(orderEventsViewModel, "this$0");
                // Only the last event time of each response is forwarded, as a tick to the event
                // actions.
                orderEventsViewModel.getEventsActions().onTick(eventResponseData.getLastEventTime());
                return;
            }
            case 7: {
                final EnterPasscodeFragment enterPasscodeFragment = (EnterPasscodeFragment) this.target;
                Intrinsics.checkNotNullParameter(enterPasscodeFragment, "this$0");
                // The incoming value is ignored; this branch only inspects the current child
                // fragments.
                final List<Fragment> fragments = enterPasscodeFragment.getChildFragmentManager().getFragments();
                Intrinsics.checkNotNullExpressionValue((Object)fragments, "childFragmentManager.fragments");
                final boolean empty = fragments.isEmpty();
                // The dialog is shown only when no child fragment carries its tag yet
                boolean showDialog = true;
                // The labeled block is left with showDialog still true when the list is empty or
                // the scan ends without a match. Finding a fragment tagged FP_AUTH_ENTER sets it
                // false.
                searchTag: {
                    if (!empty) {
                        final Iterator<Fragment> iterator = fragments.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break searchTag;
                            }
                        } while (!Intrinsics.areEqual(iterator.next().getTag(), "FP_AUTH_ENTER"));
                        showDialog = false;
                    }
                }
                if (showDialog) {
                    // The dialog is added under the same tag the scan looks for, and that tag is
                    // what keeps a later emission from adding a second copy.
                    new FingerprintRetryDialog(enterPasscodeFragment.getModel().getNavigation()).show(enterPasscodeFragment.getChildFragmentManager().beginTransaction(), "FP_AUTH_ENTER");
                    // Running the pending transactions at once puts the new fragment in the list
                    // before the next emission, so even a quick repeat finds the tag.
                    enterPasscodeFragment.getChildFragmentManager().executePendingTransactions();
                    return;
                }
                return;
            }
            case 8: {
                final PasscodeKeyboardLayoutBinding passcodeBinding = (PasscodeKeyboardLayoutBinding) this.target;
                // A null value fails the non-null check below and throws.
                final Integer value = (Integer)o;
                Intrinsics.checkNotNullParameter(passcodeBinding, "$this_with");
                final PasscodeProgressView progressView = passcodeBinding.progressContainer;
                Intrinsics.checkNotNullExpressionValue((Object)value, "it");
                final int intValue = value;
                // Steps the progress view forward or back until it reaches the new value
                final int stepDifference = intValue - progressView.currentStep;
                if (stepDifference > 0) {
                    final RunTimesAction forwardSteps = new RunTimesAction(stepDifference, new PasscodeProgressViewStepForward(progressView));
                    forwardSteps.invoke();
                    return;
                }
                if (stepDifference < 0) {
                    final RunTimesAction backwardSteps = new RunTimesAction(-stepDifference, new PasscodeProgressViewStepBackward(progressView));
                    backwardSteps.invoke();
                    return;
                }
                return;
            }
            case 9: {
                final ServerSelectorDialog serverSelectorDialog = (ServerSelectorDialog) this.target;
                final ServerSelectorState serverSelectorState = (ServerSelectorState)o;
                final SelectServerDialogBinding binding = serverSelectorDialog.getBinding();
                // The version field is rewritten only when its text differs from the state's
                // version, so a field already showing that value is not reset. A null text always
                // counts as different.
                final String apiVersion = String.valueOf(serverSelectorState.getApiVersion());
                final Editable text = binding.versionInput.getText();
                if (!Intrinsics.areEqual(apiVersion, text == null ? null : text.toString())) {
                    binding.versionInput.setText(String.valueOf(serverSelectorState.getApiVersion()));
                }
                final Iterable availableServers = serverSelectorState.getAvailableServers();
                // Collects each server's key in list order, sizing the list by the servers' count
                // or by 10 when the count is not known.
                final ArrayList serverKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(availableServers, 10));
                final Iterator serverIterator = availableServers.iterator();
                while (serverIterator.hasNext()) {
                    serverKeys.add(((ServerItemState) serverIterator.next()).getKey());
                }
                // A new adapter and new listeners are built on every emission, replacing those set
                // for the previous state.
                final ArrayAdapter adapter = new ArrayAdapter<>(serverSelectorDialog.requireContext(), 17367056, serverKeys);
                binding.serverList.setAdapter(adapter);
                binding.serverList.setOnItemClickListener(new ServerItemClickListener(binding, serverSelectorDialog, adapter));
                // The checked row is the state's selected index, which relies on the key list
                // keeping the order of the available servers.
                binding.serverList.setItemChecked(serverSelectorState.getSelectedServerIndex(), true);
                // The apply listener captures this emission's state, so a click acts on the state
                // that was current when the listener was last set.
                binding.applyButton.setOnClickListener(new ServerConfirmClickListener(serverSelectorDialog, binding, adapter, serverSelectorState));
                return;
            }
            default: {
                final ThemeSwitcherFragment themeSwitcherFragment = (ThemeSwitcherFragment) this.target;
                final AuthEventSource.AuthEvent authEvent = (AuthEventSource.AuthEvent)o;
                final ThemeSwitcherFragmentBinding binding = themeSwitcherFragment.getBinding();
                int checkedId;
                // Reset checks the dark button and Stopped checks the light one. Any other event,
                // including null, checks the automatic button.
                if (Intrinsics.areEqual((Object)authEvent, (Object)AuthEventSource.AuthEvent.Reset.INSTANCE)) {
                    checkedId = R.id.radioButtonDark;
                }
                else if (Intrinsics.areEqual((Object)authEvent, (Object)AuthEventSource.AuthEvent.Stopped.INSTANCE)) {
                    checkedId = R.id.radioButtonLight;
                }
                else {
                    checkedId = R.id.radioButtonAuto;
                }
                binding.themesRadioGroup.check(checkedId);
            }
        }
    }

    /**
     * Each constructor sets kind from the target's declared type, so a target always reaches the
     * branch that casts to that type.
     */
    public ResultDispatcher2(final View target) {
        this.kind = 3;
        this.target = target;
    }

    public ResultDispatcher2(final EnterFingerprintDialog target) {
        this.kind = 0;
        this.target = target;
    }

    public ResultDispatcher2(final DemoLiveFragment target) {
        this.kind = 2;
        this.target = target;
    }

    public ResultDispatcher2(final SetupFingerPrintDialog target) {
        this.kind = 4;
        this.target = target;
    }

    public ResultDispatcher2(final EnterPasscodeFragment target) {
        this.kind = 7;
        this.target = target;
    }

    public ResultDispatcher2(final ServerSelectorDialog target) {
        this.kind = 9;
        this.target = target;
    }
    
    /**
     * Kind 10 has no case of its own and is handled by the default branch.
     */
    public ResultDispatcher2(final ThemeSwitcherFragment target) {
        this.kind = 10;
        this.target = target;
    }

    public ResultDispatcher2(final OrderEventsViewModel target) {
        this.kind = 6;
        this.target = target;
    }

    public ResultDispatcher2(final DefaultIndicationLayoutBinding target) {
        this.kind = 1;
        this.target = target;
    }

    public ResultDispatcher2(final PasscodeKeyboardLayoutBinding target) {
        this.kind = 8;
        this.target = target;
    }

    public ResultDispatcher2(final MessageDisplay target) {
        this.kind = 5;
        this.target = target;
    }
}
