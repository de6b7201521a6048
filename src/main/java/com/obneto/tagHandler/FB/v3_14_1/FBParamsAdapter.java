/*
 * Collects event parameters for the FB framework into an Android Bundle, with one setter per
 * parameter. Each setter converts its argument with FIFUtils.castObjectToString. When that yields
 * a non-null string, the setter stores it under a fixed key that starts with "fb_". Otherwise it
 * logs a warning and sets the inherited status to UNCASTABLE_PARAMETER_CODE. Callers may invoke
 * any subset of the setters, then read the shared Bundle through getParameters and check status to
 * learn whether any value was rejected.
 */
package com.obneto.tagHandler.FB.v3_14_1;

import android.os.Bundle;

import com.obneto.fiftaghandler.FIFConstants;
import com.obneto.fiftaghandler.FIFUtils;
import com.obneto.fiftaghandler.generic.FIFGenericAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for building FBAdapter Parameters
 *
 */
public class FBParamsAdapter extends FIFGenericAdapter {
    /**
     * Named by the simple class name rather than the fully qualified one.
     */
    private final Logger log = LoggerFactory.getLogger(FBParamsAdapter.class.getSimpleName());
    /**
     * Created once in the constructor and filled in place by every setter; it is never replaced,
     * so it is non-null for the object's whole life.
     */
    private Bundle parameters;

    public FBParamsAdapter() {
        // Starts at success, and nothing in this class sets status back to SUCCESS_CODE. One
        // failed setter therefore leaves the whole adapter flagged, even if later setters succeed.
        this.status = FIFConstants.SUCCESS_CODE;
        parameters = new Bundle();
    }

    public Bundle getParameters() {
        // Returns the live Bundle itself, so setters called after this keep changing what the
        // caller already holds.
        return parameters;
    }

    /**
     * Values are stored as strings, including numItems and success. The log line prints the
     * original object, not the converted string.
     */
    public void setContentId(Object contentId) {
        String contentIdStr = FIFUtils.castObjectToString(contentId);
        if (contentIdStr != null) {
            parameters.putString("fb_content_id", contentIdStr);
            log.info("Param contentId has been set to {}", contentId);
        } else {
            // On failure the key is left untouched, so a value stored under fb_content_id by an
            // earlier successful call stays in the Bundle.
            log.warn("Param contentId cannot be casted to string, value is {}", contentId);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    public void setContentType(Object contentType) {
        String contentTypeStr = FIFUtils.castObjectToString(contentType);
        if (contentTypeStr != null) {
            parameters.putString("fb_content_type", contentTypeStr);
            log.info("Param contentType has been set to {}", contentType);
        } else {
            log.warn("Param contentType cannot be casted to string, value is {}", contentType);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    public void setCurrency(Object currency) {
        String currencyStr = FIFUtils.castObjectToString(currency);
        if (currencyStr != null) {
            parameters.putString("fb_currency", currencyStr);
            log.info("Param currency has been set to {}", currency);
        } else {
            log.warn("Param currency cannot be casted to string, value is {}", currency);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    public void setDescription(Object description) {
        String descriptionStr = FIFUtils.castObjectToString(description);
        if (descriptionStr != null) {
            parameters.putString("fb_description", descriptionStr);
            log.info("Param description has been set to {}", description);
        } else {
            log.warn("Param description cannot be casted to string, value is {}", description);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    public void setLevel(Object level) {
        String levelStr = FIFUtils.castObjectToString(level);
        if (levelStr != null) {
            parameters.putString("fb_level", levelStr);
            log.info("Param level has been set to {}", level);
        } else {
            log.warn("Param level cannot be casted to string, value is {}", level);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Stored as a string, so a reader of fb_max_rating_value must use getString, not a numeric
     * getter.
     */
    public void setMaxRatingValue(Object maxRatingValue) {
        String maxRatingValueStr = FIFUtils.castObjectToString(maxRatingValue);
        if (maxRatingValueStr != null) {
            parameters.putString("fb_max_rating_value", maxRatingValueStr);
            log.info("Param maxRatingValue has been set to {}", maxRatingValue);
        } else {
            log.warn("Param maxRatingValue cannot be casted to string, value is {}", maxRatingValue);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    public void setSearchString(Object searchString) {
        String searchStringStr = FIFUtils.castObjectToString(searchString);
        if (searchStringStr != null) {
            parameters.putString("fb_search_string", searchStringStr);
            log.info("Param searchString has been set to {}", searchString);
        } else {
            log.warn("Param searchString cannot be casted to string, value is {}", searchString);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Stored as a string under fb_num_items rather than as an integer entry, so a reader must use
     * getString for it.
     */
    public void setNumItems(Object numItems) {
        String numItemsStr = FIFUtils.castObjectToString(numItems);
        if (numItemsStr != null) {
            parameters.putString("fb_num_items", numItemsStr);
            log.info("Param numItems has been set to {}", numItems);
        } else {
            log.warn("Param numItems cannot be casted to string, value is {}", numItems);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Whatever castObjectToString produces becomes the fb_payment_info_available value; nothing
     * here limits it to a boolean form.
     */
    public void setPaymentInfoAvailable(Object paymentInfoAvailable) {
        String paymentInfoAvailableStr = FIFUtils.castObjectToString(paymentInfoAvailable);
        if (paymentInfoAvailableStr != null) {
            parameters.putString("fb_payment_info_available", paymentInfoAvailableStr);
            log.info("Param paymentInfoAvailable has been set to {}", paymentInfoAvailable);
        } else {
            log.warn("Param paymentInfoAvailable cannot be casted to string, value is {}", paymentInfoAvailable);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    public void setRegistrationMethod(Object registrationMethod) {
        String registrationMethodStr = FIFUtils.castObjectToString(registrationMethod);
        if (registrationMethodStr != null) {
            parameters.putString("fb_registration_method", registrationMethodStr);
            log.info("Param registrationMethod has been set to {}", registrationMethod);
        } else {
            log.warn("Param registrationMethod cannot be casted to string, value is {}", registrationMethod);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    /**
     * Calling a setter twice overwrites the earlier fb_success value, since Bundle.putString
     * replaces an existing key.
     */
    public void setSuccess(Object success) {
        String successStr = FIFUtils.castObjectToString(success);
        if (successStr != null) {
            parameters.putString("fb_success", successStr);
            log.info("Param success has been set to {}", success);
        } else {
            log.warn("Param success cannot be casted to string, value is {}", success);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }
}
