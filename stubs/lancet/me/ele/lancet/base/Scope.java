// Stand-in for the Lancet AOP annotations (me.ele.lancet, a compile-time Gradle plug-in, not served): they only mark
// hook methods; no weaving happens here, so a hook runs only where the program calls it directly.
package me.ele.lancet.base;

public enum Scope {
    SELF, DIRECT, ALL, LEAF
}
