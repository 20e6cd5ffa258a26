// Stand-in for TakePhoto (com.jph.takephoto, not served by Maven Central): only the members this app calls.
package com.jph.takephoto.compress;

/** How far TakePhoto compresses an image: at most maxSize bytes. */
public class CompressConfig {
    private int maxSize;

    private CompressConfig() {
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
