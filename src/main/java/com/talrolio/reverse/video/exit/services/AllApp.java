/*
 * Plain holder of nine string fields for one app, with a getter and setter for each. Views and
 * downloads are kept as strings, not numbers. The short description field is read and written
 * through getShortDiscription and setShortDiscription.
 */
package com.talrolio.reverse.video.exit.services;

public class AllApp {
    String appName;
    String packageName;
    String shortDescription;
    String logo;
    String icon;
    String promoBanner;
    String id;
    String views;
    String downloads;

    /**
     * The arguments start with id, then run from name to banner and end with views and downloads.
     * Callers must pass them in this order because every parameter is a String and the compiler
     * can't catch a swap.
     */
    public AllApp(String id,String appName, String packageName, String shortDescription, String logo, String icon, String promoBanner, String views, String downloads) {
        this.id=id;
        this.appName = appName;
        this.packageName = packageName;
        this.shortDescription = shortDescription;
        this.logo = logo;
        this.icon = icon;
        this.promoBanner = promoBanner;
        this.views=views;
        this.downloads=downloads;
    }

    public String getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getShortDiscription() {
        return shortDescription;
    }

    public String getLogo() {
        return logo;
    }

    public String getIcon() {
        return icon;
    }

    public String getPromoBanner() {
        return promoBanner;
    }

    public String getViews() {
        return views;
    }

    public String getDownloads() {
        return downloads;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setShortDiscription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPromoBanner(String promoBanner) {
        this.promoBanner = promoBanner;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }
}
