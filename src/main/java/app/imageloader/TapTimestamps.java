package app.imageloader;

public final class TapTimestamps {
  /**
   * final fixes the array reference only; both slots stay writable.
   */
  public final static long[] values = new long[2];
}
