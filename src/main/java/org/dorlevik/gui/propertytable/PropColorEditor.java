package org.dorlevik.gui.propertytable;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * The editing component is a button in the current colour. Clicking it opens the colour chooser,
 * and editing stops once the dialog closes.
 */
class PropColorEditor extends AbstractCellEditor implements TableCellEditor, ActionListener
{

    JButton button;

    private Color currentColor;

    /**
     * When true, the result is returned as an Integer RGB, for int fields shown as a colour.
     */
    private boolean asInteger;

    protected static final String EDIT = "edit";

    PropColorEditor(boolean asInteger)
    {
        this.asInteger = asInteger;
        button = new JButton();
        button.setActionCommand(EDIT);
        button.addActionListener(this);
        button.setBorderPainted(false);
    }

    /**
     * Handles events from the editor button.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (EDIT.equals(e.getActionCommand()))
        {
            // On cancel the chooser gives null and the previous colour is written back.
            Color c = JColorChooser.showDialog(button, "Color", currentColor);
            if (c != null)
            {
                currentColor = c;
            }
            fireEditingStopped();
        }
    }

    @Override
    public Object getCellEditorValue()
    {
        if (asInteger && currentColor != null)
        {
            return Integer.valueOf(currentColor.getRGB() & 0xffffff);
        }
        return currentColor;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        currentColor = PropColorRenderer.toColor(value);
        button.setBackground(currentColor);
        return button;
    }

}
