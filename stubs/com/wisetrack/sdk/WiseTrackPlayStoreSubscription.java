// Stand-in for the WiseTrack SDK (an analytics service): it keeps what it is given and sends nothing.
package com.wisetrack.sdk;

public class WiseTrackPlayStoreSubscription {
    private final long price;
    private final String currency;
    private final String sku;
    private final String orderId;
    private final String signature;
    private final String purchaseToken;

    public WiseTrackPlayStoreSubscription(long price, String currency, String sku, String orderId,
            String signature, String purchaseToken) {
        this.price = price;
        this.currency = currency;
        this.sku = sku;
        this.orderId = orderId;
        this.signature = signature;
        this.purchaseToken = purchaseToken;
    }

    public long getPrice() { return price; }
    public String getCurrency() { return currency; }
    public String getSku() { return sku; }
    public String getOrderId() { return orderId; }
    public String getSignature() { return signature; }
    public String getPurchaseToken() { return purchaseToken; }
}
