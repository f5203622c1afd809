/*
 * Row object for MOMENT_LIST that carries only the key; MomentListDao fills it from cursors and
 * after inserts.
 */
package com.dorratec.db.generated;

/**
 * Row of table MOMENT_LIST.
 */
public class MomentList {

    private Long id;

    public MomentList() {
    }

    public MomentList(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
