package com.obneto.tagHandler.MAT.v3_4_2;

import static org.junit.Assert.assertEquals;

import com.obneto.fiftaghandler.TagHandlerTestBase;

import org.junit.Before;
import org.junit.Test;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class MATFunctionCallTagHandlerTest extends TagHandlerTestBase {

    private static final String TRACKER = "MobileAppTracker";
    private static final Map<String, Object> SHIRT = Map.of("name", "shirt", "quantity", 2, "price", 10, "revenue", "20");
    private static final String SHIRT_ITEM = "shirt x2 at 10.0 = 20.0";

    @Before
    public void startUninitialized() {
        // Resets the class-wide initialized flag so each test starts before MAT_init.
        MATAdapter.setInitialized(false);
    }

    private void init() {
        assertEquals(0, fire("MAT_init", Map.of("advertiserId", "877", "conversionKey", "key")));
        // Drops the init line so later assertions see only the calls under test.
        takeLogs(TRACKER);
    }

    @Test
    public void initStartsTheTrackerOnlyWithBothIds() {
        assertEquals(0, fire("MAT_init", Map.of("advertiserId", "877", "conversionKey", "key", "debugMode", "true")));
        // The string "true" is cast for debugMode, and setDebugMode is logged before init.
        assertEquals(List.of("setDebugMode(true)", "init(com.obneto.fiftaghandler, 877, key)"), takeLogs(TRACKER));

        // Without conversionKey nothing is logged; this failed init leaves MAT_upload refused with
        // -2.
        assertEquals(-1, fire("MAT_init", Map.of("advertiserId", "877")));
        assertEquals(List.of(), takeLogs(TRACKER));
        assertEquals(-2, fire("MAT_upload", Map.of()));
    }

    @Test
    public void setPassesEachAttributeToTheTracker() {
        init();
        assertEquals(0, fire("MAT_set", Map.of("userEmail", "a@b.example", "userAge", "30", "isPayingUser", true,
                "eventDate1", "2026-12-13T10:15:30Z")));
        // Map.of iterates in no fixed order, so the logged calls are sorted before comparing.
        List<String> calls = takeLogs(TRACKER).stream().sorted().collect(Collectors.toList());
        // The expected date is built as a Date in the test, so the default time zone that
        // Date.toString uses applies to both sides.
        assertEquals(List.of("setAge(30)", "setEventDate1(" + new Date(1797156930000L) + ")", "setIsPayingUser(true)",
                "setUserEmail(a@b.example)"), calls);

        // An uncastable age gives -3 and an unknown key gives 1; neither reaches the tracker.
        assertEquals(-3, fire("MAT_set", Map.of("userAge", "old")));
        assertEquals(1, fire("MAT_set", Map.of("shoeSize", "44")));
        assertEquals(List.of(), takeLogs(TRACKER));
    }

    @Test
    public void tagEventMeasuresTheActionOfItsParameters() {
        init();
        Map<String, Object> sale = Map.of("revenue", 9.99, "currency", "EUR");
        Map<String, Object> order = Map.of("revenue", 9.99, "currency", "EUR", "referenceId", "order-1");
        Map<String, Object> basket = Map.of("revenue", 9.99, "currency", "EUR", "referenceId", "order-1",
                "eventItems", List.of(SHIRT));
        // Each extra set is fired once with eventName and once with eventId, so the expected list
        // pairs name and id; revenue with currency, then referenceId, then eventItems each select
        // a longer overload.
        for (Map<String, Object> extra : List.of(Map.<String, Object>of(), sale, order, basket)) {
            assertEquals(0, fire("MAT_tagEvent", with(extra, "eventName", "purchase")));
            assertEquals(0, fire("MAT_tagEvent", with(extra, "eventId", 42)));
        }
        assertEquals(List.of("measureAction(purchase)", "measureAction(42)",
                "measureAction(purchase, 9.99, EUR)", "measureAction(42, 9.99, EUR)",
                "measureAction(purchase, 9.99, EUR, order-1)", "measureAction(42, 9.99, EUR, order-1)",
                "measureAction(purchase, [" + SHIRT_ITEM + "], 9.99, EUR, order-1)",
                "measureAction(42, [" + SHIRT_ITEM + "], 9.99, EUR, order-1)"), takeLogs(TRACKER));

        // eventName and eventId together give 1 and no measurement.
        assertEquals(1, fire("MAT_tagEvent", Map.of("eventName", "purchase", "eventId", 42)));
        assertEquals(List.of(), takeLogs(TRACKER));

        // Used directly, the last setEventName wins, and an eventId set afterwards takes over from
        // the name.
        MATAdapter adapter = new MATAdapter();
        adapter.setEventName("purchase");
        adapter.setEventName("refund");
        adapter.fireTagEvent();
        adapter.setEventId(42);
        adapter.fireTagEvent();
        assertEquals(List.of("measureAction(refund)", "measureAction(42)"), takeLogs(TRACKER));
    }

    private static Map<String, Object> with(Map<String, Object> parameters, String key, Object value) {
        // Copies into a HashMap because the Map.of maps here are immutable and reject put.
        Map<String, Object> all = new HashMap<>(parameters);
        all.put(key, value);
        return all;
    }

    @Test
    public void tagScreenMeasuresAContentView() {
        init();
        assertEquals(0, fire("MAT_tagScreen", Map.of("screenName", "Home")));
        // A screen is measured as content_view with one item named by the screen, quantity 1,
        // price and revenue 0.0, and null currency and reference.
        assertEquals(List.of("measureAction(content_view, [Home x1 at 0.0 = 0.0], 0.0, null, null)"), takeLogs(TRACKER));
    }

    @Test
    public void tagTransactionMeasuresItsProducts() {
        init();
        Map<String, Object> socks = Map.of("name", "socks", "quantity", 1, "price", 4.5, "revenue", 4.5);
        assertEquals(0, fire("MAT_tagTransaction", Map.of("transactionProducts", List.of(SHIRT, socks),
                "revenue", 24.5, "currency", "USD")));
        // Each product becomes one item in list order; revenue and currency pass through, with no
        // reference.
        assertEquals(List.of("measureAction(transaction, [" + SHIRT_ITEM + ", socks x1 at 4.5 = 4.5], 24.5, USD, null)"),
                takeLogs(TRACKER));

        Map<String, Object> many = Map.of("name", "hat", "quantity", "many", "price", 1, "revenue", 1);
        // A quantity that cannot be cast gives -3, yet the transaction is still measured with the
        // other product and its revenue 20.0.
        assertEquals(-3, fire("MAT_tagTransaction", Map.of("transactionProducts", List.of(SHIRT, many),
                "revenue", 20, "currency", "USD")));
        assertEquals(List.of("measureAction(transaction, [" + SHIRT_ITEM + "], 20.0, USD, null)"), takeLogs(TRACKER));

        // Without revenue the call gives -1 and nothing is measured.
        assertEquals(-1, fire("MAT_tagTransaction", Map.of("transactionProducts", List.of(SHIRT), "currency", "USD")));
        assertEquals(List.of(), takeLogs(TRACKER));
    }

    @Test
    public void uploadAndResumeMeasureASession() {
        init();
        assertEquals(0, fire("MAT_upload", Map.of()));
        assertEquals(0, fire("MAT_resume", Map.of()));
        // Upload and resume both measure a session.
        assertEquals(List.of("measureSession()", "measureSession()"), takeLogs(TRACKER));
    }

    @Test
    public void callsBeforeInitAreRefused() {
        for (String tag : new String[] {"MAT_set", "MAT_tagEvent", "MAT_tagScreen", "MAT_tagTransaction",
                "MAT_upload", "MAT_resume"}) {
            // Every tag but MAT_init gives -2 before init, whatever the parameters.
            assertEquals(tag, -2, fire(tag, Map.of("eventName", "purchase")));
        }
        assertEquals(List.of(), takeLogs(TRACKER));
    }
}
