/*
 * Maps one function call's parameters onto an app events logger through Jackson. Each setter casts
 * its value, then either records a bit in selectorCode on success or sets
 * UNCASTABLE_PARAMETER_CODE on failure. fireTagEvent then picks the logEvent or logPurchase
 * overload from the collected bits. The logger and the initialized flag are static and shared by
 * all instances, so fireInit must succeed once before fireTagEvent or fireUpload runs on any
 * instance. Status reports the outcome of the last step that set it.
 */
package com.obneto.tagHandler.FB.v3_14_1;

import android.content.Context;

import com.facebook.AppEventsLogger;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obneto.fiftaghandler.FIFConstants;
import com.obneto.fiftaghandler.FIFTagHandler;
import com.obneto.fiftaghandler.FIFUtils;
import com.obneto.fiftaghandler.generic.FIFGenericAdapter;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FBAdapter extends FIFGenericAdapter {
    private final Logger log = LoggerFactory.getLogger(FBAdapter.class.getSimpleName());
    /**
     * Only fireInit sets this; fireTagEvent and fireUpload read it and need it set first.
     */
    private static AppEventsLogger eventLogger;
    /**
     * Kept apart from eventLogger; FBFunctionCallTagHandler sets it from the result of fireInit
     * and checks it before its other calls.
     */
    private static Boolean isInitialized = false;
    private Object eventName;
    private FBParamsAdapter paramsAdapter;
    private Object parameters;
    private Object valueToSum;
    private Object purchaseAmount;
    private Object currency;

    /**
     * Bits are 1 eventName, 2 valueToSum, 4 parameters, 8 purchaseAmount and 16 currency; setters
     * OR them in, so calling a setter twice leaves the code unchanged.
     */
    private int selectorCode;// selector code is used to check what to call on tag events


    public FBAdapter() {
        this.status = FIFConstants.SUCCESS_CODE;
    }

    public static Boolean isInitialized() {
        return isInitialized;
    }

    public static void setInitialized(Boolean initialized) {
        isInitialized = initialized;
    }

    /*
    values can be AUTO or EXPLICIT_ONLY
     */
    public void setFlushBehavior(Object flushBehaviorValue) {
        // Jackson reaches this for a flushBehavior key. The setting is applied to AppEventsLogger
        // globally at once rather than stored in this adapter, so it outlives the instance.
        AppEventsLogger.FlushBehavior flushBehavior = this.castObjectToFlushBehavior(flushBehaviorValue);

        if (flushBehavior != null) {
            AppEventsLogger.setFlushBehavior(flushBehavior);
            this.log.info("Param flashBehavior has been set to {}", flushBehavior);
        } else {
            this.log.warn("Param flashBehavior cannot be casted to FlashBehavior, value is {}",flushBehaviorValue);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    private AppEventsLogger.FlushBehavior castObjectToFlushBehavior(Object flushBehaviorValue) {
        String flushBehaviorString = FIFUtils.castObjectToString(flushBehaviorValue);

        if (flushBehaviorString != null) {
            // Any string other than these two, or a value that does not cast to a string, gives
            // null.
            if (flushBehaviorString.toUpperCase().equals("AUTO"))
                return AppEventsLogger.FlushBehavior.AUTO;
            else if (flushBehaviorString.toUpperCase().equals("EXPLICIT_ONLY"))
                return AppEventsLogger.FlushBehavior.EXPLICIT_ONLY;
            else
                return null;
        }

        return null;
    }

    public void setEventName(Object eventNameValue) {
        String eventName = FIFUtils.castObjectToString(eventNameValue);
        if (eventName != null ) {
            this.eventName = eventName;
            // A failure in another setter is not cleared here: once any cast fails, status keeps
            // UNCASTABLE_PARAMETER_CODE until a fire method overwrites it.
            this.selectorCode |= 1;
        } else {
            this.log.info("Param eventName cannot be casted to string, value is {}",eventNameValue);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    public void setValueToSum(Object valueToSumValue) {
        Double valueToSum = FIFUtils.castObjectToDouble(valueToSumValue);

        if (valueToSum != null) {
            this.valueToSum = valueToSum;
            this.selectorCode |= 2;
        } else {
            this.log.info("Param valueToSum cannot be casted to Double, value is {}",valueToSumValue);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    public void setParameters(Object parametersValues) {
        Map parameters = FIFUtils.castObjectToMap(parametersValues);

        if (parameters != null) {
            this.parameters = parameters;
            // The map is converted a second time into FBParamsAdapter. Bit 4 is set only when that
            // conversion succeeds, so parameters can be stored while paramsAdapter stays unset.
            ObjectMapper objectMapper = new ObjectMapper();

            try {
                this.paramsAdapter = objectMapper.convertValue(this.parameters,FBParamsAdapter.class);
                this.selectorCode |= 4;
            } catch (Exception e) {
                e.printStackTrace();
                this.log.info("parameters cannot be casted to facebook parameters, value is {}",parametersValues);
                this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
            }

        } else {
            this.log.info("Param valueToSum cannot be casted to Double, value is {}",parametersValues);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    public void setPurchaseAmount(Object purchaseAmountValue) {
        Double purchaseAmount = FIFUtils.castObjectToDouble(purchaseAmountValue);

        if (purchaseAmount != null) {
            this.purchaseAmount = purchaseAmount;
            this.selectorCode |= 8;
        } else {
            this.log.info("Param purchaseAmount cannot be casted to Double, value is {}",purchaseAmountValue);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    public void setCurrency(Object currencyValue) {
        String currency = FIFUtils.castObjectToString(currencyValue);

        if (currency != null) {
            this.currency = currency;
            this.selectorCode |= 16;
        } else {
            this.log.info("Param currency cannot be casted to String, value is {}",currencyValue);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /*
    initialise facebook
     */
    public void fireInit() {


        // The context comes from the shared FIFTagHandler rather than this adapter, so
        // FIFTagHandler's setApplicationContext must run before init.
        Context context = FIFTagHandler.getInstance().getApplicationContext();

        if (context == null)
        {
            this.log.error("You must provide context to FIFTagHelper");
            this.status = FIFConstants.NOT_INITIALIZED_CODE;
        }
        else
        {
            // Each successful call replaces the static logger, so running init again swaps the
            // logger that all adapters use.
            AppEventsLogger.activateApp(context, context.getPackageName());
            eventLogger = AppEventsLogger.newLogger(context);
            this.log.info("Facebook initialized successfully");
            this.status = FIFConstants.SUCCESS_CODE;
        }
    }

    /*
    based on the selectorCode try to call the appropriate logEvent method
     */
    public void fireTagEvent() {
        // The flags are cleared, so the next event on the same adapter starts anew.
        int selector = this.selectorCode;
        this.selectorCode = 0;

        // Any combination without eventName or purchaseAmount stops here with
        // MISSING_REQUIRED_PARAMETER, before the selector is examined.
        if (this.eventName == null && this.purchaseAmount == null) {
            this.log.info("Param eventName is required for tagEvent");
            this.status = FIFConstants.MISSING_REQUIRED_PARAMETER_CODE;
            return;
        }

        // The selector must equal one FBConstants value exactly. eventName and valueToSum give 1|2
        // = 3 and log the name with its value; purchaseAmount and currency give 8|16 = 24. Extra
        // or missing bits fall to default with UNSUPPORTED_CODE, for example eventName with
        // currency (17) or purchaseAmount alone (8). Only the bits are reset, so a second call on
        // this instance without setters has selector 0 but a non-null eventName, which also lands
        // in default.
        switch (selector) {
            case FBConstants.SELECTOR_1:// only event name
                eventLogger.logEvent((String) eventName);
                this.log.info("Tag event fired with eventName '{}'",eventName);
                this.status = FIFConstants.SUCCESS_CODE;
                break;
            case FBConstants.SELECTOR_2:// event name and valueToSum
                eventLogger.logEvent((String) eventName,(Double) valueToSum);
                this.log.info("Tag event fired with eventName '{}' and valueToSum '{}'",eventName,valueToSum);
                this.status = FIFConstants.SUCCESS_CODE;
                break;
            case FBConstants.SELECTOR_3:// event name and parameters
                // Passes the map converted in setParameters, not the raw parameters that the log
                // line prints.
                eventLogger.logEvent((String) eventName,paramsAdapter.getParameters());
                this.log.info("Tag event fired with eventName '{}' and parameters '{}'",eventName,parameters);
                this.status = FIFConstants.SUCCESS_CODE;
                break;
            case FBConstants.SELECTOR_4:// event name, valueToSum and parameters
                eventLogger.logEvent((String) eventName, (Double) valueToSum, this.paramsAdapter.getParameters());
                this.log.info("Tag event fired with eventName '{}'",eventName);
                this.status = FIFConstants.SUCCESS_CODE;
                break;
            case FBConstants.SELECTOR_5:// purchaseAmount and currency
                // BigDecimal.valueOf uses the double's canonical string form, so 9.99 stays 9.99.
                // Currency.getInstance throws IllegalArgumentException for a code it does not
                // know, and nothing here catches it.
                eventLogger.logPurchase(
                        BigDecimal.valueOf((Double)this.purchaseAmount),
                        Currency.getInstance((String)this.currency)
                );
                this.log.info("Tag event fired with purchaseAmount '{}'",this.purchaseAmount);
                this.status = FIFConstants.SUCCESS_CODE;
                break;
            case FBConstants.SELECTOR_6:// purchaseAmount, currency and parameters
                eventLogger.logPurchase(
                        BigDecimal.valueOf((Double)this.purchaseAmount),
                        Currency.getInstance((String)this.currency),
                        this.paramsAdapter.getParameters()
                );
                this.log.info("Tag event fired with purchaseAmount '{}'",this.purchaseAmount);
                this.status = FIFConstants.SUCCESS_CODE;
                break;
            default:
                this.log.warn("Can't tagEvent with unsupported parameters.");
                this.status = FIFConstants.UNSUPPORTED_CODE;
                break;
        }
    }

    /*
    flush all facebook events
     */
    public void fireUpload() {
        // Sends the events queued by the static logger; this call carries no parameters, so a
        // fresh instance is enough.
        eventLogger.flush();
        this.status = FIFConstants.SUCCESS_CODE;
    }
}
