/*
 * Holds one REPORT row, whose only value is a nullable id that serves as the row's primary key.
 */
package com.dorratec.db.generated;

/**
 * Row of table REPORT.
 */
public class Report {

    private Long id;

    public Report() {
    }

    public Report(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
