/*
 * Holds one app's details as strings: the fields of WithBanner without a promo banner, each with a
 * plain getter and setter.
 */
package com.talrolio.reverse.video.exit.services;

public class WithoutBanner {
    /**
     * Read and written through getId and setId.
     */
    String appId;
    String acName;
    String appName;
    String packageName;
    String shortDescription;
    String logo;
    String icon;
    /**
     * Views and downloads are kept as text; nothing here parses them as numbers.
     */
    String views;
    String downloads;

    public WithoutBanner(String appId, String acName, String appName, String packageName, String shortDescription, String logo, String icon, String views, String downloads) {
        this.appId = appId;
        this.acName = acName;
        this.appName = appName;
        this.packageName = packageName;
        this.shortDescription = shortDescription;
        this.logo = logo;
        this.icon = icon;
        this.views = views;
        this.downloads = downloads;
    }

    public String getAcName() {
        return acName;
    }

    public String getAppName() {
        return appName;
    }

    public String getDownloads() {
        return downloads;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return appId;
    }

    public String getLogo() {
        return logo;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Named after the JSON key ShortDiscription, but reads the shortDescription field.
     */
    public String getShortDiscription() {
        return shortDescription;
    }

    public String getViews() {
        return views;
    }

    public void setAcName(String acName) {
        this.acName = acName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.appId = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Writes shortDescription, the same field that getShortDiscription reads.
     */
    public void setShortDiscription(String shortDiscription) {
        this.shortDescription = shortDiscription;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
