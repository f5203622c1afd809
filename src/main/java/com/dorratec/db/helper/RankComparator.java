/*
 * Orders Envelope objects newest first by timestamp. Code 1 reads the config timestamp, code 2
 * reads the detail timestamp, and any other code uses the current time, read once per call.
 */
package com.dorratec.db.helper;

import com.lorlerex.network.proto.Envelope;

import java.util.Comparator;

class RankComparator implements Comparator
{
    @Override
    public int compare(Object cp1, Object cp2)
    {
        return compareByTime((Envelope) cp1, (Envelope) cp2);
    }

    /**
     * cp2's time is compared against cp1's, so cp1 at 100 and cp2 at 200 gives a positive result
     * and cp1 sorts after cp2.
     */
    public int compareByTime(Envelope cp1, Envelope cp2)
    {
        long time1 = System.currentTimeMillis();
        long time2 = time1;

        if (cp2.getCode() == 1)
        {
            time1 = cp2.getConfig().getTimestamp();
        }
        else if (cp2.getCode() == 2)
        {
            time1 = cp2.getDetail().getTimestamp();
        }

        if (cp1.getCode() == 1)
        {
            time2 = cp1.getConfig().getTimestamp();
        }
        else if (cp1.getCode() == 2)
        {
            time2 = cp1.getDetail().getTimestamp();
        }

        // Returns 0 for equal times, so equal times are treated as equal.
        return Long.compare(time1, time2);
    }

}
