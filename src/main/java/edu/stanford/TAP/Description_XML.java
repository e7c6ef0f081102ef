package edu.stanford.TAP;

import java.util.Enumeration;
import java.util.Vector;

public class Description_XML {
    //
    // FindInstanceTag() returns the tag to be used in describing an individual
    //   It's either the attribute value corresponding to "Type" or "Class"
    //   If it's not one of those, the tag is left blank and the description is
    //   parsed as a vanilla RDF Description.
    //
    private static String FindInstanceTag(Description desc) {
        // Type arcs flagged includeSubClasses or includeSuperClasses never decide the tag. A type
        // arc that finds a tag already saved clears it, and so does one whose target is neither a
        // string nor a description. For example, string types "Person" then "Employee" give null,
        // and a third string type would be saved again. Callers then fall back to their default
        // tag.
        Vector                resSet      = desc.GetRestrictionSet();
        String                retval      = null;
        int                   found_class = 0;
        
        for (Enumeration e = resSet.elements(); e.hasMoreElements();) {
            Restriction   res = (Restriction) e.nextElement();
            String        arc = res.GetArc();
            String        targetType = res.GetTargetType();
            Object        target     = res.GetTarget();
            if (arc.equals("type")) {
                // see where  we are in the inheritance hierarchy
                if ((res.IsFlagSet("includeSubClasses"))||
                    (res.IsFlagSet("includeSuperClasses"))) {
                    // just skip these guys
                }
                else if (target.equals("Class")) {
                    // We have found an Class definition
                    retval = "Class";
                    found_class = 1;
                    break;
                }
                else if ((retval == null)&&(targetType.equals("string"))) {
                    // We have found an instance definition
                    //   Save the target type if we have not already found a type
                    //   Not a big deal if we already saved a lower level class type
                    retval = (String) target;
                }
                else if ((retval == null)&&
                         (targetType.equals("description"))) {
                    // We have found an instance definition
                    //   Save the target type if we have not already found a type
                    //   Not a big deal if we already saved a lower level class type
                    String     oidval=(String)((Description) target).
                                              GetRestrictionValue("oid");
                    // A description target without an oid leaves the tag unset, so a later type
                    // arc may still supply it.
                    if (oidval != null)
                        retval = oidval;
                }
                else {
                    // if we already have a class type & we find another, clear the type
                    retval = null;
                }
            }
        }
        // A "Class" type wins over every other type arc, whatever was saved before the break.
        if (found_class != 0) {
            retval = "Class";
        }
        return retval;
    }
    
