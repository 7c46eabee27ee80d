package org.dorlevik.gui.propertytable;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * A check box whose value is a Boolean.
 */
class PropBooleanEditor extends DefaultCellEditor
{
    PropBooleanEditor()
    {
        super(new JCheckBox());
        ((JCheckBox) getComponent()).setHorizontalAlignment(SwingConstants.CENTER);
    }
}
