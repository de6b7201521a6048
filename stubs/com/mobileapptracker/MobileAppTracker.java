/*
 * Stand-in for MobileAppTracker 3.4.2, which no registry here serves. It measures nothing over the
 * network: each call the library makes is written, with its arguments, to android.util.Log under
 * the tag "MobileAppTracker". As the library expects, getInstance() returns the one tracker before
 * init too.
 */
package com.mobileapptracker;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MobileAppTracker {

    private static final String TAG = "MobileAppTracker";
    private static final MobileAppTracker instance = new MobileAppTracker();

    private MobileAppTracker() {
    }

    /**
     * Only the context's package name is used, for the log; unlike the SDK, nothing is set up for
     * the advertiser and key.
     */
    public static MobileAppTracker init(Context context, String advertiserId, String conversionKey) {
        instance.call("init", context.getPackageName(), advertiserId, conversionKey);
        return instance;
    }

    public static MobileAppTracker getInstance() {
        return instance;
    }

    public void measureSession() {
        call("measureSession");
    }

    public void measureAction(String eventName) {
        call("measureAction", eventName);
    }

    public void measureAction(int eventId) {
        call("measureAction", eventId);
    }

    public void measureAction(String eventName, double revenue, String currency) {
        call("measureAction", eventName, revenue, currency);
    }

    public void measureAction(int eventId, double revenue, String currency) {
        call("measureAction", eventId, revenue, currency);
    }

    public void measureAction(String eventName, double revenue, String currency, String refId) {
        call("measureAction", eventName, revenue, currency, refId);
    }

    public void measureAction(int eventId, double revenue, String currency, String refId) {
        call("measureAction", eventId, revenue, currency, refId);
    }

    public void measureAction(String eventName, List<MATEventItem> eventItems, double revenue, String currency,
                              String refId) {
        call("measureAction", eventName, eventItems, revenue, currency, refId);
    }

    public void measureAction(int eventId, List<MATEventItem> eventItems, double revenue, String currency,
                              String refId) {
        call("measureAction", eventId, eventItems, revenue, currency, refId);
    }

    public void setDebugMode(boolean debugMode) {
        call("setDebugMode", debugMode);
    }

    public void setAllowDuplicates(boolean allowDuplicates) {
        call("setAllowDuplicates", allowDuplicates);
    }

    /**
     * The setters store nothing, so later measureAction calls carry none of their values, unlike
     * the SDK, which sends set attributes with later measurements.
     */
    public void setAge(int age) {
        call("setAge", age);
    }

    public void setGender(int gender) {
        call("setGender", gender);
    }

    public void setFacebookUserId(String facebookUserId) {
        call("setFacebookUserId", facebookUserId);
    }

    public void setIsPayingUser(boolean isPayingUser) {
        call("setIsPayingUser", isPayingUser);
    }

    public void setLatitude(double latitude) {
        call("setLatitude", latitude);
    }

    public void setLongitude(double longitude) {
        call("setLongitude", longitude);
    }

    public void setAltitude(double altitude) {
        call("setAltitude", altitude);
    }

    public void setTwitterUserId(String twitterUserId) {
        call("setTwitterUserId", twitterUserId);
    }

    public void setUserEmail(String userEmail) {
        call("setUserEmail", userEmail);
    }

    public void setUserId(String userId) {
        call("setUserId", userId);
    }

    public void setUserName(String userName) {
        call("setUserName", userName);
    }

    public void setDeviceId(String deviceId) {
        call("setDeviceId", deviceId);
    }

    public void setExistingUser(boolean existingUser) {
        call("setExistingUser", existingUser);
    }

    public void setAndroidId(String androidId) {
        call("setAndroidId", androidId);
    }

    public void setMacAddress(String macAddress) {
        call("setMacAddress", macAddress);
    }

    public void setGoogleUserId(String googleUserId) {
        call("setGoogleUserId", googleUserId);
    }

    public void setAdvertiserSubAd(String advertiserSubAd) {
        call("setAdvertiserSubAd", advertiserSubAd);
    }

    public void setAdvertiserSubAdgroup(String advertiserSubAdgroup) {
        call("setAdvertiserSubAdgroup", advertiserSubAdgroup);
    }

    public void setAdvertiserSubCampaign(String advertiserSubCampaign) {
        call("setAdvertiserSubCampaign", advertiserSubCampaign);
    }

    public void setAdvertiserSubKeyword(String advertiserSubKeyword) {
        call("setAdvertiserSubKeyword", advertiserSubKeyword);
    }

    public void setAdvertiserSubPublisher(String advertiserSubPublisher) {
        call("setAdvertiserSubPublisher", advertiserSubPublisher);
    }

    public void setAdvertiserSubSite(String advertiserSubSite) {
        call("setAdvertiserSubSite", advertiserSubSite);
    }

    public void setAppAdTrackingEnabled(boolean appAdTrackingEnabled) {
        call("setAppAdTrackingEnabled", appAdTrackingEnabled);
    }

    public void setCurrencyCode(String currencyCode) {
        call("setCurrencyCode", currencyCode);
    }

    public void setInstallReferrer(String installReferrer) {
        call("setInstallReferrer", installReferrer);
    }

    public void setOfferId(String offerId) {
        call("setOfferId", offerId);
    }

    public void setPackageName(String packageName) {
        call("setPackageName", packageName);
    }

    public void setPluginName(String pluginName) {
        call("setPluginName", pluginName);
    }

    public void setSiteId(String siteId) {
        call("setSiteId", siteId);
    }

    public void setTRUSTeId(String trusteId) {
        call("setTRUSTeId", trusteId);
    }

    public void setPublisherId(String publisherId) {
        call("setPublisherId", publisherId);
    }

    public void setPublisherReferenceId(String publisherReferenceId) {
        call("setPublisherReferenceId", publisherReferenceId);
    }

    public void setPublisherSub1(String publisherSub1) {
        call("setPublisherSub1", publisherSub1);
    }

    public void setPublisherSub2(String publisherSub2) {
        call("setPublisherSub2", publisherSub2);
    }

    public void setPublisherSub3(String publisherSub3) {
        call("setPublisherSub3", publisherSub3);
    }

    public void setPublisherSub4(String publisherSub4) {
        call("setPublisherSub4", publisherSub4);
    }

    public void setPublisherSub5(String publisherSub5) {
        call("setPublisherSub5", publisherSub5);
    }

    public void setPublisherSubAd(String publisherSubAd) {
        call("setPublisherSubAd", publisherSubAd);
    }

    public void setPublisherSubAdgroup(String publisherSubAdgroup) {
        call("setPublisherSubAdgroup", publisherSubAdgroup);
    }

    public void setPublisherSubCampaign(String publisherSubCampaign) {
        call("setPublisherSubCampaign", publisherSubCampaign);
    }

    public void setPublisherSubKeyword(String publisherSubKeyword) {
        call("setPublisherSubKeyword", publisherSubKeyword);
    }

    public void setPublisherSubSite(String publisherSubSite) {
        call("setPublisherSubSite", publisherSubSite);
    }

    public void setPublisherSubPublisher(String publisherSubPublisher) {
        call("setPublisherSubPublisher", publisherSubPublisher);
    }

    public void setEventDate1(Date eventDate1) {
        call("setEventDate1", eventDate1);
    }

    public void setEventDate2(Date eventDate2) {
        call("setEventDate2", eventDate2);
    }

    public void setEventLevel(int eventLevel) {
        call("setEventLevel", eventLevel);
    }

    public void setEventQuantity(int eventQuantity) {
        call("setEventQuantity", eventQuantity);
    }

    public void setEventRating(int eventRating) {
        call("setEventRating", eventRating);
    }

    public void setEventSearchString(String eventSearchString) {
        call("setEventSearchString", eventSearchString);
    }

    public void setEventAttribute1(String eventAttribute1) {
        call("setEventAttribute1", eventAttribute1);
    }

    public void setEventAttribute2(String eventAttribute2) {
        call("setEventAttribute2", eventAttribute2);
    }

    public void setEventAttribute3(String eventAttribute3) {
        call("setEventAttribute3", eventAttribute3);
    }

    public void setEventAttribute4(String eventAttribute4) {
        call("setEventAttribute4", eventAttribute4);
    }

    public void setEventAttribute5(String eventAttribute5) {
        call("setEventAttribute5", eventAttribute5);
    }

    public void setEventContentId(String eventContentId) {
        call("setEventContentId", eventContentId);
    }

    public void setEventContentType(String eventContentType) {
        call("setEventContentType", eventContentType);
    }

    /**
     * Every call goes through here. For call("measureAction", "purchase", 9.99, "EUR"),
     * Arrays.toString gives "[purchase, 9.99, EUR]" and substring strips the brackets, logging
     * "measureAction(purchase, 9.99, EUR)". With no arguments "[]" becomes empty, giving
     * "measureSession()". A null prints as null, and a list prints through its own toString, so
     * items appear in brackets.
     */
    private void call(String method, Object... arguments) {
        String list = Arrays.toString(arguments);
        Log.i(TAG, method + "(" + list.substring(1, list.length() - 1) + ")");
    }
}
