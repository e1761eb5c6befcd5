/* Plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no network; a request delivers one plain ad built from the slot. */
package com.bytedance.sdk.openadsdk;

/**
 * 广告位请求参数
 */
public class AdSlot {

    private String codeId;
    private boolean supportDeepLink;
    private int imgAcceptedWidth = 640;
    private int imgAcceptedHeight = 320;
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;
    private int nativeAdType;
    private int adCount = 1;
    private String userID;
    private int orientation;

    public String getCodeId() {
        return codeId;
    }

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    /**
     * supportDeepLink, nativeAdType, adCount, userID and orientation are stored but never read by
     * these stubs, so they do not change the delivered ad.
     */
    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewAcceptedWidth = width;
            slot.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setNativeAdType(int nativeAdType) {
            slot.nativeAdType = nativeAdType;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
