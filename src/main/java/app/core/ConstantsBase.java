package app.core;

/** The base of ConstantsHolder2; it adds nothing. */
public class ConstantsBase {
}
