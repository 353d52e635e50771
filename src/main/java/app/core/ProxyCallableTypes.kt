/*
 * Declares what ProxyCallable's kinds 0, 2 and 3 call: a model fetched on call that may throw
 * IOException, a supplier read on call, and a cached JSON file that is parsed to a map.
 */
package app.core

import android.content.Context
import org.json.JSONObject
import java.io.IOException

// The targets ProxyCallable's kinds call that the first commit declares nowhere, written from
// ProxyCallable's own calls, with only the members it uses (kind 1, the watchlists feed, is the
// client's AssemblerBase).

/** Kind 0: a model whose value is fetched on call. */
interface ModelSource {
    @Throws(IOException::class)
    fun fetch(): Any?
}

/** Kind 2: a supplier whose result is read on call. */
interface ResultSupplier {
    fun get(): Any?
}

/** Kind 3: a JSON file of the app's private files, read under a lock on this holder. */
class FileCache(@JvmField val context: Context, @JvmField val fileName: String)

/** Kind 3: what a cached file holds, from its JSON: each key with its value. */
object WatchlistParser {
    /**
     * Each value is whatever JSONObject.get returns for its key, so nested objects and arrays stay
     * JSON; an empty object gives an empty map.
     */
    @JvmStatic
    fun parse(json: JSONObject): Map<String, Any> = json.keys().asSequence().associateWith { json.get(it) }
}
