// Stand-in for the GrowingIO analytics SDK (not served): it tracks nothing; the calls it wraps are handed on.
package com.growingio.android.sdk.collection;

public class Configuration {
    public Configuration useID() {
        return this;
    }

    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setChannel(String channel) {
        return this;
    }
}
