/*
 * Answers triple queries read line by line from standard input against the knowledge base named by
 * the first argument. Matching tags go to standard output; prompts and diagnostics go to standard
 * error. main classifies each line by which of its three words are "?", turns that into a subject,
 * a predicate and an inverse flag, and hands them to get_data. get_data maps the names to URIs
 * through Qname.GetNameURI, asks the Client, and returns the local tags sorted. When a forward
 * query asks for "arcs", the returned property names are fed back through get_property_values,
 * which calls get_data once per property.
 */
import edu.stanford.TAP.Client;
import edu.stanford.TAP.Resource;
import edu.stanford.TAP.XML;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.regex.Pattern;

//*****************************************************************************
//* FILE: getdata.java
//* ACTION: get data from a knowledge base using the Java version of the TAP API
//* INPUT: knowledge base location as first argument and triples from stdin (use ? for missing value)
//*    subject predicate ?
//*    subject ? ?
//*    ? predicate object
//*    ? ? object
//* RETURN VALUE: none
//*****************************************************************************

public class getdata
{
   //-----------------------
   //  MAIN
   //-----------------------

   public static void main(String[] argv) throws IOException
   {
   String infolabel = "# INFO: getdata: ";
   String errorlabel = "# ERROR: getdata: ";
   String debug = "no";
   String includeSubClasses = "includeSubClasses=yes";
   String includeSuperClasses = "includeSuperClasses=yes";
   String qtype = "";
   String flags = "";

   // argv[0] is the knowledge base location given to Client; it is read once, and the same Client
   // serves every input line.
   String filename = argv[0];
   Client kb = new Client(filename);

   BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
   String line = "";
   String subject, predicate, object;

   String[] value;
   int linenumber=0;

   // The loop ends only when readLine returns null at end of input or throws; malformed or
   // unsupported lines go back to the prompt with continue.
   while (line != null) {
       System.err.print("gd$ ");
       try   {  line = in.readLine();   }
       catch (IOException ex)  {  return;  }

       if (line == null) return;
       if (debug=="yes") { System.err.println(infolabel + "line = " + line); }

//
// line = "subject predicate object"
//

        Pattern spaces = Pattern.compile(" +");
        // " +" collapses runs of spaces. A line with fewer than three words is reported and
        // skipped.
        String []words = spaces.split(line);
        if (words.length < 3) {
            System.err.println(errorlabel + "not a triple: " + line);
            continue;
        }
        subject = words[0];
        predicate = words[1];
        object = words[2];

        if (debug=="yes") {
	    System.err.println(infolabel + "kbdata = " + filename);
	    System.err.println(infolabel + "subject = " + subject);
	    System.err.println(infolabel + "predicate = " + predicate);
	    System.err.println(infolabel + "object = " + object);
        }
//

       if (subject.equals("?")) {
   	   // An unknown subject is answered by an inverse query that starts from the object: "? type
   	   // Person" runs with subject Person, predicate type and inverse=yes. "? ? Person" becomes an
   	   // inverse arcs query on Person.
   	   qtype="qsubject";
   	   if (debug=="yes") { System.err.println("# qtype = " + qtype); }
           flags = "inverse=yes";
           subject=object;
           if (predicate.equals("?")) { predicate="arcs"; }
       }

       else {
          // With a known subject and a "?" predicate, the object word is not consulted, so "Fido ?
          // ?" and "Fido ? Dog" both ask for the arcs of Fido.
          if (predicate.equals("?")) {
   	      qtype="qverb";
   	      if (debug=="yes") { System.err.println("# qtype = " + qtype); }
              predicate="arcs";
              flags = "inverse=no";
          }
          else {
             if (object.equals("?")) {
      	         qtype="qobject";
      	         if (debug=="yes") { System.err.println("# qtype = " + qtype); }
      	         flags = "inverse=no";
             } //end ?object case
             else {
   	         // A full triple is not a query, so the usage is printed and the line skipped.
   	         qtype="unknown";
   	         if (debug=="yes") { System.err.println("# qtype = " + qtype); }
   	         System.err.println(errorlabel + "subject <" + subject + "> " + "predicate <" + predicate + "> " + "object <" + object + "> ");
                 System.err.println("# usage: subject predicate ?");
                 System.err.println("# usage: subject ? ?");
                 System.err.println("# usage: ? predicate object");
                 System.err.println("# usage: ? ? object");
                 continue;
             }
          } //end inner else
       } //end outer else

      if (debug=="yes") { System.err.println(infolabel + "flags = " + flags); }

      // subject now holds whichever term the lookup starts from, which is the original object for
      // inverse queries.
      value = get_data(kb,subject,predicate,flags);
// get_data returns a sorted array of tags

      int n=value.length;
      // When nothing matches, a count of zero is written to standard error, so standard output
      // stays empty.
      if (n==0) {
	  System.err.println("  " + infolabel + "count = " + n);
      }
      else if (predicate.equals("arcs")) {
            // A forward arcs query returns property names, and each one is looked up for its
            // values instead of being printed. Inverse arcs results are printed as a plain column.
            if (flags.equals("inverse=no")) { get_property_values(kb,subject,value); }
            else { getdata.print_column(value);  }
      }
      else {
          getdata.print_column(value);
      }

    linenumber++;
   } //end WHILE

   } //END MAIN

//*************************************
// FUNCTIONS
//*************************************

