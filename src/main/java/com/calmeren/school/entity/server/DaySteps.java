/*
 * Holds one day's steps, distance, rank and step goal.
 */
package com.calmeren.school.entity.server;

/** 一天计步 */

public class DaySteps {
	public int todaySteps, distance, stepsRank;
	private int targetSteps;

	public int getTargetSteps() {
		// A zero target, including an unset one, becomes 10000 and is stored.
		if (targetSteps == 0) targetSteps = 10000;
		return targetSteps;
	}
}
