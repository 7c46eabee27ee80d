/*
 * A cell editor for JList entries that returns the component editing value at index.
 */
package org.dorlevik.gui;

import java.awt.Component;

import javax.swing.CellEditor;
import javax.swing.JList;

public interface ListCellEditor extends CellEditor {
	Component getListCellEditorComponent(JList list, Object value,
			boolean isSelected, int index);
}
