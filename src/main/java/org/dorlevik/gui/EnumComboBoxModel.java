/*
 * Lists each constant of enum c in declaration order and returns the selection cast to T.
 */
package org.dorlevik.gui;

import javax.swing.DefaultComboBoxModel;

public class EnumComboBoxModel<T extends Enum<T>> extends DefaultComboBoxModel {
	
	public EnumComboBoxModel(Class<T> c) {
		super(c.getEnumConstants());
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public T getSelectedItem() {
		return (T)super.getSelectedItem();
	}

}
