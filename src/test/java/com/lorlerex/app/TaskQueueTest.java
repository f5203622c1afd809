/*
 * Drives the task queue with stub tasks that append their name to ran and report through their
 * TaskStep, and with a callback that stores the run's outcome in result. Stub tasks complete at
 * once, so their runs end inside start; the last test instead holds a step and completes it by
 * hand.
 */
package com.lorlerex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The boot task queue: tasks run in the order they were added, a failure marks the run failed. */
@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {

	private final List<String> ran = new ArrayList<String>();
	/**
	 * Null until onFinished runs, so assertNull shows the run has not ended yet.
	 */
	private Boolean result;

	/**
	 * The failure string goes to onComplete as it is; the first test shows that null and the empty
	 * string both count as success.
	 */
	private Task task(final String name, final String failure) {
		return new Task() {
			@Override
			public void run(TaskStep step) {
				ran.add(name);
				step.onComplete(failure);
			}
		};
	}

	private void start(TaskQueue queue) {
		queue.start(new TaskCallback() {
			@Override
			public void onFinished(boolean completedSuccess) {
				result = completedSuccess;
			}
		});
	}

	@Test
	public void runsTasksInOrderAndReportsSuccess() {
		TaskQueue queue = new TaskQueue();
		queue.addTask(task("settings", null), "settings");
		queue.addTask(task("network", ""), "network");
		start(queue);
		assertEquals(java.util.Arrays.asList("settings", "network"), ran);
		assertEquals(Boolean.TRUE, result);
	}

	@Test
	public void failureMessageMarksTheRunFailedAndTheQueueGoesOn() {
		TaskQueue queue = new TaskQueue();
		queue.addTask(task("encrypt", "no key"), "encrypt");
		queue.addTask(task("network", null), "network");
		start(queue);
		assertEquals(java.util.Arrays.asList("encrypt", "network"), ran);
		assertEquals(Boolean.FALSE, result);
	}

	@Test
	public void waitsForAnAsynchronousTaskAndIgnoresASecondStart() {
		// Holds the step so the test can complete the connect task later; until then the queue
		// does not move on.
		final TaskStep[] pending = new TaskStep[1];
		TaskQueue queue = new TaskQueue();
		queue.addTask(new Task() {
			@Override
			public void run(TaskStep step) {
				pending[0] = step;
			}
		}, "connect");
		queue.addTask(task("after", null), "after");
		start(queue);
		// A second start while the run is pending must not run anything again: ran stays empty,
		// and once the step completes "after" runs only once.
		start(queue);
		assertEquals(0, ran.size());
		assertNull(result);
		pending[0].complete();
		assertEquals(java.util.Arrays.asList("after"), ran);
		assertEquals(Boolean.TRUE, result);
	}
}
