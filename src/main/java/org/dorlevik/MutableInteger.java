package org.dorlevik;

/**
 * An int counter that threads share; inc and dec hold its lock.
 */
public class MutableInteger {
	private int value;

	public MutableInteger(int value) {
		this.value = value;
	}

	public synchronized void inc() {
		value++;
	}

	public synchronized void dec() {
		value--;
	}
}
