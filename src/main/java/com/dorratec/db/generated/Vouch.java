package com.dorratec.db.generated;

import com.lorlerex.network.proto.Notice3;

/**
 * Row of tables BOOST_VIEW_PROFILE and VOUCH: one user of the boost/vouch list. seq is the
 * list cursor, count the sort value and vouched whether the user was vouched for; usrInfo keeps
 * the user's encoded Notice3.
 */
public class Vouch {

    /**
     * The list view type of this row; not a column, so stored rows read back as 0.
     */
    private int flags = 0;
    /**
     * Null until the row is inserted; VouchDao.updateKeyAfterInsert then sets it to the new row
     * id.
     */
    private Long id;
    private String uin;
    private Integer seq;
    private Integer count;
    private Boolean vouched;
    private byte[] usrInfo;
    /**
     * Notice3 decoded from usrInfo on first use; not a column.
     */
    private Notice3 usrInfoMsg;
    private Integer distance;
    private Integer extInt1;
    private Integer extInt2;
    private Integer extInt3;
    private String extString1;
    private String extString2;
    private String extString3;
    private byte[] extData1;
    private byte[] extData2;

    public Vouch() {
    }

    /**
     * Arguments follow the column order of VouchDao.Properties. flags stays 0 and usrInfoMsg stays
     * null, so the message is parsed on first use.
     */
    public Vouch(Long id, String uin, Integer seq, Integer count, Boolean vouched, byte[] usrInfo, Integer distance, Integer extInt1, Integer extInt2, Integer extInt3, String extString1, String extString2, String extString3, byte[] extData1, byte[] extData2) {
        this.id = id;
        this.uin = uin;
        this.seq = seq;
        this.count = count;
        this.vouched = vouched;
        this.usrInfo = usrInfo;
        this.distance = distance;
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

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Boolean getVouched() {
        return vouched;
    }

    public void setVouched(Boolean vouched) {
        this.vouched = vouched;
    }

    /**
     * Returns the stored array itself. Changing its bytes does not reset usrInfoMsg, so an already
     * parsed message no longer matches them.
     */
    public byte[] getUsrInfo() {
        return usrInfo;
    }

    public void setUsrInfo(byte[] usrInfo) {
        this.usrInfo = usrInfo;
        // The next getUsrInfoMsg parses the new bytes.
        this.usrInfoMsg = null;
    }

    /**
     * Decodes usrInfo once; null when the bytes are missing or do not parse.
     */
    public Notice3 getUsrInfoMsg() {
        try {
            // A parse failure leaves usrInfoMsg null, so every later call parses the same bytes
            // again.
            if (usrInfoMsg == null && usrInfo != null) {
                usrInfoMsg = Notice3.parseFrom(usrInfo);
            }
        } catch (Exception ignored) {
        }
        return usrInfoMsg;
    }

    public void setUsrInfoMsg(Notice3 usrInfoMsg) {
        this.usrInfoMsg = usrInfoMsg;
        // Keeps the stored bytes equal to the message; null clears both.
        this.usrInfo = usrInfoMsg == null ? null : usrInfoMsg.toByteArray();
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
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
     * Null reads as not vouched.
     */
    public boolean isVouched() {
        return vouched != null && vouched.booleanValue();
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Two rows are equal when they are for the same uin.
     */
    @Override
    public boolean equals(Object object) {
        // Only uin counts. Rows with different ids or columns are equal for the same uin, and two
        // rows with a null uin are equal.
        if (this == object) {
            return true;
        }
        if (!(object instanceof Vouch)) {
            return false;
        }
        String other = ((Vouch) object).getUin();
        return uin == null ? other == null : uin.equals(other);
    }

    @Override
    public int hashCode() {
        // Must use the same field as equals. Changing uin while the row is in a hashed collection
        // leaves it under the old hash.
        return uin == null ? 0 : uin.hashCode();
    }
}
