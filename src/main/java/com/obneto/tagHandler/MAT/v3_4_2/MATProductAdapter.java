/*
 * Holds one product's name, price, quantity and revenue for MAT. Each setter converts its Object
 * argument through FIFUtils into a String, Double or Integer before storing it. A value that fails
 * to convert is not stored; instead it sets the inherited status to UNCASTABLE_PARAMETER_CODE,
 * which nothing in this class clears.
 */
package com.obneto.tagHandler.MAT.v3_4_2;

import com.obneto.fiftaghandler.FIFConstants;
import com.obneto.fiftaghandler.FIFUtils;
import com.obneto.fiftaghandler.generic.FIFGenericAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MATAdapter class for Product like data
 */
public class MATProductAdapter extends FIFGenericAdapter {
    private final Logger log = LoggerFactory.getLogger(MATProductAdapter.class.getSimpleName());

    // MAT Product parameters
    private Object name;
    /**
     * Declared as Object, but the setters only ever store the converted type here, or leave null
     * if no setter call succeeded; the getters return the stored value as is.
     */
    private Object price;
    private Object quantity;
    private Object revenue;

    public MATProductAdapter() {
        status = FIFConstants.SUCCESS_CODE;
    }

    public Object getName() {
        return name;
    }

    public Object getPrice() {
        return price;
    }

    public Object getQuantity() {
        return quantity;
    }

    public Object getRevenue() {
        return revenue;
    }

    public void setName(Object n) {
        String nameStr = FIFUtils.castObjectToString(n);
        if(nameStr != null) {
            this.name = nameStr;
            // Logs the stored, converted value on success but the raw input on failure.
            log.info("Param name has been set to {}", name);
        }else {
            log.warn("Param name cannot be casted to string, value is {}", n);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    public void setPrice(Object p) {
        Double priceDbl = FIFUtils.castObjectToDouble(p);
        if(priceDbl != null) {
            this.price = priceDbl;
            log.info("Param price has been set to {}", price);
        }else {
            // A rejected price leaves any earlier price in place, so the adapter can hold an old
            // value alongside a failure status.
            log.warn("Param price cannot be casted to Double, value is {}", p);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    public void setQuantity(Object q) {
        // Quantity goes through the Integer conversion, while price and revenue use the Double
        // one.
        Integer qInt = FIFUtils.castObjectToInteger(q);
        if(qInt != null) {
            this.quantity = qInt;
            log.info("Param quantity has been set to {}", quantity);
        }else {
            log.warn("Param quantity cannot be casted to Integer, value is {}", q);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }

    public void setRevenue(Object r) {
        Double revenueDbl = FIFUtils.castObjectToDouble(r);
        if(revenueDbl != null){
            this.revenue = revenueDbl;
            log.info("Param revenue has been set to {}", revenue);
        }else {
            log.warn("Param revenue cannot be casted to Double, value is {}", r);
            this.status = FIFConstants.UNCASTABLE_PARAMETER_CODE;
        }
    }
}
