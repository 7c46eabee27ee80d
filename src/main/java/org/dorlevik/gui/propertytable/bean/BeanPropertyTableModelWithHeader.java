/*
 * Scans the given classes like its parent but places a HeaderProperty row in front of the
 * properties found in each class. A class that yields no properties gets no header, so the table
 * shows only non-empty groups in the order of the array.
 */
package org.dorlevik.gui.propertytable.bean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.dorlevik.gui.propertytable.AbstractProperty;
import org.dorlevik.gui.propertytable.HeaderProperty;

/**
 * A bean property model with a header before the properties of each class.
 */
public class BeanPropertyTableModelWithHeader<T> extends BeanPropertyTableModel<T> {

    public BeanPropertyTableModelWithHeader(Class[] cls, T obj) {
        super(cls, obj);
    }

    public BeanPropertyTableModelWithHeader(Class[] cls) {
        super(cls);
    }

    public BeanPropertyTableModelWithHeader(Class cls, T obj) {
        super(new Class[]{cls}, obj);
    }

    public BeanPropertyTableModelWithHeader(Class cls) {
        super(cls, null);
    }

    @Override
    protected List<AbstractProperty<T>> extractProperties(Class[] cls) {
        if (cls == null || cls.length == 0) {
            throw new IllegalArgumentException("Must give at least one class");
        }

        List<AbstractProperty<T>> fields = new ArrayList<AbstractProperty<T>>();

        for (Class c : cls) {
            // The list size before scanning marks where this class's properties begin, so the
            // header inserted there precedes them; e.g. an empty list plus two properties from
            // Point becomes a header named "Point properties" followed by those two.
            int curPos = fields.size();
            checkFieldsInClass(fields, c);
            if (fields.size() != curPos) {
                // fields have changed
                String hdrName = MessageFormat.format("{0} properties", c.getSimpleName());
                fields.add(curPos, new HeaderProperty(hdrName, hdrName));

            }
        }

        return fields;
    }
}
