/*
 * Holds the app-wide settings that BaseEngine reads once setConfig has stored them: page identity
 * and colours, the network, push, login and billing clients, crypto material, and the report
 * endpoint. All fields are public and mutable, and they default to zero or null, so callers set
 * only what they use.
 */
package com.lorlerex.app;

import com.dorratec.R;
import com.lorlerex.locate.user.DoneListener;
import com.lorlerex.billing.PurchaseRecords;
import com.lorlerex.billing.UploadCallback;
import com.lorlerex.network.NetworkApi;
import com.lorlerex.network.queue.RequestPolicy;
import com.lorlerex.network.push.PushNotifier;

public class AppConfig {
    /**
     * Chooses the colour in getThemeColor and is the value BaseEngine.matchesConfigCode compares
     * against.
     */
    public int pageId = 0;
    public int retryLimit = 3;
    public String title = null;
    public Class<?> activityClass = null;
    public Class<?> targetClass = null;
    public String url = null;
    public String pageName = null;
    public String hint = null;
    public String description = null;
    /**
     * Returned by BaseEngine.getNetworkService.
     */
    public NetworkApi networkClient = null;
    public int flags = 0;
    public String account = null;
    /**
     * Passed to CryptoUtil.initRsaKeys by EncryptInitTask during boot.
     */
    public byte[] token = null;
    public DoneListener userConfig = null;
    public CompletionCallback callback = null;
    public RequestPolicy connectionOptions = null;
    public PurchaseRecords dataQueue = null;
    public UploadCallback dataStore = null;
    public int mode = 0;
    public String tag = null;
    public String extra = null;
    /**
     * Returned by BaseEngine.getPushManager; PushBootTask sends it event 0 after a successful push
     * boot.
     */
    public PushNotifier pushClient = null;
    public int sequence = 0;
    public int appIconResId = 0;
    /** Packet bodies of at least this many bytes are deflated before encryption. */
    public int compressThreshold = 0;
    /** Copied into every packet header. */
    public int maxSize = 0;
    public int delay = 0;
    /** Google Play licence key and the request code of the purchase activity. */
    public String publicKey = null;
    public int payRequestCode = 0;
    /** Where ReportService sends its queue. */
    public String reportHost = null;
    public int reportPort = 0;

    /**
     * Maps pageId to a colour resource: 10011 gives the secondary colour and 10022 the tertiary
     * one; 10000 or any other value, including the default 0, gives the default colour.
     */
    public int getThemeColor() {
    	switch (pageId) {
        case 10000:
            return ResourceUtils.getColor(R.color.page_color_default);
        case 10011:
            return ResourceUtils.getColor(R.color.page_color_secondary);
        case 10022:
            return ResourceUtils.getColor(R.color.page_color_tertiary);
        default:
            return ResourceUtils.getColor(R.color.page_color_default);
    }
    }
}
