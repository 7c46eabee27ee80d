package org.dorlevik.gui.propertytable;

import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;

/**
 * The pattern is a DecimalFormat pattern, for example "#" for whole numbers.
 */
class PropNumericEditor extends DefaultCellEditor
{
    PropNumericEditor(String pattern)
    {
        super(new JFormattedTextField(new DecimalFormat(pattern)));
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        // The default delegate sets plain text first. The setValue below then replaces it with the
        // formatted value.
        super.getTableCellEditorComponent(table, value, isSelected, row, column);
        JFormattedTextField comp = (JFormattedTextField) getComponent();

        // A null or non-Number value keeps the field's previous value and is only logged.
        if (value != null && value instanceof Number)
        {
            comp.setValue(value);
        }
        else
        {
            System.err.println("[BeanPropTableNumericEditor]: expecting Number, got "
                    + (value != null ? value.getClass().getName() : "null"));
        }
        return comp;
    }

    @Override
    public Object getCellEditorValue()
    {
        // Returns the field's current value object, which may be a different Number subtype once
        // typed text has been parsed.
        JFormattedTextField comp = (JFormattedTextField) getComponent();
        return comp.getValue();
    }
}
