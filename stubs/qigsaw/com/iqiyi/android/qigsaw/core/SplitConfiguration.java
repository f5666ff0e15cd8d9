// Stand-in for Qigsaw (iQIYI dynamic split modules, not served): this build holds no split modules and none can
// be downloaded, so every install reports failure to its listener.
package com.iqiyi.android.qigsaw.core;

public class SplitConfiguration {
    final int splitLoadMode;
    final String[] workProcesses;
    final boolean verifySignature;

    SplitConfiguration(Builder builder) {
        splitLoadMode = builder.splitLoadMode;
        workProcesses = builder.workProcesses;
        verifySignature = builder.verifySignature;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        int splitLoadMode;
        String[] workProcesses;
        boolean verifySignature;

        public Builder splitLoadMode(int splitLoadMode) {
            this.splitLoadMode = splitLoadMode;
            return this;
        }

        public Builder workProcesses(String[] workProcesses) {
            this.workProcesses = workProcesses;
            return this;
        }

        public Builder verifySignature(boolean verifySignature) {
            this.verifySignature = verifySignature;
            return this;
        }

        public SplitConfiguration build() {
            return new SplitConfiguration(this);
        }
    }
}
