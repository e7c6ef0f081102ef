import edu.stanford.TAP.Abbrev;
import edu.stanford.TAP.NamespacedTag;
import edu.stanford.TAP.XML;

//*****************************************************************************
//* FILE: Qname.java
//* ACTIONS: split a name into label and tag, and turn a name into a URI
//* RETURN VALUE: none
//*****************************************************************************

public class Qname {
public String label, tag;

public Qname(String label0, String tag0){
   label=label0; tag=tag0;
}

//+++++++++++++++
// CLASS METHODS
//+++++++++++++++

public static Qname GetQname(String arg)
{
   String verbose="no";

   String arglabel, argtag;

   int i;

   int n=arg.length();

//
// if URL then parse into URL and tag, return results
//

   if (arg.startsWith("http://")) {
      NamespacedTag namespacedTag=XML.SplitNamespace(arg);
      return new Qname(namespacedTag.url, namespacedTag.tag);
   }

//
// if everything before : consists of letters, then parse into label (arglabel) and tag (argtag)
//

   else {
      // Starts at index 1, so the first character is never tested. "rdf:type" gives
      // ("rdf","type"), and "a_b:c" gives ("","a_b:c").
      i=1;
      while (i<n) {
	 if (Character.isLetter(arg.charAt(i))) {
	    i=i+1;
	 }
	 else if (arg.charAt(i)==':') {
	    arglabel=arg.substring(0,i);
	    argtag=arg.substring(i+1,n);
	    if (verbose=="yes") {
	        System.out.println("# arglabel = " + arglabel);
	        System.out.println("# argtag = " + argtag);
	    }
	    return new Qname(arglabel,argtag);
	 }
	 else {
	    arglabel="";
	    argtag=arg;
	    return new Qname(arglabel,arg);
	 }
      }
   }
// only letters, no ':' found: no label, whole name is the tag
   return(new Qname("",arg));
} //end qname

//----------------------------------------------------------------
//  GetNameURI takes a string representing a term
//  and returns a "term" URI
//----------------------------------------------------------------

public static String GetNameURI(String arg)
    {
      String baseuri = "http://tap.stanford.edu/data/";
      Qname qp = GetQname(arg);
      if (qp.label.startsWith("http://")) {
          return arg;
      }
      else { if (qp.label=="") {
              if (Abbrev.IsStandardTag(arg)) {
	           return arg;
              }
              else {
                      return baseuri+arg;
              }
       }
       else {
	      // "rdf:type" becomes the URL that Abbrev holds for "rdf", followed by "type".
	      return Abbrev.GetStdLabelURL(qp.label) + qp.tag;
       }
      }
}
}//end Qname class
// end of Qname.java
