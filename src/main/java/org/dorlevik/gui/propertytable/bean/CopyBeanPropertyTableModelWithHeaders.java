package org.dorlevik.gui.propertytable.bean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.dorlevik.gui.propertytable.AbstractProperty;
import org.dorlevik.gui.propertytable.HeaderProperty;

/**
 * Table model based on properties annotated class whose instances
 * are duplicated so that changes are applied afterwards and not
 * automatically. <code>commit</code> introduces the modifications.
 * Class properties are grouped relying on class ordering.
 */
public class CopyBeanPropertyTableModelWithHeaders<T> extends CopyBeanPropertyTableModel<T> {

    /**
     * Create a PropertyTable model extracting the properties from :
     *  - the fields declared in the classes cls
     *  - fields initilized from obj
     * Caller must ensure that T and Class classes match
     */
    public CopyBeanPropertyTableModelWithHeaders(Class[] cls, T obj) {
        // The superclass constructor calls extractProperties, which dispatches to the override
        // below. The properties are therefore grouped under headers before obj is set.
        super(cls, obj);
    }

    /**
     * Create a PropertyTable model extracting the properties from the
     * classes cls. Don't instanciate fields (can be useful if dealing
     * with copies, arrays...)
     * Caller must ensure that T and Class classes match
     */
    public CopyBeanPropertyTableModelWithHeaders(Class[] cls) {
        this(cls, null);
    }

    /**
     * Create a PropertyTable model extracting the properties from :
     *  - the fields declared in class cls
     *  - fields initilized from obj
     * Caller must ensure that T and Class classes match
     */
    public CopyBeanPropertyTableModelWithHeaders(Class cls, T obj) {
        // Wraps the single class so it goes through the same array path as the other constructors.
        this(new Class[]{cls}, obj);
    }

    /**
     * Create a PropertyTable model extracting the properties from class
     * cls. Don't instanciate fields (can be useful if dealing
     * with copies, arrays...)
     */
    public CopyBeanPropertyTableModelWithHeaders(Class cls) {
        this(cls, null);
    }

    @Override
    protected List<AbstractProperty<T>> extractProperties(Class[] cls) {
        if (cls == null || cls.length == 0) {
            throw new IllegalArgumentException("Must give at least one class");
        }

        List<AbstractProperty<T>> fields = new ArrayList<AbstractProperty<T>>();

        for (Class c : cls) {
            // Grouping follows the order of cls. A class listed twice gets a second header.
            int curPos = fields.size();
            checkFieldsInClass(fields, c);
            if (fields.size()!=curPos) {
                // fields have changed
                String hdrName = MessageFormat.format("{0} properties",c.getSimpleName());
                // Inserting at curPos shifts this class's properties down one. With curPos 3 and
                // two properties, the header lands at 3 and the properties at 4 and 5.
                fields.add(curPos, new HeaderProperty(hdrName, hdrName));
            }
        }

        return fields;
    }
}
