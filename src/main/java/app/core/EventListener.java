/*
 * Callback that receives a logged event's origin, name, parameter bundle and timestamp; it is
 * annotated to run on a worker thread.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.WorkerThread;

public interface EventListener 
{
  @WorkerThread
  void logEvent( String origin, String name, Bundle params, long timestamp );  

}
