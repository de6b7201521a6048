/*
 * Binds the FB framework functions to a tag manager container. register adds the init, set,
 * tagEvent and upload names with this object as the callback, and execute dispatches each incoming
 * name to a private handler. Every handler except init refuses to run until init has succeeded,
 * since each checks FBAdapter's static initialized flag. Each handler copies the resulting code
 * into status.
 */
package com.obneto.tagHandler.FB.v3_14_1;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obneto.fiftaghandler.FIFConstants;
import com.obneto.fiftaghandler.generic.FIFGenericFunctionCallTagHandler;
import com.google.android.gms.tagmanager.Container;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
facebook SDK generic function call tag handler
 */
public class FBFunctionCallTagHandler extends FIFGenericFunctionCallTagHandler {

    private final Logger log = LoggerFactory.getLogger(FBFunctionCallTagHandler.class.getSimpleName());

    public FBFunctionCallTagHandler() {
        // Fixes the prefix to "FB", so the registered names become FB_init, FB_set, FB_tagEvent
        // and FB_upload.
        super(FBConstants.FRAMEWORK_NAME, FBConstants.FRAMEWORK_VERSION, FBConstants.HANDLER_VERSION);
        this.frameworkName = FBConstants.FRAMEWORK_NAME;
    }

    /*
    execute function to handle function calls
     */
    @Override
    public void execute(String functionName, Map<String, Object> parameters) {

        // toString is called on parameters directly, so the map must not be null. A name that
        // matches none of the four branches is ignored and leaves status as it was.
        this.log.info("Function '{}' has been received with parameters {}",functionName, parameters.toString());

        if (functionName.equals(this.encodeGTMFunctionName(FIFConstants.GTM_INIT))) {
            this.init(parameters);
        } else if (functionName.equals(this.encodeGTMFunctionName(FIFConstants.GTM_SET))) {
            this.set(parameters);
        } else if (functionName.equals(this.encodeGTMFunctionName(FIFConstants.GTM_TAGEVENT))) {
            this.tagEvent(parameters);
        } else if (functionName.equals(this.encodeGTMFunctionName(FIFConstants.GTM_UPLOAD))) {
            this.upload(parameters);
        }
    }

    /*
    register all supported functions
     */
    @Override
    public void register(Container container) {
        // These names must match the branches in execute; tagScreen and the other FIFConstants
        // names are not registered, so the container never routes them here.
        this.log.info("Registering function for container '{} ",container.getContainerId());

        container.registerFunctionCallTagCallback(this.encodeGTMFunctionName(FIFConstants.GTM_INIT), this);
        container.registerFunctionCallTagCallback(this.encodeGTMFunctionName(FIFConstants.GTM_SET), this);
        container.registerFunctionCallTagCallback(this.encodeGTMFunctionName(FIFConstants.GTM_TAGEVENT), this);
        container.registerFunctionCallTagCallback(this.encodeGTMFunctionName(FIFConstants.GTM_UPLOAD), this);
    }

    /*
    handle init function call
     */
    private void init(Map<String,Object> parameters) {
        // The parameter map is not read. The static flag takes the outcome of this attempt, so an
        // init that fails for lack of a context also clears a flag set by an earlier success.
        FBAdapter adapter = new FBAdapter();
        adapter.fireInit();
        this.status = adapter.status;
        FBAdapter.setInitialized(this.status == FIFConstants.SUCCESS_CODE);
    }

    /*
    handle set function call, this is used to map the parameters
     */
    private void set(Map<String,Object> parameters) {
        if (! FBAdapter.isInitialized()) {
            this.log.warn("Attempting to set without initialization");
            this.status = FIFConstants.NOT_INITIALIZED_CODE;
            return;
        }

        ObjectMapper objectMapper = new ObjectMapper();
        FBAdapter adapter;

        try {
            // Jackson invokes the adapter's setters, so the only lasting effect is a global one
            // such as flush behavior; the adapter is dropped once its status is read.
            adapter = objectMapper.convertValue(parameters,FBAdapter.class);
        } catch (Exception e) {
            e.printStackTrace();
            this.status = FIFConstants.FAILED_TO_MAP_CODE;
            return;
        }

        this.status = adapter.status;
    }

    /*
    handle tagEvent function call, use adapter to map the parameters and then tag event
     */
    private void tagEvent(Map<String,Object> parameters) {
        if (! FBAdapter.isInitialized()) {
            this.log.warn("Attempting to tagEvent without initialization");
            this.status = FIFConstants.NOT_INITIALIZED_CODE;
            return;
        }

        ObjectMapper objectMapper = new ObjectMapper();
        FBAdapter adapter ;

        try {
            // Each call maps into a new adapter, so its selector starts at 0 and only keys in this
            // map set bits.
            adapter = objectMapper.convertValue(parameters,FBAdapter.class);
        } catch (Exception e) {
            e.printStackTrace();
            this.status = FIFConstants.FAILED_TO_MAP_CODE;
            return;
        }

        // fireTagEvent sets status on every path, so a setter's cast failure is replaced by the
        // event's own result.
        adapter.fireTagEvent();
        this.status = adapter.status;
    }

    /*
    handle upload function call, use adapter to flush facebook events
     */
    private void upload(Map<String,Object> parameters) {
        if (! FBAdapter.isInitialized()) {
            this.log.warn("Attempting to upload without initialization");
            this.status = FIFConstants.NOT_INITIALIZED_CODE;
            return;
        }

        FBAdapter adapter = new FBAdapter();
        adapter.fireUpload();
        this.status = adapter.status;
    }

}
