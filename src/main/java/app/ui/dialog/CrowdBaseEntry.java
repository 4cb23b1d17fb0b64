/*
 * Empty class with no fields or methods, used as a constructor parameter type.
 */
package app.ui.dialog;

public class CrowdBaseEntry {
}
