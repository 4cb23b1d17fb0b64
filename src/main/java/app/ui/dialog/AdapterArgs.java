/*
 * Empty argument type; the constructors here that accept it never read it.
 */
package app.ui.dialog;

public class AdapterArgs {
}
