// Stand-in for the Tingyun (networkbench) monitoring agent (not served by Maven Central): only the members this app calls. The agent is not run here, so its calls record nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSAppInstrumentation {
    private NBSAppInstrumentation() {
    }

    public static void activityCreateEndIns() {
    }

    public static void activityRestartBeginIns(String name) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityResumeBeginIns(String name) {
    }

    public static void activityResumeEndIns() {
    }

    public static void activityStartEndIns() {
    }
}
