/*
 * Bundles eleven unrelated callbacks into one class: each secondary constructor stores a fixed
 * kind plus three arguments, and the interface method the caller invokes reads them back by
 * casting. apply serves kinds 0, 2, 3, 4, 6, 7 and 8, and its else branch serves kind 9; then
 * serves kind 10, persistEvent kind 5 and subscribe kind 1, and none of these three checks kind.
 * The apply branches build reactive sources for authorization and for closing a position, match an
 * order to its account, and emit a watchlist rename. They also do SQLite work for an event store:
 * attempt cleanup, reading stored events, inserting events with chunked payloads, and summarising
 * dropped events and storage use. Instances hold no mutable state of their own, so results flow
 * either through the return value or through the Ref holders, lists and maps passed in as
 * arguments.
 */
package app.core

import kotlin.Unit
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import com.fenvetro.dxmarket.client.extensions.observeValue
import com.fenvetro.dxmarket.client.net.PipestoneClientModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.internal.operators.single.SingleCreate
import kotlin.jvm.internal.Ref
import java.util.Collections
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableMap

// Shared implementation of several callbacks; [kind] selects which one runs.
class DispatchLambda private constructor(
    private val kind: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?
) : Function<Any?, Any?>, EmitterSource<Any?>, SyncGuard.Section<Any?>,
    EventStore.DatabaseQueryListener<Any?, Any?>, Continuation<Any?, Any?> {

    /**
     * Branches on kind and casts arg0..arg2 and the input o to the types its constructor took; an
     * instance built for one kind only works with the input that branch expects, since any other
     * type fails at the first cast with a ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val clientModel = arg0 as PipestoneClientModelImpl
                val active = arg1 as Connection
                val authenticationWatcher = arg2 as AuthenticationWatcher
                val data = o as AbstractAuthorizationDataTO
                // Wraps the connection, authorization data, client model and watcher into one
                // source and returns it as a Single, so the source's work starts only when
                // something subscribes.
                val source = AuthorizationSource(active, data, clientModel, authenticationWatcher)
                SingleCreate(source)
            }

            2 -> {
                val positionActions = arg0 as PositionActions
                val positionSymbol = arg1 as String
                val positionCode = arg2 as String
                val account = o as AccountData
                // Gets the close-position performer from the client and sends a request keyed by
                // the account's id and code plus the stored symbol and code; every emitted value
                // is then mapped through a ClosePositionMapper built with 1.
                val performer = positionActions.client.getPerformer(ClosePositionActionProvider.INSTANCE)
                val stream = performer.observeValue(
                    ClosePositionRequestTO(
                        AccountKeyTO(account.id, account.code),
                        positionSymbol,
                        positionCode,
                        ""
                    )
                )
                val mapper = ClosePositionMapper(positionActions, 1)
                ObservableMap(stream, mapper)
            }

            3 -> {
                val scope = arg0 as OrderDetailsFlowScope
                val accountResult = arg1 as Ref.ObjectRef<Any?>
                val orderResult = arg2 as Ref.ObjectRef<Any?>
                val pair = o as Pair<*, *>
                // Checks every account against every order; a pair matches when the order's
                // account id equals the account's id and its order code equals the scope's. There
                // is no break, so with several matches the last pair in iteration order wins, and
                // with none both refs keep their earlier values. Example: accounts [A1, A2] and
                // one order on A2 with the scope's code leave the refs holding A2 and that order.
                for (account in pair.first as List<AccountTO>) {
                    for (order in pair.second as List<OrderTO>) {
                        if (order.accountKey.id == account.key.id && order.orderCode == scope.orderCode) {
                            accountResult.element = account
                            orderResult.element = order
                        }
                    }
                }
                // The results travel only through the two refs, so the return value carries no
                // data.
                Unit
            }

            4 -> {
                val watchlistModel = arg0 as WatchlistModel
                val watchlist = arg1 as WatchlistScreenData
                val newName = arg2 as String
                val newWatchlist = o as WatchlistScreenData
                // The event carries both the original and the renamed watchlist, and the value
                // returned is the stored newName, not the input.
                val event = WatchlistEvent.Renamed(watchlist, newWatchlist)
                watchlistModel.events.emit(event)
                newName
            }

            6 -> {
                val eventStore = arg0 as EventStore
                val attemptSql = arg1 as String
                val timeoutSql = arg2 as String
                val db = o as SQLiteDatabase
                // Runs the caller's attempt statement first and then streams the rows of the
                // timeout query into a CursorConsumer built with 2. The delete runs last, so it
                // sees any change the first statement made to num_attempts and removes every event
                // with 16 or more attempts.
                db.compileStatement(attemptSql).execute()
                EventStore.readCursor(
                    db.rawQuery(
                        timeoutSql,
                        null
                    ), CursorConsumer(eventStore, 2)
                )
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                null
            }

            7 -> {
                val eventStore = arg0 as EventStore
                val list = arg1 as MutableList<EventRecord>
                val context = arg2 as TransportContext
                val cursor = o as Cursor
                // Each row becomes one EventRecord that shares this context. The column layout is
                // 0 event id, 1 name, 2 timestamp, 3 duration, 4 payload encoding, 5 inline bytes,
                // 6 optional code and 7 inline flag.
                while (cursor.moveToNext()) {
                    val l = cursor.getLong(0)
                    val isInline = cursor.getInt(7) != 0
                    val builder = AutoValueResult.builder()
                    builder.setName(cursor.getString(1))
                    builder.setTimestamp(cursor.getLong(2))
                    builder.setDuration(cursor.getLong(3))
                    // Inline rows carry their payload bytes in column 5; for other rows column 5
                    // is not read and the bytes come from event_payloads instead.
                    if (isInline) {
                        val string = cursor.getString(4)
                        builder.setType(
                            Payload(
                                if (string == null) EventStore.EMPTY_ENCODING else Encoding(
                                    string
                                ), cursor.getBlob(5)
                            )
                        )
                    } else {
                        val string = cursor.getString(4)
                        builder.setType(
                            Payload(
                                if (string == null) EventStore.EMPTY_ENCODING else Encoding(
                                    string
                                ),
                                EventStore.readCursor(
                                    eventStore.database.query(
                                        "event_payloads",
                                        arrayOf<String>("bytes"),
                                        "event_id = ?",
                                        arrayOf<String>(l.toString()),
                                        null,
                                        null,
                                        "sequence_num"
                                    ), ChartAccessors.blobReader
                                ) as ByteArray?
                            )
                        )
                    }
                    // The code is set only when column 6 is non-null, so a missing code leaves the
                    // builder's default.
                    if (!cursor.isNull(6)) {
                        val code: Int = cursor.getInt(6)
                        (builder as AutoValueEvent.Builder).extra = code
                    }
                    val event = builder.build()
                    list.add(
                        EventRecord(
                            l,
                            context,
                            event
                        )
                    )
                }
                null
            }

            8 -> {
                val eventStore = arg0 as EventStore
                val event = arg1 as AutoValueResult
                val context = arg2 as TransportContext
                val db = o as SQLiteDatabase
                // Current database size is page_size times page_count: for example, 4096-byte
                // pages times 2500 pages give 10,240,000 bytes, and if that reaches
                // maxStorageBytes the event is rejected.
                val pageCount = eventStore.database.compileStatement("PRAGMA page_count")
                    .simpleQueryForLong()
                val pageSize = eventStore.database.compileStatement("PRAGMA page_size")
                    .simpleQueryForLong()
                if (pageSize * pageCount >= eventStore.config.maxStorageBytes()) {
                    // The rejection is logged as one dropped event with CACHE_FULL under the
                    // event's name, and -1 is returned in place of a row id.
                    eventStore.logDropped(1L, LogEventDropped.Reason.CACHE_FULL, event.name)
                    -1L
                } else {
                    // An existing context row is reused when getOrInsertContextId finds one; a
                    // null result means a new transport_contexts row is inserted here with
                    // next_request_ms set to 0.
                    var contextId: Long? = eventStore.getOrInsertContextId(db, context)
                    if (contextId == null) {
                        val contentValues = ContentValues()
                        contentValues.put("backend_name", context.backendName)
                        contentValues.put("priority", PriorityMapper.toValue(context.priority))
                        contentValues.put("next_request_ms", 0)
                        if (context.extras != null) {
                            // Extras are stored as Base64 text with flags 0 (Base64.DEFAULT); when
                            // a context has no extras, the column is left unset.
                            contentValues.put(
                                "extras",
                                Base64.encodeToString(context.extras, 0)
                            )
                        }
                        contextId = db.insert("transport_contexts", null, contentValues)
                    }
                    val maxPayloadSize: Int = eventStore.config.maxPayloadSize()
                    val payloadBytes: ByteArray = event.payload.bytes
                    // A payload whose size is up to and including maxPayloadSize stays inline in
                    // the events row; a larger one gets an empty inline payload and is split into
                    // chunks below.
                    val isInline: Boolean = payloadBytes.size <= maxPayloadSize
                    val eventValues = ContentValues()
                    eventValues.put("context_id", contextId)
                    eventValues.put("transport_name", event.name)
                    eventValues.put("timestamp_ms", event.timestamp)
                    eventValues.put("uptime_ms", event.duration)
                    eventValues.put("payload_encoding", event.payload.encoding.name)
                    eventValues.put("code", event.code)
                    eventValues.put("num_attempts", 0)
                    eventValues.put("inline", isInline)
                    eventValues.put("payload", if (isInline) payloadBytes else ByteArray(0))
                    // Row id of the new event, used as event_id for the chunk and metadata rows
                    // and as the return value.
                    val insert: Long = db.insert("events", null, eventValues)
                    if (!isInline) {
                        // Payloads larger than the limit are stored in numbered chunks
                        val chunkCount: Int = Math.ceil((payloadBytes.size.toDouble() / maxPayloadSize)).toInt()
                        var sequenceNum = 1
                        while (sequenceNum <= chunkCount) {
                            val chunk: ByteArray = payloadBytes.copyOfRange(
                                (sequenceNum - 1) * maxPayloadSize,
                                Math.min(sequenceNum * maxPayloadSize, payloadBytes.size)
                            )
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", insert)
                            chunkValues.put("sequence_num", sequenceNum)
                            chunkValues.put("bytes", chunk)
                            db.insert("event_payloads", null, chunkValues)
                            sequenceNum++
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row, linked to the event
                    // by its id.
                    for ((key, value) in Collections.unmodifiableMap<String, String>(event.metadata)) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", insert)
                        metadataValues.put("name", key as String?)
                        metadataValues.put("value", value as String?)
                        db.insert("event_metadata", null, metadataValues)
                    }
                    insert
                }
            }

            else -> {
                // Handles kind 9 and any other kind not listed above. Rows come in as (name,
                // reason code, count) and are grouped into per-name lists in the caller's map,
                // which must be mutable and may already hold entries that new ones are added to.
                val eventStore = arg0 as EventStore
                val map = arg1 as MutableMap<String, MutableList<LogEventDropped>>
                val builder = arg2 as ConfigData.Builder
                val cursor = o as Cursor
                val reason = LogEventDropped.Reason.REASON_UNKNOWN
                while (cursor.moveToNext()) {
                    val string = cursor.getString(0)
                    val reasonCode: Int = cursor.getInt(1)
                    // Reason code 0 and any code outside 1–6 both become REASON_UNKNOWN, but only
                    // the codes outside that range also log a warning.
                    val droppedReason: LogEventDropped.Reason = if (reasonCode == 0) {
                        reason
                    } else {
                        when (reasonCode) {
                            1 -> LogEventDropped.Reason.MESSAGE_TOO_OLD
                            2 -> LogEventDropped.Reason.CACHE_FULL
                            3 -> LogEventDropped.Reason.PAYLOAD_TOO_BIG
                            4 -> LogEventDropped.Reason.MAX_RETRIES_REACHED
                            5 -> LogEventDropped.Reason.INVALID_PAYLOD
                            6 -> LogEventDropped.Reason.SERVER_ERROR
                            else -> {
                                Logger.warn(
                                    "SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                    reasonCode
                                )
                                reason
                            }
                        }
                    }
                    val count: Long = cursor.getLong(2)
                    if (!map.containsKey(string)) {
                        map[string] = ArrayList()
                    }
                    val list: MutableList<LogEventDropped> = map[string]!!
                    list.add(LogEventDropped(count, droppedReason))
                }
                // Each name becomes one group whose list is wrapped read-only, and the groups are
                // added to builder.items after any items already there.
                val groups: MutableList<DroppedEventsGroup> = ArrayList()
                val iterator = map.entries.iterator()
                while (iterator.hasNext()) {
                    val (key, value) = iterator.next()
                    groups.add(
                        DroppedEventsGroup(
                            key, Collections.unmodifiableList<LogEventDropped>(
                                value
                            )
                        )
                    )
                }
                builder.items.addAll(groups)
                val now = eventStore.clock.now()
                val db = eventStore.database
                // Reads the last metrics upload time inside a transaction. The cursor is closed
                // and the transaction ended even if reading throws, and the transaction is marked
                // successful only after a value was read. LogEventState pairs that time with the
                // clock's current time.
                db.beginTransaction()
                val logEventState = try {
                    val stateCursor = db.rawQuery(
                        "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                        arrayOf<String>()
                    )
                    val state = try {
                        stateCursor.moveToNext()
                        val lastUpload: Long = stateCursor.getLong(0)
                        LogEventState(lastUpload, now)
                    } finally {
                        stateCursor.close()
                    }
                    db.setTransactionSuccessful()
                    state
                } finally {
                    db.endTransaction()
                }
                builder.header = logEventState
                // Used storage is the same page_size times page_count product as in kind 8, and
                // the maximum comes from StoreConfig.DEFAULT.
                val pageCount = eventStore.database.compileStatement("PRAGMA page_count")
                    .simpleQueryForLong()
                val usedBytes = eventStore.database.compileStatement("PRAGMA page_size")
                    .simpleQueryForLong() * pageCount
                val maxSize = (StoreConfig.DEFAULT as StoreConfigValues).maxSize
                val storageMetrics = StorageMetrics(usedBytes, maxSize)
                builder.criteria = GlobalMetrics(storageMetrics)
                builder.title = eventStore.titleSupplier.get()
                // Builds the result from the builder's fields, with the items wrapped read-only.
                ConfigData(
                    builder.header,
                    Collections.unmodifiableList(builder.items),
                    builder.criteria,
                    builder.title
                )
            }
        }
    }

    /**
     * Serves kind 10. It returns a Task holding false, without fetching, when the current task
     * failed or has no result, or when the previous task succeeded with a result of the same id.
     */
    override fun then(task: Task<Any?>): Any? {
        val remoteConfigClient = arg0 as RemoteConfigClient
        val currentTask = arg1 as Task<*>
        val previousTask = arg2 as Task<*>
        val result: Task<*>
        if (currentTask.isSuccessful && currentTask.result != null) {
            val current = currentTask.result as MessagingTask
            if (previousTask.isSuccessful) {
                val previous = previousTask.result as MessagingTask?
                if (previous != null && current.id == previous.id) {
                    return Tasks.forResult(false)
                }
            }
            // In every other case, the current result is fetched through defaultCache and the
            // outcome is mapped on the client's executor by a ResultMapper built with 1.
            result = remoteConfigClient.defaultCache.fetchFor(current).continueWith(
                remoteConfigClient.executor,
                ResultMapper(remoteConfigClient, 1)
            )
        } else {
            result = Tasks.forResult(false)
        }
        return result
    }

    /**
     * Serves kind 5. It stores the event for its context and only then asks config to schedule
     * that context with 1, so the event is already persisted when scheduling is requested.
     */
    override fun persistEvent(): Any? {
        val dispatcher = arg0 as TaskDispatcher
        val context = arg1 as TransportContext
        val event = arg2 as AutoValueResult
        dispatcher.reporter.persist(context, event)
        dispatcher.config.schedule(context, 1)
        return null
    }

    /**
     * Serves kind 1. It creates a holder for the feed identified by requestType and feedCombiner's
     * key for it, puts the holder into feedRef so the caller can reach it, and attaches a
     * FeedSubscriber that forwards to this emitter.
     */
    override fun subscribe(emitter: ResultEmitter<Any?>) {
        val feedCombiner = arg0 as FeedCombiner
        val requestType = arg1 as RequestType
        val feedRef = arg2 as Ref.ObjectRef<Any?>
        val holder = feedCombiner.client.createHolder(
            FeedId<Any?>(
                requestType,
                feedCombiner.feedKey(requestType)
            )
        )
        feedRef.element = holder
        val subscriber = FeedSubscriber(feedCombiner, requestType, holder, emitter)
        holder.addListener(subscriber)
        // FeedDisposer gets the holder, the subscriber and feedRef, and is then passed to the
        // emitter.
        val disposer = FeedDisposer(holder, subscriber, feedRef)
        (emitter as ObservableCreate.CreateEmitter<*>).c(disposer)
    }

    /**
     * Kind 0: apply expects o to be AbstractAuthorizationDataTO and returns a Single.
     */
    constructor(clientModel: PipestoneClientModelImpl, active: Connection, authenticationWatcher: AuthenticationWatcher) : this(
        0,
        clientModel,
        active,
        authenticationWatcher
    )

    /**
     * Kind 3: apply expects o to be a Pair of an account list and an order list, and writes its
     * results into both refs.
     */
    constructor(scope: OrderDetailsFlowScope, accountResult: Ref.ObjectRef<*>, orderResult: Ref.ObjectRef<*>) : this(
        3,
        scope,
        accountResult,
        orderResult
    )

    /**
     * Kind 4: apply expects o to be the renamed WatchlistScreenData.
     */
    constructor(watchlistModel: WatchlistModel, watchlist: WatchlistScreenData, newName: String) : this(
        4,
        watchlistModel,
        watchlist,
        newName
    )

    /**
     * Kind 6: apply expects o to be an SQLiteDatabase and returns null.
     */
    constructor(eventStore: EventStore, attemptSql: String, timeoutSql: String) : this(
        6,
        eventStore,
        attemptSql,
        timeoutSql
    )

    /**
     * Kind 7: apply expects o to be a Cursor and adds records to list, which must really be
     * mutable because it is cast to MutableList.
     */
    constructor(eventStore: EventStore, list: List<*>, context: TransportContext) : this(
        7,
        eventStore,
        list,
        context
    )

    /**
     * Kind 9, served by apply's else branch: apply expects o to be a Cursor, and map must be
     * mutable because groups are collected in it.
     */
    constructor(eventStore: EventStore, map: Map<*, *>, builder: ConfigData.Builder) : this(
        9,
        eventStore,
        map,
        builder
    )

    /**
     * Kind 8: apply expects o to be the writable SQLiteDatabase and returns the new event's row id
     * or -1.
     */
    constructor(eventStore: EventStore, event: AutoValueResult, context: TransportContext) : this(
        8,
        eventStore,
        event,
        context
    )

    /**
     * Kind 10, served by then.
     */
    constructor(remoteConfigClient: RemoteConfigClient, currentTask: Task<*>, previousTask: Task<*>) : this(
        10,
        remoteConfigClient,
        currentTask,
        previousTask
    )

    /**
     * Kind 1, served by subscribe.
     */
    constructor(feedCombiner: FeedCombiner, requestType: RequestType, feedRef: Ref.ObjectRef<*>) : this(
        1,
        feedCombiner,
        requestType,
        feedRef
    )

    /**
     * Kind 2: apply expects o to be the AccountData whose position is closed.
     */
    constructor(positionActions: PositionActions, positionSymbol: String, positionCode: String) : this(
        2,
        positionActions,
        positionSymbol,
        positionCode
    )

    /**
     * Kind 5, served by persistEvent.
     */
    constructor(dispatcher: TaskDispatcher, context: TransportContext, event: AutoValueResult) : this(
        5,
        dispatcher,
        context,
        event
    )
}
