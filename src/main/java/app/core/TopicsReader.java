/*
 * Reads the first queued topic from the store without removing it and parses it into a Topic.
 */
package app.core;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public final class TopicsReader {

  @GuardedBy("TopicsStore.class")
  public static WeakReference<TopicsReader> instanceRef;

  public TopicStore store;
  public final Executor executor;
  public final SharedPreferences preferences;

  public TopicsReader(SharedPreferences preferences, Executor executor) {
    this.executor = executor;
    this.preferences= preferences;
  }
  @Nullable
  public synchronized Topic readTopic() {
    TopicStore store = this.store;
    String rawTopic;
    synchronized (store.queue) {
      rawTopic = store.queue.peek();
    }
    Pattern pattern = Topic.PATTERN;
    Topic topic = null;
    if (!TextUtils.isEmpty(rawTopic)) {
      // Limit -1 keeps trailing empty parts: "a!b" gives Topic(a, b) and "a!" gives Topic(a, ""),
      // while "a!b!c", text without "!", or an empty or null head gives null.
      String[] parts = rawTopic.split("!", -1);
      if (parts.length == 2) {
        topic = new Topic(parts[0], parts[1]);
      }
    }
    return topic;
  }
}