    /**
     * Builds a Description from a parsed element. The branch passed in gains one extra child per
     * converted attribute, so converting the same branch twice would add those children, and their
     * arcs, again.
     */
    public static Description FromBranch(XML_Branch branch, String baseURI) {
        String    tag = branch.GetTag();
        Description desc = new Description(null);
        
        // Check to see if we need to add an arc.
        //  A tag of "Node" means they specified a <Node> tag.  Parse its children
        //   to find an instance tag.
        //  A tag of "Description" means they specified <Description> or 
        //   <rdf:Description>&Description;.  Parse its children to find an instance tag.
        //  A tag of Resource means that a "parseType" of resource was found and
        //   we generated an "Resource" instance tag for the nested group of arcs
        //   that made up the resource.  Follow the same rules as for <Node> and
        //   <Description> above.
        if ((tag.equals("Node"))||
            (tag.equals("Description"))||
            (tag.equals("Resource"))) {
            // Do nothing
        }
        else {
            // they used a user defined node type like: <Person>...</Person>
            //   Add a "type" arc to record that fact.
            desc.AddArcTarget("type", tag);
        }
        
        // The arcs in RDF can be expressed as attributes.
        //  If we find a non-RDF attribute, add it as an arc.
        //    Map from Attribute list form into arc/target form and create restriction
        for (Enumeration atts = branch.GetAttributes().elements();
             atts.hasMoreElements();) {
            Attribute     att = (Attribute) atts.nextElement();
            if ((att.name.equals("parseType"))||
                (att.name.equals("resource"))||
                (att.name.equals("inverse"))||
                (att.name.equals("includeSuperClasses"))||
                (att.name.equals("includeSubClasses"))) {
                // ignore all of these
            }
            else if (att.name.startsWith("xmlns:")) {
                // ignore all of these
            }
            else {
                // We have to convert any attributes found into arcs.  In order to
                //   just build on the work of converting an arc ("tag" => target),
                //   let's create an XML_Branch, add the attribute as the child,
                //   and let the loop over the children below handle it.
                String name = att.name;
                
                // if we find ID or about turn it to oid. 
                if ((name.equals("ID"))||((name.equals("about")))) {
                    // Both ID and about become "oid", so an element carrying both adds two oid
                    // children.
                    name = "oid";
                }
                    
                // This branch is appended to the element's own children, so the loop below turns
                // it into an arc. That is why the attribute loop must run before the children
                // loop.
                XML_Branch attBranch = new XML_Branch(name);
                XML_Leaf   attLeaf   = new XML_Leaf(att.value);
                attBranch.AddChild(attLeaf);
                branch.AddChild(attBranch);
            }
        }
        
        // Now cycle through all of our children and add the resulting triples
        //  We know the arc (branch.tag) and the target (generated in the
        //  "resource", "collection", or normal cases)
        for (Enumeration     e = branch.GetChildren().elements();
             e.hasMoreElements();) {
            Object          obj = e.nextElement();
            if (!(obj instanceof XML_Branch)) {
                // Text directly under an element has no arc name, so it is reported and dropped,
                // and the parse goes on.
                Error.Report("unexpected leaf node!");
                continue;
            }
            XML_Branch      kid = (XML_Branch) obj;
            
            // Let's check to see if it is a resource.
            //   We will handle it by calling this method recursively.
            //   When we call this function the child is the target of its parent's
            //   arc.
            String          parseType = kid.FindAttribute("parseType");
            
            // Check for RDF "special" cases... 
            //   Cycle through parseTypes to see if its interesting
            // e.g., 
            //    <contactInformation parseType="resource">
            //       <rb:BeeperAddress>7654321</rb:BeeperAddress>
            //       <rb:phoneNumber>1234567</rb:phoneNumber>
            //    </contactInformation>
            if (parseType != null) {
                // Only "resource", "collection" and "daml:collection", in any case, produce an
                // arc. Any other parseType leaves resrcBranch null, and the continue below drops
                // the child. The kid's other attributes are not copied onto the generated branch,
                // so they are lost as well.
                XML_Branch      resrcBranch = null;
                String          childTag    = null;
                
                // see how we handle the child of this type of node
                if (parseType.equalsIgnoreCase("resource")) {
                    // Create a generated "parent" node that is either
                    // a "Resource" (resource) or List ( collection) (this is
                    // our encoding not something in the RDF format).  Essentially,
                    //   place the element in parens as a child of the specified tag.
                    childTag    = kid.GetTag();
                    // FromBranch adds no type arc for "Resource", so the recursive call records
                    // only the nested arcs.
                    resrcBranch = new XML_Branch("Resource");

                    // now iterate though all of our kids and add to the resource
                    for (Enumeration     resrcKids = kid.GetChildren().elements();
                         resrcKids.hasMoreElements();) {
                        Object          resrcObj = resrcKids.nextElement();
                        
                        if (resrcObj instanceof XML_Leaf) {
                            // this should never happen, but if it does handle it
                            resrcBranch.AddChild((XML_Leaf) resrcObj);
                        }
                        else if (resrcObj instanceof XML_Branch) {
                            resrcBranch.AddChild((XML_Branch) resrcObj);
                        }
                    }                    
                }
                else if ((parseType.equalsIgnoreCase("collection"))||
                         (parseType.equalsIgnoreCase("daml:collection"))){
                    // Create an fake generated node
                    childTag = kid.GetTag();
                    // FromBranch does add type arcs for "List", so the recursive call records a
                    // type arc "List" along with the items.
                    resrcBranch = new XML_Branch("List");
                    
                    // now iterate though all of our kids and add to the List
                    for (Enumeration     resrcKids = kid.GetChildren().elements();
                         resrcKids.hasMoreElements();) {
                        
                        // now add them all to a "list" node - wrap them in an "item" tag
                        Object          resrcObj = resrcKids.nextElement();
                        // Each member gets its own "item" wrapper, so a collection of three
                        // elements becomes a List branch with three "item" children.
                        XML_Branch      branchItem = new XML_Branch("item");
                        
                        if (resrcObj instanceof XML_Leaf) {
                            // this should never happen, but if it does handle it
                            branchItem.AddChild((XML_Leaf) resrcObj);
                        }
                        else if (resrcObj instanceof XML_Branch) {
                            branchItem.AddChild((XML_Branch) resrcObj);
                        }
                        // now add the list item to the result branch
                        resrcBranch.AddChild(branchItem);
                    }
                }
                    
                // Nested Child available, create a triple from our parent
                //    to its kid (i.e.,  " parent field => child ")
                if ((resrcBranch != null)&&(childTag != null)) {
                    // Call this method recursively and create a restriction to our parent
                    //   from our newly generated resource/collection node
                    desc.AddArcTarget(childTag, FromBranch(resrcBranch, baseURI));
                }
                
                // we are done processing this child!
                continue;
            }
        
            // Must be a "normal" field.
            // Create a restriction from the arc & recursive child
            Restriction kidRes = Restriction_XML.FromBranch(kid, baseURI);
            if (kidRes == null) {
                // A child that Restriction_XML cannot translate is reported and skipped, and the
                // rest of the element is still converted.
                Error.Report("Branch can't be translated into a triple");
                continue;
            }
            desc.AddRestriction(kidRes);
        }
        return desc;
    }
    
