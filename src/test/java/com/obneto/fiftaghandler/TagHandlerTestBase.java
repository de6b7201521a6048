package com.obneto.fiftaghandler;

import com.google.android.gms.tagmanager.Container;
import com.obneto.fiftaghandler.generic.FIFGenericFunctionCallTagHandler;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Joins the library as an app does: registers the shipped handlers on a stand-in container, then
 * fires tags through the callbacks that the container holds, as GTM does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TagHandlerTestBase {

    protected Container container;

    @Before
    public void registerHandlers() {
        // A new container for each test, so no callback registered in an earlier test remains on
        // it.
        container = new Container("GTM-TEST");
        FIFTagHandler.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        // FIFTagHandler is one shared instance, so its context and holder are set again before
        // each register.
        FIFTagHandler.getInstance().setContainerHolder(() -> container);
        FIFTagHandler.getInstance().register();
    }

    /** Fires the tag and returns the status that its handler kept. */
    protected int fire(String tag, Map<String, Object> parameters) {
        FIFGenericFunctionCallTagHandler handler =
                (FIFGenericFunctionCallTagHandler) container.getFunctionCallTagCallback(tag);
        handler.execute(tag, parameters);
        // Read after execute: 0 means sent, and the tests expect -1, -2, -3 and 1 for refused
        // calls.
        return handler.status;
    }

    /** What a stand-in SDK logged under its tag, and forgets it. */
    protected List<String> takeLogs(String tag) {
        List<String> messages = ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
        // This clears the log of every tag, not only the one asked for.
        ShadowLog.clear();
        return messages;
    }
}
