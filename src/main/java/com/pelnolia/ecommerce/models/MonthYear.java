/*
 * Immutable value built in code rather than from JSON; the constructor sets all three fields once.
 */
package com.pelnolia.ecommerce.models;

/**
 * One entry of the nearly-expire month picker: the calendar month, its display name and the year.
 */
public final class MonthYear {
    /**
     * An int, so unlike the string name and year it can never be null.
     */
    private final int month;
    private final String monthName;
    private final String year;

    public MonthYear(int month, String monthName, String year) {
        this.month = month;
        this.monthName = monthName;
        this.year = year;
    }
}
