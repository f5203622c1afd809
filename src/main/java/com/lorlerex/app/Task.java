/*
 * A unit of work that signals its end through the given step.
 */
package com.lorlerex.app;

public interface Task {

	void run(TaskStep step);
}
