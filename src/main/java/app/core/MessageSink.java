/*
 * Callback contract for anything that can display a single text message.
 */
package app.core;

public interface MessageSink {
   void display(String message);
}
