// Stand-in for the FastBle library (not served): which devices a scan reports, and for how long it runs.
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    private final String[] deviceNames;
    private final boolean fuzzy;
    private final long scanTimeOut;

    private BleScanRuleConfig(Builder builder) {
        deviceNames = builder.deviceNames;
        fuzzy = builder.fuzzy;
        scanTimeOut = builder.scanTimeOut;
    }

    /** Scan duration in ms; 0 or less scans until cancelled. */
    public long getScanTimeOut() {
        return scanTimeOut;
    }

    /** True when no names are set, or the name equals one (or, when fuzzy, contains one). */
    public boolean matchesName(String name) {
        if (deviceNames == null || deviceNames.length == 0) {
            return true;
        }
        if (name == null) {
            return false;
        }
        for (String wanted : deviceNames) {
            if (wanted != null && (fuzzy ? name.contains(wanted) : name.equals(wanted))) {
                return true;
            }
        }
        return false;
    }

    public static class Builder {
        private String[] deviceNames;
        private boolean fuzzy;
        private long scanTimeOut = 10000;

        public Builder setDeviceName(boolean fuzzy, String... names) {
            this.fuzzy = fuzzy;
            this.deviceNames = names;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            this.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return new BleScanRuleConfig(this);
        }
    }
}
