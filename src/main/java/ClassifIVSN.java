/*
 * Builds a classification tree from the "tree" parameter and shows it in a scrollable view. Names
 * are nested with parentheses, and each is optionally followed by a bracketed code that colours
 * that node. The applet registers with the TreeTool to observe its events. Selecting a node opens
 * the page named by its encoded name relative to the prefix. Closing a node opens name/name.html
 * under the prefix. Both load in the same frame.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Stack;
import java.util.StringTokenizer;

import tree.ClassifTreeNode;
import tree.ScrollableTreeViewPanel;
import tree.Tree;
import tree.TreeNode;
import tree.TreeTool;
import tree.TreeToolObserver;

public class ClassifIVSN extends Applet implements TreeToolObserver
{
    URL prefix;
    ClassifTreeNode root;
    ClassifTreeNode selected;
    Tree tree;
    TreeTool tool;
    ScrollableTreeViewPanel treepanel;
    public Color background_color = Color.white;
  
    public void init()
    {
	String paramstr;
	Dimension d = this.size();
	try {
	    this.prefix = new URL(getParameter("prefix"));
	} 
	catch (MalformedURLException ex) {
	    this.prefix = null;
	}
	this.root= new ClassifTreeNode("");
	tree = new Tree(root);
	tool = new TreeTool(tree);      
	tool.addObserver(this);
    
	setLayout(new BorderLayout());
	treepanel = new ScrollableTreeViewPanel(tool,d.width,d.height);
	treepanel.view.background_color = Color.white;
	this.add("Center",treepanel);
	paramstr = getParameter("tree");
	String  token;
	Stack   stack = new Stack();
	boolean within_nature = false;
	ClassifTreeNode  node_p,node_c;
       

	// Unlike ClassifDisplayApplet, space is a delimiter here, so names cannot contain spaces and
	// every space token is skipped.
	StringTokenizer tokens = new StringTokenizer(paramstr,"([ ])",true);
	node_p = root;
	node_c = root;
	while (tokens.hasMoreTokens()) {
	    token = tokens.nextToken();
	    if (!(" ".equals(token))) {
		if ("(".equals(token)) {
		    // "(" saves the current parent and ")" restores it, so "R(A)(B)" makes A and B
		    // siblings under R. Without parentheses, "R A B" would nest B under A.
		    stack.push(node_p);
		}
		else if (")".equals(token)) {
		    node_p = (ClassifTreeNode) stack.pop();
		}
		else if ("[".equals(token)) {
		    // Inside brackets a colour code is expected.
		    within_nature = true;
		}
		else if ("]".equals(token)) {
		    within_nature = false;
		}
		else {
		    if (!within_nature) { // on attend le nom du concept
			// Only the first name fills the root's empty name. After that the root has a name, so
			// every name adds a child under node_p and moves node_p down to it.
			if ("".equals(root.name()))
			    node_p.setName(token);
			else {
			    node_c = new ClassifTreeNode(token);
			    tool.addNode(node_p,node_c);
			    node_p = node_c;
			}
		    }
		    else { // on attend la position
			if ("P".equals(token))
			    node_p.color=Color.red;
			else if ("I".equals(token))
			    node_p.color=Color.blue;
			else if ("V".equals(token))
			    node_p.color=Color.green;
			else if ("A".equals(token))
			    node_p.color=Color.orange;
		    }
		}
	

	    }
	}
    }

    public void start()
    {
	System.out.println("TreeTestApplet::start()");
	treepanel.view.startObserving();
    }


    public void stop()
    {
	System.out.println("TreeTestApplet::stop()");
	treepanel.view.stopObserving();
    }


    public void nodeSelected(TreeNode n)
    {
	System.out.println("TreeTestApplet::nodeSelected("+n+")");
	selected = (ClassifTreeNode) n;
	if (n instanceof ClassifTreeNode) {
  	    URL anchor = null;
 	    try {         
 		// The encoded name is resolved against the prefix, so node "A B" opens A+B. A malformed
 		// result is logged and null is passed on.
 		anchor = new URL(this.prefix,URLEncoder.encode(((ClassifTreeNode) n).name()));
 	    }                                                                                
 	    catch (MalformedURLException ex) {                                                
 		System.out.println("Malformed URL: "+this.prefix+
				   URLEncoder.encode(((ClassifTreeNode) n).name()));              
 		anchor = null;                                                                
 	    }                                                                                
 	    this.getAppletContext().showDocument(anchor,"_self");                            
	}
    }


    public void nodeUnSelected(TreeNode n)
    {
	System.out.println("TreeTestApplet::nodeUnSelected("+n+")");
	selected = null;
    }

    public void nodeOpened(TreeNode n)
    {
	System.out.println("TreeTestApplet::nodeOpened("+n+")");
    }

    public void nodeClosed(TreeNode n)
    {
	System.out.println("TreeTestApplet::nodeClosed("+n+")");
	if (n instanceof ClassifTreeNode) {
	    URL url = null;
	    try {	
		String n2url = URLEncoder.encode(((ClassifTreeNode) n).name());
		// Node "A B" gives A+B/A+B.html, resolved against the prefix by standard URL rules.
		url = new URL(this.prefix,n2url+"/"+n2url+".html");
	    }
	    catch (MalformedURLException ex) {
		url = null;
	    }
	    this.getAppletContext().showDocument(url,"_self");
	}
    }

    public void nodeAdded(TreeNode nc, TreeNode nn)
    {
	System.out.println("TreeTestApplet::nodeAdded("+nn+")");
    }

    public void nodeRemoved(TreeNode n)
    {
	System.out.println("TreeTestApplet::nodeRemoved("+n+")");
    }

}
