package edu.stanford.TAP;

//*****************************************************************************
//* FILE: XML.java
//* ACTIONS: helpers for XML names
//*****************************************************************************

public class XML {
    //
    // SplitNamespace() splits a name after its last '/' or '#':
    //   "http://tap.stanford.edu/data/Bob" gives url "http://tap.stanford.edu/data/", tag "Bob".
    //   A name with neither gives url "" and the whole name as tag.
    //
    public static NamespacedTag SplitNamespace(String name) {
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('#')) + 1;
        return new NamespacedTag(name.substring(0, cut), name.substring(cut));
    }
}
