/*
 * Holds a web view's title, url, share flag and cookies, and persists them as an encoded Bundle in
 * a string preference. The constructor restores any saved Bundle, copying each value into both its
 * field and the state Bundle.
 */
package app.core;

import android.os.Bundle;

public class WebViewModel extends DataHolderBase {
    public String[] cookies;
    public Bundle state;
    public boolean shareAllowed;
    public Resource<CharSequence> title;
    public String url;

    public WebViewModel(DxMarketApplication app) {
        super(app);
        this.state = new Bundle();
        StringPreference preference = host.getSettings().webViewState();
        String savedState = preference.get();
        // An empty preference means nothing was saved, so the fields keep their defaults and state
        // stays empty.
        if (!savedState.isEmpty()) {
            Bundle bundle = ChartKeys.decodeBundle(savedState);
            // A null decode result also leaves everything at its defaults.
            if (bundle != null) {
                ErrorMessage errorMessage = new ErrorMessage(bundle.getCharSequence("key_title", ""));
                this.title = errorMessage;
                this.state.putCharSequence("key_title", errorMessage.resolve(this.host));
                // saveState follows each put, so the preference is rewritten after every restored
                // field.
                saveState();
                String string = bundle.getString("key_url", "");
                this.url = string;
                this.state.putString("key_url", string);
                saveState();
                boolean z = bundle.getBoolean("key_share_allowed", false);
                this.shareAllowed = z;
                this.state.putBoolean("key_share_allowed", z);
                saveState();
                // No default here, so a missing key leaves cookies null.
                String[] stringArray = bundle.getStringArray("key_cookies");
                this.cookies = stringArray;
                this.state.putStringArray("key_cookies", stringArray);
                saveState();
            }
        }
    }

    public final void saveState() {
        // Encodes the whole state Bundle and overwrites the webViewState preference with it.
        this.host.getSettings().webViewState().set(ChartKeys.encodeBundle(this.state));
    }
}
