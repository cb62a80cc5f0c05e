/*
 * Stand-in for ML Kit's download conditions (com.google.mlkit; ML Kit is not served by the registry). Kept but not
 * enforced: the stand-in's downloads are local and immediate (see RemoteModelManager.java in this package).
 */
package com.google.mlkit.common.model;

public class DownloadConditions {
    private final boolean wifiRequired;

    private DownloadConditions(boolean wifiRequired) {
        this.wifiRequired = wifiRequired;
    }

    public static class Builder {
        private boolean wifiRequired;

        public Builder requireWifi() {
            wifiRequired = true;
            return this;
        }

        public DownloadConditions build() {
            return new DownloadConditions(wifiRequired);
        }
    }
}
