/*
 * Class without members; it holds no state and defines no behavior.
 */
package app.ui.dialog;

public class EmptyPlaceholder {
}
