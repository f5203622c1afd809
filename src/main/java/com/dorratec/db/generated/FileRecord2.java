/*
 * Holds one row as plain fields with getters and setters and no logic of its own: a Long id, an
 * md5 text, a status number, and three spare slots each of integers, texts and byte arrays. Every
 * field is boxed or an array, so any of them can be null.
 */
package com.dorratec.db.generated;

/**
 * Row of table PMD5: a purchase md5 with its type in status and its url in extString1.
 */
public class FileRecord2 {

    private Long id;
    private String md5;
    private Integer status;
    private Integer extInt1;
    private Integer extInt2;
    private Integer extInt3;
    private String extString1;
    private String extString2;
    private String extString3;
    private byte[] extData1;
    private byte[] extData2;

    /**
     * The empty constructor leaves every field null, to be filled in through the setters.
     */
    public FileRecord2() {
    }

    /**
     * Arguments go to the fields in declaration order; the three Integers, three Strings and two
     * byte arrays share types, so swapping two of them still compiles but stores each value in the
     * wrong field.
     */
    public FileRecord2(Long id, String md5, Integer status, Integer extInt1, Integer extInt2, Integer extInt3, String extString1, String extString2, String extString3, byte[] extData1, byte[] extData2) {
        this.id = id;
        this.md5 = md5;
        this.status = status;
        this.extInt1 = extInt1;
        this.extInt2 = extInt2;
        this.extInt3 = extInt3;
        this.extString1 = extString1;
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

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getExtInt1() {
        return extInt1;
    }

    public void setExtInt1(Integer extInt1) {
        this.extInt1 = extInt1;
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

    public String getExtString1() {
        return extString1;
    }

    public void setExtString1(String extString1) {
        this.extString1 = extString1;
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

    /**
     * The array is stored as passed, not copied, so later writes into the caller's array change
     * this record too; the same holds for extData2.
     */
    public void setExtData1(byte[] extData1) {
        this.extData1 = extData1;
    }

    public byte[] getExtData2() {
        return extData2;
    }

    public void setExtData2(byte[] extData2) {
        this.extData2 = extData2;
    }

}
