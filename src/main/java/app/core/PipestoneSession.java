/*
 * Collects what a client session must send and tracks what it has sent. Requests wait in a pending
 * list that starts with a SetOptionsRequest. Assemblers are kept in a registry keyed both by
 * FeedId and by numeric id, and action slots in a registry keyed by request type id. buildPacket
 * drains all three sources into one Packet. Listeners are told when an action is queued or an
 * assembler changes state or closes. mergeFrom carries sequences, registries and pending requests
 * over from another session.
 */
package app.core;

import com.fenvetro.pipestone.api.protocol.data.CloseAssemblerRequest;
import com.fenvetro.pipestone.api.protocol.data.CreateAssemblerRequest;
import com.fenvetro.pipestone.api.protocol.data.Packet;
import com.fenvetro.pipestone.api.protocol.data.Request;
import com.fenvetro.pipestone.api.protocol.data.Response;
import com.fenvetro.pipestone.api.protocol.data.SetOptionsRequest;
import com.fenvetro.pipestone.api.protocol.data.action.ActionRequest;
import com.fenvetro.pipestone.api.util.ErrorTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public class PipestoneSession implements Connection, SessionContext {
   /**
    * These counters are static, so assembler and subscription ids are unique across every session
    * in the process; getAndIncrement hands out 0 first.
    */
   public static final AtomicInteger assemblerIds = new AtomicInteger();
   public static final AtomicInteger subscriptionIds = new AtomicInteger();
   public final AtomicInteger requestSequence = new AtomicInteger();
   public final AtomicInteger responseSequence = new AtomicInteger();
   public volatile Packet lastPacket;
   public final Transport transport;
   public final boolean compressed;
   public final ProtocolCodec codec;
   public final Set<PacketListener> listeners;
   /**
    * Drained by buildPacket on each call; createAssembler and the error handler add to it between
    * packets.
    */
   public final List<TransferObject> pendingRequests;
   public final AssemblerRegistry assemblers;
   public final ActionRegistry subscriptions;
   public String sessionLabel;
   public final AssemblerObserver<?, ?> errorHandler;
   /**
    * Slots with results to hand out after the packet that brought them.
    */
   public final SlotQueue pendingActions = new SlotQueue();
   /**
    * Given to every ActionSlot this session creates, so queued actions reach this session's
    * listeners.
    */
   public final ActionSlot.SubscriptionCallbacks subscriptionCallbacks;

   public PipestoneSession(Transport transport, ProtocolCodec codec, boolean compressed) {
      this.lastPacket = Packet.DEFAULT;
      this.listeners = new CopyOnWriteArraySet<>();
      this.pendingRequests = new ArrayList<>();
      this.assemblers = new AssemblerRegistry();
      this.subscriptions = new ActionRegistry();
      this.sessionLabel = "";
      this.errorHandler = new AssemblerErrorHandler();
      this.subscriptionCallbacks = new SubscriptionDelegate();
      this.transport = transport;
      this.compressed = compressed;
      this.codec = codec;
      // Queued in the constructor, so the compression option is the first request of the first
      // packet.
      this.pendingRequests.add(new SetOptionsRequest(compressed));
   }

   /**
    * Both registry maps get the new assembler; removeAssembler later needs requestIdToKey to go
    * from the assembler's id back to its key.
    */
   public final <X extends TransferObject, Y extends TransferObject> Assembler<X, Y> createAssembler(FeedId<X, Y> key) {
      int assemblerId = assemblerIds.getAndIncrement();
      Assembler assembler = new Assembler(assemblerId, key.name);
      assembler.setObserver(this.errorHandler);
      this.pendingRequests.add(new CreateAssemblerRequest(assemblerId, key.type.getId()));
      AssemblerRegistry registry = this.assemblers;
      registry.sessionsByKey.put(key, assembler);
      registry.requestIdToKey.put(assemblerId, key);
      return assembler;
   }

   /**
    * One slot per type id; a second call with the same type returns the existing slot, and
    * synchronization keeps two threads from creating two slots for one type.
    */
   public synchronized <X extends TransferObject, Y extends TransferObject> ActionChannel<X, Y> subscribe(RequestType<X, Y> type) {
      ActionChannel slot = this.subscriptions.secondaryWidgets.get(type.getId());
      if (slot == null) {
         int id = subscriptionIds.getAndIncrement();
         ActionSlot newSlot = new ActionSlot(id, type.getId(), this.subscriptionCallbacks);
         ActionRegistry registry = this.subscriptions;
         registry.secondaryWidgets.put(type.getId(), newSlot);
         registry.widgetsById.put(id, newSlot);
         slot = newSlot;
      }

      return slot;
   }

   /**
    * Packet order is fixed: pending plain requests first, then each slot's queued actions, then
    * one request per active assembler.
    */
   public final Packet buildPacket() {
      Packet packet = new Packet();
      packet.content.addAll(this.pendingRequests);
      this.pendingRequests.clear();
      Iterable subscriptionSlots = this.subscriptions.getWidgets();
      Iterator iterator = subscriptionSlots.iterator();

      while(iterator.hasNext()) {
         ActionSlot slot = (ActionSlot)iterator.next();
         List<ActionRequest> actions = null;
         // Copying, recording as sent and clearing happen in one block under the slot's lock, so
         // code holding that lock sees the actions either all pending or all sent.
         synchronized(slot) {
            if (!slot.pendingActions.isEmpty()) {
               actions = new ArrayList<>(slot.pendingActions);
               // Queued actions are moved to the sent ones, keyed by their id
               for (ActionRequest action : actions) {
                  slot.requests.put(action.actionId, action);
               }
               slot.pendingActions.clear();
            }
         }
         // Adding to the packet happens after the slot's lock is released.
         if (actions != null) {
            packet.content.addAll(actions);
         }
      }

      iterator = this.assemblers.sessionsByKey.values().iterator();

      while(iterator.hasNext()) {
         Assembler assembler = (Assembler)iterator.next();
         Request request = null;
         synchronized(assembler) {
            // Suspended assemblers and those with no pending data add nothing; otherwise the
            // request is built from the pending data and latestRequest while the assembler is
            // locked.
            if (!assembler.suspended) {
               TransferObject data = assembler.pendingRequest;
               if (data != null) {
                  request = assembler.buildRequest(this.compressed, data, assembler.latestRequest);
               }
            }
         }
         if (request != null) {
            packet.content.add(request);
         }
      }

      return packet;
   }

   /**
    * listeners is a CopyOnWriteArraySet, so a listener that adds or removes listeners inside
    * onChanged does not break this loop.
    */
   public final void notifyListeners() {
      Iterator<PacketListener> iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         PacketListener listener = iterator.next();
         listener.onChanged();
      }

   }

   /**
    * Sequence numbers are overwritten, not added; the other session's pending requests go after
    * this session's own SetOptionsRequest.
    */
   public synchronized void mergeFrom(PipestoneSession session) {
      this.requestSequence.set(session.requestSequence.get());
      this.responseSequence.set(session.responseSequence.get());
      this.assemblers.mergeFrom(session.assemblers, session.errorHandler, this.errorHandler);
      this.pendingRequests.addAll(session.pendingRequests);
      this.subscriptions.mergeFrom(session.subscriptions, this.subscriptionCallbacks);
   }

   /**
    * Looks up the key by id first; an id that is not registered yields a null key passed to the
    * second remove.
    */
   public final synchronized void removeAssembler(Assembler<?, ?> assembler) {
      AssemblerRegistry registry = this.assemblers;
      FeedId key = registry.requestIdToKey.remove(Integer.valueOf(assembler.assemblerId));
      registry.sessionsByKey.remove(key);
   }

   @Override
   public String getSessionLabel() {
      return this.sessionLabel;
   }

   @Override
   public String toString() {
      return (new StringBuilder()).append("Id: ").append(this.sessionLabel).append(", ").append(this.hashCode()).toString();
   }

   /**
    * Keeps a list of assemblers alongside a reference to the owning session.
    */
   public final class ResponseBuffer implements Response.Handler2 {
      public final List<Assembler> responses;
      public final PipestoneSession session = PipestoneSession.this;

      public ResponseBuffer() {
         this.responses = new ArrayList<>();
      }
   }

   /**
    * Slots queued once each until taken.
    */
   public static final class SlotQueue {
      /**
       * A LinkedHashSet keeps first-added order and drops repeats: adding A, B, A then calling
       * takeAll returns [A, B], and a second takeAll returns an empty list.
       */
      public final Set<ActionSlot> slots = new java.util.LinkedHashSet<>();

      public synchronized void add(ActionSlot slot) {
         this.slots.add(slot);
      }

      public synchronized ArrayList<ActionSlot> takeAll() {
         ArrayList<ActionSlot> taken = new ArrayList<>(this.slots);
         this.slots.clear();
         return taken;
      }
   }

   public interface PacketListener {
      void onChanged();
   }

   public final class SubscriptionDelegate implements ActionSlot.SubscriptionCallbacks {
      public SubscriptionDelegate() {
      }

      /**
       * Each queued action triggers notifyListeners.
       */
      @Override
      public void onActionQueued(ActionSlot<?, ?> slot) {
         PipestoneSession.this.notifyListeners();
      }
   }

   public final class AssemblerErrorHandler extends AssemblerObserver.ObserverAdapter {
      public AssemblerErrorHandler() {
      }

      @Override
      public void onError(AssemblerBase source, ErrorTO error) {
         Assembler assembler = (Assembler)source;
         if (ErrorTO.EMPTY.equals(error)) {
            // Holding the session lock keeps queueing the close and removing the assembler
            // together with respect to mergeFrom and the other synchronized methods.
            synchronized(PipestoneSession.this) {
               PipestoneSession.this.pendingRequests.add(new CloseAssemblerRequest(assembler.assemblerId));
               PipestoneSession.this.removeAssembler(assembler);
            }

            // Listeners are notified after the lock is released.
            PipestoneSession.this.notifyListeners();
         } else {
            PipestoneSession.this.removeAssembler(assembler);
         }

      }

      @Override
      public void onStateChanged(AssemblerBase source) {
         PipestoneSession.this.notifyListeners();
      }
   }
}
