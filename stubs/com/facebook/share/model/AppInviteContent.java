// Stand-in for the Facebook SDK.
package com.facebook.share.model;

public final class AppInviteContent {

    public static class Builder {

        /**
         * URLs are dropped; the SDK's content keeps them.
         */
        public Builder setApplinkUrl(String applinkUrl) {
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent();
        }
    }
}
