/*
 * Helpers for RxJava plumbing: calling a scheduler factory with a null check, sending an error to
 * the current thread's uncaught-exception handler, and an assembly hook that hands back its source
 * unchanged.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.Callable;

public final class RxJavaUtils 
{ 
    public static Scheduler callScheduler(Callable<Scheduler> factory) 
    {
        try 
        {
            // A null Scheduler is turned into a NullPointerException, which the catch passes to
            // ExceptionHelper.wrapOrThrow together with any exception thrown by call().
            Scheduler s = (Scheduler)factory.call();  
            if (s == null) 
            {
                throw new NullPointerException("Scheduler Callable result can't be null");
            } else 
            return s;
        } 
        catch (Throwable ex) 
        {
            throw ExceptionHelper.wrapOrThrow(ex);
        }      
    }

    public static void onError(Throwable error) 
    {
        if (error == null) 
        {
            // A null error is replaced by a NullPointerException, so the handler always receives
            // an object.
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } 
        else 
        {
            // Errors outside these known kinds are wrapped before delivery.
            boolean isCompatible = error instanceof OnErrorNotImplementedException;      
            // For example, an IOException is delivered as an UndeliverableException wrapping it,
            // while an IllegalStateException passes through as it is.
            isCompatible = isCompatible||(error instanceof IllegalStateException)||(error instanceof NullPointerException)||(error instanceof IllegalArgumentException)||(error instanceof CompositeException);
            if (!isCompatible) 
            error = new UndeliverableException(error);      
        }
        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
        // getUncaughtExceptionHandler falls back to the thread's group when the thread has no
        // handler of its own, so the error still reaches a handler.
        uncaughtExceptionHandler.uncaughtException(currentThread, error);
    }

    public static <T> Observable<T> onAssembly(Observable<T> source) 
    {
        // Returns source unchanged; no assembly hook is applied.
        return source;
    }

}
