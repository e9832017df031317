/*
 * Declares login and logout hooks, each supplied as an Android Intent, Activity or Context.
 */
package com.dradarix.framework;

public interface Facebook {
    android.content.Intent ilogin();
    android.content.Intent ilogout();
    android.app.Activity alogin();
    android.app.Activity alogout();
    android.content.Context clogin();
    android.content.Context clogout();
}
