/*
 * Builds a PropertyTableModel over a Map, with one editable MapProperty row per key, optionally
 * preceded by a header row. Rows follow the map's key iteration order at construction, so keys
 * added to the map later get no row.
 */
package org.dorlevik.gui.propertytable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class HashTablePropertyTableModel<K,V> extends PropertyTableModel<Map<K,V>>
{

    public HashTablePropertyTableModel(Map<K, V> map)
    {
        this(null, map);
    }

    public HashTablePropertyTableModel(String headerName, Map<K, V> map)
    {
        super(extractProperties(headerName, map), map);
    }

    @SuppressWarnings("hiding")
    private static <K, V> List<AbstractProperty<Map<K, V>>> extractProperties(String header, Map<K, V> map)
    {
        List<AbstractProperty<Map<K, V>>> lprops = new ArrayList<>(map.size());

        // A null header means no header row; the header text is also used as its description.
        if (header != null)
        {
            lprops.add(new HeaderProperty(header, header));
        }

        for (K k : map.keySet())
        {
            lprops.add(new MapProperty<K, V>(k));
        }
        return lprops;
    }

}
