package com.obneto.fiftaghandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/**
 * Plays the library's caller and GTM's part: TagHandlerTestBase registers the handlers on a
 * stand-in container as an app does; this fires a few tags and prints each handler's status and
 * what the stand-in SDKs were sent.
 * Run with: mvn -q test -Dtest=Example
 */
public class Example extends TagHandlerTestBase {

    @Test
    public void run() {
        // The FB tags come first because FB_tagEvent and FB_upload return -2 until FB_init has
        // run; the same holds for the MAT tags.
        print("FB_init", Map.of());
        print("FB_tagEvent", Map.of("eventName", "fb_mobile_level_achieved", "valueToSum", 2.5,
                "parameters", Map.of("level", "7", "numItems", 3)));
        print("FB_upload", Map.of());
        print("MAT_init", Map.of("advertiserId", "877", "conversionKey", "example-key", "debugMode", true));
        print("MAT_tagEvent", Map.of("eventName", "purchase", "revenue", 9.99, "currency", "EUR",
                "referenceId", "order-1"));
        print("MAT_upload", Map.of());

        // The log is never cleared here, so the SDK calls print after all statuses; other tags are
        // skipped.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("AppEventsLogger") || item.tag.equals("MobileAppTracker")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }

    private void print(String tag, Map<String, Object> parameters) {
        System.out.println(tag + " " + parameters + " -> status " + fire(tag, parameters));
    }
}
