// Stand-in for the Tingyun (networkbench) monitoring agent (not served by Maven Central): only the members this app calls. The agent is not run here, so its calls record nothing.
package com.networkbench.agent.impl.instrumentation;

/** Trace field type that the agent's instrumentation adds to activities. */
public class NBSTraceUnit {
}
