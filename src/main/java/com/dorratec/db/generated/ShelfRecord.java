package com.dorratec.db.generated;

import java.util.Date;

/**
 * Row of table LIKE_LIST: a user the signed-in user liked. name holds the uin, createdAt the
 * time of the like; recommendId is -1 for likes made here.
 */
public class ShelfRecord {

    private Long id;
    private String name;
    private Integer type;
    private Long recommendId;
    /**
     * The Date is kept by reference, so changing that object after the constructor or setCreatedAt
     * also changes this record.
     */
    private Date createdAt;

    public ShelfRecord() {
    }

    /**
     * Stores each argument as given; nothing here sets recommendId to -1 for a local like, so the
     * caller must pass it.
     */
    public ShelfRecord(Long id, String name, Integer type, Long recommendId, Date createdAt) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.recommendId = recommendId;
        this.createdAt = createdAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(Long recommendId) {
        this.recommendId = recommendId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

}
