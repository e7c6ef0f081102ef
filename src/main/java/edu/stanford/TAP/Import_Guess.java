package edu.stanford.TAP;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//*****************************************************************************
//* FILE: Import_Guess.java
//* ACTIONS: read a KB file or URL into a KB, guessing its format from its
//*    content: a first non-blank '<' means RDF/XML, anything else MCF
//*****************************************************************************

public class Import_Guess {
    private static final String baseURI = "http://tap.stanford.edu/data/";
    private static int          genids;

    //
    // LoadFile() reads the location (a URL when it holds "://") into kb. A location that
    //   can't be read or parsed is reported and leaves kb as it was.
    //
    public static void LoadFile(KB kb, String location) {
        byte[] data;
        try (InputStream in = (location.indexOf("://") >= 0) ? new URL(location).openStream()
                                                             : new FileInputStream(location)) {
            data = in.readAllBytes();
        }
        catch (Exception ex) {
            Error.Report("can't read " + location + ": " + ex.getMessage());
            return;
        }
        String text = new String(data, StandardCharsets.UTF_8).trim();
        genids = 0;
        if (text.startsWith("<")) LoadRDF(kb, data, location);
        else LoadMCF(kb, text);
    }

    //
    // MCF: "Node: NAME" starts a subject; each following "ARC: VALUE" line gives
    //   (subject, ARC, VALUE), the value running to the end of the line.
    //
    private static void LoadMCF(KB kb, String text) {
        String subject = null;
        String[] lines = text.split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon < 0) continue;
            String arc   = lines[i].substring(0, colon).trim();
            String value = lines[i].substring(colon + 1).trim();
            if (arc.equals("Node")) subject = FullName(value);
            else if (subject != null) kb.Assert(subject, FullName(arc), FullName(value));
        }
    }

    // RDF/XML: each child of the root element is a Description.
    private static void LoadRDF(KB kb, byte[] data, String location) {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(data)).getDocumentElement();
        }
        catch (Exception ex) {
            Error.Report("can't parse " + location + ": " + ex.getMessage());
            return;
        }
        for (Enumeration e = ToBranch(root).GetChildren().elements(); e.hasMoreElements();) {
            Object kid = e.nextElement();
            if (kid instanceof XML_Branch)
                AssertDescription(kb, Description_XML.FromBranch((XML_Branch) kid, baseURI));
        }
    }

    //
    // AssertDescription() adds the triples of a Description and returns its subject: its
    //   oid, or a generated name. A Description target adds its own triples too.
    //
    private static String AssertDescription(KB kb, Description desc) {
        Object oid = desc.GetRestrictionValue("oid");
        String subject = FullName((oid instanceof String) ? (String) oid : "genid" + (++genids));
        for (Enumeration e = desc.GetRestrictionSet().elements(); e.hasMoreElements();) {
            Restriction res = (Restriction) e.nextElement();
            if (res.GetArc().equals("oid")) continue;
            String object = res.GetTargetType().equals("description")
                ? AssertDescription(kb, (Description) res.GetTarget())
                : FullName((String) res.GetTarget());
            kb.Assert(subject, FullName(res.GetArc()), object);
        }
        return subject;
    }

    // A name holding "://" stays, a standard tag stays, any other is put in the TAP namespace.
    private static String FullName(String name) {
        if ((name.indexOf("://") >= 0) || Abbrev.IsStandardTag(name)) return name;
        return baseURI + name;
    }

    //
    // ToBranch() makes an XML_Branch of a DOM element: tags and attribute names cut to
    //   their local part (but "xmlns:" attributes), whitespace-only text dropped.
    //
    private static XML_Branch ToBranch(Element element) {
        XML_Branch   branch = new XML_Branch(LocalName(element.getTagName()));
        NamedNodeMap atts   = element.getAttributes();
        for (int i = 0; i < atts.getLength(); i++) {
            String name = atts.item(i).getNodeName();
            branch.AddAttribute(name.startsWith("xmlns:") ? name : LocalName(name),
                                atts.item(i).getNodeValue());
        }
        NodeList kids = element.getChildNodes();
        for (int i = 0; i < kids.getLength(); i++) {
            Node kid = kids.item(i);
            if (kid instanceof Element) branch.AddChild(ToBranch((Element) kid));
            else if ((kid.getNodeType() == Node.TEXT_NODE || kid.getNodeType() == Node.CDATA_SECTION_NODE)
                     && kid.getNodeValue().trim().length() > 0)
                branch.AddChild(new XML_Leaf(kid.getNodeValue()));
        }
        return branch;
    }

    private static String LocalName(String name) {
        return name.substring(name.indexOf(':') + 1);
    }
}
