package app.core;

/**
 * A push source that delivers values of T to a subscribed observer.
 */
public interface Source<T> {
    void subscribe(Observer2<? super T> observer);
}
