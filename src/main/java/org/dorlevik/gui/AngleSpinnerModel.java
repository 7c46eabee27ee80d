package org.dorlevik.gui;

import javax.swing.SpinnerNumberModel;

/**
 * an AngleModel is a spinner model that can be used to select an angle with a
 * spinner c.f. For JSpinner, value is between 0 and 360
 * 
 */
public class AngleSpinnerModel extends SpinnerNumberModel {

	private double current;

	private double step;

	public AngleSpinnerModel(double currentValue, double step) {
		super();
		current = currentValue;
		this.step = step;
	}

	@Override
	public Object getNextValue() {
		double next = current + step;
		// Java's % keeps the sign of the dividend: -10 % 360 is -10, and adding 360 gives 350, so
		// results stay in [0, 360).
		next = next % 360;
		if (next < 0)
			next += 360;
		return new Double(next);
	}

	@Override
	public Object getPreviousValue() {
		double previous = current - step;
		previous = previous % 360;
		if (previous < 0)
			previous += 360;
		return new Double(previous);
	}

	@Override
	public Object getValue() {
		return new Double(current);
	}

	@Override
	public void setValue(Object value) {
		// Values that are not a Number are ignored. Listeners are notified only when the wrapped
		// angle actually changes.
		if (value instanceof Number) {
			double newCurrent = ((Number) value).doubleValue();
			newCurrent = newCurrent % 360;
			if (newCurrent < 0)
				newCurrent += 360;
			if (newCurrent != current) {
				current = newCurrent;
				fireStateChanged();
			}
		}
	}
}
