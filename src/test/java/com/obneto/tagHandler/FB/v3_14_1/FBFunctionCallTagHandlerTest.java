package com.obneto.tagHandler.FB.v3_14_1;

import static org.junit.Assert.assertEquals;

import com.obneto.fiftaghandler.TagHandlerTestBase;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Map;

public class FBFunctionCallTagHandlerTest extends TagHandlerTestBase {

    private static final String LOGGER = "AppEventsLogger";

    /**
     * The initialized flag is set through the class, so each test resets it to start before
     * FB_init, whatever an earlier test did.
     */
    @Before
    public void startUninitialized() {
        FBAdapter.setInitialized(false);
    }

    /**
     * Drops FB_init's two log lines so later assertions see only the calls under test.
     */
    private void init() {
        assertEquals(0, fire("FB_init", Map.of()));
        takeLogs(LOGGER);
    }

    @Test
    public void initActivatesTheAppAndMakesALogger() {
        assertEquals(0, fire("FB_init", Map.of()));
        // The application id comes out as the test app's package name; newLogger logs that package
        // as well.
        assertEquals(List.of("activateApp(com.obneto.fiftaghandler)", "newLogger(com.obneto.fiftaghandler)"),
                takeLogs(LOGGER));
    }

    @Test
    public void setFlushBehaviorInAnyCaseElseUncastable() {
        init();
        // flushBehavior matches a FlushBehavior name in any case, so "explicit_only" gives
        // EXPLICIT_ONLY; "SOMETIMES" matches none and gives -3 with nothing logged.
        assertEquals(0, fire("FB_set", Map.of("flushBehavior", "explicit_only")));
        assertEquals(List.of("setFlushBehavior(EXPLICIT_ONLY)"), takeLogs(LOGGER));

        assertEquals(-3, fire("FB_set", Map.of("flushBehavior", "SOMETIMES")));
        assertEquals(List.of(), takeLogs(LOGGER));
    }

    @Test
    public void tagEventLogsTheEventWithItsValueAndParameters() {
        init();
        Map<String, Object> parameters = Map.of("contentId", "sku-1", "numItems", 3, "paymentInfoAvailable", true);
        String bundle = "{fb_content_id=sku-1, fb_num_items=3, fb_payment_info_available=true}";

        // The four fires pick the four logEvent overloads by which of valueToSum and parameters
        // are present; the int 4 and the string "2.5" both arrive as doubles.
        assertEquals(0, fire("FB_tagEvent", Map.of("eventName", "viewed")));
        assertEquals(0, fire("FB_tagEvent", Map.of("eventName", "rated", "valueToSum", 4)));
        assertEquals(0, fire("FB_tagEvent", Map.of("eventName", "added", "parameters", parameters)));
        assertEquals(0, fire("FB_tagEvent", Map.of("eventName", "bought", "valueToSum", "2.5",
                "parameters", Map.of("level", "7"))));
        assertEquals(List.of("logEvent(viewed)", "logEvent(rated, 4.0)", "logEvent(added, " + bundle + ")",
                "logEvent(bought, 2.5, {fb_level=7})"), takeLogs(LOGGER));
    }

    @Test
    public void tagEventLogsAPurchaseWithAndWithoutParameters() {
        init();
        // A purchaseAmount with a currency gives logPurchase instead of logEvent; "10" is logged
        // as 10.0.
        assertEquals(0, fire("FB_tagEvent", Map.of("purchaseAmount", 4.99, "currency", "EUR")));
        assertEquals(0, fire("FB_tagEvent", Map.of("purchaseAmount", "10", "currency", "USD",
                "parameters", Map.of("contentType", "product"))));
        assertEquals(List.of("logPurchase(4.99, EUR)", "logPurchase(10.0, USD, {fb_content_type=product})"),
                takeLogs(LOGGER));

        // Used directly, a second setEventName replaces the first, and once an amount and a
        // currency are set a fire logs the purchase and not the still-set event name.
        FBAdapter adapter = new FBAdapter();
        adapter.setEventName("viewed");
        adapter.setEventName("shared");
        adapter.fireTagEvent();
        adapter.setPurchaseAmount(5);
        adapter.setCurrency("EUR");
        adapter.fireTagEvent();
        assertEquals(List.of("logEvent(shared)", "logPurchase(5.0, EUR)"), takeLogs(LOGGER));
    }

    @Test
    public void uploadFlushesTheLogger() {
        init();
        assertEquals(0, fire("FB_upload", Map.of()));
        // The flushed logger reports the package it got in newLogger, so this is the logger
        // FB_init made.
        assertEquals(List.of("flush(com.obneto.fiftaghandler)"), takeLogs(LOGGER));
    }

    @Test
    public void refusedCalls() {
        // Before FB_init every call gives -2 and reaches no logger.
        assertEquals(-2, fire("FB_set", Map.of("flushBehavior", "AUTO")));
        assertEquals(-2, fire("FB_tagEvent", Map.of("eventName", "viewed")));
        assertEquals(-2, fire("FB_upload", Map.of()));
        assertEquals(List.of(), takeLogs(LOGGER));

        init();
        // After init, valueToSum with no eventName gives -1, and a currency with no purchaseAmount
        // gives 1 with no event logged.
        assertEquals(-1, fire("FB_tagEvent", Map.of("valueToSum", 2)));
        assertEquals(1, fire("FB_tagEvent", Map.of("eventName", "viewed", "currency", "EUR")));
        assertEquals(1, fire("FB_set", Map.of("colour", "blue")));
        assertEquals(List.of(), takeLogs(LOGGER));
    }
}
