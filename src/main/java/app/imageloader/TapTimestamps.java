/*
 * Holds one shared two-slot long array whose reference is fixed but whose values can change.
 */
package app.imageloader;

public final class TapTimestamps {
  public final static long[] timestamps = new long[2];
}
