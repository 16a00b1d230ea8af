/*
 * Empty abstract class with no members, fields or methods declared.
 */
package info.myapp.allemailaccess.calendar;

public abstract class CalendarAbstractTwo {}
