package edu.stanford.TAP;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

//*****************************************************************************
//* FILE: XML_Branch.java
//* ACTIONS: an XML element: its tag, its attributes (a Vector of Attribute)
//*    and its children (a Vector of XML_Branch and XML_Leaf); writes itself
//*    as XML
//*****************************************************************************

public class XML_Branch {
    private String tag;
    private Vector attributes = new Vector();
    private Vector children   = new Vector();

    public XML_Branch(String tag0) {
        tag = tag0;
    }

    public String GetTag()        { return tag; }
    public Vector GetAttributes() { return attributes; }
    public Vector GetChildren()   { return children; }

    // Returns the value of the named attribute, or null.
    public String FindAttribute(String name) {
        for (Enumeration e = attributes.elements(); e.hasMoreElements();) {
            Attribute att = (Attribute) e.nextElement();
            if (att.name.equals(name)) return att.value;
        }
        return null;
    }

    public void AddAttribute(String name, String value) {
        attributes.addElement(new Attribute(name, value));
    }

    public void AddChild(XML_Branch kid) { children.addElement(kid); }
    public void AddChild(XML_Leaf kid)   { children.addElement(kid); }

    //
    // Write() prints the element at the given indent: text inline, child elements one
    //   a line, indented further.
    //
    public void Write(PrintWriter out, String indent) {
        out.print(indent + "<" + tag);
        for (Enumeration e = attributes.elements(); e.hasMoreElements();) {
            Attribute att = (Attribute) e.nextElement();
            out.print(" " + att.name + "=\"" + Escape(att.value) + "\"");
        }
        if (children.size() == 0) {
            out.println("/>");
            return;
        }
        out.print(">");
        boolean nested = false;
        for (Enumeration e = children.elements(); e.hasMoreElements();) {
            Object kid = e.nextElement();
            if (kid instanceof XML_Leaf) {
                out.print(Escape(((XML_Leaf) kid).GetText()));
            }
            else {
                if (!nested) out.println();
                nested = true;
                ((XML_Branch) kid).Write(out, indent + "  ");
            }
        }
        if (nested) out.print(indent);
        out.println("</" + tag + ">");
    }

    private static String Escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;")
                   .replace(">", "&gt;").replace("\"", "&quot;");
    }
}
