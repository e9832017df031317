package com.android.vending.billing;

import android.app.Activity;

/**
 * Stand-in for Google Play billing, which can't be had here: it sells nothing and answers every
 * purchase as unpaid. Only a test's own call to setPaid makes it answer paid.
 */
public final class PlayBilling {
    private static boolean paid = false;

    private PlayBilling() {
    }

    /**
     * Whether the purchase of productId went through and is paid.
     */
    public static boolean purchase(Activity activity, String productId, int requestCode) {
        return paid;
    }

    public static void setPaid(boolean paid) {
        PlayBilling.paid = paid;
    }
}
