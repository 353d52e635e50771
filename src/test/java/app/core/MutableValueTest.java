/*
 * Shows that MutableValue starts with a null value and that a subscriber added through test()
 * first receives the value set before it subscribed, then every later one.
 */
package app.core;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import io.reactivex.observers.TestObserver;

public class MutableValueTest {
    @Test
    public void newSubscriberGetsCurrentValueThenUpdates() {
        MutableValue<String> title = new MutableValue<>();
        assertNull(title.getValue());
        title.setValue("Enter passcode");
        // Subscribing after the first setValue proves that a late subscriber still gets the
        // current value.
        TestObserver<String> observer = title.test();
        title.setValue("Wrong passcode");
        observer.assertValues("Enter passcode", "Wrong passcode");
    }
}
