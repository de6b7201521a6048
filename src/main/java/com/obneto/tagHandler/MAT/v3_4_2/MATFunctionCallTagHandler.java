/*
 * Receives Google Tag Manager function-call tags for the MAT framework and routes each one to an
 * action on MATAdapter. register subscribes this object to seven encoded function names on a
 * Container, and execute matches an incoming name against the same seven to pick a private
 * handler. Every handler except init first checks a static initialized flag on MATAdapter, so init
 * must succeed before the others do anything. Each handler that runs past that check builds or
 * converts a MATAdapter, fires at most one action, and copies the adapter's status into this
 * handler's status field.
 */
package com.obneto.tagHandler.MAT.v3_4_2;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obneto.fiftaghandler.FIFConstants;
import com.obneto.fiftaghandler.generic.FIFGenericFunctionCallTagHandler;
import com.google.android.gms.tagmanager.Container;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MATFunctionCallTagHandler extends FIFGenericFunctionCallTagHandler {

    private final Logger log = LoggerFactory.getLogger(MATFunctionCallTagHandler.class.getSimpleName());

    public MATFunctionCallTagHandler() {
        super(MATConstants.FRAMEWORK_NAME, MATConstants.FRAMEWORK_VERSION, MATConstants.HANDLER_VERSION);
        this.frameworkName = MATConstants.FRAMEWORK_NAME;
    }

    @Override
    public void execute(String functionName, Map<String, Object> parameters) {

        // parameters is dereferenced for logging before any dispatch, so a null map fails here.
        log.info("Function '{}' has been received with parameters {}", functionName, parameters.toString());

        // Names are compared after the same encodeGTMFunctionName encoding used in register, so
        // the two lists must stay in step. A name matching none of them is ignored and leaves
        // status unchanged.
        if (functionName.equals(encodeGTMFunctionName(FIFConstants.GTM_INIT))){
            init(parameters);
        }else if (functionName.equals(encodeGTMFunctionName(FIFConstants.GTM_SET))){
            set(parameters);
        }else if (functionName.equals(encodeGTMFunctionName(FIFConstants.GTM_TAGEVENT))){
            tagEvent(parameters);
        }else if (functionName.equals(encodeGTMFunctionName(FIFConstants.GTM_TAGTRANSACTION))){
            tagTransaction(parameters);
        }else if (functionName.equals(encodeGTMFunctionName(FIFConstants.GTM_TAGSCREEN))){
            tagScreen(parameters);
        }else if (functionName.equals(encodeGTMFunctionName(FIFConstants.GTM_UPLOAD))){
            upload(parameters);
        }else if (functionName.equals(encodeGTMFunctionName(FIFConstants.GTM_RESUME))){
            resume(parameters);
        }
    }

    @Override
    public void register(Container container) {
        log.info("Registering function for container '{} ", container.getContainerId());

        // One callback object is registered for all seven names, which is why execute has to tell
        // them apart by functionName.
        container.registerFunctionCallTagCallback(encodeGTMFunctionName(FIFConstants.GTM_INIT), this);
        container.registerFunctionCallTagCallback(encodeGTMFunctionName(FIFConstants.GTM_SET), this);
        container.registerFunctionCallTagCallback(encodeGTMFunctionName(FIFConstants.GTM_TAGEVENT), this);
        container.registerFunctionCallTagCallback(encodeGTMFunctionName(FIFConstants.GTM_TAGSCREEN), this);
        container.registerFunctionCallTagCallback(encodeGTMFunctionName(FIFConstants.GTM_TAGTRANSACTION), this);
        container.registerFunctionCallTagCallback(encodeGTMFunctionName(FIFConstants.GTM_UPLOAD), this);
        container.registerFunctionCallTagCallback(encodeGTMFunctionName(FIFConstants.GTM_RESUME), this);
    }

    private void init(Map<String, Object> parameters){

        ObjectMapper objectMapper = new ObjectMapper();
        MATAdapter adapter;
        try {
            // Jackson populates a new MATAdapter from the map; a mapping error throws
            // IllegalArgumentException, which the catch reports as FAILED_TO_MAP_CODE.
            adapter = objectMapper.convertValue(parameters, MATAdapter.class);
        }catch (Exception ex) {
            ex.printStackTrace();
            status = FIFConstants.FAILED_TO_MAP_CODE;
            // Returning here leaves the initialized flag as it was, so a mapping failure neither
            // enables nor disables later calls.
            return;
        }

        adapter.fireInit();
        status = adapter.status;
        // The flag is static and shared by every handler instance. An init that completes but
        // reports failure clears the flag, which blocks set, tagEvent and the rest until a later
        // init succeeds.
        MATAdapter.setInitialized(status == FIFConstants.SUCCESS_CODE);
    }

    private void set(Map<String, Object> parameters){
        // Is initialized
        if (!MATAdapter.isInitialized()) {
            log.warn("Attempting to set without initialization");
            status = FIFConstants.NOT_INITIALIZED_CODE;
            return;
        }

        ObjectMapper objectMapper = new ObjectMapper();
        MATAdapter adapter;
        try {
            adapter = objectMapper.convertValue(parameters, MATAdapter.class);
        }catch (Exception ex) {
            ex.printStackTrace();
            status = FIFConstants.FAILED_TO_MAP_CODE;
            return;
        }

        // No fire call is made, so set has no effect beyond what MATAdapter does while Jackson
        // populates it. status reports whatever the adapter recorded during that conversion.
        status = adapter.status;
    }

    private void tagEvent(Map<String, Object> parameters){
        // Is initialized
        if (!MATAdapter.isInitialized()) {
            log.warn("Attempting to tag event without initialization");
            status = FIFConstants.NOT_INITIALIZED_CODE;
            return;
        }

        ObjectMapper objectMapper = new ObjectMapper();
        MATAdapter adapter;
        try {
            adapter = objectMapper.convertValue(parameters, MATAdapter.class);
        }catch (Exception ex) {
            ex.printStackTrace();
            status = FIFConstants.FAILED_TO_MAP_CODE;
            return;
        }

        // Fired only after a successful conversion, so the event sees every parameter from the
        // map.
        adapter.fireTagEvent();
        status = adapter.status;
    }

    private void tagScreen(Map<String, Object> parameters){
        // Is initialized
        if (!MATAdapter.isInitialized()) {
            log.warn("Attempting to tag screen without initialization");
            status = FIFConstants.NOT_INITIALIZED_CODE;
            return;
        }

        ObjectMapper objectMapper = new ObjectMapper();
        MATAdapter adapter;
        try {
            adapter = objectMapper.convertValue(parameters, MATAdapter.class);
        }catch (Exception ex) {
            ex.printStackTrace();
            status = FIFConstants.FAILED_TO_MAP_CODE;
            return;
        }

        adapter.fireTagScreen();
        status = adapter.status;
    }

    private void tagTransaction(Map<String, Object> parameters){
        // Is initialized
        if (!MATAdapter.isInitialized()) {
            log.warn("Attempting to tag transaction without initialization");
            status = FIFConstants.NOT_INITIALIZED_CODE;
            return;
        }

        ObjectMapper objectMapper = new ObjectMapper();
        MATAdapter adapter;
        try {
            adapter = objectMapper.convertValue(parameters, MATAdapter.class);
        }catch (Exception ex) {
            ex.printStackTrace();
            status = FIFConstants.FAILED_TO_MAP_CODE;
            return;
        }

        adapter.fireTagTransaction();
        status = adapter.status;
    }

    private void upload(Map<String, Object> parameters){
        // Is initialized
        if (!MATAdapter.isInitialized()) {
            log.warn("Attempting to upload without initialization");
            status = FIFConstants.NOT_INITIALIZED_CODE;
            return;
        }

        // The parameter map is ignored and the action fires on a default-constructed adapter, so
        // no mapping error can occur here.
        MATAdapter adapter = new MATAdapter(); // We do not need parameters for upload
        adapter.fireUpload();
        status = adapter.status;
    }

    private void resume(Map<String, Object> parameters){
        // Is initialized
        if (!MATAdapter.isInitialized()) {
            log.warn("Attempting to close without initialization");
            status = FIFConstants.NOT_INITIALIZED_CODE;
            return;
        }

        // Like upload, this skips mapping and passes only the initialization check before firing.
        MATAdapter adapter = new MATAdapter(); // We do not need parameters for resume
        adapter.fireResume();
        status = adapter.status;
    }
}
