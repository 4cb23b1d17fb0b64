/*
 * Empty class with no fields or methods, so it carries no state.
 */
package app.ui.dialog;

public class EmptyMarker {
}
