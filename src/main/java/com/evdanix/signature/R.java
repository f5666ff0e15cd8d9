package com.evdanix.signature;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131886304;

        private string() {
        }
    }

    public static final class style {
        public static final int ActivityTranslucent = 2131951617;

        private style() {
        }
    }

    public static final class xml {
        public static final int util_code_provider_paths = 2132148244;

        private xml() {
        }
    }
}
