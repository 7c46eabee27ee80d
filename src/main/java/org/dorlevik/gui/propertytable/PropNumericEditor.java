package org.dorlevik.gui.propertytable;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.ParseException;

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

        // A null or non-Number value empties the field and is logged.
        if (value != null && value instanceof Number)
        {
            comp.setValue(value);
        }
        else
        {
            comp.setValue(null);
            System.err.println("[BeanPropTableNumericEditor]: expecting Number, got "
                    + (value != null ? value.getClass().getName() : "null"));
        }
        return comp;
    }

    @Override
    public Object getCellEditorValue()
    {
        // Typed text is committed first, so an edit ended by clicking elsewhere is kept. The value
        // may then be a different Number subtype; text that does not parse keeps the last value.
        JFormattedTextField comp = (JFormattedTextField) getComponent();
        try
        {
            comp.commitEdit();
        }
        catch (ParseException e)
        {
            // keep the last valid value
        }
        return comp.getValue();
    }
}
