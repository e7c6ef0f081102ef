package edu.stanford.TAP;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

//*****************************************************************************
//* FILE: Export_MCF.java
//* ACTIONS: write a KB as MCF: "Node: NAME", then an "ARC: VALUE" line a
//*    triple, a blank line after each subject; names as tags
//*****************************************************************************

public class Export_MCF {
    public static void DoSerialize(OutputStream stream, KB kb) {
        PrintWriter out = new PrintWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8));
        for (Enumeration s = kb.GetSubjects(); s.hasMoreElements();) {
            String subject = (String) s.nextElement();
            out.println("Node: " + XML.SplitNamespace(subject).tag);
            for (Enumeration t = kb.GetTriples(subject).elements(); t.hasMoreElements();) {
                String[] triple = (String[]) t.nextElement();
                out.println(XML.SplitNamespace(triple[1]).tag + ": " + XML.SplitNamespace(triple[2]).tag);
            }
            out.println();
        }
        out.flush();
    }
}
