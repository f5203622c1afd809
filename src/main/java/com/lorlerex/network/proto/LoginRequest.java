/*
 * Bundles nine optional fields: four strings (uniqueId, deviceModel, versionName, osVersion), four
 * int32 values (channel, versionCode, platform, networkType) and one nested Details in field 8.
 * Every setter raises a presence flag; a(c) writes the flagged fields in ascending field order, h
 * sums their sizes into cachedSize, which g reuses, and mergeFrom sends each known tag back to its
 * setter until a zero tag or a false a(input, tag).
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * Device report sent after login (command 8).
 *
 * Fields: 1 uniqueId, 2 deviceModel (string), 3 channel, 4 versionCode (int32), 5 versionName,
 * 6 platform (int32), 7 osVersion (string), 8 location (Details), 9 networkType (int32).
 */
public final class LoginRequest extends f {
    /**
     * The has-flag, not the value, decides whether a field is sent: an unset uniqueId and one set
     * to "" both read back as "", but only the second is written.
     */
    private boolean hasUniqueId;
    private String uniqueId = "";

    private boolean hasDeviceModel;
    private String deviceModel = "";

    private boolean hasChannel;
    private int channel = 0;

    private boolean hasVersionCode;
    private int versionCode = 0;

    private boolean hasVersionName;
    private String versionName = "";

    private boolean hasPlatform;
    private int platform = 0;

    private boolean hasOsVersion;
    private String osVersion = "";

    private boolean hasLocation;
    private Details location = null;

    private boolean hasNetworkType;
    private int networkType = 0;

    /**
     * Stays -1 until h first runs; setters leave it unchanged.
     */
    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean hasUniqueId() {
        return hasUniqueId;
    }

    /**
     * String setters drop null: the field keeps its previous value and flag, so none of the four
     * string getters can return null.
     */
    public LoginRequest setUniqueId(String value) {
        if (value != null) {
            hasUniqueId = true;
            this.uniqueId = value;
        }
        return this;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public boolean hasDeviceModel() {
        return hasDeviceModel;
    }

    public LoginRequest setDeviceModel(String value) {
        if (value != null) {
            hasDeviceModel = true;
            this.deviceModel = value;
        }
        return this;
    }

    public int getChannel() {
        return channel;
    }

    public boolean hasChannel() {
        return hasChannel;
    }

    /**
     * Int setters accept any value and always mark the field present, so a channel of 0 is written
     * once it has been set.
     */
    public LoginRequest setChannel(int value) {
        hasChannel = true;
        this.channel = value;
        return this;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean hasVersionCode() {
        return hasVersionCode;
    }

    public LoginRequest setVersionCode(int value) {
        hasVersionCode = true;
        this.versionCode = value;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean hasVersionName() {
        return hasVersionName;
    }

    public LoginRequest setVersionName(String value) {
        if (value != null) {
            hasVersionName = true;
            this.versionName = value;
        }
        return this;
    }

    public int getPlatform() {
        return platform;
    }

    public boolean hasPlatform() {
        return hasPlatform;
    }

    public LoginRequest setPlatform(int value) {
        hasPlatform = true;
        this.platform = value;
        return this;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public boolean hasOsVersion() {
        return hasOsVersion;
    }

    public LoginRequest setOsVersion(String value) {
        if (value != null) {
            hasOsVersion = true;
            this.osVersion = value;
        }
        return this;
    }

    public Details getLocation() {
        return location;
    }

    public boolean hasLocation() {
        return hasLocation;
    }

    /**
     * Unlike the string setters, a null Details throws NullPointerException and leaves the
     * previous location in place.
     */
    public LoginRequest setLocation(Details value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasLocation = true;
        this.location = value;
        return this;
    }

    public int getNetworkType() {
        return networkType;
    }

    public boolean hasNetworkType() {
        return hasNetworkType;
    }

    public LoginRequest setNetworkType(int value) {
        hasNetworkType = true;
        this.networkType = value;
        return this;
    }

    @Override
    public void a(c output) {
        // Writes follow field numbers 1 to 9; the strings and the Details go through output.a, the
        // ints through output.b.
        if (hasUniqueId()) {
            output.a(1, getUniqueId());
        }
        if (hasDeviceModel()) {
            output.a(2, getDeviceModel());
        }
        if (hasChannel()) {
            output.b(3, getChannel());
        }
        if (hasVersionCode()) {
            output.b(4, getVersionCode());
        }
        if (hasVersionName()) {
            output.a(5, getVersionName());
        }
        if (hasPlatform()) {
            output.b(6, getPlatform());
        }
        if (hasOsVersion()) {
            output.a(7, getOsVersion());
        }
        if (hasLocation()) {
            output.a(8, getLocation());
        }
        if (hasNetworkType()) {
            output.b(9, getNetworkType());
        }
    }

    @Override
    public int g() {
        // g runs h only while cachedSize is negative, so after a field changes, g keeps returning
        // the old size until h is called.
        if (cachedSize < 0) {
            h();
        }
        return cachedSize;
    }

    @Override
    public int h() {
        // Each term matches a write in a: c.b for the strings and the Details, c.e for the ints;
        // an object with no field set sizes to 0.
        int size = 0;
        if (hasUniqueId()) {
            size += c.b(1, getUniqueId());
        }
        if (hasDeviceModel()) {
            size += c.b(2, getDeviceModel());
        }
        if (hasChannel()) {
            size += c.e(3, getChannel());
        }
        if (hasVersionCode()) {
            size += c.e(4, getVersionCode());
        }
        if (hasVersionName()) {
            size += c.b(5, getVersionName());
        }
        if (hasPlatform()) {
            size += c.e(6, getPlatform());
        }
        if (hasOsVersion()) {
            size += c.b(7, getOsVersion());
        }
        if (hasLocation()) {
            size += c.b(8, getLocation());
        }
        if (hasNetworkType()) {
            size += c.e(9, getNetworkType());
        }
        cachedSize = size;
        return size;
    }

    public LoginRequest mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            // Labels are field number times 8 plus a wire type: the strings and the Details use
            // type 2 (10, 18, 42, 58, and 66 = 8*8+2), the ints type 0 (24, 32, 48, 72).
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    setUniqueId(input.e());
                    break;
                }
                case 18: {
                    setDeviceModel(input.e());
                    break;
                }
                case 24: {
                    setChannel(input.g());
                    break;
                }
                case 32: {
                    setVersionCode(input.g());
                    break;
                }
                case 42: {
                    setVersionName(input.e());
                    break;
                }
                case 48: {
                    setPlatform(input.g());
                    break;
                }
                case 58: {
                    setOsVersion(input.e());
                    break;
                }
                // A new Details is filled for each tag 66 and replaces the previous location;
                // repeated entries are not combined.
                case 66: {
                    Details value = new Details();
                    input.a(value);
                    setLocation(value);
                    break;
                }
                case 72: {
                    setNetworkType(input.g());
                    break;
                }
                // Any other tag goes to the inherited a(input, tag); a false result ends the merge
                // with the fields read so far.
                default: {
                    if (!a(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
