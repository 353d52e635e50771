package app.core;

/** What a WrapperBase is built with; its callers use no member of it. */
public interface BaseHolder {
}
