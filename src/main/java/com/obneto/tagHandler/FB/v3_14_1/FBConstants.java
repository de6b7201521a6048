package com.obneto.tagHandler.FB.v3_14_1;

/**
 * Selector values equal sums of FBAdapter's bit flags: 1, 3, 5, 7, 24 (8+16) and 28 (8+16+4).
 */
public class FBConstants {
        /**
         * Prefix for every GTM function name this handler registers, e.g. "FB_init".
         */
        public static final String FRAMEWORK_NAME = "FB";
        public static final String FRAMEWORK_VERSION = "v3.14.1";
        public static final String HANDLER_VERSION = "1.0";

        /*
        selector codes are used to define what to call in tagEvent metho
         */

        // only event name
        public static final int SELECTOR_1 = 1;
        // event name and valueToSum
        public static final int SELECTOR_2 = 3;
        // event name and parameters
        public static final int SELECTOR_3 = 5;
        // event name, valueToSum and parameters
        public static final int SELECTOR_4 = 7;
        // purchaseAmount and currency
        public static final int SELECTOR_5 = 24;
        // purchaseAmount, currency and parameters
        public static final int SELECTOR_6 = 28;
}
