package edu.stanford.TAP;

import java.util.Vector;

//*****************************************************************************
//* FILE: Resource.java
//* ACTIONS: a resource named by its full name (value); as the answer to a
//*    query, it also holds the resources found: count() and item(i)
//*****************************************************************************

public class Resource {
    public String value;
    private Vector items = new Vector();

    public Resource(String value0) {
        value = value0;
    }

    public int count() {
        return items.size();
    }

    public Resource item(int i) {
        return (Resource) items.elementAt(i);
    }

    // Adds a found resource by name, once.
    void AddItem(String name) {
        for (int i = 0; i < count(); i++) {
            if (item(i).value.equals(name)) return;
        }
        items.addElement(new Resource(name));
    }
}
