/*
 * Provides one interactive prompt for both querying and adding knowledge: each line from standard
 * input is read as a triple and dispatched by where its "?" words fall. Queries go to
 * getdata.get_data or getresource.get_resource against the Client named by the first argument, and
 * results are printed the same way getdata prints them. A triple with no "?" is written instead to
 * the file named by the second argument, through putdata.put_data, which does not use that Client.
 */
import edu.stanford.TAP.Client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

//*****************************************************************************
//* FILE: mytap.java
//* ACTIONS: tap program
//* RETURN VALUE: none
//* USAGE: mytap kbdata kbfile, then triples from standard input
//*****************************************************************************

public class mytap {

   public static void main(String[] argv) throws IOException
   {
   String infolabel = "# INFO: tap: ";
   String errorlabel = "# ERROR: tap: ";
   String warninglabel = "# WARNING: tap: ";

   String debug = "no";

   String includeSubClasses = "includeSubClasses=yes";
   String includeSuperClasses = "includeSuperClasses=yes";
   String flags = "";

   // Two arguments are required: the knowledge base to query, and the .rdf or .mcf file that new
   // statements are saved to.
   String kbdata = argv[0];
   String kbfile = argv[1];

   Client kb = new Client(kbdata);
   BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
   String line = "";
   String subject, predicate, object;

   String[] value;
   String stype = "";

   int i,nwords;
   int linenumber=0;

   while (line != null) {
      System.err.print("tap$ ");
      try   {
            line = stdin.readLine();
	    }
      catch (IOException ex)  {  return;  }

      if (line == null) return;
      // Blank lines are skipped silently, without the not-a-triple error.
      if (line.length()==0) { continue; }

      if (debug=="yes") { System.err.println(infolabel + "line = " + line); }

//
// line = "subject predicate object"
//

        Pattern spaces = Pattern.compile(" +");
        String []words = spaces.split(line);
	nwords=words.length;

	if (nwords>=3) {

	   subject = words[0];
	   predicate = words[1];
	   object = words[2];

//         join the remaining words into a single object value
	     for (i=3; i<nwords; i++) {
		 // "Fido name Big Dog" gives object "Big Dog". The words are rejoined with single spaces,
		 // whatever spacing the input had.
		 object = object + " " + words[i];
	     }

	} else {
	  System.err.println(errorlabel + "not a triple: " + line);
	  continue ;
	} //end n<3

        if (debug=="yes") {
	    System.err.println(infolabel + "kbdata = <" + kbdata + ">");
	    System.err.println(infolabel + "kbfile = <" + kbfile + ">");
	    System.err.println(infolabel + "subject = <" + subject + ">");
	    System.err.println(infolabel + "predicate = <" + predicate + ">");
	    System.err.println(infolabel + "object = <" + object + ">");
        }

// determine what kind of data match to do


	 if (subject.equals("?resource")) {

            // "?resource Dog Fido" looks up resources named Fido of genus Dog, using the predicate
            // word as genus and the object word as name.
            stype="qresource";
  	    if (debug=="yes") { System.err.println("# stype = " + stype); }

	    flags="";
	    value = getresource.get_resource(kb,predicate,object);
         } 

	 else if (predicate.equals("?")) {

            stype="qverb";
  	    if (debug=="yes") { System.err.println("# stype = " + stype); }

	    // A "?" predicate becomes arcs. The arcs of a known subject are listed forward, those
	    // pointing at a known object are listed inversely, and a "?" predicate between two known
	    // terms is refused.
	    predicate="arcs";

	    if (object.equals("?")) {
         	 flags = "inverse=no";
    	         value = getdata.get_data(kb,subject,predicate,flags);
	    } else if (subject.equals("?")) {
       	         flags = "inverse=yes";
    	         value = getdata.get_data(kb,object,predicate,flags);
           } else {
     	         System.err.println(warninglabel + "not implemented: " + "subject ? object");
                 continue ;
            } //end outer else

	} else if (subject.equals("?")) {
           stype="qsubject";
    	   if (debug=="yes") { System.err.println("# stype = " + stype); }
           // The inverse lookup starts from the object word, as in getdata.
           flags = "inverse=yes";
           value = getdata.get_data(kb,object,predicate,flags);
          } else { 
		if (object.equals("?")) {
      	        	 stype="qobject";
      		         if (debug=="yes") { System.err.println("# stype = " + stype); }
	                 flags = "inverse=no";
   	                 value = getdata.get_data(kb,subject,predicate,flags);
             	      } else { // triple

           		 // A triple with no "?" is added to kbfile; the Client already opened on kbdata is
           		 // not touched by this call.
           		 stype="statement";
	                 if (debug=="yes") { System.err.println("# stype = " + stype); }

// call putdata
	                 putdata.put_data(kbfile,subject,predicate,object);
	                 continue ;

		      } //end ? and triple case

          } // end non ? case

      if (debug=="yes") { System.err.println(infolabel + "flags = <" + flags + ">"); }

//
// extract data
//

      int n=value.length;
      if (n==0) {
	  System.err.println("  " + infolabel + "count = " + n);
      }
      else if (predicate.equals("arcs")) {
            // flags is empty for ?resource lookups, so their results always print as a column,
            // even when the genus word is arcs.
            if (flags.equals("inverse=no")) { getdata.get_property_values(kb,subject,value); }
            else { getdata.print_column(value); }
      }
      else {
          getdata.print_column(value);
      }

    linenumber++;

   } // END WHILE

   } // end MAIN

} //end mytap
