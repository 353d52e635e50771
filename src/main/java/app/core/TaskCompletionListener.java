/*
 * Task listener and continuation with two uses chosen by constructor. The no-argument form creates
 * a one-count CountDownLatch that onSuccess, onFailure and onCanceled each count down, so a waiter
 * is released on any outcome. The collection form serves continueWith, which copies the held tasks
 * into a new list and returns TaskHelpers.completed over that list.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CountDownLatch;

public final class TaskCompletionListener implements TaskListener, TaskContinuation {
   public final Object signal;

   @Override
   public void onCanceled() {
      ((CountDownLatch)this.signal).countDown();
   }

   public TaskCompletionListener(Collection collection) {
      this.signal = collection;
   }

   @Override
   public Object continueWith(@NonNull Task task) {
      ArrayList<Task> l = new ArrayList<>();
      l.addAll((Collection<? extends Task>) this.signal);
      return TaskHelpers.completed(l);
   }

   @Override
   public void onSuccess(Object obj) {
      ((CountDownLatch)this.signal).countDown();
   }

   @Override
   public void onFailure(@NonNull Exception e) {
      ((CountDownLatch)this.signal).countDown();
   }

   public TaskCompletionListener() {
      this.signal = new CountDownLatch(1);
   }
}
