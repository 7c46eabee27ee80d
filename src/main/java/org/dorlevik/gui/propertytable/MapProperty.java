/*
 * Exposes one map entry as an editable row: the key is fixed at construction, get and set read and
 * write that key on whatever map is passed in, and the key's toString is the row name.
 */
package org.dorlevik.gui.propertytable;

import java.util.Map;

class MapProperty<K, V> extends AbstractProperty<Map<K, V>>
{
    private K key;

    MapProperty(K key)
    {
        this.key = key;
    }

    @Override
    public Object get(Map<K, V> map)
    {
        return map.get(key);
    }

    @Override
    public String getName()
    {
        return key.toString();
    }

    @Override
    public boolean isEditable()
    {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void set(Map<K, V> map, Object value)
    {
        map.put(key, (V) value);
    }

    @Override
    public String getDescription()
    {
        return "No Description for " + getName();
    }

}
