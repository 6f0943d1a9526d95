/*
 * Plain data holder for one phone-book contact, with its list key and a starting number of 1.
 */
package com.calmeren.school.entity.server;

/** 联系人 */

public class Contact {
	public static final String KEY_PHONE_BOOKS = "phoneBooks";

	public static final int NUM_START = 1;

	public String name, phoneNumber;
	public int num;
}
