/*
 * Part of the play SDK stand-in (com.nortetec.play, not served): one encoded frame that the
 * engine hands to a decoder.
 */
package com.nortetec.play;

public final class DecoderInputBuffer {
    public byte[] data;
}
