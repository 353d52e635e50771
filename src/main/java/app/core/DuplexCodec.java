/*
 * Exposes an object's read side and write side through two getters.
 */
package app.core;

/**
 * A codec that both reads and writes: its reading end and its writing end.
 */
public interface DuplexCodec<I, O> {

    I getInput();

    O getOutput();
}
