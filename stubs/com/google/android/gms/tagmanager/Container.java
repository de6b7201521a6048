/*
 * Stand-in for Google Play Services' tagmanager Container, which no registry here serves. It keeps
 * the function-call tag callbacks registered by name; getFunctionCallTagCallback hands one back,
 * so that a caller can play GTM's part and fire a tag.
 */
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class Container {

    public interface FunctionCallTagCallback {
        void execute(String functionName, Map<String, Object> parameters);
    }

    private final String containerId;
    private final Map<String, FunctionCallTagCallback> callbacks = new HashMap<>();

    public Container(String containerId) {
        this.containerId = containerId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void registerFunctionCallTagCallback(String customTagName, FunctionCallTagCallback callback) {
        callbacks.put(customTagName, callback);
    }

    public FunctionCallTagCallback getFunctionCallTagCallback(String customTagName) {
        return callbacks.get(customTagName);
    }
}
