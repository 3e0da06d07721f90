/*
 * Configuration held by the app; the about section exists from construction.
 */
package com.ralnevio.yichengweiquan.data;

/**
 * 应用配置
 */
public class ConfigDataBean {
    public AboutBean about = new AboutBean();

    public AboutBean getAbout() {
        return about;
    }

    public static class AboutBean {
        public String logoImageUrl;

        public String getLogoImageUrl() {
            return logoImageUrl;
        }
    }
}
