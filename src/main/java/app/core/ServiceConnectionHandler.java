/*
 * Reports a bound service's connection state back to its SignInService client. On connect it
 * stores a broker for the binder under the client's lock and then posts a message to the client's
 * handler; on disconnect it clears the broker and posts another message. Each message carries this
 * connection's id.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class ServiceConnectionHandler implements ServiceConnection {
  public final SignInService client;
  public final int connectionId;

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    SignInService signInService = this.client;
    // A null binder is reported as a failed connection, and no broker is stored.
    if (service == null) {
      SignInService.notifyConnectionFailed(signInService, 16);
      return;
    }
    Object lock = this.client.lock;
    synchronized (lock) {
      SignInService connectedClient = this.client;
      IInterface iInterface = service.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
      // Uses the binder's local interface when it is already a ServiceBroker in this process;
      // otherwise it wraps the binder in a proxy.
      connectedClient.serviceBroker = iInterface != null && iInterface instanceof ServiceBroker
          ? (ServiceBroker) iInterface
          : new ServiceBrokerProxy(service);
    }
    SignInService notifiedClient = this.client;
    int id = this.connectionId;
    Handler handler = notifiedClient.handler;
    handler.sendMessage(handler.obtainMessage(7, id, -1, new ConnectionCallback(notifiedClient, 0)));
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    Object lock = this.client.lock;
    synchronized (lock) {
      SignInService signInService = this.client;
      signInService.serviceBroker = null;
    }
    Handler handler = this.client.handler;
    handler.sendMessage(handler.obtainMessage(6, this.connectionId, 1));
  }

  public ServiceConnectionHandler(SignInService signInService, int connectionId) {
    this.client = signInService;
    this.connectionId = connectionId;
  }
}
