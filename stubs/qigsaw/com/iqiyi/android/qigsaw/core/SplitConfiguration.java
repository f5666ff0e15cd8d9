// Stand-in for Qigsaw (iQIYI dynamic split modules, not served): this build holds no split modules and none can
// be downloaded, so every install reports failure to its listener.
// The builder's members keep the shrunk names the program calls: a() = newBuilder(), p = splitLoadMode,
// t = workProcesses, s = verifySignature, j() = build().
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

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        int splitLoadMode;
        String[] workProcesses;
        boolean verifySignature;

        public Builder p(int splitLoadMode) {
            this.splitLoadMode = splitLoadMode;
            return this;
        }

        public Builder t(String[] workProcesses) {
            this.workProcesses = workProcesses;
            return this;
        }

        public Builder s(boolean verifySignature) {
            this.verifySignature = verifySignature;
            return this;
        }

        public SplitConfiguration j() {
            return new SplitConfiguration(this);
        }
    }
}
