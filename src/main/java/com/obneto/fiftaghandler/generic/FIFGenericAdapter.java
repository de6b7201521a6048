/*
 * Base for adapters that Jackson fills from a parameter map; status starts at success and flags
 * keys that no setter handles.
 */
package com.obneto.fiftaghandler.generic;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.obneto.fiftaghandler.FIFConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FIFGenericAdapter {

    private final Logger log = LoggerFactory.getLogger(FIFGenericAdapter.class.getSimpleName());

    public int status = FIFConstants.SUCCESS_CODE;

    protected FIFGenericAdapter() {

    }

    /*
    handle set unknown parameter
     */
    @JsonAnySetter
    public void set(String key,
                    String value) {
        // Jackson calls this for each key with no matching setter, so a single unknown key turns
        // status into UNSUPPORTED_CODE while the known keys still apply.
        this.log.warn("Parameter {} in unknown for current handler",key);
        this.status = FIFConstants.UNSUPPORTED_CODE;
    }
}
