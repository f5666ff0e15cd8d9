// Stand-in for the Flutter embedding (not served): no Dart code runs and nothing is drawn here; the engine keeps
// its channels and plugins so the program's code can set them up and take them down.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    private DartEntrypoint entrypoint;

    /** Remembers the entry point; no Dart code runs here. */
    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        this.entrypoint = entrypoint;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }
}
