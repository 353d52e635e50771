/*
 * Empty class with no fields or methods; subclasses inherit nothing beyond Object.
 */
package app.core;

public class ViewModelBase { }
