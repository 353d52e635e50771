/*
 * Runs one of eighteen unrelated deferred actions, chosen by taskId, on a single target object.
 * Each constructor overload fixes the pair, so taskId always matches the type of target and the
 * cast in run() succeeds. A new action needs both a constructor and a case with the same id. Most
 * cases are a single call, but the default case loops, pruning pooled connections until none are
 * left.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.navigation.ActionOnlyNavDirections;

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;

import com.taldalin.dx.R;
import com.fenvetro.aurora.mobile.SplashScreenFragment;
import com.fenvetro.dxmarket.client.ui.autorized.menu.MenuFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity;
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.dxmarket.client.ui.generic.web.WebViewFragment;
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorViewController;
import com.fenvetro.dxmarket.client.ui.quote.details.ChartViewHolder;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.firebase.installations.FirebaseInstallations;
import com.wdullaer.materialdatetimepicker.time.AmPmCirclesView;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Generic `Runnable` wrapper that can be used to process tasks.
 */
public final class TaskRunnable implements Runnable {
  /**
   * Chooses the case in run(). It is set only by the constructors; 17 falls to the default branch.
   */
  public final int taskId;

  /**
   * The object acted on, cast at the top of each case to the type that case expects.
   */
  public final Object target;

  @Override
  public final void run() {
    switch (this.taskId) {
      case 0 : {
        // Calls the Carousel's private lambda method by name through PrivateMembers.
        PrivateMembers.call((Carousel) target, "lambda$updateItems$0");
        return;
      }
      case 1 : {
        LifecycleViewBindingProperty viewBindingProperty = (LifecycleViewBindingProperty) target;
        Handler mainHandler = (Handler) PrivateMembers.get(LifecycleViewBindingProperty.class, "mainHandler");
        Intrinsics.checkNotNullParameter(viewBindingProperty, "this$0");
        viewBindingProperty.clear();
        return;
      }
      case 2 : {
        SplashScreenFragment fragment = (SplashScreenFragment) target;
        int fragmentStable = SplashScreenFragment.$stable;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Notifies whatever was registered as onInitialized on the splash fragment.
        fragment.onInitialized.invoke();
        return;
      }
      case 3 : {
        App app = (App) target;
        Intrinsics.checkNotNullParameter(app, "$app");
        try {
          boolean isAuthorized = app.isAuthorized();
          // The login retry runs only for an authorized app.
          if (isAuthorized) {
            app.getSessionRoot()
              .getLoginController()
              .onRetry();
          }
        } catch (Exception e) {
          // an IllegalStateException is ignored, anything else is rethrown
          if (!(e instanceof IllegalStateException)) {
            throw e;
          }
        }

        return;
      }
      case 4 : {
        MenuFlowCoordinator fragment = (MenuFlowCoordinator) target;
        int factoryStable = MenuFlowCoordinator.$stable;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Builds a navigation action to the open_web_view destination and wraps it with getDx
        // before passing it to the coordinator.
        ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.open_web_view);
        NavigationDirection direction = DxExtensionsKt.getDx(action);
        int coordinatorStable = MenuFlowCoordinator.$stable;
        fragment.navigateTo(direction);
        return;
      }
      case 5 : {
        ((SmartphoneSideNavigationActivity) target)
          .invalidateOptionsMenu();
        return;
      }
      case 6 : {
        WebViewFragment fragment = (WebViewFragment) target;
        int fragmentStable = WebViewFragment.$stable;
        Activity activity = fragment.getActivity();
        // A fragment that is no longer attached has no activity, so the share is dropped rather
        // than started.
        if (activity != null) {
          String shareUrl = fragment.config.url;
          Intent sendIntent = new Intent("android.intent.action.SEND");
          sendIntent.setType("text/plain");
          sendIntent.putExtra("android.intent.extra.TEXT", shareUrl);
          // Offers the page URL as plain text in a system chooser titled with R.string.web_share.
          Intent shareIntent = Intent.createChooser(sendIntent, fragment.getString(R.string.web_share));
          activity.startActivity(shareIntent);
        }

        return;
      }
      case 7 : {
        SnackbarPresenter2 presenter = (SnackbarPresenter2) target;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        BaseTransientBottomBar snackbar = presenter.getSnackbar();
        // With no snackbar there is nothing to dismiss. Otherwise its private dispatchDismiss is
        // called with 3 through PrivateMembers.
        if (snackbar != null) {
          PrivateMembers.call(snackbar, "dispatchDismiss", 3);
        }

        return;
      }
      case 8 : {
        ((OrderEditorViewController) target)
          .bindValue(OrderEditorViewController.RESET_TAG);
        return;
      }
      case 9 : {
        ChartStudyState state = (ChartStudyState) target;
        // Posts the chart_params change event first, then pushes the same chartParams into
        // chartParamsData, so both listeners and observers see the update.
        state.dispatcher.post(new DataHolderChangedEvent(state, state, "chart_params"));
        state.chartParamsData.setValue(state.chartParams);
        return;
      }
      case 10 : {
        ChartViewHolder holder = (ChartViewHolder) target;
        // Feeds the holder back to its own data observer, as if its chart data had changed.
        holder.chartDataHolder.observer.onChanged(holder);
        return;
      }
      case 11 : {
        PipsTransitionAnimation animation = (PipsTransitionAnimation) target;
        int animationStable = PipsTransitionAnimation.$stable;
        Intrinsics.checkNotNullParameter(animation, "this$0");
        animation.getPipsTextView().setPipsText(animation.getPipsText());
        return;
      }
      case 12 : {
        ContextScheduler holder = (ContextScheduler) target;
        // Runs a SwitchingAdapter built for this holder inside the dispatcher's critical section.
        holder.dispatcher.runCriticalSection(new SwitchingAdapter(holder));
        return;
      }
      case 13 : {
        FirebaseInstallations installations = (FirebaseInstallations) target;
        Object lock = PrivateMembers.get(FirebaseInstallations.class, "lockGenerateFid");
        // Runs the private registration-or-refresh step with false through PrivateMembers.
        PrivateMembers.call(installations, "doRegistrationOrRefresh", false);
        return;
      }
      case 14 : {
        StringListStore stringListStore = (StringListStore) target;
        // The lock on entries keeps other writers that synchronize on the list from changing it
        // while it is joined.
        synchronized (stringListStore.entries) {
          SharedPreferences.Editor editor = stringListStore.preferences.edit();
          String key = stringListStore.key;
          StringBuilder builder = new StringBuilder();
          // Each entry is followed by the separator, including the last one. Entries a and b with
          // separator "," become "a,b,", and an empty list stores an empty string.
          for (String entry : stringListStore.entries) {
            builder.append(entry);
            builder.append(stringListStore.separator);
          }
          editor.putString(key, builder.toString())
            .commit();
        }

        return;
      }
      case 15 : {
        MessagingService.IntentWakeLock wakeLock = (MessagingService.IntentWakeLock) target;
        Objects.requireNonNull(wakeLock);
        // Logs the action of the stuck intent, then releases the wake lock through finish.
        Log.w("FirebaseMessaging",
          "Service took too long to process intent: " + wakeLock.intent.getAction() +
          " Releasing WakeLock.");
        wakeLock.finish();
        return;
      }
      case 16 : {
        // Copies the layout's touching-AM-or-PM state into the circles view, then invalidates the
        // view so the pressed state is redrawn.
        RadialPickerLayout radialPickerLayout = (RadialPickerLayout) target;
        ((AmPmCirclesView) PrivateMembers.get(radialPickerLayout, "mAmPmCirclesView")).setAmOrPmPressed((Integer) PrivateMembers.get(radialPickerLayout, "mIsTouchingAmOrPm"));
        ((AmPmCirclesView) PrivateMembers.get(radialPickerLayout, "mAmPmCirclesView")).invalidate();
        return;
      }

      default : {
        ConnectionCleaner cleaner = (ConnectionCleaner) target;
        Objects.requireNonNull(cleaner);
        // Each pass either evicts one connection and repeats at once, or waits, or stops. Only the
        // case with no connections at all returns.
        while (true) {
          long now = System.nanoTime();
          long waitNanos;
          // evicts the longest idle connection or computes how long to wait before the next run
          cleanup: {
            okhttp3.internal.connection.RealConnection longestIdleConnection = null;
            synchronized (cleaner) {
              long longestIdleDurationNs = Long.MIN_VALUE;
              int idleConnectionCount = 0;
              int inUseConnectionCount = 0;
              for (okhttp3.internal.connection.RealConnection connection : cleaner.connections) {
                // Connections with allocations count as in use. The rest compete for the longest
                // idle time, measured from getIdleAtNs$okhttp.
                int pruneAndGetAllocationCount = cleaner.pruneAndGetAllocationCount(connection, now);
                if (pruneAndGetAllocationCount > 0) {
                  inUseConnectionCount++;
                  continue;
                }
                idleConnectionCount++;
                long idleDurationNs = now - connection.getIdleAtNs$okhttp();
                if (idleDurationNs > longestIdleDurationNs) {
                  longestIdleDurationNs = idleDurationNs;
                  longestIdleConnection = connection;
                }
              }
              // A connection is evicted when the oldest idle one has outlived keepAliveDurationNs,
              // or when there are more idle connections than maxIdleConnections.
              if (longestIdleDurationNs >= cleaner.keepAliveDurationNs
                || idleConnectionCount > cleaner.maxIdleConnections) {
                cleaner.connections.remove(longestIdleConnection);
              }
              else if (idleConnectionCount > 0) {
                // Waits until the oldest idle connection reaches the keep-alive limit: with a 300
                // s limit and 120 s of idling, the wait is 180 s.
                waitNanos = cleaner.keepAliveDurationNs - longestIdleDurationNs;
                break cleanup;
              }
              else if (inUseConnectionCount > 0) {
                // Every connection is busy, so a full keep-alive period passes before the next
                // check.
                waitNanos = cleaner.keepAliveDurationNs;
                break cleanup;
              }
              else {
                // With no connections at all, the flag is cleared and -1 ends the loop.
                cleaner.cleanupRunning = false;
                waitNanos = -1;
                break cleanup;
              }
            }
            // The socket is closed after the lock is released, and a zero wait sends the loop
            // straight into another pass.
            okhttp3.internal.Util.closeQuietly(longestIdleConnection.socket());
            waitNanos = 0;
          }
          if (waitNanos == -1) {
            return;
          }
          if (waitNanos > 0) {
            // Object.wait takes milliseconds plus leftover nanoseconds: 1,500,000,123 ns becomes
            // 1500 ms and 123 ns.
            long waitMillis = waitNanos / 1000000L;
            waitNanos -= (1000000L * waitMillis);
            synchronized (cleaner) {
              try {
                int intWaitNanos = (int)waitNanos;
                // Waiting on the cleaner releases its monitor, so other threads synchronizing on
                // it can proceed, and a notify can end the wait early.
                cleaner.wait(waitMillis, intWaitNanos);
              }
              catch (InterruptedException e) {

              }

            }

          }

        }

      }
    }
  }

  public TaskRunnable(final Carousel carousel) {
    this.taskId = 0;
    this.target = carousel;
  }

  public TaskRunnable(final LifecycleViewBindingProperty viewBindingProperty) {
    this.taskId = 1;
    this.target = viewBindingProperty;
  }

  public TaskRunnable(final SplashScreenFragment fragment) {
    this.taskId = 2;
    this.target = fragment;
  }

  public TaskRunnable(final MenuFlowCoordinator fragment) {
    this.taskId = 4;
    this.target = fragment;
  }

  public TaskRunnable(final SmartphoneSideNavigationActivity smartphoneSideNavigationActivity) {
    this.taskId = 5;
    this.target = smartphoneSideNavigationActivity;
  }

  public TaskRunnable(final WebViewFragment fragment) {
    this.taskId = 6;
    this.target = fragment;
  }

  public TaskRunnable(final OrderEditorViewController orderEditorViewController) {
    this.taskId = 8;
    this.target = orderEditorViewController;
  }

  public TaskRunnable(final ChartViewHolder holder) {
    this.taskId = 10;
    this.target = holder;
  }

  public TaskRunnable(final FirebaseInstallations installations) {
    this.taskId = 13;
    this.target = installations;
  }

  public TaskRunnable(final RadialPickerLayout radialPickerLayout) {
    this.taskId = 16;
    this.target = radialPickerLayout;
  }

  public TaskRunnable(final PipsTransitionAnimation pipsTransitionAnimation) {
    this.taskId = 11;
    this.target = pipsTransitionAnimation;
  }

  public TaskRunnable(final SnackbarPresenter2 snackbarPresenter) {
    this.taskId = 7;
    this.target = snackbarPresenter;
  }

  public TaskRunnable(final ConnectionCleaner cleaner) {
    this.taskId = 17;
    this.target = cleaner;
  }

  public TaskRunnable(final MessagingService.IntentWakeLock intentWakeLock) {
    this.taskId = 15;
    this.target = intentWakeLock;
  }

  public TaskRunnable(final ContextScheduler callbackHolder) {
    this.taskId = 12;
    this.target = callbackHolder;
  }

  public TaskRunnable(final StringListStore stringListStore) {
    this.taskId = 14;
    this.target = stringListStore;
  }

  public TaskRunnable(final ChartStudyState chartStudyState) {
    this.taskId = 9;
    this.target = chartStudyState;
  }

  public TaskRunnable(final App app) {
    this.taskId = 3;
    this.target = app;
  }
}
