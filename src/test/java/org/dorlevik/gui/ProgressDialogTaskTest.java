/*
 * Drives a ProgressDialogTask subclass through success, failure and user abort, checking which
 * completion callback runs, on which thread, and what the dialog shows. Each test calls begin,
 * which queues start on the event thread, then blocks in outcome until a callback has put its
 * record on the queue. The record from the failing path carries the OK button's enabled state and
 * the text of the details area found inside a scroll pane. That lets the test check both the stack
 * trace and that clicking OK hides the dialog.
 */
package org.dorlevik.gui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ProgressDialogTaskTest {
	/** Records the outcome, with whether it came on the event thread and the dialog's state. */
	static class Task extends ProgressDialogTask {
		/**
		 * Holds at most two records; add on a full queue throws IllegalStateException rather than
		 * waiting.
		 */
		final BlockingQueue<String> outcome = new ArrayBlockingQueue<String>(2);
		private final String failure;

		Task(String failure) {
			super(null);
			this.failure = failure;
		}

		@Override
		public boolean doWork() {
			// For "abort" the work yields in a loop until isInterrupted reports true and then
			// returns false, so it keeps running until the Abort button is clicked.
			if ("abort".equals(failure)) {
				while (!isInterrupted())
					Thread.yield();
				return false;
			}
			// Any other non-null text becomes the exception message, which the error test expects
			// at the head of the details, as in "java.lang.IllegalStateException: disk full".
			if (failure != null)
				throw new IllegalStateException(failure);
			return true;
		}

		@Override
		public void finishedOK() {
			// The record reads like "ok true false": whether this ran on the event thread, then
			// whether the dialog was still visible.
			outcome.add("ok " + SwingUtilities.isEventDispatchThread() + " " + isVisible());
		}

		@Override
		public void finishedError() {
			JTextArea details = null;
			// If no JScrollPane is found, details stays null and the next line throws; if there
			// are several, the last one wins.
			for (Component c : getContentPane().getComponents())
				if (c instanceof JScrollPane)
					details = (JTextArea) ((JScrollPane) c).getViewport().getView();
			// button("OK") returns null when no button has that text, so a missing OK button shows
			// up here as a NullPointerException.
			outcome.add("error " + SwingUtilities.isEventDispatchThread() + " " + button("OK").isEnabled() + " " + details.getText());
		}

		AbstractButton button(String text) {
			for (Component c : getContentPane().getComponents())
				if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
					return (AbstractButton) c;
			return null;
		}

		/**
		 * start is queued on the event thread with invokeLater, and begin returns at once so the
		 * caller can chain outcome or click.
		 */
		Task begin() {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					start();
				}
			});
			return this;
		}

		String outcome() throws Exception {
			// poll gives null after ten seconds, so a callback that never arrives makes the
			// assertions fail on null instead of hanging the test.
			return outcome.poll(10, TimeUnit.SECONDS);
		}

		void click(final String text) throws Exception {
			// invokeAndWait makes the click finish on the event thread before the test goes on; an
			// unknown text gives a NullPointerException inside it.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					button(text).doClick();
				}
			});
		}
	}

	@Test
	public void successEndsInFinishedOKOnTheEventThreadWithTheDialogHidden() throws Exception {
		assertEquals("ok true false", new Task(null).begin().outcome());
	}

	@Test
	public void errorShowsTheStackTraceAndEnablesOK() throws Exception {
		Task task = new Task("disk full");
		String outcome = task.begin().outcome();
		assertTrue(outcome, outcome.startsWith("error true true java.lang.IllegalStateException: disk full"));
		// The trace must reach the overriding doWork in this nested class, so the details hold the
		// full stack and not only the message.
		assertTrue(outcome, outcome.contains("at org.dorlevik.gui.ProgressDialogTaskTest$Task.doWork"));
		assertTrue(task.isVisible());
		task.click("OK");
		assertFalse(task.isVisible());
	}

	@Test
	public void abortInterruptsTheWork() throws Exception {
		Task task = new Task("abort");
		// The click is posted after begin's start on the same event queue, so it reaches a dialog
		// that has already started.
		task.begin().click("Abort");
		String outcome = task.outcome();
		// An abort ends in finishedError with OK enabled, never in finishedOK.
		assertTrue(outcome, outcome.startsWith("error true true"));
		assertTrue(task.isInterrupted());
		task.click("OK");
	}
}
