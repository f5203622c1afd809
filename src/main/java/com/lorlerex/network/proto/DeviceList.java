/*
 * Holds a repeated list of Request entries as field 1. mergeFrom fills the list, and a(c) writes
 * it in list order. h() sums one amount per entry and caches the total for g().
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeviceList extends f {
    /**
     * This is the shared immutable empty list until addDevice puts in an ArrayList, so adding
     * through getDevices() while the list is empty throws UnsupportedOperationException.
     */
    private List<Request> devices = Collections.emptyList();
    private int memoizedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public List<Request> getDevices() {
        return devices;
    }

    public DeviceList addDevice(Request device) {
        if (device == null) {
            throw new NullPointerException();
        }
        if (this.devices.isEmpty()) {
            this.devices = new ArrayList<Request>();
        }
        this.devices.add(device);
        return this;
    }

    @Override
    public void a(c output) {
        for (Request device : getDevices()) {
            output.a(1, device);
        }
    }

    @Override
    public int g() {
        // A negative value means h() has not run yet. The cached sum is not cleared when devices
        // are added afterwards.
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
        this.memoizedSize = size;
        return size;
    }

    public DeviceList mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                // Tag 10 is field 1 times eight plus 2. Each occurrence is read into a fresh
                // Request and appended, so merging keeps the existing devices.
                case 10:
                    Request device = new Request();
                    input.a(device);
                    addDevice(device);
                    continue;
                default:
                    // Unmatched tags go to the inherited a(input, tag), and a false result stops
                    // the read.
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
