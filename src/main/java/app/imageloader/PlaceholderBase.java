/*
 * Declares a final subclass of z.b that adds no members of its own.
 */
package app.imageloader;

public final class PlaceholderBase extends z.b {
}
