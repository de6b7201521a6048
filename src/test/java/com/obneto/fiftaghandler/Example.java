package com.obneto.fiftaghandler;

import com.google.android.gms.tagmanager.Container;
import com.obneto.fiftaghandler.generic.FIFGenericFunctionCallTagHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

/**
 * Plays the library's caller and GTM's part: registers the handlers on a stand-in container, fires
 * a few tags and prints each handler's status and what the stand-in SDKs were sent.
 * Run with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Container container = new Container("GTM-EXAMPLE");
        FIFTagHandler.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        FIFTagHandler.getInstance().setContainerHolder(() -> container);
        FIFTagHandler.getInstance().register();

        fire(container, "FB_init", Map.of());
        fire(container, "FB_tagEvent", Map.of("eventName", "fb_mobile_level_achieved", "valueToSum", 2.5,
                "parameters", Map.of("level", "7", "numItems", 3)));
        fire(container, "FB_upload", Map.of());
        fire(container, "MAT_init", Map.of("advertiserId", "877", "conversionKey", "example-key", "debugMode", true));
        fire(container, "MAT_tagEvent", Map.of("eventName", "purchase", "revenue", 9.99, "currency", "EUR",
                "referenceId", "order-1"));
        fire(container, "MAT_upload", Map.of());

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("AppEventsLogger") || item.tag.equals("MobileAppTracker")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }

    private static void fire(Container container, String tag, Map<String, Object> parameters) {
        FIFGenericFunctionCallTagHandler handler =
                (FIFGenericFunctionCallTagHandler) container.getFunctionCallTagCallback(tag);
        handler.execute(tag, parameters);
        System.out.println(tag + " " + parameters + " -> status " + handler.status);
    }
}
