package edu.stanford.TAP;

//*****************************************************************************
//* FILE: XML_Leaf.java
//* ACTIONS: the text held by an XML element
//*****************************************************************************

public class XML_Leaf {
    private String text;

    public XML_Leaf(String text0) {
        text = text0;
    }

    public String GetText() {
        return text;
    }
}
