/*
 * Result of GiftCache.buildStats: summed count, largest single count, and that row's tag.
 */
package com.dorratec.db.helper;

public class GiftStats
{
    public int total = 0;
    public String topGiftId = null;
    public int topCount = 0;
}
