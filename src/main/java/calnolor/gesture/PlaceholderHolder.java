/*
 * Declares an empty final class with no fields or methods.
 */
package calnolor.gesture;

public final class PlaceholderHolder {}
