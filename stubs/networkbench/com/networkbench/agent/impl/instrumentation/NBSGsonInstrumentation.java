// Stand-in for the Tingyun (networkbench) monitoring agent (not served by Maven Central): only the members this app calls. The agent is not run here, so its calls record nothing.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

public class NBSGsonInstrumentation {
    private NBSGsonInstrumentation() {
    }

    /** Serialises with the given Gson, as the uninstrumented call would. */
    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }
}
