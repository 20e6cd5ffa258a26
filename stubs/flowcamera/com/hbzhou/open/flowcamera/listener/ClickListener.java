// Stand-in for FlowCamera (com.hbzhou.open.flowcamera, not served by Maven Central): only the members this app calls.
package com.hbzhou.open.flowcamera.listener;

public interface ClickListener {
    void onClick();
}
