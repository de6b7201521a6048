/*
 * Holds one shared instance that keeps the application context, the tag manager container holder
 * and the tag manager. On register() it loads handler class names from a raw properties resource
 * and instantiates each one by reflection. The context and the container holder must both be set
 * before register(), because it reads both. Each loaded handler receives the same context and
 * registers itself on the holder's current container.
 */
package com.obneto.fiftaghandler;

import android.content.Context;
import android.content.res.Resources;

import com.obneto.fiftaghandler.generic.FIFGenericFunctionCallTagHandler;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FIFTagHandler
{
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares these fields.
     */
    static final FIFTagHandler instance = new FIFTagHandler();
    private final Logger log = LoggerFactory.getLogger(FIFTagHandler.class.getSimpleName());
    private Context applicationContext;
    private ContainerHolder containerHolder;
    private TagManager tagManager;

    private FIFTagHandler()
    {
    }

    public void setContainerHolder(ContainerHolder containerHolder)
    {
        this.containerHolder = containerHolder;
    }

    public ContainerHolder getContainerHolder()
    {
        return this.containerHolder;
    }

    public Context getApplicationContext()
    {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext)
    {
        this.applicationContext = applicationContext;
    }

    public static FIFTagHandler getInstance()
    {
        return instance;
    }

    /*
    Auto register found function call handlers
      */
    public void register() {
        Resources resources = this.applicationContext.getResources();
        // getIdentifier returns 0 when no raw resource with that name exists in the app package,
        // so a nonzero id means the file is present.
        Boolean fileExists = this.applicationContext.getResources().getIdentifier("fiftaghandler", "raw", this.applicationContext.getPackageName()) != 0;

        if (fileExists) {
            InputStream rawResource = resources.openRawResource(R.raw.fiftaghandler);
            Properties properties = new Properties();

            try (rawResource) {
                properties.load(rawResource);

                // Only the values are read as class names and the keys are ignored; Properties
                // gives no iteration order, so handlers register in no fixed order.
                for (Object fullClassName : properties.values()) {
                    registerTagHandlerReflected(fullClassName.toString());
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            this.log.warn("The file fiftaghandler.properties is missing under res/raw");
        }
    }

    private void registerTagHandlerReflected(String className)
    {
        Class<?> clazz;

        // The class needs an accessible no-argument constructor and must extend
        // FIFGenericFunctionCallTagHandler. Classes that are not found, not accessible or not
        // instantiable are logged and skipped, but a class of another type throws
        // ClassCastException out of register.
        try {
            clazz = Class.forName(className);
            log.info("Registering {}",className);
            FIFGenericFunctionCallTagHandler tagHandler = (FIFGenericFunctionCallTagHandler)clazz.newInstance();
            tagHandler.setApplicationContext(this.applicationContext);
            tagHandler.register(containerHolder.getContainer());
        } catch (ClassNotFoundException e) {
            this.log.info("Skipping {} : Class not found", className);
        } catch (IllegalAccessException e) {
            this.log.info("Skipping {} : Constructor not found", className);
        } catch (InstantiationException e) {
            this.log.info("Skipping {} : Instantiation failed", className);
        }

    }
    public void setTagManager(TagManager tagManager) {
        this.tagManager = tagManager;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

}
