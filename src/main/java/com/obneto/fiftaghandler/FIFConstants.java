/*
 * Constant names for the tag manager functions and the integer status codes that handlers and
 * adapters store in their status fields.
 */
package com.obneto.fiftaghandler;

public class FIFConstants
{
    /*
        GTM function names, appended to the framework name
     */
    public static final String GTM_INIT = "init";
    public static final String GTM_UPLOAD = "upload";
    public static final String GTM_TAGEVENT = "tagEvent";
    public static final String GTM_TAGSCREEN = "tagScreen";
    public static final String GTM_TAGTRANSACTION = "tagTransaction";
    public static final String GTM_TAGERROR = "tagError";

    public static final String GTM_RESUME = "resume";
    public static final String GTM_CLOSE = "close";
    public static final String GTM_SET = "set";

    /**
     * Zero marks success and is also the default value of an unassigned int status field; 1 marks
     * an unsupported call or parameter, and negative values mark failures.
     */
    public static final int SUCCESS_CODE = 0;
    public static final int UNSUPPORTED_CODE = 1;
    public static final int MISSING_REQUIRED_PARAMETER_CODE = -1;
    public static final int NOT_INITIALIZED_CODE = -2;
    public static final int UNCASTABLE_PARAMETER_CODE = -3;
    public static final int FAILED_TO_MAP_CODE = -4;
}
