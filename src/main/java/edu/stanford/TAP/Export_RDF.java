package edu.stanford.TAP;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

//*****************************************************************************
//* FILE: Export_RDF.java
//* ACTIONS: write a KB as RDF/XML, an element a subject, names as tags
//*****************************************************************************

public class Export_RDF {
    public static void DoSerialize(OutputStream stream, KB kb) {
        PrintWriter out = new PrintWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8));
        XML_Branch  root = new XML_Branch("rdf:RDF");
        root.AddAttribute("xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");

        for (Enumeration s = kb.GetSubjects(); s.hasMoreElements();) {
            String      subject = (String) s.nextElement();
            Description desc    = new Description(null);
            // The oid goes in first, because GetRestrictionValue returns the first match. That
            // keeps it the name even if a predicate's tag is also "oid".
            desc.AddArcTarget("oid", XML.SplitNamespace(subject).tag);
            for (Enumeration t = kb.GetTriples(subject).elements(); t.hasMoreElements();) {
                String[] triple = (String[]) t.nextElement();
                desc.AddArcTarget(XML.SplitNamespace(triple[1]).tag,
                                  XML.SplitNamespace(triple[2]).tag);
            }
            root.AddChild(Description_XML.RDF_ToBranch(desc));
        }
        out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        root.Write(out, "");
        // The writer is flushed but not closed, so the caller's stream stays open.
        out.flush();
    }
}
