package app.core;

/**
 * Lets a type supply a text description of itself through a single describe method.
 */
public interface Describable {
  
  String describe();
}
