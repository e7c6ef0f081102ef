package edu.stanford.TAP;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

//*****************************************************************************
//* FILE: Abbrev.java
//* ACTIONS: the core names written without a namespace, and the namespace
//*    URLs of prefix labels (rdf and rdfs built in, others from a file)
//*****************************************************************************

public class Abbrev {
    private static final String[] standardTags = {
        "type", "oid", "item", "arcs", "label", "Class", "Resource", "List", "Property"
    };

    private static Hashtable labelURLs = new Hashtable();
    static {
        labelURLs.put("rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        labelURLs.put("rdfs", "http://www.w3.org/2000/01/rdf-schema#");
    }

    public static boolean IsStandardTag(String name) {
        for (int i = 0; i < standardTags.length; i++) {
            if (standardTags[i].equals(name)) return true;
        }
        return false;
    }

    // Returns the namespace URL of a prefix label, or null for a label never loaded.
    public static String GetStdLabelURL(String label) {
        return (String) labelURLs.get(label);
    }

    //
    // LoadNamespaces() adds the "label URL" lines of a file. A file that can't be read is
    //   reported and changes nothing.
    //
    public static void LoadNamespaces(String filename) {
        Hashtable loaded = new Hashtable();
        try (BufferedReader in = new BufferedReader(new FileReader(filename))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] words = line.trim().split("\\s+");
                if (words.length >= 2) loaded.put(words[0], words[1]);
            }
        }
        catch (IOException ex) {
            Error.Report("can't read namespaces from " + filename + ": " + ex.getMessage());
            return;
        }
        labelURLs.putAll(loaded);
    }
}