    /**
     * Writes a Description as an element named by its instance tag, or "Resource" when
     * FindInstanceTag finds none. The oid goes on the element as an "about" attribute and is not
     * repeated as a child.
     */
    public static XML_Branch ToBranch(Description desc) {
        Vector          resSet = desc.GetRestrictionSet();
        String          restag = FindInstanceTag(desc);
        
        // Create the tag for our first (outside) branch
        if (restag == null) restag = "Resource";
        XML_Branch      branch = new XML_Branch(restag);
        String          oidValue = (String) desc.GetRestrictionValue("oid");
        if (oidValue != null) {
            String idName = "ID";
            if ((restag.equals("Property"))||
                (restag.equals("Description"))) {
                idName = "about";
            }
            branch.AddAttribute("about", oidValue);
        }
        for (Enumeration e = resSet.elements(); e.hasMoreElements();) {
            Restriction   res = (Restriction) e.nextElement();
            String        arc = res.GetArc();
            String        targetType = res.GetTargetType();
            Object        target     = res.GetTarget();
            
            // The oid was already recorded as an attribute
            if (arc.equals("oid")) {
                // ignore this guy!  it has already been recorded
            }
            else if ((restag != null)&&
                     (arc.equals("type"))&&
                     (targetType.equals("string"))&&
                     (restag.equals(target))) {
                // ignore since it is redundant
            }
            else {
                // recurse and get the child branch from here
                //  adding it to our overall node.
                XML_Branch kid = Restriction_XML.RDF_ToBranch(res);
                // A string type arc equal to the element tag is left out, since the tag already
                // says it. Any other type arc is written as a child.
                branch.AddChild(kid);
            }
        }
        
        return branch;
    }
    
    /**
     * Works like ToBranch, but the default tag is "Description", and every oid arc is written as
     * an "about" attribute inside the loop.
     */
    public static XML_Branch RDF_ToBranch(Description desc) {
        Vector          resSet = desc.GetRestrictionSet();
        String          restag = FindInstanceTag(desc);
        
        // Create the tag for our first (outside) branch
        if (restag == null) restag = "Description";
        // A tag such as "FooPropertyType" becomes "Property". The redundancy check below then
        // compares type arcs with "Property", so the "FooPropertyType" type arc is still written
        // as a child.
        if (restag.endsWith("PropertyType"))
            restag = "Property";
        XML_Branch      branch = new XML_Branch(restag);
        
        for (Enumeration e = resSet.elements(); e.hasMoreElements();) {
            Restriction   res = (Restriction) e.nextElement();
            String        arc = res.GetArc();
            String        targetType = res.GetTargetType();
            Object        target     = res.GetTarget();
            
            // Record oid as an "about" attribute
            if (arc.equals("oid")) {
                String idName = "ID";
                if ((restag.equals("Property"))||
                    (restag.equals("Description"))) {
                    idName = "about";
                }
                branch.AddAttribute("about", (String) target);
            }
            else if ((restag != null)&&
                     (arc.equals("type"))&&
                     (targetType.equals("string"))&&
                     (restag.equals(target))) {
                // ignore since it is redundant
            }
            else {
                // recurse and get the child branch from here
                //  adding it to our overall node.
                XML_Branch kid = Restriction_XML.RDF_ToBranch(res);
                branch.AddChild(kid);
            }
        }
        return branch;
    }
}
