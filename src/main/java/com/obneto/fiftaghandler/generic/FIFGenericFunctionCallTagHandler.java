/*
 * Base for tag manager function call handlers: a subclass registers its function names on a
 * container and receives calls to them through execute. Names are built as the framework name, an
 * underscore and the function name. Status holds the result code of the last handled call and
 * starts at 0, which equals SUCCESS_CODE.
 */
package com.obneto.fiftaghandler.generic;

import android.content.Context;

import com.google.android.gms.tagmanager.Container;

import java.util.Map;

/*
Generic class to be extended for each framework handler
 */
public abstract class FIFGenericFunctionCallTagHandler implements Container.FunctionCallTagCallback
{
    public String frameworkName;
    public String frameworkVersion;
    /**
     * No constructor sets frameworkFullName, so it stays null until setFrameworkFullName is
     * called.
     */
    public String frameworkFullName;
    public String handlerVersion;
    public int status;
    /**
     * FIFTagHandler fills this before calling register when it loads the handler by reflection.
     */
    private Context applicationContext;

    public FIFGenericFunctionCallTagHandler()
    {
    }

    @Override
    public abstract void execute(String functionName, Map<String, Object> parameters);

    public abstract void register(Container container);

    public FIFGenericFunctionCallTagHandler(String frameworkName, String frameworkVersion,
                                            String handlerVersion) {
        this.frameworkName = frameworkName;
        this.frameworkVersion = frameworkVersion;
        this.handlerVersion = handlerVersion;
    }

    public Context getApplicationContext()
    {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext)
    {
        this.applicationContext = applicationContext;
    }

    public String getFrameworkFunctionName(String methodName) {
        return this.frameworkName + "_" + methodName;
    }

    public String getFrameworkName() {
        return frameworkName;
    }

    public void setFrameworkName(String frameworkName) {
        this.frameworkName = frameworkName;
    }

    public String getFrameworkVersion() {
        return frameworkVersion;
    }

    public void setFrameworkVersion(String frameworkVersion) {
        this.frameworkVersion = frameworkVersion;
    }

    public String getFrameworkFullName() {
        return frameworkFullName;
    }

    public void setFrameworkFullName(String frameworkFullName) {
        this.frameworkFullName = frameworkFullName;
    }

    public void setHandlerVersion(String handlerVersion) {
        this.handlerVersion = handlerVersion;
    }

    /**
     * Gives the same result as getFrameworkFunctionName: for framework "FB" and "init" it returns
     * "FB_init", which must match the names used in register and execute.
     */
    public String encodeGTMFunctionName(String gtmFunctionName) {
        return this.frameworkName  + "_" + gtmFunctionName;
    }
}
