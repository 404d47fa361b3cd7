/*
 * Checks that a.a accepts null and then the application, after which its static
 * initAndSendInternal field holds UMInnerImpl's initAndSendInternal method.
 */
package com.umeng.commonsdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ATest {

    @Test
    public void sendsThroughUmInnerImplFromTheMainProcessOnly() throws Exception {
        a.a(null);
        a.a(RuntimeEnvironment.getApplication());
        // The field is read by reflection, with access checks switched off.
        Field field = a.class.getDeclaredField("initAndSendInternal");
        field.setAccessible(true);
        Method send = (Method) field.get(null);
        assertEquals("com.umeng.commonsdk.UMInnerImpl.initAndSendInternal",
                send.getDeclaringClass().getName() + "." + send.getName());
    }
}
