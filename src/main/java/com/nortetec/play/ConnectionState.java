/*
 * Holds three process-wide integers in static volatile fields, read and written through plain
 * getters and setters. getState and setState are a second pair of accessors over valueC, so a
 * write through either pair is seen by both. Volatile makes each single read or write visible
 * across threads, but a get followed by a set is not atomic.
 */
package com.nortetec.play;

public class ConnectionState {
    private static volatile int valueA = 0;
    private static volatile int valueB = 0;
    private static volatile int valueC = 0;

    /**
     * Accepts a value and does nothing with it.
     */
    public static void ignore(int value) {
    }

    public static int getValueA() {
        return valueA;
    }

    public static void setValueA(int newValueA) {
        valueA = newValueA;
    }

    public static int getValueB() {
        return valueB;
    }

    public static void setValueB(int newValueB) {
        valueB = newValueB;
    }

    public static int getValueC() {
        return valueC;
    }

    public static void setValueC(int newValueC) {
        valueC = newValueC;
    }

    /** The connection state (valueC): 1 reconnecting, 2 connected. */
    public static int getState() {
        return valueC;
    }

    public static void setState(int state) {
        valueC = state;
    }

    /**
     * Zeroes valueB and the state held in valueC, while valueA keeps its current value.
     */
    public static void resetCounters() {
        valueB = 0;
        valueC = 0;
    }
}
