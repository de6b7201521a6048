/*
 * Checks that one registration puts one handler object per SDK on the container: FB_init and the
 * three other FB_ names give the same FBFunctionCallTagHandler, and MAT_init and the six other
 * MAT_ names give the same MATFunctionCallTagHandler.
 */
package com.obneto.fiftaghandler;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tagmanager.Container;
import com.obneto.tagHandler.FB.v3_14_1.FBFunctionCallTagHandler;
import com.obneto.tagHandler.MAT.v3_4_2.MATFunctionCallTagHandler;

import org.junit.Test;

public class FIFTagHandlerTest extends TagHandlerTestBase {

    @Test
    public void registerRegistersEveryShippedHandlerUnderItsNames() {
        Container.FunctionCallTagCallback fb = container.getFunctionCallTagCallback("FB_init");
        assertTrue(fb instanceof FBFunctionCallTagHandler);
        // assertSame compares identity, so a handler built anew for each name would fail here even
        // with the right type; the tag name is the failure message.
        for (String name : new String[] {"FB_set", "FB_tagEvent", "FB_upload"}) {
            assertSame(name, fb, container.getFunctionCallTagCallback(name));
        }
        Container.FunctionCallTagCallback mat = container.getFunctionCallTagCallback("MAT_init");
        assertTrue(mat instanceof MATFunctionCallTagHandler);
        for (String name : new String[] {"MAT_set", "MAT_tagEvent", "MAT_tagScreen", "MAT_tagTransaction",
                "MAT_upload", "MAT_resume"}) {
            assertSame(name, mat, container.getFunctionCallTagCallback(name));
        }
    }
}
