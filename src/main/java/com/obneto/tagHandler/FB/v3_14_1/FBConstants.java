package com.obneto.tagHandler.FB.v3_14_1;

import com.obneto.fiftaghandler.FIFConstants;

/**
 * Selector values equal sums of FBAdapter's bit flags: 1, 3, 5, 7, 24 (8+16) and 28 (8+16+4).
 * SELECTOR_1 is -1 * -1, so changing that code shifts every selector.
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
        public static final int SELECTOR_1 = FIFConstants.MISSING_REQUIRED_PARAMETER_CODE * -1;
        // event name and valueToSum
        public static final int SELECTOR_2 = SELECTOR_1 + 2;
        // event name and parameters
        public static final int SELECTOR_3 = SELECTOR_2 + 2;
        // event name, valueToSum and parameters
        public static final int SELECTOR_4 = SELECTOR_3 + 2;
        // purchaseAmount and currency
        public static final int SELECTOR_5 = SELECTOR_4 + 17;
        // purchaseAmount, currency and parameters
        public static final int SELECTOR_6 = SELECTOR_5 + 4;
}
