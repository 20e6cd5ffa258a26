// Stand-in for the Tingyun (networkbench) monitoring agent (not served by Maven Central): only the members this app calls. The agent is not run here, so its calls record nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    private NBSTraceEngine() {
    }

    public static void startTracing(String name) {
    }
}
