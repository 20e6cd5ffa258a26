// Stand-in for FlowCamera (com.hbzhou.open.flowcamera, not served by Maven Central): only the members this app calls.
package com.hbzhou.open.flowcamera.listener;

import java.io.File;

/** Receives the file of a taken photo or recorded video, or the error. */
public interface FlowCameraListener {
    void captureSuccess(File file);

    void recordSuccess(File file);

    void onError(int videoCaptureError, String message, Throwable cause);
}
