package app.core;

import android.app.Activity;
import android.content.Intent;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.web.WebViewFragment;

/**
 * The share task of TaskRunnable (its task 6), split out so the web page builds without the other
 * screens' classes TaskRunnable names: offers the page's address to the apps that take text.
 */
public final class ShareUrlTask implements Runnable {

    public final WebViewFragment fragment;

    public ShareUrlTask(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        // getActivity() returns null once the fragment is detached, and then no share sheet is
        // shown.
        if (activity != null) {
            String shareUrl = fragment.config.url;
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.TEXT", shareUrl);
            // The chooser asks the user to pick the receiving app, titled with R.string.web_share.
            Intent shareIntent = Intent.createChooser(sendIntent, fragment.getString(R.string.web_share));
            activity.startActivity(shareIntent);
        }
    }
}
