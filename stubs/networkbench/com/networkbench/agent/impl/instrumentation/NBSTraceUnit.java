// Stand-in for the networkbench (Tingyun) APM agent (not served): its instrumentation records nothing here.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
