package edu.stanford.TAP;

//*****************************************************************************
//* FILE: NamespacedTag.java
//* ACTIONS: a name split into its namespace URL and its local tag
//*****************************************************************************

public class NamespacedTag {
    public String url, tag;

    public NamespacedTag(String url0, String tag0) {
        url = url0;
        tag = tag0;
    }
}
