/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package ui.recycler;

public class UnusedMarkerTwo {
}
