package org.dorlevik.gui;

import javax.swing.SwingUtilities;

/**
 * Background work for Swing: start() runs construct() on a new thread, then finished() on the
 * event-dispatch thread once construct() has returned.
 */
public abstract class SwingWorker {
	private Object value;

	private boolean done;

	/**
	 * The work, run on the worker thread; its result is what get() returns.
	 */
	public abstract Object construct();

	/**
	 * Called on the event-dispatch thread after construct() has returned.
	 */
	public void finished() {
	}

	/**
	 * Gives construct()'s result, waiting for it if need be; null if interrupted while waiting.
	 */
	public synchronized Object get() {
		while (!done) {
			try {
				wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}
		}
		return value;
	}

	public void start() {
		new Thread(new Runnable() {
			public void run() {
				Object result = construct();
				synchronized (SwingWorker.this) {
					value = result;
					done = true;
					SwingWorker.this.notifyAll();
				}
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						finished();
					}
				});
			}
		}).start();
	}
}
