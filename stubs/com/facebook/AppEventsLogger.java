/*
 * Stand-in for the Facebook SDK 3.x AppEventsLogger, which no registry here serves. It sends
 * nothing: each call the library makes is written, with its arguments, to android.util.Log under
 * the tag "AppEventsLogger".
 */
package com.facebook;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;
import java.util.TreeMap;

public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    public enum FlushBehavior {
        AUTO,
        EXPLICIT_ONLY
    }

    private final String packageName;

    private AppEventsLogger(Context context) {
        this.packageName = context.getPackageName();
    }

    public static void setFlushBehavior(FlushBehavior behavior) {
        Log.i(TAG, "setFlushBehavior(" + behavior + ")");
    }

    /**
     * The context is ignored and the call is only logged, unlike the SDK, which reports an app
     * activation.
     */
    public static void activateApp(Context context, String applicationId) {
        Log.i(TAG, "activateApp(" + applicationId + ")");
    }

    public static AppEventsLogger newLogger(Context context) {
        Log.i(TAG, "newLogger(" + context.getPackageName() + ")");
        return new AppEventsLogger(context);
    }

    public void logEvent(String eventName) {
        Log.i(TAG, "logEvent(" + eventName + ")");
    }

    public void logEvent(String eventName, double valueToSum) {
        Log.i(TAG, "logEvent(" + eventName + ", " + valueToSum + ")");
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, "logEvent(" + eventName + ", " + contents(parameters) + ")");
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, "logEvent(" + eventName + ", " + valueToSum + ", " + contents(parameters) + ")");
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Log.i(TAG, "logPurchase(" + purchaseAmount + ", " + currency + ")");
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.i(TAG, "logPurchase(" + purchaseAmount + ", " + currency + ", " + contents(parameters) + ")");
    }

    public void flush() {
        Log.i(TAG, "flush(" + packageName + ")");
    }

    private static Map<String, Object> contents(Bundle bundle) {
        // The TreeMap sorts the Bundle's keys so the logged text has a fixed order.
        Map<String, Object> contents = new TreeMap<>();
        for (String key : bundle.keySet()) {
            contents.put(key, bundle.get(key));
        }
        return contents;
    }
}
