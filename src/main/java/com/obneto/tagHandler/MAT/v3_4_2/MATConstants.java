/*
 * Holds the fixed identity strings that the MAT handler passes to its generic base class, plus a
 * set of integer selector constants. The class is package-private, so only code in this package
 * can reach them.
 */
package com.obneto.tagHandler.MAT.v3_4_2;

class MATConstants {
    //Handler
    public static final String HANDLER_VERSION = "1.0";

    //Framework
    public static final String FRAMEWORK_NAME = "MAT";
    public static final String FRAMEWORK_VERSION = "v3.4.2";

    // MAT Selectors
    public static final int SELECTOR_1 = 1;
    public static final int SELECTOR_2 = 7;
    public static final int SELECTOR_3 = 15;
    public static final int SELECTOR_4 = 47;
    public static final int SELECTOR_5 = 16;
    public static final int SELECTOR_6 = 22;
    public static final int SELECTOR_7 = 30;
    public static final int SELECTOR_8 = 62;
}
