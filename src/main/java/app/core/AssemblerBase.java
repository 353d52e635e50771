package app.core;

/**
 * Keyed producer of values with observers. X is the key type and Y the value type.
 */
public interface AssemblerBase<X, Y>
{
  void addListener(AssemblerObserver<X, Y> observer);
  
  void close();
  
  X currentKey();
  
  Y currentValue();
  
  void removeListener(AssemblerObserver<X, Y> observer);
  
  void setKey(X key);
  
  void start();
  
  void stop();
  
  void subscribeWithKey(X key, AssemblerObserver<X, Y> observer);
  
  void unsubscribe(X key);

  /** The key under the name the consumers read it by: the request the feed asks for. */
  default X getRequest() {
    return currentKey();
  }

  default void setRequest(X key) {
    setKey(key);
  }

  /** Removing an observer under the name the cancel actions call it by. */
  default void removeObserver(AssemblerObserver<X, Y> observer) {
    removeListener(observer);
  }
}
