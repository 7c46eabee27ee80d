/*
 * Edits enum-valued cells with a combo box listing the constants of the class given at
 * construction. Each time editing starts, the combo takes the table's font and selection or plain
 * colours, and its selected item becomes the new value.
 */
package org.dorlevik.gui.propertytable;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

@SuppressWarnings("rawtypes")
class PropEnumEditor extends DefaultCellEditor
    {
        PropEnumEditor(Class c)
        {
            // The item list is fixed here, so every cell sharing this editor offers the same
            // constants.
            super(new JComboBox(c.getEnumConstants()));
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {
            @SuppressWarnings("unchecked")
            JComboBox comp = (JComboBox) getComponent();
            comp.setFont(table.getFont());
            if (isSelected)
            {
                comp.setForeground(table.getSelectionForeground());
                comp.setBackground(table.getSelectionBackground());
            }
            else
            {
                comp.setForeground(table.getForeground());
                comp.setBackground(table.getBackground());
            }

            // For a null or non-enum value, the combo selects nothing and a message is logged.
            if (value != null && value instanceof Enum)
            {
                // The combo selects this value only if it is one of its items.
                comp.setSelectedItem(value);
            }
            else
            {
                comp.setSelectedItem(null);
                System.err.println("[BeanPropTableEnumEditor]: expecting Enum, got "
                        + (value != null ? value.getClass().getName() : "null"));
            }
            return comp;
        }

        @Override
        public Object getCellEditorValue()
        {
            @SuppressWarnings("unchecked")
            JComboBox comp = (JComboBox) getComponent();
            // Returns null when nothing is selected, for example after a non-enum value came in.
            return comp.getSelectedItem();
        }
    }
