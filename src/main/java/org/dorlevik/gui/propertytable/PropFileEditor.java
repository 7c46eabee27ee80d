package org.dorlevik.gui.propertytable;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableCellEditor;

/**
 * The editing component is a button. Clicking it opens the file chooser, and editing stops once
 * the dialog closes.
 */
class PropFileEditor extends AbstractCellEditor implements TableCellEditor, ActionListener
{

    JButton button;

    JFileChooser fileChooser;

    private File currentFile;

    /**
     * When true, the result is returned as a path String, for properties stored as String rather
     * than File.
     */
    private boolean asString;

    protected static final String EDIT = "edit";

    PropFileEditor(boolean asString)
    {
        this(asString, null, JFileChooser.FILES_AND_DIRECTORIES);
    }

    PropFileEditor(boolean asString, FileFilter ff, int selMode)
    {
        // Set up the editor (from the table's point of view),
        // which is a button.
        // This button brings up the file chooser dialog,
        // which is the editor from the user's point of view.
        this.asString = asString;
        button = new JButton();
        button.setActionCommand(EDIT);
        button.addActionListener(this);
        button.setBorderPainted(false);

        // Set up the dialog that the button brings up.
        fileChooser = new JFileChooser();
        if (ff != null)
        {
            fileChooser.setFileFilter(ff);
        }
        fileChooser.setFileSelectionMode(selMode);
    }

    /**
     * Handles events from the editor button.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (EDIT.equals(e.getActionCommand()))
        {
            // Preselects the current file so the chooser opens at its location.
            if (currentFile != null)
            {
                fileChooser.setSelectedFile(currentFile);
            }
            int ret = fileChooser.showOpenDialog(null);
            // On cancel, currentFile is unchanged and editing still stops, so the previous value
            // is written back.
            if (ret == JFileChooser.APPROVE_OPTION)
            {
                currentFile = fileChooser.getSelectedFile();
            }
            // Make the renderer reappear.
            fireEditingStopped();
        }
    }

    // Implement the one CellEditor method that AbstractCellEditor doesn't.
    @Override
    public Object getCellEditorValue()
    {
        if (asString)
        {
            // Gives null rather than a String when no file has been chosen.
            return currentFile != null ? currentFile.toString() : null;
        }
        else
        {
            return currentFile;
        }
    }

    // Implement the one method defined by TableCellEditor.
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        // A String value is taken as a path. Any other value clears currentFile.
        if (value != null && value instanceof File)
        {
            currentFile = (File) value;
        }
        else if (value != null && value instanceof String)
        {
            currentFile = new File(value.toString());
        }
        else
        {
            currentFile = null;
            System.err.println("[BeanPropTableFileEditor]: expecting File or String, got "
                    + (value != null ? value.getClass().getName() : "null"));
        }
        return button;
    }

}
