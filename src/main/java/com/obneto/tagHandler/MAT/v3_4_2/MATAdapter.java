/*
 * Passes loosely typed tag parameters to the MobileAppTracker SDK. Each setter converts its
 * argument through FIFUtils, then either hands it straight to the tracker singleton or keeps it in
 * a field for a later fire call. A failed conversion is never thrown: it is logged and written
 * into the inherited status field, which callers read after their setter and fire calls. fireInit
 * needs advertiserId and conversionKey and an application context. fireTagEvent chooses a
 * measureAction overload from a bit set that the event setters fill in, while the other fire
 * methods send fixed-shape measurements.
 */
package com.obneto.tagHandler.MAT.v3_4_2;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obneto.fiftaghandler.FIFConstants;
import com.obneto.fiftaghandler.FIFTagHandler;
import com.obneto.fiftaghandler.FIFUtils;
import com.obneto.fiftaghandler.generic.FIFGenericAdapter;
import com.mobileapptracker.MATEventItem;
import com.mobileapptracker.MobileAppTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MAT interface to this library.
 */
public class MATAdapter extends FIFGenericAdapter {

    /**
     * Instance logger named after the simple class name; every setter reports a successful
     * conversion at info level and a failed one at warn level through it.
     */
    private final Logger log = LoggerFactory.getLogger(MATAdapter.class.getSimpleName());
    /**
     * One flag shared by every adapter instance, read and written only through the two static
     * accessors below; fireInit does not touch it, so it holds only what callers pass to
     * setInitialized.
     */
    private static Boolean initialized = false;
    // Bit set of the event params given, selects the measureAction variant
    private int selectorCode;



    // Parameters properties used to store data for further call.
    private Object advertiserId;
    /**
     * Read by fireInit together with advertiserId; both must be non-null there or initialisation
     * stops before the tracker is created.
     */
    private Object conversionKey;
    /**
     * Holds a String once setEventName succeeds; the eventName overloads in fireTagEvent cast it
     * back to String.
     */
    private Object eventName;
    /**
     * Holds an Integer from setEventId; fireTagEvent casts it to Integer and unboxes it, which
     * relies on the setter being the only writer.
     */
    private Object eventId;
    /**
     * Holds a Double from setRevenue and is shared by fireTagEvent and fireTagTransaction, so a
     * revenue set for an event is still present for a later transaction on the same instance.
     */
    private Object revenue;
    /**
     * Kept for fireTagEvent and fireTagTransaction; it is separate from setCurrencyCode, which
     * sends its value to the tracker at once and never fills this field.
     */
    private Object currency;
    /**
     * Used only by the fireTagEvent cases that take a reference id; fireTagTransaction passes null
     * in that position instead.
     */
    private Object referenceId;
    /**
     * Null until setScreenName succeeds; fireTagScreen reads it as the item name.
     */
    private Object screenName;
    /**
     * Rebuilt as a new list on each setEventItems call and filled one element at a time by
     * handleEventItems.
     */
    private List<MATEventItem> eventItems;
    /**
     * Null until setTransactionProducts runs; handleProduct appends to it, and fireTagTransaction
     * passes it to the tracker as it stands.
     */
    private List<MATEventItem> transactionProducts;

    /**
     * Every adapter starts in the success state, so status only moves when a setter fails or a
     * fire method records an outcome.
     */
    public MATAdapter() {
        super();
        // Set default status code
        status = FIFConstants.SUCCESS_CODE;
    }

    /**
     * Static, so every instance reports the same value.
     */
    public static Boolean isInitialized() {
        return initialized;
    }

    /**
     * Overwrites the flag for all instances at once; there is no synchronisation around it.
     */
    public static void setInitialized(Boolean initialized) {
        MATAdapter.initialized = initialized;
    }

