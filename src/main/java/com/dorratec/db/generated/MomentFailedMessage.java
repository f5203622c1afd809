/*
 * Plain row object for MOMENT_FALED_MESSAGE that holds only its key, which MomentFailedMessageDao
 * reads and sets after an insert.
 */
package com.dorratec.db.generated;

/**
 * Row of table MOMENT_FAILED_MESSAGE.
 */
public class MomentFailedMessage {

    private Long id;

    public MomentFailedMessage() {
    }

    public MomentFailedMessage(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
