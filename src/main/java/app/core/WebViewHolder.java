/*
 * Shows web content inside a view holder. The constructor finds the web view and progress bar in
 * the container and enables zoom without on-screen controls, JavaScript and the wide viewport. It
 * also registers the holder with BottomInsetNotifier through a weak reference. bindData resets
 * cookies from the WebViewModel and loads its URL. applyBottomInset moves the web view's bottom
 * margin as the positions layout shows or hides.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldalin.dx.R;

import java.lang.ref.WeakReference;

public class WebViewHolder extends BaseViewHolder2 implements BottomInsetNotifier.Listener {
	
	public final FrameLayout.LayoutParams layoutParams;
	
	public final ProgressBar progressBar;
	
	public final WebView webView;
	
	public final WebViewModel webConfig;
	
	/**
	 * Both views must exist in the container under these ids, or the settings calls below fail on
	 * null.
	 */
	public WebViewHolder(@NonNull Context context, @NonNull View webViewContainer, @NonNull ViewHolderConfig viewHolderConfig, @NonNull WebViewModel webConfig) {
		super(context, viewHolderConfig);
		this.webConfig = webConfig;
		this.progressBar = webViewContainer.findViewById(R.id.webview_progress_bar);
		this.webView = webViewContainer.findViewById(R.id.webview);
		final WebSettings settings = this.webView.getSettings();
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		this.webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(final WebView view, final String url) {
				//force layout after page finish loading
				view.requestLayout();
			}
		});
		this.webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public Bitmap getDefaultVideoPoster() {
				// Supplies a blank 50 by 50 ARGB bitmap as the poster drawn before a video plays.
				return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
			}
			
			@Override
			public void onProgressChanged(final WebView view, final int newProgress) {
				// The bar stays visible while loading and hides once progress reaches 100.
				WebViewHolder.this.progressBar.setVisibility(DxExtensionsKt.toVisibility(newProgress != 100));
				WebViewHolder.this.progressBar.setProgress(newProgress);
			}
		});
		// Kept so applyBottomInset can change margins on the same params. The web view's parent
		// must be a FrameLayout or this cast throws.
		layoutParams = (FrameLayout.LayoutParams) this.webView.getLayoutParams();
		// The notifier holds only a weak reference, so registering does not by itself keep this
		// holder reachable.
		BottomInsetNotifier.INSTANCE.listeners.add(new WeakReference<>(this));
	}

	@Nullable
	@Override
	public Object extractData(@Nullable Object data) {
		// Only String data passes through; anything else becomes null.
		return data instanceof String ? (String) data : null;
	}

	@Override
	public void bindData(Object data) {
		// The data argument is ignored; the URL and cookies always come from webConfig.
		String url = webConfig.url;
		String[] cookiesProp = webConfig.cookies;
		final CookieManager cookieManager = CookieManager.getInstance();
		// With no cookies configured, every cookie is cleared. Otherwise only session cookies are
		// dropped, third-party cookies are allowed, and each configured cookie is set for the URL
		// before loading.
		if (cookiesProp == null || cookiesProp.length == 0) {
			cookieManager.removeAllCookie();
		} else {
			cookieManager.removeSessionCookie();
			cookieManager.setAcceptCookie(true);
			cookieManager.setAcceptThirdPartyCookies(webView, true);
			for (String cookie : cookiesProp) {
				cookieManager.setCookie(url, cookie);
			}
		}
		webView.loadUrl(url);
	}
	
	@Override
	public void applyBottomInset(final boolean isPositionVisible, final int positionsLayoutBottomMargin) {
		if (webView != null) {
			webView.scrollBy(0, 1);
			webView.invalidate();
			// For example, visible with a margin of 48 gives a bottom margin of 48, and hidden
			// gives 0 so the content reaches the bottom.
			final int bottomOffset = isPositionVisible ? positionsLayoutBottomMargin : 0;
			layoutParams.setMargins(0, 0, 0, bottomOffset);
			webView.setLayoutParams(layoutParams);
		}
	}
}
