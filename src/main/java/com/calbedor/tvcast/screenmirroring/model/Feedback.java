/*
 * Plain data holder for one feedback submission. It carries the app's identity, a device id, and
 * the user's name, email, type, description and image URL, all as public mutable strings.
 */
package com.calbedor.tvcast.screenmirroring.model;

public class Feedback {

    public String appId;
    public String appFirebaseToken;
    public String appVersion;
    public String appName;
    public String deviceId;
    public String feedbackFullName;
    public String feedbackEmail;
    public String feedbackType;
    public String feedbackDescription;
    public String feedbackImageUrl;

    /**
     * Copies all ten arguments, in order, into the fields of the same name without any checks, so
     * nulls and empty strings are stored exactly as given.
     */
    public Feedback(String appId, String appFirebaseToken, String appVersion, String appName, String deviceId, String feedbackFullName, String feedbackEmail, String feedbackType, String feedbackDescription, String feedbackImageUrl) {
        this.appId = appId;
        this.appFirebaseToken = appFirebaseToken;
        this.appVersion = appVersion;
        this.appName = appName;
        this.deviceId = deviceId;
        this.feedbackFullName = feedbackFullName;
        this.feedbackEmail = feedbackEmail;
        this.feedbackType = feedbackType;
        this.feedbackDescription = feedbackDescription;
        this.feedbackImageUrl = feedbackImageUrl;
    }
}
