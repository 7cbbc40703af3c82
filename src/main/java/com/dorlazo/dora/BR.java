/*
 * Integer ids that data binding uses to name which bound variable changed, so a change notice can
 * target one property.
 */
package com.dorlazo.dora;

/**
 * Ids of the data binding variables.
 */
public class BR {
	/**
	 * Zero is the id for "all properties changed"; the named ids run from 1 to 20 with no gaps or
	 * repeats.
	 */
	public static final int _all = 0;
	public static final int item = 1;
	public static final int question = 2;
	public static final int upload = 3;
	public static final int dueDate = 4;
	public static final int loading = 5;
	public static final int version = 6;
	public static final int showNotificationIcon = 7;
	public static final int prefs = 8;
	public static final int isLoading = 9;
	public static final int numQuestions = 10;
	public static final int watched = 11;
	public static final int mission = 12;
	public static final int canSwitch = 13;
	public static final int flashSupported = 14;
	public static final int missionType = 15;
	public static final int due = 16;
	public static final int vo = 17;
	public static final int state = 18;
	public static final int user = 19;
	public static final int canSubmit = 20;
}
