/*
 * Holds repeated Request devices, optional int version and revision, and repeated SearchResult
 * settings, and moves them between a b input and a c output. mergeFrom reads tags until a zero tag
 * or a refused unknown tag, and routes each field to its add or set method. a(c) writes the fields
 * in field-number order 1 to 4, skipping unset optionals. h() sums per-field amounts from static
 * methods on c and caches the total, which g() returns. For version and revision, the has flags
 * decide whether a value is written or counted, so an explicit zero is still emitted.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigPayload extends f {
    /**
     * Starts as the shared immutable empty list, and addDevice swaps in an ArrayList on the first
     * add. While this list is empty, getDevices().add throws UnsupportedOperationException, so new
     * entries must go through addDevice.
     */
    private List<Request> devices = Collections.emptyList();
    private boolean hasVersion;
    private int version = 0;
    private boolean hasRevision;
    private int revision = 0;
    private List<SearchResult> settings = Collections.emptyList();
    /**
     * -1 means no total has been computed yet. h() overwrites it, but no add or set method resets
     * it, so g() keeps returning the first total even after later changes.
     */
    private int memoizedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public List<Request> getDevices() {
        return this.devices;
    }

    public ConfigPayload addDevice(Request device) {
        if (device == null) {
            throw new NullPointerException();
        }
        // An empty list may still be the immutable shared one, so it is replaced before the first
        // element is added.
        if (this.devices.isEmpty()) {
            this.devices = new ArrayList();
        }
        this.devices.add(device);
        return this;
    }

    public int getVersion() {
        return this.version;
    }

    public boolean hasVersion() {
        return this.hasVersion;
    }

    public ConfigPayload setVersion(int value) {
        this.hasVersion = true;
        this.version = value;
        return this;
    }

    public int getRevision() {
        return this.revision;
    }

    public boolean hasRevision() {
        return this.hasRevision;
    }

    public ConfigPayload setRevision(int value) {
        this.hasRevision = true;
        this.revision = value;
        return this;
    }

    public List<SearchResult> getSettings() {
        return this.settings;
    }

    public ConfigPayload addSetting(SearchResult setting) {
        if (setting == null) {
            throw new NullPointerException();
        }
        if (this.settings.isEmpty()) {
            this.settings = new ArrayList();
        }
        this.settings.add(setting);
        return this;
    }

    @Override
    public void a(c output) {
        for (Request device : getDevices()) {
            output.a(1, device);
        }
        if (hasVersion()) {
            output.b(2, getVersion());
        }
        if (hasRevision()) {
            output.b(3, getRevision());
        }
        for (SearchResult setting : getSettings()) {
            output.a(4, setting);
        }
    }

    @Override
    public int g() {
        if (this.memoizedSize < 0) {
            h();
        }
        return this.memoizedSize;
    }

    @Override
    public int h() {
        int size = 0;
        for (Request device : getDevices()) {
            size += c.b(1, device);
        }
        if (hasVersion()) {
            size += c.e(2, getVersion());
        }
        if (hasRevision()) {
            size += c.e(3, getRevision());
        }
        for (SearchResult setting : getSettings()) {
            size += c.b(4, setting);
        }
        this.memoizedSize = size;
        return size;
    }

    public ConfigPayload mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            // Each case value is the field number times eight, plus 2 for nested messages or 0 for
            // ints: devices give 1*8+2 = 10, version 2*8+0 = 16, revision 3*8+0 = 24 and settings
            // 4*8+2 = 34.
            switch (tag) {
                // A zero tag ends the read: break leaves the switch and reaches return this.
                case 0:
                    break;
                case 10:
                    Request device = new Request();
                    input.a(device);
                    // Repeated fields append, so merging into a filled payload keeps the earlier
                    // entries, while setVersion and setRevision overwrite with the last value
                    // read.
                    addDevice(device);
                    continue;
                case 16:
                    setVersion(input.g());
                    continue;
                case 24:
                    setRevision(input.g());
                    continue;
                case 34:
                    SearchResult setting = new SearchResult();
                    input.a(setting);
                    addSetting(setting);
                    continue;
                default:
                    // A tag with no case goes to the inherited a(input, tag). A false result ends
                    // the read the same way as tag 0, and a true result keeps reading.
                    if (!a(input, tag)) {
                        break;
                    } else {
                        continue;
                    }
            }
            return this;
        }
    }
}
