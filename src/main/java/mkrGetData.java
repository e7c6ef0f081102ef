/*
 * Runs one triple query given as three command-line arguments and prints the matching tags. The
 * knowledge base location comes from the KBDATA system property, with a fixed default. main picks
 * the lookup direction from which argument is "?". It builds subject and predicate URIs by
 * prefixing the TAP data namespace unless Abbrev recognises a standard tag, then queries a new
 * Client. For a forward arcs query it then calls get_property_values, which re-enters main once
 * per property.
 */
import edu.stanford.TAP.Abbrev;
import edu.stanford.TAP.Client;
import edu.stanford.TAP.Resource;
import edu.stanford.TAP.XML;

//*****************************************************************************
//* FILE: mkrGetData.java
//* ACTIONS: get data from the KB using the Java version of the TAP API 
//* RETURN VALUE: none
//* USAGE:   mkrGetData subject predicate object
//*          ? predicate object
//*          subject predicate ?
//*****************************************************************************

public class mkrGetData {

   public static void main(String[] argv)
    {
    String infolabel = "  # INFO: GetData: ";
    String tapuri = "http://tap.stanford.edu/data/";
    String qtype="", flags="";
    String includeSubClasses = "includeSubClasses=yes";
    String includeSuperClasses = "includeSuperClasses=yes";
    String subjectURI, predicateURI;

    String debug = "no";
    String kbdata = System.getProperty("KBDATA");
    // At least three arguments are needed; any words after the third are ignored.
    String subject=argv[0];
    String predicate=argv[1];
    String object=argv[2];

    if (debug=="yes") {
	System.out.println(infolabel + "tapuri = " + tapuri);
	System.out.println(infolabel + "kbdata = " + kbdata);
	System.out.println(infolabel + "subject = " + subject);
	System.out.println(infolabel + "predicate = " + predicate);
	System.out.println(infolabel + "object = " + object);
	System.out.println(infolabel + "flags = " + flags);
    }

    // An unset or empty KBDATA falls back to the built-in URL, so the property is only needed to
    // point at another base.
    if (kbdata == null || kbdata.length()==0) {
       kbdata="http://panic.stanford.edu/data/";
    }

//++++++++++++++++++++++++++++++++
// DETERMINE INFERENCE MODE
//++++++++++++++++++++++++++++++++

   if (subject.equals("?")) {
       // "? type Person" runs from Person with inverse=yes. Unlike getdata, a "?" predicate is not
       // turned into arcs here.
       qtype="qsubject";
       if (debug=="yes") { System.out.println("# qtype = " + qtype); }
       flags = "inverse=yes";
       subject=object;
   } else {
	   if (object.equals("?")) {
	       qtype="qobject";
	       if (debug=="yes") { System.out.println("# qtype = " + qtype); }
	       flags = "inverse=no";
	   } else {
	      qtype="unknown";
	      if (debug=="yes") { System.out.println("# qtype = " + qtype); }
	      System.out.println("# usage: subject predicate ?");
	      System.out.println("# usage: ? predicate object");
	      return;
	   } //end inner else
     } //end outer else

//+++++++++++++++++++++
// TRANSLATE AND PRINT
//+++++++++++++++++++++

   if (Abbrev.IsStandardTag(subject)) {
       subjectURI=subject;
   }
   else {
       subjectURI=tapuri + subject;
   }

   if (Abbrev.IsStandardTag(predicate)) {
       predicateURI=predicate;
   }
   else {
       predicateURI=tapuri + predicate;
   }

   if (debug=="yes") {
	System.out.println(infolabel + "tapuri = " + tapuri);
	System.out.println(infolabel + "kbdata = " + kbdata);
	System.out.println(infolabel + "subject = " + subject);
	System.out.println(infolabel + "predicate = " + predicate);
	System.out.println(infolabel + "object = " + object);
	System.out.println(infolabel + "flags = " + flags);
    }

    Client kb = new Client(kbdata);
    Resource value = kb.GetData(subjectURI,predicateURI,flags);

    if (value.count()==0) {
	System.out.println(infolabel + "count = " + value.count());
    }

    int i;
      // Values are printed as local tags in the order the Client returned them, with no sorting.
      for (i = 0; i<value.count(); i++) {
	   String v = value.item(i).value;
	   String out = XML.SplitNamespace(v).tag;
	   if (debug=="yes") { System.out.println("  # " + v); }
	   System.out.println("  " + out);
        }

//
// check for subject/verb pattern. If have, list property values too
//

    if (predicate.equals("arcs") && flags.equals("inverse=no")) {
       // Only a forward query whose predicate is literally arcs lists property values. The short
       // subject name is passed so that main can rebuild its URI.
       get_property_values(subjectURI,subject,value);
    } //end arcs

    }

//--------------------------------------------------------------------
   public static void get_property_values(String kbname, String subject, Resource plist)
    {
        int i;
	String property;
        String obj = "?";
	// Each call to main reads KBDATA again and builds its own Client, so an arcs query that
	// returns k properties creates k further Client objects.
	for (i=0; i<plist.count(); i++) {
	    String fulltag = plist.item(i).value;
	    property=XML.SplitNamespace(fulltag).tag;
	    if (!property.equals("arcs")) {
              System.out.println("# " + subject + " " + property);
	      String[] inputstring={subject, property, obj};
	      // Recurses into main with {subject, property, "?"}, which is a forward query. Because
	      // "arcs" is skipped, the recursion goes only one level deep.
	      main(inputstring);
            }
	}
    } //END GET_PROPERTY_VALUES

} //end class
