/*
 * Starts an internal send step once per main-process call, choosing between a direct international
 * path and a reflectively found UMInnerImpl method. The static initializer resolves that method
 * once; a later call to the method below uses it only when the lookup succeeded.
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.statistics.SdkVersion;
import com.umeng.commonsdk.utils.UMUtils;

import java.lang.reflect.Method;

public class a {

    private static Class<?> umInnerImpl = null;
    private static Method initAndSendInternal = null;

    static {
        // Any failure, such as the class being absent, is ignored and leaves both fields null.
        try {
            Class<?> clazz = Class.forName("com.umeng.commonsdk.UMInnerImpl");
            if (clazz != null) {
                umInnerImpl = clazz;
                Class<?>[] params = {Context.class};
                Method m = umInnerImpl.getDeclaredMethod("initAndSendInternal", params);
                if (m != null) {
                    initAndSendInternal = m;
                }
            }
        } catch (Throwable e) {
        }

    }

    public static void a(Context con) {
        if (con == null) {
            return;
        }

        // Calls from secondary processes return without sending.
        if (!UMUtils.isMainProgress(con)) {
            return;
        }

        if (SdkVersion.SDK_TYPE == 1) {
            UMConfigureInternation.sendInternal(con);
        } else {
            // When reflection found nothing, this branch does nothing and reports no error.
            if ((umInnerImpl != null) && (initAndSendInternal != null)) {
                try {
                    initAndSendInternal.invoke(umInnerImpl, con);
                } catch (Throwable e) {
                }
            }
        }
    }

}
