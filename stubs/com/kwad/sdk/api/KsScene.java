// Stand-in for the Kuaishou ad SDK: the request for one ad position, taken as the code passes it.
package com.kwad.sdk.api;

public class KsScene {
    long posId;
    int adNum = 1;
    int width;
    int height;

    String title() {
        return "Kuaishou ad " + posId;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public static class Builder {
        private final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            scene.width = width;
            return this;
        }

        public Builder height(int height) {
            scene.height = height;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
