/* Plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no network; a request delivers one plain ad built from the slot. */
package com.bytedance.sdk.openadsdk;

/**
 * 初始化配置
 */
public class TTAdConfig {

    private String appId;
    private String appName;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
