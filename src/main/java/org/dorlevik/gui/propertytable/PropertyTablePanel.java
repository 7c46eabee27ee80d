/*
 * Lays out a PropertyTable in a scroll pane with a read-only help area beneath it, and selecting a
 * row shows that row's property description there. The panel keeps its own model reference so
 * setObject and setColumnNames can forward to it, and the setModel overloads keep that reference
 * and the table's model in step.
 */
package org.dorlevik.gui.propertytable;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class PropertyTablePanel<T> extends JPanel
{

    private PropertyTableModel<T> model;

    private PropertyTable<T> table;

    private JTextArea helpArea;

    public PropertyTablePanel()
    {
        this(null);
    }

    public PropertyTablePanel(PropertyTableModel<T> model)
    {
        super(new BorderLayout());
        this.model = model;
        table = new PropertyTable<T>(model);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Single selection matches the help area, which shows one description at a time.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        add(new JScrollPane(table), BorderLayout.CENTER);

        helpArea = new JTextArea(3, 40);
        helpArea.setEditable(false);
        helpArea.setBackground(Color.decode("0xffef97"));
        helpArea.setBorder(BorderFactory.createEtchedBorder());
        add(helpArea, BorderLayout.SOUTH);

        table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            @Override
            public void valueChanged(ListSelectionEvent e)
            {
                // Intermediate events during a drag are skipped; only the settled selection
                // updates the text.
                if (e.getValueIsAdjusting())
                {
                    return;
                }
                // With nothing selected this is -1, which getProperty maps to null, clearing the
                // help text.
                int i = table.getSelectedRow();
                TableModel tm = table.getModel();
                // The table's current model is read here, so a model that is not a
                // PropertyTableModel leaves the help text unchanged.
                if (tm instanceof PropertyTableModel)
                {
                    @SuppressWarnings("rawtypes")
                    PropertyTableModel ptm = (PropertyTableModel) tm;
                    @SuppressWarnings("unchecked")
                    AbstractProperty<T> prop = ptm.getProperty(i);
                    if (prop != null)
                    {
                        helpArea.setText(prop.getDescription());
                    }
                    else
                    {
                        helpArea.setText("");
                    }
                }
            }
        });

    }

    public void setModel(PropertyTableModel<T> model)
    {
        this.model = model;
        table.setModel(model);
    }

    public void setModel(TableModel tm)
    {
        // A TableModel that is not a PropertyTableModel is ignored, leaving both the table and the
        // stored model as they were.
        if (tm instanceof PropertyTableModel)
        {
            @SuppressWarnings({ "unchecked", "rawtypes" })
            PropertyTableModel<T> ptm = (PropertyTableModel) tm;
            table.setModel(ptm);
            this.model = ptm;
        }
    }

    public PropertyTableModel<T> getModel()
    {
        return model;
    }

    public PropertyTable<T> getTable()
    {
        return table;
    }

    public void setColumnNames(String columnNames[])
    {
        // Forwards to the stored model, which the no-argument constructor leaves null until
        // setModel is called.
        model.setColumnNames(columnNames);
    }

    public void setObject(T object)
    {
        model.setObject(object);
    }

    public void setColumnNames(String paramString, String valueString)
    {
        model.setColumnNames(paramString, valueString);
    }
}
