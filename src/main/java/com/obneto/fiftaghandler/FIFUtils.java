package com.obneto.fiftaghandler;

import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Casts the loosely typed values of a GTM parameter map. Each method returns the cast value, or
 * null when the value cannot be cast; the adapters then set status -3.
 */
public class FIFUtils {

    /**
     * Only static helpers; no instance is ever made.
     */
    private FIFUtils() {
    }

    /**
     * A String stays as it is; a number or a Boolean becomes its text.
     */
    public static String castObjectToString(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        // Anything else, null included, gives null, so a Map or a List is never turned into text.
        return null;
    }

    /**
     * A number, or a string holding one.
     */
    public static Double castObjectToDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                // Double.valueOf trims surrounding whitespace and also takes "NaN" and "Infinity",
                // so " 10 " gives 10.0 and "NaN" gives NaN rather than null.
                return Double.valueOf((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * A number, whose fraction is dropped, or a string holding an integer.
     */
    public static Integer castObjectToInteger(Object value) {
        if (value instanceof Number) {
            // intValue drops the fraction toward zero (2.9 gives 2, -2.9 gives -2); a Long out of
            // int range keeps its low 32 bits, so 3000000000 gives -1294967296.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // Unlike castObjectToDouble, "2.5" and " 30" give null here; "+30" gives 30.
                return Integer.valueOf((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * A Boolean, or the string "true" or "false" in any case.
     */
    public static Boolean castObjectToBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Both words are checked first because Boolean.valueOf would turn any other string, such
        // as "yes", into false instead of null.
        if (value instanceof String
                && ("true".equalsIgnoreCase((String) value) || "false".equalsIgnoreCase((String) value))) {
            return Boolean.valueOf((String) value);
        }
        return null;
    }

    public static Map castObjectToMap(Object value) {
        // Keys and values are not checked; the same map comes back.
        return value instanceof Map ? (Map) value : null;
    }

    public static List castObjectToList(Object value) {
        return value instanceof List ? (List) value : null;
    }

    /**
     * A Date stays; a number is read as milliseconds since the epoch; a string must be an
     * ISO-8601 instant in UTC, such as "2026-12-13T10:15:30Z".
     */
    public static Date castObjectToDate(Object value) {
        if (value instanceof Date) {
            return (Date) value;
        }
        if (value instanceof Number) {
            // The fraction of a Double is dropped before it is read as milliseconds.
            return new Date(((Number) value).longValue());
        }
        if (value instanceof String) {
            try {
                // A day with no time, or text with no zone, does not parse and gives null.
                return Date.from(Instant.parse((String) value));
            } catch (DateTimeParseException e) {
                return null;
            }
        }
        return null;
    }
}
