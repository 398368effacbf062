/*
 * Turns a billing Purchase into one stored string, made of its original JSON, then '|', then its
 * signature, and turns that string back into a Purchase.
 */
package app.purchase.db;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.text.StringsKt;

import org.json.JSONException;

public final class PurchaseConverter {
    public final Purchase parsePurchase(String data) throws JSONException {
        // The input needs at least one '|'; otherwise get(1) throws IndexOutOfBoundsException.
        List<String> arr = StringsKt.split(data, new char[]{'|'}, false, 0);
        return new Purchase(arr.get(0), arr.get(1));
    }

    public final String serializePurchase(Purchase purchase) {
        return purchase.getOriginalJson() + "|" + purchase.getSignature();
    }
}