    public static void print_column(String[] list)
    {
    int i,n;
    n = list.length;
    // Each tag goes on its own line, indented by two spaces.
    for (i=0; i<n; i++) {
	  System.out.println("  " + list[i]);
    }
    } //END PRINT_COLUMN

//*************************************
// FUNCTIONS
//*************************************

    public static void print_line(String[] list)
    {
    // Prints all the elements on one line, separated by commas. The last element is written with
    // println so no comma trails: {a, b, c} prints "a, b, c".
    int i,n;
    n = list.length;
    for (i=0; i<n-1; i++) {
	  System.out.print(list[i] + ", ");
    }
    System.out.println(list[n-1]);
    } //END PRINT_LINE

//-------------------------------------------------------------------------------
// FUNCTION: get_property_values
//-------------------------------------------------------------------------------
//

    public static void get_property_values(Client kb, String subject, String[] plist)
    {
	String[] value ;
        String infolabel = "  # INFO: get_property_values: ";
	String debug = "no";
	String flags = "inverse=no";

        // Properties are visited in the sorted order get_data returned them. The arcs entry itself
        // is skipped, and each other property triggers one forward query for this subject, printed
        // as "  property = v1, v2".
        for (String property: plist) {
	    if (debug=="yes") { System.out.println(infolabel + "property = " + property); }
	    if (!property.equals("arcs")) {
                value = getdata.get_data(kb,subject,property,flags);
	        System.out.print("  " + property + " = ");
	        getdata.print_line(value);
            }
	}
    } //END GET_PROPERTY_VALUES

//-------------------------------------------------------------------------------
//
//-------------------------------------------------------------------------------
//

    public static String[] get_data(Client kb, String subject, String predicate, String flags)
    {
        String tapuri = "http://tap.stanford.edu/data/";
	String uriSubject, uriPredicate;
	String infolabel = "  # INFO: get_data: ";
	String debug = "no";

	if (debug=="yes") {
	    System.out.println(infolabel + "subject = " + subject);
	    System.out.println(infolabel + "predicate = " + predicate);
	    System.out.println(infolabel + "flags = " + flags);
	}


	uriSubject = Qname.GetNameURI(subject);
	uriPredicate = Qname.GetNameURI(predicate);

	if (debug=="yes") {
	    System.out.println(infolabel + "tapuri = " + tapuri);
	    System.out.println(infolabel + "uriSubject = " + uriSubject);
	    System.out.println(infolabel + "uriPredicate = " + uriPredicate);
        }

        // inverse=yes is the flag main passes when the term given here was the object of the
        // triple, and inverse=no when it was the subject.
        Resource result = kb.GetData(uriSubject,uriPredicate,flags);

//  Note: .count() is method to get number of triples

        int i;
	int n = result.count();
	String[] value;

       value = new String[n];

      // Each result value is cut down to its local tag, and the array is then sorted in natural
      // String order, so output does not depend on the order the Client returns.
      for (i = 0; i < n; i++) {
	   value[i] = XML.SplitNamespace(result.item(i).value).tag;
	   }
       Arrays.sort(value);
       return (value);
    } //END GET_DATA


} //END CLASS GETDATA