    /**
     * Set advertiserId param
     * @param advertiserIdParam
     */
    public void setAdvertiserId(Object advertiserIdParam) {
        String advertiserId;
        // A null result from castObjectToString is the only failure signal checked here; any
        // non-null String, empty or not, is accepted.
        advertiserId = FIFUtils.castObjectToString(advertiserIdParam);
        if (advertiserId != null) {
            // Only stored, not forwarded: fireInit reads it later, so this setter must run before
            // fireInit.
            this.advertiserId = advertiserId;
            log.info("Param advertiserId has been set to {}", this.advertiserId);
        } else {
            log.warn("Param advertiserId cannot be casted to string, value is {}", advertiserIdParam);
            // No setter writes the success code back, so this failure stays in status even if
            // later setters succeed.
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set conversionKey param
     * @param conversionKeyParam
     */
    public void setConversionKey(Object conversionKeyParam) {
        String conversionKey;
        // Same conversion as advertiserId; the value is kept for fireInit rather than sent
        // anywhere now.
        conversionKey = FIFUtils.castObjectToString(conversionKeyParam);
        if (conversionKey != null) {
            this.conversionKey = conversionKey;
            // Unlike the other setters, this one does not write the stored value into the log
            // message.
            log.info("Param conversionKey has been set");
        } else {
            log.warn("Param conversionKey cannot be casted to string, value is {}", conversionKeyParam);
            // A failed cast leaves the field unchanged, so a key set by an earlier call is kept
            // and fireInit would still use it.
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set debugMode param
     * @param debugModeParam
     */
    public void setDebugMode(Object debugModeParam) {
        Boolean debugMode;
        // castObjectToBoolean returns null for values it cannot interpret, and that is the only
        // case treated as an error.
        debugMode = FIFUtils.castObjectToBoolean(debugModeParam);
        if (debugMode != null) {
            // Sent straight to the tracker singleton, so it takes effect at once and nothing is
            // kept in this adapter.
            MobileAppTracker.getInstance().setDebugMode(debugMode);
            log.info("Param debugMode has been set to {}", debugMode);
        } else {
            log.warn("Param debugMode cannot be casted to Boolean, value is {}", debugModeParam);
            // Marks the whole adapter as having an uncastable parameter; the tracker setting keeps
            // whatever value it had before.
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set allowDuplicates param
     * @param allowDuplicatesParam
     */
    public void setAllowDuplicates(Object allowDuplicatesParam) {
        Boolean allowDuplicates;
        // Boolean conversion as in setDebugMode; on success the flag goes straight to the tracker
        // instance.
        allowDuplicates = FIFUtils.castObjectToBoolean(allowDuplicatesParam);
        if (allowDuplicates != null) {
            MobileAppTracker.getInstance().setAllowDuplicates(allowDuplicates);
            log.info("Param allowDuplicates has been set to {}", allowDuplicates);
        } else {
            log.warn("Param allowDuplicates cannot be casted to Boolean, value is {}", allowDuplicatesParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set userAge param
     * @param userAgeParam
     */
    public void setUserAge(Object userAgeParam) {
        Integer userAge;
        // Integer conversion; the tracker receives the unboxed int through setAge.
        userAge = FIFUtils.castObjectToInteger(userAgeParam);
        if (userAge != null) {
            MobileAppTracker.getInstance().setAge(userAge);
            log.info("Param age has been set to {}", userAge);
        } else {
            log.warn("Param age cannot be casted to Integer, value is {}", userAgeParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set userGender param
     * @param userGenderParam
     */
    public void setUserGender(Object userGenderParam) {
        Integer userGender;
        // Integer conversion; the number is forwarded as it is, with no check on its range here.
        userGender = FIFUtils.castObjectToInteger(userGenderParam);
        if (userGender != null) {
            MobileAppTracker.getInstance().setGender(userGender);
            log.info("Param userGender has been set to {}", userGender);
        } else {
            log.warn("Param userGender cannot be casted to Integer, value is {}", userGenderParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set facebookUserId param
     * @param facebookUserIdParam
     */
    public void setUserFacebookId(Object facebookUserIdParam) {
        String facebookUserId;
        // String conversion; the id goes to the tracker's setFacebookUserId at once.
        facebookUserId = FIFUtils.castObjectToString(facebookUserIdParam);
        if (facebookUserId != null) {
            MobileAppTracker.getInstance().setFacebookUserId(facebookUserId);
            log.info("Param userFacebookId has been set to {}", facebookUserId);
        } else {
            log.warn("Param userFacebookId cannot be casted to String, value is {}", facebookUserIdParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set isPayingUser param
     * @param isPayingUserParam
     */
    public void setIsPayingUser(Object isPayingUserParam) {
        Boolean isPayingUser;
        // Boolean conversion; forwarded to setIsPayingUser on the tracker singleton.
        isPayingUser = FIFUtils.castObjectToBoolean(isPayingUserParam);
        if (isPayingUser != null) {
            MobileAppTracker.getInstance().setIsPayingUser(isPayingUser);
            log.info("Param isPayingUser has been set to {}", isPayingUser);
        } else {
            log.warn("Param isPayingUser cannot be casted to Boolean, value is {}", isPayingUserParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set userLatitude param
     * @param userLatitudeParam
     */
    public void setUserLatitude(Object userLatitudeParam) {
        Double userLatitude;
        // Double conversion; no range check is made here, so any double the cast produces is
        // forwarded.
        userLatitude = FIFUtils.castObjectToDouble(userLatitudeParam);
        if (userLatitude != null) {
            MobileAppTracker.getInstance().setLatitude(userLatitude);
            log.info("Param userLatitude has been set to {}", userLatitude);
        } else {
            log.warn("Param userLatitude cannot be casted to Double, value is {}", userLatitudeParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set userLongitude param
     * @param userLongitudeParam
     */
    public void setUserLongitude(Object userLongitudeParam) {
        Double userLongitude;
        // Double conversion, forwarded unchecked like the latitude.
        userLongitude = FIFUtils.castObjectToDouble(userLongitudeParam);
        if (userLongitude != null) {
            MobileAppTracker.getInstance().setLongitude(userLongitude);
            log.info("Param userLongitude has been set to {}", userLongitude);
        } else {
            log.warn("Param userLongitude cannot be casted to Double, value is {}", userLongitudeParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set userAltitude param
     * @param userAltitudeParam
     */
    public void setUserAltitude(Object userAltitudeParam) {
        Double userAltitude;
        // Double conversion, forwarded unchecked like the other two coordinates.
        userAltitude = FIFUtils.castObjectToDouble(userAltitudeParam);
        if (userAltitude != null) {
            MobileAppTracker.getInstance().setAltitude(userAltitude);
            log.info("Param userAltitude has been set to {}", userAltitude);
        } else {
            log.warn("Param userAltitude cannot be casted to Double, value is {}", userAltitudeParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set twitterUserId param
     * @param userTwitterIdParam
     */
    public void setUserTwitterId(Object userTwitterIdParam) {
        String userTwitterId;
        // String conversion; forwarded to setTwitterUserId.
        userTwitterId = FIFUtils.castObjectToString(userTwitterIdParam);
        if (userTwitterId != null) {
            MobileAppTracker.getInstance().setTwitterUserId(userTwitterId);
            log.info("Param userTwitterId has been set to {}", userTwitterId);
        } else {
            log.warn("Param userTwitterId cannot be casted to String, value is {}", userTwitterIdParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set screenName param
     * @param screenNameParam
     */
    public void setScreenName(Object screenNameParam) {
        String screenName;
        // Unlike most String setters, this value is kept in the screenName field and only used
        // when fireTagScreen runs.
        screenName = FIFUtils.castObjectToString(screenNameParam);
        if (screenName != null) {
            this.screenName = screenName;
            log.info("Param screenName has been set to {}", screenName);
        } else {
            log.warn("Param screenName cannot be casted to String, value is {}", screenNameParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set userEmail param
     * @param userEmailParam
     */
    public void setUserEmail(Object userEmailParam) {
        String userEmail;
        // String conversion; forwarded to setUserEmail with no format check here.
        userEmail = FIFUtils.castObjectToString(userEmailParam);
        if (userEmail != null) {
            MobileAppTracker.getInstance().setUserEmail(userEmail);
            log.info("Param userEmail has been set to {}", userEmail);
        } else {
            log.warn("Param userEmail cannot be casted to String, value is {}", userEmailParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set userId param
     * @param userIdParam
     */
    public void setUserId(Object userIdParam) {
        String userId;
        // String conversion; forwarded to the tracker's setUserId.
        userId = FIFUtils.castObjectToString(userIdParam);
        if (userId != null) {
            MobileAppTracker.getInstance().setUserId(userId);
            log.info("Param userId has been set to {}", userId);
        } else {
            log.warn("Param userId cannot be casted to String, value is {}", userIdParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set userName param
     * @param userNameParam
     */
    public void setUserName(Object userNameParam) {
        String userName;
        // String conversion; forwarded to setUserName.
        userName = FIFUtils.castObjectToString(userNameParam);
        if (userName != null) {
            MobileAppTracker.getInstance().setUserName(userName);
            log.info("Param userName has been set to {}", userName);
        } else {
            log.warn("Param userName cannot be casted to String, value is {}", userNameParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set deviceId param
     * @param deviceIdParam
     */
    public void setDeviceId(Object deviceIdParam) {
        String deviceId;
        // String conversion; forwarded to setDeviceId.
        deviceId = FIFUtils.castObjectToString(deviceIdParam);
        if (deviceId != null) {
            MobileAppTracker.getInstance().setDeviceId(deviceId);
            log.info("Param deviceId has been set to {}", deviceId);
        } else {
            log.warn("Param deviceId cannot be casted to String, value is {}", deviceIdParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set existingUser param
     * @param existingUserParam
     */
    public void setExistingUser(Object existingUserParam) {
        Boolean existingUser;
        // Boolean conversion; forwarded to setExistingUser.
        existingUser = FIFUtils.castObjectToBoolean(existingUserParam);
        if (existingUser != null) {
            MobileAppTracker.getInstance().setExistingUser(existingUser);
            log.info("Param existingUser has been set to {}", existingUser);
        } else {
            log.warn("Param existingUser cannot be casted to Boolean, value is {}", existingUserParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set androidId param
     * @param androidIdParam
     */
    public void setAndroidId(Object androidIdParam) {
        String androidId;
        // String conversion; forwarded to setAndroidId.
        androidId = FIFUtils.castObjectToString(androidIdParam);
        if (androidId != null) {
            MobileAppTracker.getInstance().setAndroidId(androidId);
            log.info("Param androidId has been set to {}", androidId);
        } else {
            log.warn("Param androidId cannot be casted to String, value is {}", androidIdParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set macAddress param
     * @param macAddressParam
     */
    public void setMacAddress(Object macAddressParam) {
        String macAddress;
        // String conversion; the value is forwarded as given, with no format check.
        macAddress = FIFUtils.castObjectToString(macAddressParam);
        if (macAddress != null) {
            MobileAppTracker.getInstance().setMacAddress(macAddress);
            log.info("Param macAddress has been set to {}", macAddress);
        } else {
            log.warn("Param macAddress cannot be casted to String, value is {}", macAddressParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set userGoogleId param
     * @param userGoogleIdParam
     */
    public void setUserGoogleId(Object userGoogleIdParam) {
        String userGoogleId;
        // String conversion; this adapter's userGoogleId goes to the tracker's setGoogleUserId.
        userGoogleId = FIFUtils.castObjectToString(userGoogleIdParam);
        if (userGoogleId != null) {
            MobileAppTracker.getInstance().setGoogleUserId(userGoogleId);
            log.info("Param userGoogleId has been set to {}", userGoogleId);
        } else {
            log.warn("Param userGoogleId cannot be casted to String, value is {}", userGoogleIdParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

/* ADVERTISER */

    /**
     * Set advertiserSubAd param
     * @param advertiserSubAdParam
     */
    public void setAdvertiserSubAd(Object advertiserSubAdParam) {
        String advertiserSubAd;
        // The advertiser sub-parameters below all share one shape: convert to String, forward to
        // the matching tracker setter, or record UNCASTABLE_PARAMETER_CODE.
        advertiserSubAd = FIFUtils.castObjectToString(advertiserSubAdParam);
        if (advertiserSubAd != null) {
            MobileAppTracker.getInstance().setAdvertiserSubAd(advertiserSubAd);
            log.info("Param advertiserSubAd has been set to {}", advertiserSubAd);
        } else {
            log.warn("Param advertiserSubAd cannot be casted to String, value is {}", advertiserSubAdParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set advertiserSubAdgroup param
     * @param advertiserSubAdgroupParam
     */
    public void setAdvertiserSubAdgroup(Object advertiserSubAdgroupParam) {
        String advertiserSubAdgroup;
        // String conversion; forwarded to setAdvertiserSubAdgroup.
        advertiserSubAdgroup = FIFUtils.castObjectToString(advertiserSubAdgroupParam);
        if (advertiserSubAdgroup != null) {
            MobileAppTracker.getInstance().setAdvertiserSubAdgroup(advertiserSubAdgroup);
            log.info("Param advertiserSubAdgroup has been set to {}", advertiserSubAdgroup);
        } else {
            log.warn("Param advertiserSubAdgroup cannot be casted to String, value is {}", advertiserSubAdgroupParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set advertiserSubCampaign param
     * @param advertiserSubCampaignParam
     */
    public void setAdvertiserSubCampaign(Object advertiserSubCampaignParam) {
        String advertiserSubCampaign;
        // String conversion; forwarded to setAdvertiserSubCampaign.
        advertiserSubCampaign = FIFUtils.castObjectToString(advertiserSubCampaignParam);
        if (advertiserSubCampaign != null) {
            MobileAppTracker.getInstance().setAdvertiserSubCampaign(advertiserSubCampaign);
            log.info("Param advertiserSubCampaign has been set to {}", advertiserSubCampaign);
        } else {
            log.warn("Param advertiserSubCampaign cannot be casted to String, value is {}", advertiserSubCampaignParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set advertiserSubKeyword param
     * @param advertiserSubKeywordParam
     */
    public void setAdvertiserSubKeyword(Object advertiserSubKeywordParam) {
        String advertiserSubKeyword;
        // String conversion; forwarded to setAdvertiserSubKeyword.
        advertiserSubKeyword = FIFUtils.castObjectToString(advertiserSubKeywordParam);
        if (advertiserSubKeyword != null) {
            MobileAppTracker.getInstance().setAdvertiserSubKeyword(advertiserSubKeyword);
            log.info("Param advertiserSubKeyword has been set to {}", advertiserSubKeyword);
        } else {
            log.warn("Param advertiserSubKeyword cannot be casted to String, value is {}", advertiserSubKeywordParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set advertiserSubPublisher param
     * @param advertiserSubPublisherParam
     */
    public void setAdvertiserSubPublisher(Object advertiserSubPublisherParam) {
        String advertiserSubPublisher;
        // String conversion; forwarded to setAdvertiserSubPublisher.
        advertiserSubPublisher = FIFUtils.castObjectToString(advertiserSubPublisherParam);
        if (advertiserSubPublisher != null) {
            MobileAppTracker.getInstance().setAdvertiserSubPublisher(advertiserSubPublisher);
            log.info("Param advertiserSubPublisher has been set to {}", advertiserSubPublisher);
        } else {
            log.warn("Param advertiserSubPublisher cannot be casted to String, value is {}", advertiserSubPublisherParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set advertiserSubSite param
     * @param advertiserSubSiteParam
     */
    public void setAdvertiserSubSite(Object advertiserSubSiteParam) {
        String advertiserSubSite;
        // String conversion; forwarded to setAdvertiserSubSite.
        advertiserSubSite = FIFUtils.castObjectToString(advertiserSubSiteParam);
        if (advertiserSubSite != null) {
            MobileAppTracker.getInstance().setAdvertiserSubSite(advertiserSubSite);
            log.info("Param advertiserSubSite has been set to {}", advertiserSubSite);
        } else {
            log.warn("Param advertiserSubSite cannot be casted to String, value is {}", advertiserSubSiteParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set appAdTrackingEnabled param
     * @param appAdTrackingEnabledParam
     */
    public void setAppAdTrackingEnabled(Object appAdTrackingEnabledParam) {
        Boolean appAdTrackingEnabled;
        // Boolean conversion; forwarded to setAppAdTrackingEnabled.
        appAdTrackingEnabled = FIFUtils.castObjectToBoolean(appAdTrackingEnabledParam);
        if (appAdTrackingEnabled != null) {
            MobileAppTracker.getInstance().setAppAdTrackingEnabled(appAdTrackingEnabled);
            log.info("Param appAdTrackingEnabled has been set to {}", appAdTrackingEnabled);
        } else {
            log.warn("Param appAdTrackingEnabled cannot be casted to Boolean, value is {}", appAdTrackingEnabledParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set currencyCode param
     * @param currencyCodeParam
     */
    public void setCurrencyCode(Object currencyCodeParam) {
        String currencyCode;
        // Goes to the tracker at once; it does not fill the currency field that fireTagEvent and
        // fireTagTransaction read.
        currencyCode = FIFUtils.castObjectToString(currencyCodeParam);
        if (currencyCode != null) {
            MobileAppTracker.getInstance().setCurrencyCode(currencyCode);
            log.info("Param currencyCode has been set to {}", currencyCode);
        } else {
            log.warn("Param currencyCode cannot be casted to String, value is {}", currencyCodeParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set installReferrer param
     * @param installReferrerParam
     */
    public void setInstallReferrer(Object installReferrerParam) {
        String installReferrer;
        // String conversion; forwarded to setInstallReferrer.
        installReferrer = FIFUtils.castObjectToString(installReferrerParam);
        if (installReferrer != null) {
            MobileAppTracker.getInstance().setInstallReferrer(installReferrer);
            log.info("Param installReferrer has been set to {}", installReferrer);
        } else {
            log.warn("Param installReferrer cannot be casted to String, value is {}", installReferrerParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set offerId param
     * @param offerIdParam
     */
    public void setOfferId(Object offerIdParam) {
        String offerId;
        // String conversion; forwarded to setOfferId.
        offerId = FIFUtils.castObjectToString(offerIdParam);
        if (offerId != null) {
            MobileAppTracker.getInstance().setOfferId(offerId);
            log.info("Param offerId has been set to {}", offerId);
        } else {
            log.warn("Param offerId cannot be casted to String, value is {}", offerIdParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set packageName param
     * @param packageNameParam
     */
    public void setPackageName(Object packageNameParam) {
        String packageName;
        // String conversion; the package name is passed to the tracker as given.
        packageName = FIFUtils.castObjectToString(packageNameParam);
        if (packageName != null) {
            MobileAppTracker.getInstance().setPackageName(packageName);
            log.info("Param packageName has been set to {}", packageName);
        } else {
            log.warn("Param packageName cannot be casted to String, value is {}", packageNameParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set pluginName param
     * @param pluginNameParam
     */
    public void setPluginName(Object pluginNameParam) {
        String pluginName;
        // String conversion; forwarded to setPluginName.
        pluginName = FIFUtils.castObjectToString(pluginNameParam);
        if (pluginName != null) {
            MobileAppTracker.getInstance().setPluginName(pluginName);
            log.info("Param pluginName has been set to {}", pluginName);
        } else {
            log.warn("Param pluginName cannot be casted to String, value is {}", pluginNameParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set siteId param
     * @param siteIdParam
     */
    public void setSiteId(Object siteIdParam) {
        String siteId;
        // String conversion; forwarded to setSiteId.
        siteId = FIFUtils.castObjectToString(siteIdParam);
        if (siteId != null) {
            MobileAppTracker.getInstance().setSiteId(siteId);
            log.info("Param siteId has been set to {}", siteId);
        } else {
            log.warn("Param siteId cannot be casted to String, value is {}", siteIdParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set trusteId param
     * @param trusteIdParam
     */
    public void setTrusteId(Object trusteIdParam) {
        String trusteId;
        // String conversion; forwarded to the tracker's setTRUSTeId.
        trusteId = FIFUtils.castObjectToString(trusteIdParam);
        if (trusteId != null) {
            MobileAppTracker.getInstance().setTRUSTeId(trusteId);
            log.info("Param trusteId has been set to {}", trusteId);
        } else {
            log.warn("Param trusteId cannot be casted to String, value is {}", trusteIdParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

/* PUBLISHER */

    /**
     * Set publisherId param
     * @param publisherIdParam
     */
    public void setPublisherId(Object publisherIdParam) {
        String publisherId;
        // The publisher setters follow the same convert-then-forward shape as the advertiser ones;
        // none of them keeps a value in the adapter.
        publisherId = FIFUtils.castObjectToString(publisherIdParam);
        if (publisherId != null) {
            MobileAppTracker.getInstance().setPublisherId(publisherId);
            log.info("Param publisherId has been set to {}", publisherId);
        } else {
            log.warn("Param publisherId cannot be casted to String, value is {}", publisherIdParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set publisherReferenceId param
     * @param publisherReferenceIdParam
     */
    public void setPublisherReferenceId(Object publisherReferenceIdParam) {
        String publisherReferenceId;
        // String conversion; forwarded to setPublisherReferenceId.
        publisherReferenceId = FIFUtils.castObjectToString(publisherReferenceIdParam);
        if (publisherReferenceId != null) {
            MobileAppTracker.getInstance().setPublisherReferenceId(publisherReferenceId);
            log.info("Param publisherReferenceId has been set to {}", publisherReferenceId);
        } else {
            log.warn("Param publisherReferenceId cannot be casted to String, value is {}", publisherReferenceIdParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set publisherSub1 param
     * @param publisherSub1Param
     */
    public void setPublisherSub1(Object publisherSub1Param) {
        String publisherSub1;
        // String conversion; forwarded to setPublisherSub1.
        publisherSub1 = FIFUtils.castObjectToString(publisherSub1Param);
        if (publisherSub1 != null) {
            MobileAppTracker.getInstance().setPublisherSub1(publisherSub1);
            log.info("Param publisherSub1 has been set to {}", publisherSub1);
        } else {
            log.warn("Param publisherSub1 cannot be casted to String, value is {}", publisherSub1Param);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set publisherSub2 param
     * @param publisherSub2Param
     */
    public void setPublisherSub2(Object publisherSub2Param) {
        String publisherSub2;
        // String conversion; forwarded to setPublisherSub2.
        publisherSub2 = FIFUtils.castObjectToString(publisherSub2Param);
        if (publisherSub2 != null) {
            MobileAppTracker.getInstance().setPublisherSub2(publisherSub2);
            log.info("Param publisherSub2 has been set to {}", publisherSub2);
        } else {
            log.warn("Param publisherSub2 cannot be casted to String, value is {}", publisherSub2Param);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set publisherSub3 param
     * @param publisherSub3Param
     */
    public void setPublisherSub3(Object publisherSub3Param) {
        String publisherSub3;
        // String conversion; forwarded to setPublisherSub3.
        publisherSub3 = FIFUtils.castObjectToString(publisherSub3Param);
        if (publisherSub3 != null) {
            MobileAppTracker.getInstance().setPublisherSub3(publisherSub3);
            log.info("Param publisherSub3 has been set to {}", publisherSub3);
        } else {
            log.warn("Param publisherSub3 cannot be casted to String, value is {}", publisherSub3Param);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set publisherSub4 param
     * @param publisherSub4Param
     */
    public void setPublisherSub4(Object publisherSub4Param) {
        String publisherSub4;
        // String conversion; forwarded to setPublisherSub4.
        publisherSub4 = FIFUtils.castObjectToString(publisherSub4Param);
        if (publisherSub4 != null) {
            MobileAppTracker.getInstance().setPublisherSub4(publisherSub4);
            log.info("Param publisherSub4 has been set to {}", publisherSub4);
        } else {
            log.warn("Param publisherSub4 cannot be casted to String, value is {}", publisherSub4Param);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set publisherSub5 param
     * @param publisherSub5Param
     */
    public void setPublisherSub5(Object publisherSub5Param) {
        String publisherSub5;
        // String conversion; forwarded to setPublisherSub5.
        publisherSub5 = FIFUtils.castObjectToString(publisherSub5Param);
        if (publisherSub5 != null) {
            MobileAppTracker.getInstance().setPublisherSub5(publisherSub5);
            log.info("Param publisherSub5 has been set to {}", publisherSub5);
        } else {
            log.warn("Param publisherSub5 cannot be casted to String, value is {}", publisherSub5Param);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set publisherSubAd param
     * @param publisherSubAdParam
     */
    public void setPublisherSubAd(Object publisherSubAdParam) {
        String publisherSubAd;
        // String conversion; forwarded to setPublisherSubAd.
        publisherSubAd = FIFUtils.castObjectToString(publisherSubAdParam);
        if (publisherSubAd != null) {
            MobileAppTracker.getInstance().setPublisherSubAd(publisherSubAd);
            log.info("Param publisherSubAd has been set to {}", publisherSubAd);
        } else {
            log.warn("Param publisherSubAd cannot be casted to String, value is {}", publisherSubAdParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set publisherSubAdgroup param
     * @param publisherSubAdgroupParam
     */
    public void setPublisherSubAdgroup(Object publisherSubAdgroupParam) {
        String publisherSubAdgroup;
        // String conversion; forwarded to setPublisherSubAdgroup.
        publisherSubAdgroup = FIFUtils.castObjectToString(publisherSubAdgroupParam);
        if (publisherSubAdgroup != null) {
            MobileAppTracker.getInstance().setPublisherSubAdgroup(publisherSubAdgroup);
            log.info("Param publisherSubAdgroup has been set to {}", publisherSubAdgroup);
        } else {
            log.warn("Param publisherSubAdgroup cannot be casted to String, value is {}", publisherSubAdgroupParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set publisherSubCampaign param
     * @param publisherSubCampaignParam
     */
    public void setPublisherSubCampaign(Object publisherSubCampaignParam) {
        String publisherSubCampaign;
        // String conversion; forwarded to setPublisherSubCampaign.
        publisherSubCampaign = FIFUtils.castObjectToString(publisherSubCampaignParam);
        if (publisherSubCampaign != null) {
            MobileAppTracker.getInstance().setPublisherSubCampaign(publisherSubCampaign);
            log.info("Param publisherSubCampaign has been set to {}", publisherSubCampaign);
        } else {
            log.warn("Param publisherSubCampaign cannot be casted to String, value is {}", publisherSubCampaignParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set publisherSubKeyword param
     * @param publisherSubKeywordParam
     */
    public void setPublisherSubKeyword(Object publisherSubKeywordParam) {
        String publisherSubKeyword;
        // String conversion; forwarded to setPublisherSubKeyword.
        publisherSubKeyword = FIFUtils.castObjectToString(publisherSubKeywordParam);
        if (publisherSubKeyword != null) {
            MobileAppTracker.getInstance().setPublisherSubKeyword(publisherSubKeyword);
            log.info("Param publisherSubKeyword has been set to {}", publisherSubKeyword);
        } else {
            log.warn("Param publisherSubKeyword cannot be casted to String, value is {}", publisherSubKeywordParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set publisherSubSite param
     * @param publisherSubSiteParam
     */
    public void setPublisherSubSite(Object publisherSubSiteParam) {
        String publisherSubSite;
        // String conversion; forwarded to setPublisherSubSite.
        publisherSubSite = FIFUtils.castObjectToString(publisherSubSiteParam);
        if (publisherSubSite != null) {
            MobileAppTracker.getInstance().setPublisherSubSite(publisherSubSite);
            log.info("Param publisherSubSite has been set to {}", publisherSubSite);
        } else {
            log.warn("Param publisherSubSite cannot be casted to String, value is {}", publisherSubSiteParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set publisherSubPublisher param
     * @param publisherSubPublisherParam
     */
    public void setPublisherSubPublisher(Object publisherSubPublisherParam) {
        String publisherSubPublisher;
        // String conversion; forwarded to setPublisherSubPublisher.
        publisherSubPublisher = FIFUtils.castObjectToString(publisherSubPublisherParam);
        if (publisherSubPublisher != null) {
            MobileAppTracker.getInstance().setPublisherSubPublisher(publisherSubPublisher);
            log.info("Param publisherSubPublisher has been set to {}", publisherSubPublisher);
        } else {
            log.warn("Param publisherSubPublisher cannot be casted to String, value is {}", publisherSubPublisherParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set eventDate1 param
     * @param eventDate1Param
     */
    public void setEventDate1(Object eventDate1Param) {

        Date eventDate1;
        // castObjectToDate decides which inputs count as dates; a null result is reported as an
        // uncastable parameter.
        eventDate1 = FIFUtils.castObjectToDate(eventDate1Param);
        if (eventDate1 != null) {
            // Sent to the tracker right away, so it is attached to whatever measurement the
            // tracker makes next, not only to fireTagEvent.
            MobileAppTracker.getInstance().setEventDate1(eventDate1);
            log.info("Param eventDate1 has been set to {}", eventDate1);
        } else {
            log.warn("Param eventDate1 cannot be casted to Date, value is {}", eventDate1Param);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set eventDate2 param
     * @param eventDate2Param
     */
    public void setEventDate2(Object eventDate2Param) {
        Date eventDate2;
        // Same Date conversion as eventDate1, forwarded to setEventDate2.
        eventDate2 = FIFUtils.castObjectToDate(eventDate2Param);
        if (eventDate2 != null) {
            MobileAppTracker.getInstance().setEventDate2(eventDate2);
            log.info("Param eventDate2 has been set to {}", eventDate2);
        } else {
            log.warn("Param eventDate2 cannot be casted to Date, value is {}", eventDate2Param);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set eventLevel param
     * @param eventLevelParam
     */
    public void setEventLevel(Object eventLevelParam) {
        Integer eventLevel;
        // Integer conversion; forwarded to setEventLevel.
        eventLevel = FIFUtils.castObjectToInteger(eventLevelParam);
        if (eventLevel != null) {
            MobileAppTracker.getInstance().setEventLevel(eventLevel);
            log.info("Param eventLevel has been set to {}", eventLevel);
        } else {
            log.warn("Param eventLevel cannot be casted to Integer, value is {}", eventLevelParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set eventQuantity param
     * @param eventQuantityParam
     */
    public void setEventQuantity(Object eventQuantityParam) {
        Integer eventQuantity;
        // Integer conversion; forwarded to setEventQuantity with no sign check here.
        eventQuantity = FIFUtils.castObjectToInteger(eventQuantityParam);
        if (eventQuantity != null) {
            MobileAppTracker.getInstance().setEventQuantity(eventQuantity);
            log.info("Param eventQuantity has been set to {}", eventQuantity);
        } else {
            log.warn("Param eventQuantity cannot be casted to Integer, value is {}", eventQuantityParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set eventRating param
     * @param eventRatingParam
     */
    public void setEventRating(Object eventRatingParam) {
        Integer eventRating;
        // Integer conversion; forwarded to setEventRating with no range check here.
        eventRating = FIFUtils.castObjectToInteger(eventRatingParam);
        if (eventRating != null) {
            MobileAppTracker.getInstance().setEventRating(eventRating);
            log.info("Param eventRating has been set to {}", eventRating);
        } else {
            log.warn("Param eventRating cannot be casted to Integer, value is {}", eventRatingParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set eventSearchString param
     * @param eventSearchStringParam
     */
    public void setEventSearchString(Object eventSearchStringParam) {
        String eventSearchString;
        // String conversion; forwarded to setEventSearchString.
        eventSearchString = FIFUtils.castObjectToString(eventSearchStringParam);
        if (eventSearchString != null) {
            MobileAppTracker.getInstance().setEventSearchString(eventSearchString);
            log.info("Param eventSearchString has been set to {}", eventSearchString);
        } else {
            log.warn("Param eventSearchString cannot be casted to String, value is {}", eventSearchStringParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set eventAttribute1 param
     * @param eventAttribute1Param
     */
    public void setEventAttribute1(Object eventAttribute1Param) {
        String eventAttribute1;
        // The five attribute setters differ only in the tracker slot they write; each forwards a
        // String at once.
        eventAttribute1 = FIFUtils.castObjectToString(eventAttribute1Param);
        if (eventAttribute1 != null) {
            MobileAppTracker.getInstance().setEventAttribute1(eventAttribute1);
            log.info("Param eventAttribute1 has been set to {}", eventAttribute1);
        } else {
            log.warn("Param eventAttribute1 cannot be casted to String, value is {}", eventAttribute1Param);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set eventAttribute2 param
     * @param eventAttribute2Param
     */
    public void setEventAttribute2(Object eventAttribute2Param) {
        String eventAttribute2;
        // String conversion; forwarded to setEventAttribute2.
        eventAttribute2 = FIFUtils.castObjectToString(eventAttribute2Param);
        if (eventAttribute2 != null) {
            MobileAppTracker.getInstance().setEventAttribute2(eventAttribute2);
            log.info("Param eventAttribute2 has been set to {}", eventAttribute2);
        } else {
            log.warn("Param eventAttribute2 cannot be casted to String, value is {}", eventAttribute2Param);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set eventAttribute3 param
     * @param eventAttribute3Param
     */
    public void setEventAttribute3(Object eventAttribute3Param) {
        String eventAttribute3;
        // String conversion; forwarded to setEventAttribute3.
        eventAttribute3 = FIFUtils.castObjectToString(eventAttribute3Param);
        if (eventAttribute3 != null) {
            MobileAppTracker.getInstance().setEventAttribute3(eventAttribute3);
            log.info("Param eventAttribute3 has been set to {}", eventAttribute3);
        } else {
            log.warn("Param eventAttribute3 cannot be casted to String, value is {}", eventAttribute3Param);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set eventAttribute4 param
     * @param eventAttribute4Param
     */
    public void setEventAttribute4(Object eventAttribute4Param) {
        String eventAttribute4;
        // String conversion; forwarded to setEventAttribute4.
        eventAttribute4 = FIFUtils.castObjectToString(eventAttribute4Param);
        if (eventAttribute4 != null) {
            MobileAppTracker.getInstance().setEventAttribute4(eventAttribute4);
            log.info("Param eventAttribute4 has been set to {}", eventAttribute4);
        } else {
            log.warn("Param eventAttribute4 cannot be casted to String, value is {}", eventAttribute4Param);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set eventAttribute5 param
     * @param eventAttribute5Param
     */
    public void setEventAttribute5(Object eventAttribute5Param) {
        String eventAttribute5;
        // String conversion; forwarded to setEventAttribute5.
        eventAttribute5 = FIFUtils.castObjectToString(eventAttribute5Param);
        if (eventAttribute5 != null) {
            MobileAppTracker.getInstance().setEventAttribute5(eventAttribute5);
            log.info("Param eventAttribute5 has been set to {}", eventAttribute5);
        } else {
            log.warn("Param eventAttribute5 cannot be casted to String, value is {}", eventAttribute5Param);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Converts to String and forwards it to setEventContentId; on failure records
     * UNCASTABLE_PARAMETER_CODE like the documented setters.
     */
    public void setEventContentId(Object eventContentIdParam) {
        String eventContentId;
        eventContentId = FIFUtils.castObjectToString(eventContentIdParam);
        if (eventContentId != null) {
            MobileAppTracker.getInstance().setEventContentId(eventContentId);
            log.info("Param eventContentId has been set to {}", eventContentId);
        } else {
            log.warn("Param eventContentId cannot be casted to String, value is {}", eventContentIdParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Converts to String and forwards it to setEventContentType, with the same failure handling.
     */
    public void setEventContentType(Object eventContentTypeParam) {
        String eventContentType;
        eventContentType = FIFUtils.castObjectToString(eventContentTypeParam);
        if (eventContentType != null) {
            MobileAppTracker.getInstance().setEventContentType(eventContentType);
            log.info("Param eventContentType has been set to {}", eventContentType);
        } else {
            log.warn("Param eventContentType cannot be casted to String, value is {}", eventContentTypeParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    // following params are used into several fire Events methods

    /**
     * Set eventName param
     * @param eventNameParam
     */
    public void setEventName(Object eventNameParam) {
        String eventName;
        // The event setters each own one bit of selectorCode: eventName 1, revenue 2, currency 4,
        // referenceId 8, eventId 16, eventItems 32, so each combination of parameters yields a
        // different sum.
        eventName = FIFUtils.castObjectToString(eventNameParam);
        if (eventName != null) {
            // The selector is built with bitwise OR, so calling a setter twice sets its flag once.
            // fireTagEvent clears the flags, so the next event on the same instance starts anew.
            selectorCode |= 1;
            // A second call replaces the stored name; the flag was already set, so the selector
            // does not change.
            this.eventName = eventName;
            log.info("Param eventName has been set to {}", eventName);
        } else {
            log.warn("Param eventName cannot be casted to String, value is {}", eventNameParam);
            // The bit is not set on failure, so fireTagEvent behaves as if no name had been given
            // unless an earlier call stored one.
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set revenue param
     * @param revenueParam
     */
    public void setRevenue(Object revenueParam) {
        Double revenue;
        revenue = FIFUtils.castObjectToDouble(revenueParam);
        if (revenue != null) {
            // Example: setEventName, setRevenue and setCurrency give 1 | 2 | 4 = 7, and
            // fireTagEvent takes whichever case constant equals 7, or its default branch.
            selectorCode |= 2;
            // Stored as a Double because both fire methods cast revenue back to Double and unbox
            // it.
            this.revenue = revenue;
            log.info("Param revenue has been set to {}", revenue);
        } else {
            log.warn("Param revenue cannot be casted to Double, value is {}", revenueParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set currency param
     * @param currencyParam
     */
    public void setCurrency(Object currencyParam) {
        String currency;
        currency = FIFUtils.castObjectToString(currencyParam);
        if (currency != null) {
            // Bit 4; this field is separate from setCurrencyCode, which only talks to the tracker.
            selectorCode |= 4;
            this.currency = currency;
            log.info("Param currency has been set to {}", currency);
        } else {
            log.warn("Param currency cannot be casted to String, value is {}", currencyParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set reference_id param
     * @param referenceIdParam
     */
    public void setReferenceId(Object referenceIdParam) {
        String referenceId;
        referenceId = FIFUtils.castObjectToString(referenceIdParam);
        if (referenceId != null) {
            // Bit 8. Example: setEventId, setRevenue, setCurrency and setReferenceId give 16 | 2 |
            // 4 | 8 = 30.
            selectorCode |= 8;
            this.referenceId = referenceId;
            log.info("Param referenceId has been set to {}", referenceId);
        } else {
            log.warn("Param referenceId cannot be casted to String, value is {}", referenceIdParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set eventId
     * @param eventIdParam
     */
    public void setEventId(Object eventIdParam) {
        Integer eventId;
        eventId = FIFUtils.castObjectToInteger(eventIdParam);
        if (eventId != null) {
            // Bit 16. Setting both eventName and eventId gives a code holding 1 and 16, which
            // matches a case only if some case constant has that exact sum.
            selectorCode |= 16;
            this.eventId = eventId;
            log.info("Param eventId has been set to {}", eventId);
        } else {
            log.warn("Param eventId cannot be casted to Integer, value is {}", eventIdParam);
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Set event items
     * @param eventItemsParam
     */
    public void setEventItems(Object eventItemsParam) {
        List eventItemsList;
        eventItemsList = FIFUtils.castObjectToList(eventItemsParam);
        if (eventItemsList != null) {
            // A new list on each call drops items from an earlier call before the new ones are
            // converted.
            eventItems = new ArrayList<MATEventItem>();
            // Loop items and transform them into MATProduct
            for (Object product: eventItemsList) {
                // handleEventItems converts one element and appends it to eventItems; the loop
                // stops at the first element that fails.
                int productStatus = handleEventItems(product);
                // Return error code if any occurred
                if (productStatus != FIFConstants.SUCCESS_CODE) {
                    status = productStatus;
                    // Returns before bit 32 is set, while eventItems keeps the elements converted
                    // before the failing one.
                    return;
                }
            }
            log.info("Event items has been added");
            // Set only after every element converted; an empty list converts nothing and still
            // sets the bit, so fireTagEvent would pass an empty list.
            selectorCode |= 32;
        } else {
            log.warn("Param eventItems cannot be casted to List, value is {}", eventItemsParam);
            // When the argument is not a list, eventItems keeps whatever an earlier call left in
            // it, but bit 32 is not set.
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }

    }

    /**
     * Handle eventItems transform de FIF param into MATEventItem and
     * add to eventItems array.
     * @param eventItem param created into adapter
     * @return status code
     */
    private int handleEventItems(Object eventItem) {

        // Returns a status code rather than throwing, so setEventItems can copy any failure into
        // the adapter's status.
        Map eventItemsMap;
        MATProductAdapter product;
        ObjectMapper objectMapper;

        // Cast object to map
        eventItemsMap = FIFUtils.castObjectToMap(eventItem);
        if (eventItemsMap != null) {
            // A new ObjectMapper is built for each element; nothing is cached between calls.
            objectMapper = new ObjectMapper();

            // Try to convert dict into new MATProductAdapter
            try {
                // Jackson's convertValue maps the map's keys onto MATProductAdapter properties;
                // with default settings an unknown key or a type mismatch raises an exception.
                product = objectMapper.convertValue(eventItemsMap, MATProductAdapter.class);
            } catch (Exception e) {
                // The stack trace goes to standard error, not through the class logger, and the
                // exception becomes FAILED_TO_MAP_CODE.
                e.printStackTrace();
                return FIFConstants.FAILED_TO_MAP_CODE;
            }

            // If no error in product then add to event items else return
            // error code in private method to main status
            if (product.status == FIFConstants.SUCCESS_CODE) {

                // Create product
                MATEventItem matEventItem =
                        new MATEventItem(
                                (String) product.getName(),
                                ((Integer) product.getQuantity()).intValue(),
                                ((Double) product.getPrice()).doubleValue(),
                                ((Double) product.getRevenue()).doubleValue()
                        );
                // Add to eventItems
                eventItems.add(matEventItem);
            } else {
                // A non-success status on the converted product is passed up unchanged, and
                // setEventItems stores it as this adapter's status.
                return product.status;
            }
        } else {
            log.warn("Unable to cast product to Map, value is {}", eventItem);
            // An element that is not a map fails the whole list, and the elements after it are
            // never looked at.
            return FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
        // Reached only after the item was appended; the item is built by casting getQuantity to
        // Integer and getPrice and getRevenue to Double, so all three must hold values of those
        // types.
        return FIFConstants.SUCCESS_CODE;
    }


    /**
     * Set products params when ecommerce is called
     * @param transactionProductsParam
     */
    public void setTransactionProducts(Object transactionProductsParam) {
        List productsList;
        productsList = FIFUtils.castObjectToList(transactionProductsParam);
        if (productsList != null) {
            // A new list on each call, as with eventItems; this list feeds fireTagTransaction, not
            // fireTagEvent.
            transactionProducts = new ArrayList<MATEventItem>();
            // Loop products and transform them into MATProduct
            for (Object product: productsList) {
                // handleProduct converts and appends one element; the first failure ends the loop.
                int productStatus = handleProduct(product);
                // Return error code if any occurred
                if (productStatus != FIFConstants.SUCCESS_CODE) {
                    status = productStatus;
                    // Leaves transactionProducts holding only the elements converted before the
                    // failure.
                    return;
                }
            }
            // No selector bit is set here, because fireTagEvent never reads transactionProducts.
            log.info("Transaction products has been added");
        } else {
            log.warn("Unable to cast transactionProducts to List, value is {}", transactionProductsParam);
            // A non-list argument leaves transactionProducts as an earlier call left it, possibly
            // null.
            status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Handle product transform de FIF param into MATEventItem and
     * add to transactionProducts array.
     * @param product param created into adapter
     * @return status code
     */
    private int handleProduct(Object product) {

        // Same conversion as handleEventItems, but the result goes into transactionProducts.
        Map productMap;
        MATProductAdapter adapter;
        ObjectMapper objectMapper;

        // Cast object to map
        productMap = FIFUtils.castObjectToMap(product);
        if (productMap != null) {
            // A new ObjectMapper per element, as in handleEventItems.
            objectMapper = new ObjectMapper();

            // Try to convert dict into new MATProductAdapter
            try {
                // Any exception from convertValue, such as an unknown key, is reported as
                // FAILED_TO_MAP_CODE.
                adapter = objectMapper.convertValue(productMap, MATProductAdapter.class);
            } catch (Exception e) {
                e.printStackTrace();
                // The stack trace is printed to standard error rather than logged.
                return FIFConstants.FAILED_TO_MAP_CODE;
            }

            // If no error in product then add to products array else return
            // error code in private method to main status
            if (adapter.status == FIFConstants.SUCCESS_CODE) {
                // Create product
                MATEventItem eventItem =
                        new MATEventItem(
                                (String) adapter.getName(),
                                ((Integer) adapter.getQuantity()).intValue(),
                                ((Double) adapter.getPrice()).doubleValue(),
                                ((Double) adapter.getRevenue()).doubleValue()
                        );
                // Add to products
                transactionProducts.add(eventItem);
            } else {
                // The product's own failure code becomes the adapter's status through
                // setTransactionProducts.
                return adapter.status;
            }
        } else {
            log.warn("Unable to cast product to Map, value is {}", product);
            // A non-map element fails the whole list.
            return FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
        // Success means the item was built and appended; the same casts of quantity, price and
        // revenue apply as for event items.
        return FIFConstants.SUCCESS_CODE;
    }


    /**
     * Initialisation of library.
     */
    public void fireInit() {

        // Check advertiserId is not null
        if (this.advertiserId == null) {
            // advertiserId is checked first, so when both ids are missing only this error is
            // logged and reported.
            log.error("Param advertiserId is required");
            status = FIFConstants.MISSING_REQUIRED_PARAMETER_CODE;
            return;
        }
        // Check conversionKey is not null
        if (this.conversionKey == null) {
            // Checked only after advertiserId is present.
            log.error("Param conversionKey is required");
            status = FIFConstants.MISSING_REQUIRED_PARAMETER_CODE;
            return;
        }

        // Get context from tagHandler
        Context context = FIFTagHandler.getInstance().getApplicationContext();
        // With no application context, MobileAppTracker.init is not called and status is -2.
        if (context == null) {
            // Reported as NOT_INITIALIZED_CODE, not as a missing parameter.
            log.error("You must provide context to FIFTagHelper");
            status = FIFConstants.NOT_INITIALIZED_CODE;
        } else {
            // The String casts hold because setAdvertiserId and setConversionKey store only String
            // values.
            MobileAppTracker.init(context, (String) this.advertiserId, (String) this.conversionKey);
            // On success status is left as it was, so an earlier setter failure is still visible
            // after a successful init.
            log.info("Mobile App Tracker initialized successfully with advertiser id: '{}'", this.advertiserId);
        }
    }

    /**
     * Begin tracking event
     * use setEventName() and setEventId() to set parameters
     */
    public void fireTagEvent() {
        // Fetched before the switch; every case calls measureAction on this one instance.
        MobileAppTracker tracker = MobileAppTracker.getInstance();
        // The flags are copied and then cleared before dispatch, so even an unsupported
        // combination starts the next event from zero, while the stored parameter values stay in
        // their fields.
        int selector = selectorCode;
        selectorCode = 0;
        // Each case constant from MATConstants must equal the whole combined selector; one extra
        // flag, such as eventItems with no matching case, sends the call to default.
        switch (selector) {

            // eventName
            case MATConstants.SELECTOR_1: tracker.measureAction((String) eventName);
                        // Logs only the name, though only this case calls the single-argument
                        // overload.
                        log.info("Tag event fired with eventName '{}'", eventName);
                        // Each matched case writes the success code, which clears any failure an
                        // earlier setter left in status.
                        status = FIFConstants.SUCCESS_CODE;
                        return;

            // eventName, revenue, currency
            case MATConstants.SELECTOR_2: tracker.measureAction((String) eventName, ((Double) revenue).doubleValue(), (String) currency);
                        // The revenue and currency casts rely on setRevenue and setCurrency having
                        // stored a Double and a String.
                        log.info("Tag event fired with eventName '{}'", eventName);
                        status = FIFConstants.SUCCESS_CODE;
                        return;

            // eventId
            case MATConstants.SELECTOR_5: tracker.measureAction(((Integer) eventId).intValue());
                        // The eventId is unboxed to an int for the id-based overload.
                        log.info("Tag event fired with eventId '{}'", eventId);
                        status = FIFConstants.SUCCESS_CODE;
                        return;

            // eventId, revenue, currency
            case MATConstants.SELECTOR_6: tracker.measureAction(((Integer) eventId).intValue(), ((Double) revenue).doubleValue(), (String) currency);
                        log.info("Tag event fired with eventId '{}'", eventId);
                        status = FIFConstants.SUCCESS_CODE;
                        return;

            // eventId, revenue, currency, referenceId
            case MATConstants.SELECTOR_7: tracker.measureAction(((Integer) eventId).intValue(), ((Double) revenue).doubleValue(),
                                              (String) currency, (String) referenceId);
                        // Same overload shape as the name-based reference case, keyed by numeric
                        // id.
                        log.info("Tag event fired with eventId '{}'", eventId);
                        status = FIFConstants.SUCCESS_CODE;
                        return;

            // eventName, revenue, currency, referenceId
            case MATConstants.SELECTOR_3: tracker.measureAction((String) eventName, ((Double) revenue).doubleValue(),
                                              (String) currency, (String) referenceId);
                        // Passes all four stored values to the tracker.
                        log.info("Tag event fired with eventName '{}'", eventName);
                        status = FIFConstants.SUCCESS_CODE;
                        return;

            // eventName, eventItems, revenue, currency, referenceId
            case MATConstants.SELECTOR_4: tracker.measureAction((String) eventName, eventItems,
                                              ((Double) revenue).doubleValue(), (String) currency,
                                              (String) referenceId);
                        // Passes the eventItems list as setEventItems last built it.
                        log.info("Tag event fired with eventName '{}'", eventName);
                        status = FIFConstants.SUCCESS_CODE;
                        return;

            // eventId, eventItems, revenue, currency, referenceId
            case MATConstants.SELECTOR_8: tracker.measureAction(((Integer) eventId).intValue(), eventItems,
                                              ((Double) revenue).doubleValue(), (String) currency,
                                              (String) referenceId);
                        // The id-based form with items, revenue, currency and reference.
                        log.info("Tag event fired with eventId '{}'", eventId);
                        status = FIFConstants.SUCCESS_CODE;
                        return;

            // Any selector not listed, including zero when no event setter succeeded, lands here
            // with UNSUPPORTED_CODE and no tracker call.
            default:    log.warn("Can't tagEvent with unsupported parameters.");
                        status = FIFConstants.UNSUPPORTED_CODE;
                        return;
        }
    }

    /**
     * Execute a tag screen to MAT.
     * We send a contentView event
     * use setScreenName() to set screen param.
     */
    public void fireTagScreen() {
        // Wraps the screen name in a single item with quantity 1 and zero price and revenue; if
        // setScreenName never succeeded, the name passed is null.
        MATEventItem eventItem = new MATEventItem((String)screenName, 1,0.0,0.0);
        // A new one-element list per call, so repeated screens never share items.
        List<MATEventItem> products = new ArrayList<MATEventItem>();
        products.add(eventItem);
        // Start tracking
        MobileAppTracker.getInstance().measureAction("content_view", products, 0.0d,null, null);
        // status is not changed here, so it still shows the outcome of earlier calls.
        log.info("Tag screen has been executed with success for screen {}", screenName);
    }

    /**
     * Execute a transaction
     * Use setTransactionProducts() to add products to transaction.
     *
     */
    public void fireTagTransaction() {
        // Check revenue is not null
        if (this.revenue == null) {
            // Only revenue is required; currency and transactionProducts are passed as they stand,
            // even when null.
            log.error("Param revenue is required");
            status = FIFConstants.MISSING_REQUIRED_PARAMETER_CODE;
            return;
        }
        // Start tracking
        MobileAppTracker.getInstance().measureAction("transaction", transactionProducts,
                                                      ((Double)revenue).doubleValue(), (String) currency, null);
        // status is left as it was on success, unlike fireTagEvent.
        log.info("Tag transaction has been executed with success");
    }

    /**
     * Upload needs to be tracked
     */
    public void fireUpload() {
        // Makes the same tracker call as fireResume; only the log message differs.
        MobileAppTracker.getInstance().measureSession();
        log.info("Upload has been executed with success");
    }

    /**
     * Resume needs to be tracked
     */
    public void fireResume() {
        // Same measureSession call as fireUpload; status is not changed.
        MobileAppTracker.getInstance().measureSession();
        log.info("Resume has been executed with success");
    }

}
