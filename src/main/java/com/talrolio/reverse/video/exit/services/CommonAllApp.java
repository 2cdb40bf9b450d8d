/*
 * Plain holder of seven string fields for one app, as read back from the local settings table,
 * with a getter and setter for each. The short description is reached through getShortDiscription
 * and setShortDiscription.
 */
package com.talrolio.reverse.video.exit.services;

public class CommonAllApp {
    String appName;
    String packageName;
    String shortDescription;
    String logo;
    String icon;
    String promoBanner;
    String id;

    /**
     * The arguments come in table column order, with the promo banner fourth and the short
     * description last. This differs from AllApp's constructor, so positional calls must not be
     * copied between the two.
     */
    public CommonAllApp(String id, String appName, String packageName, String promoBanner, String logo, String icon, String shortDescription) {
        this.id = id;
        this.appName = appName;
        this.packageName = packageName;
        this.shortDescription = shortDescription;
        this.logo = logo;
        this.icon = icon;
        this.promoBanner = promoBanner;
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
}
