/*
 * Stand-in for Luban (top.zibin.luban, image compression, not served): which paths a compression
 * run compresses. The compressor itself (Luban, Builder, OnCompressListener) comes with the profile
 * area's part of this stand-in.
 */
package top.zibin.luban;

public interface CompressionPredicate {

    /** True to compress the file at path, false to hand it on as it is. */
    boolean apply(String path);
}
