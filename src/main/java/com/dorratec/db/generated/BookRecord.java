/*
 * Row object for goods items that stores every goods value as text, plus spare integer, text and
 * byte columns. The getters and setters store and return the raw values. A private toInt helper
 * turns the text count, price and order into ints, and the derived getters build on it; for
 * example, isStatusZero rests on getStatusCodeInt and through it on toInt. Nothing checks on input
 * that the text is numeric, and parsing runs again on each call.
 */
package com.dorratec.db.generated;

/**
 * Row of table GIFT_GOODS: one gift or store item. Every goods column is text as the server
 * sends it: uniqueKey is the goods id, coverUrl its name, description its picture url,
 * statusCode its price in coins, remark its animation url.
 */
public class BookRecord {

    private Long id;
    private String salesType;
    private String uniqueKey;
    private String coverUrl;
    private String description;
    /**
     * Held as text; getTotalCount reads it through toInt.
     */
    private String goodsCount;
    /**
     * Held as text; getStatusCodeInt and isStatusZero parse it on each call.
     */
    private String statusCode;
    private String goodsMoney;
    private String goodsUserDay;
    /**
     * Held as text and read as a number by getProgressValue.
     */
    private String goodsTimes;
    private String goodsFeature;
    /**
     * isFlagSet compares this to "1" exactly.
     */
    private String goodsPromotion;
    private String category;
    private String goodsPromotionMoney;
    private String goodsProduceId;
    private String remark;
    private Integer extInt1;
    private String extString1;
    private Integer extInt2;
    private Integer extInt3;
    private String extString2;
    private String extString3;
    private byte[] extData1;
    private byte[] extData2;

    public BookRecord() {
    }

    /**
     * Argument order follows the column order of the table, and no value is parsed or checked
     * here; a bad number only surfaces when a derived getter reads it.
     */
    public BookRecord(Long id, String salesType, String uniqueKey, String coverUrl, String description, String goodsCount, String statusCode, String goodsMoney, String goodsUserDay, String goodsTimes, String goodsFeature, String goodsPromotion, String category, String goodsPromotionMoney, String goodsProduceId, String remark, Integer extInt1, String extString1, Integer extInt2, Integer extInt3, String extString2, String extString3, byte[] extData1, byte[] extData2) {
        this.id = id;
        this.salesType = salesType;
        this.uniqueKey = uniqueKey;
        this.coverUrl = coverUrl;
        this.description = description;
        this.goodsCount = goodsCount;
        this.statusCode = statusCode;
        this.goodsMoney = goodsMoney;
        this.goodsUserDay = goodsUserDay;
        this.goodsTimes = goodsTimes;
        this.goodsFeature = goodsFeature;
        this.goodsPromotion = goodsPromotion;
        this.category = category;
        this.goodsPromotionMoney = goodsPromotionMoney;
        this.goodsProduceId = goodsProduceId;
        this.remark = remark;
        this.extInt1 = extInt1;
        this.extString1 = extString1;
        this.extInt2 = extInt2;
        this.extInt3 = extInt3;
        this.extString2 = extString2;
        this.extString3 = extString3;
        this.extData1 = extData1;
        this.extData2 = extData2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSalesType() {
        return salesType;
    }

    public void setSalesType(String salesType) {
        this.salesType = salesType;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(String goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public String getGoodsUserDay() {
        return goodsUserDay;
    }

    public void setGoodsUserDay(String goodsUserDay) {
        this.goodsUserDay = goodsUserDay;
    }

    public String getGoodsTimes() {
        return goodsTimes;
    }

    public void setGoodsTimes(String goodsTimes) {
        this.goodsTimes = goodsTimes;
    }

    public String getGoodsFeature() {
        return goodsFeature;
    }

    public void setGoodsFeature(String goodsFeature) {
        this.goodsFeature = goodsFeature;
    }

    public String getGoodsPromotion() {
        return goodsPromotion;
    }

    public void setGoodsPromotion(String goodsPromotion) {
        this.goodsPromotion = goodsPromotion;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getGoodsPromotionMoney() {
        return goodsPromotionMoney;
    }

    public void setGoodsPromotionMoney(String goodsPromotionMoney) {
        this.goodsPromotionMoney = goodsPromotionMoney;
    }

    public String getGoodsProduceId() {
        return goodsProduceId;
    }

    public void setGoodsProduceId(String goodsProduceId) {
        this.goodsProduceId = goodsProduceId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getExtInt1() {
        return extInt1;
    }

    public void setExtInt1(Integer extInt1) {
        this.extInt1 = extInt1;
    }

    public String getExtString1() {
        return extString1;
    }

    public void setExtString1(String extString1) {
        this.extString1 = extString1;
    }

    public Integer getExtInt2() {
        return extInt2;
    }

    public void setExtInt2(Integer extInt2) {
        this.extInt2 = extInt2;
    }

    public Integer getExtInt3() {
        return extInt3;
    }

    public void setExtInt3(Integer extInt3) {
        this.extInt3 = extInt3;
    }

    public String getExtString2() {
        return extString2;
    }

    public void setExtString2(String extString2) {
        this.extString2 = extString2;
    }

    public String getExtString3() {
        return extString3;
    }

    public void setExtString3(String extString3) {
        this.extString3 = extString3;
    }

    public byte[] getExtData1() {
        return extData1;
    }

    public void setExtData1(byte[] extData1) {
        this.extData1 = extData1;
    }

    public byte[] getExtData2() {
        return extData2;
    }

    public void setExtData2(byte[] extData2) {
        this.extData2 = extData2;
    }

    /**
     * Null and empty give 0 without parsing; otherwise the text is trimmed and parsed, so " 25 "
     * gives 25. The emptiness test runs before trim, so a string of only spaces reaches parseInt
     * as empty and throws NumberFormatException, as does non-numeric text such as "abc" or a
     * decimal such as "1.5".
     */
    private static int toInt(String value) {
        return value == null || value.length() == 0 ? 0 : Integer.parseInt(value.trim());
    }

    /**
     * The goods count as a number.
     */
    public int getTotalCount() {
        // Parses goodsCount on every call; a null or empty count gives 0.
        return toInt(goodsCount);
    }

    /**
     * The price in coins as a number.
     */
    public int getStatusCodeInt() {
        // For statusCode "120" this returns 120; null or empty gives 0, and non-numeric text
        // throws NumberFormatException.
        return toInt(statusCode);
    }

    /**
     * A free item.
     */
    public boolean isStatusZero() {
        // True for a price of 0 and also when statusCode is null or empty, because toInt maps
        // those to 0; text that does not parse throws instead of returning false.
        return getStatusCodeInt() == 0;
    }

    /**
     * The display order, from goodsUserDay.
     */
    public int getProgressValue() {
        // Parses goodsUserDay by the same rules as toInt, so a missing value yields 0.
        return toInt(goodsUserDay);
    }

    /**
     * An item on promotion (goodsPromotion "1"); category then holds its promotion text.
     */
    public boolean isFlagSet() {
        // Only the exact text "1" counts; null, "0", " 1" or "true" all give false, since no
        // trimming or parsing is done here.
        return "1".equals(goodsPromotion);
    }
}
