package edu.stanford.TAP;

import java.util.Enumeration;

//*****************************************************************************
//* FILE: Restriction_XML.java
//* ACTIONS: turn an XML element into a Restriction and back
//*****************************************************************************

public class Restriction_XML {
    private static final String[] flagNames = {
        "inverse", "includeSubClasses", "includeSuperClasses"
    };

    //
    // FromBranch() takes the arc from the element's tag and the target from, in this
    //   order: its "resource" attribute, its text, or the Description made of its first
    //   child element. A string target starting with '#' gets baseURI in place of the '#'.
    //   An element with none of these gives null.
    //
    public static Restriction FromBranch(XML_Branch kid, String baseURI) {
        String     text  = null;
        XML_Branch first = null;
        for (Enumeration e = kid.GetChildren().elements(); e.hasMoreElements();) {
            Object obj = e.nextElement();
            if ((obj instanceof XML_Leaf) && (text == null)) text = ((XML_Leaf) obj).GetText();
            if ((obj instanceof XML_Branch) && (first == null)) first = (XML_Branch) obj;
        }
        Object target = kid.FindAttribute("resource");
        if (target == null) target = text;
        if ((target == null) && (first != null)) target = Description_XML.FromBranch(first, baseURI);
        if (target == null) return null;
        if ((target instanceof String) && ((String) target).startsWith("#"))
            target = baseURI + ((String) target).substring(1);

        Restriction res = new Restriction(kid.GetTag(), target);
        for (int i = 0; i < flagNames.length; i++) {
            String value = kid.FindAttribute(flagNames[i]);
            if ("yes".equals(value) || "true".equals(value)) res.SetFlag(flagNames[i]);
        }
        return res;
    }

    //
    // RDF_ToBranch() writes a Restriction as an element named by its arc, holding the
    //   string target as text or the element of a Description target; each set flag
    //   becomes an attribute.
    //
    public static XML_Branch RDF_ToBranch(Restriction res) {
        XML_Branch branch = new XML_Branch(res.GetArc());
        for (int i = 0; i < flagNames.length; i++) {
            if (res.IsFlagSet(flagNames[i])) branch.AddAttribute(flagNames[i], "yes");
        }
        if (res.GetTargetType().equals("description"))
            branch.AddChild(Description_XML.RDF_ToBranch((Description) res.GetTarget()));
        else
            branch.AddChild(new XML_Leaf((String) res.GetTarget()));
        return branch;
    }
}
