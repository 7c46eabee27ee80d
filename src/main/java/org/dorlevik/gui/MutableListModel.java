/*
 * A ListModel whose entries can be checked for editability and replaced by index.
 */
package org.dorlevik.gui;

import javax.swing.ListModel;

public interface MutableListModel extends ListModel {
	boolean isCellEditable(int index);
	void setValueAt(Object aValue, int index);
}
