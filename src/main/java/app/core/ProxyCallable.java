/*
 * One Callable class covering four jobs, chosen by constructor: fetching from a model source,
 * subscribing a feed to account watchlists, reading a result supplier, or parsing a cached
 * watchlist file as JSON. Each constructor sets kind and target together. call then dispatches on
 * kind and casts target back to its type.
 */
package app.core;

import android.util.Log;

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsRequestTO;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProxyCallable implements Callable {
    private static Object callFetch(ModelSource target)
            throws IOException {
        Intrinsics.checkNotNullParameter(target, "this$0");
        return target.fetch();
    }

    private static Object callSubscribeToWatchlists(AssemblerBase target) {
        Intrinsics.checkNotNullParameter(target, "$watchlistFeed");
        target.setKey(new WatchlistsRequestTO());
        // Sets a fresh watchlist request as the key, then returns the int result of Log.d as the
        // callable's value.
        return Log.d("DXM-WATCHLIST_MODEL", "Subscribe to account watchlists");
    }

    private static Object callSupplier(ResultSupplier target) {
        return target.get();
    }

    // Returns null when the file is missing or does not hold valid JSON.
    private static Object callParseFile(FileCache target) throws IOException {
        // Reading holds the cache object's lock, so it does not overlap other code synchronized on
        // the same cache.
        synchronized (target) {
            FileInputStream stream = null;
            try {
                stream = target.context.openFileInput(target.fileName);
                // The whole file is read in one call into a buffer sized by available().
                int size = stream.available();
                byte[] buffer = new byte[size];
                stream.read(buffer, 0, size);
                String requestContent = new String(buffer, "UTF-8");
                return WatchlistParser.parse(new JSONObject(requestContent));
            } catch (FileNotFoundException | JSONException e) {
                return null;
            } finally {
                // The stream is closed on every path, including the null returns.
                if (stream != null) {
                    stream.close();
                }
            }
        }
    }

    // Selects which target call() works on.
    public final int kind;

    public final Object target;

    public ProxyCallable(FileCache target) {
        this.kind = 3;
        this.target = target;
    }

    public ProxyCallable(ResultSupplier target) {
        this.kind = 2;
        this.target = target;
    }

    public ProxyCallable(ModelSource target) {
        this.kind = 0;
        this.target = target;
    }

    public ProxyCallable(AssemblerBase target) {
        this.kind = 1;
        this.target = target;
    }

    private Object dispatch() throws IOException {
        switch (this.kind) {
            case 0:
                return callFetch((ModelSource) this.target);
            case 1:
                return callSubscribeToWatchlists((AssemblerBase) this.target);
            case 2:
                return callSupplier((ResultSupplier) this.target);
            // Default covers kind 3, so any kind other than 0, 1 or 2 reads the file.
            default:
                return callParseFile((FileCache) this.target);
        }
    }

    @Override
    public final Object call() throws IOException {
        return dispatch();
    }
}
