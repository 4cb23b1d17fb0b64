/*
 * Stand-in for the Youtu SDK kit framework (see YtFrameworkManager): the names of the pipeline's
 * states.
 */
package com.tencent.youtu.sdkkitframework.framework;

public class StateNames {

    public enum StateType {
        OCR_AUTO_DETECT_STATE,
        OCR_MANUAL_DETECT_STATE
    }

    public static String nameOf(StateType type) {
        return type == StateType.OCR_AUTO_DETECT_STATE ? "OcrAutoDetectState" : "OcrManualDetectState";
    }
}
