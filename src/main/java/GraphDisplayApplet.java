/*
 * Shows a revision tree and argument nodes linked to it in a scrollable graph view, built at init
 * from two applet parameters: revtree, a parenthesised tree of ClassifTreeNode names with
 * bracketed colour markers, and arggraph, a comma-separated list of argument-to-revision links.
 * Every node and link is added through one GraphTool, which wraps an ArgGraph over a Tree rooted
 * at an unnamed ClassifTreeNode. As a GraphToolObserver the applet records the selected revision
 * or argument node. Closing a revision node, or opening or closing an argument node, sends the
 * browser to a page derived from the prefix URL and the node's encoded name.
 */
import arggraph.ArgGraph;
import arggraph.ArgumentLink;
import arggraph.ArgumentNode;
import arggraph.GraphTool;
import arggraph.GraphToolObserver;
import arggraph.IssueLink;
import arggraph.IssueNode;
import arggraph.Link;
import arggraph.PositionLink;
import arggraph.PositionNode;
import arggraph.RevLink;
import arggraph.ScrollableGraphViewPanel;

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
import tree.Tree;

/**
 * Applet for displaying graphs.
 */

public class GraphDisplayApplet extends Applet implements GraphToolObserver {

    /**
     * Base for the navigation URLs; null when the prefix parameter does not parse as a URL.
     */
    URL prefix;

    /**
     * Stays unnamed until the first name token of revtree; the parser tests this empty name to
     * decide whether a token names the root or adds a child.
     */
    ClassifTreeNode root;
    ClassifTreeNode rev_selected;
    ArgumentNode arg_selected;
    PositionNode pos_selected;
    IssueNode issue_selected;
    ArgGraph graph;
    GraphTool tool;

    ScrollableGraphViewPanel graphpanel;

    public Color background_color = Color.white;

    public void init() {
        	Dimension d = size();

// get the URL prefix
        try { prefix = new URL(getParameter("prefix")); }
     	catch(MalformedURLException e) { prefix = null; }

        Tree tree;

        root = new ClassifTreeNode("");
	tree = new Tree(root);
	graph = new ArgGraph(tree);
	tool = new GraphTool(graph);
	tool.addObserver(this);

// I lay them out
        setLayout(new BorderLayout());
        graphpanel = new ScrollableGraphViewPanel(tool, d.width, d.height);
        graphpanel.view.background_color = Color.white;
	add("Center", graphpanel);

// The tree is passed as a parameter.
	String token;
        Stack stack = new Stack();
        StringTokenizer st;
	boolean within_definition;
	ClassifTreeNode node;
	ClassifTreeNode inode;
	String revtree = getParameter("revtree");
	// An empty revtree leaves only the unnamed root.
	if (!"".equals(revtree)) {
	    within_definition = false;
	    // Only parentheses and brackets split tokens here, and the loop skips a token only when it
	    // is exactly one space.
	    st = new StringTokenizer(revtree, "([])", true);
	    node = root;
	    inode = root;
	    // A name labels the root, or else becomes a child of the current node and the new current
	    // node; ( saves the current node and ) restores it. So A(B(D))(C) gives root A with
	    // children B and C, and D under B. Tokens between [ and ] colour the current node: P
	    // green, U orange, anything else red.
	    while(st.hasMoreTokens())
	    	if(! " ".equals(token = st.nextToken()))
		    if("(".equals(token))
			stack.push(node);
		    else if(")".equals(token))
			node = (ClassifTreeNode) stack.pop();
		    else if("[".equals(token))
      			within_definition = true;
		    else if("]".equals(token))
      			within_definition = false;
		    else if (!within_definition)
			if("".equals(root.name()))
		  	node.setName(token);
		    else {
			inode = new ClassifTreeNode(token);
			tool.addNode(node, inode);
			node = inode;
		    }
		    else if ("P".equals(token))
			node.color = Color.green;
		    else if ("U".equals(token))
			node.color = Color.orange;
		    else node.color = Color.red; }

// tree-specific arggraph
   	String arggraph = getParameter("arggraph");
	if (!"".equals(arggraph)) {
	    ArgumentNode anode = null;
	    ClassifTreeNode rev_node = null;
	    String link_type = null;
	    RevLink link;

	    // Entries have the form argument+LINKTYPE+revision and are separated by commas; + and ,
	    // come back as tokens, and the else branch below reads a whole entry by calling nextToken
	    // itself.
	    st = new StringTokenizer(arggraph, "+,", true);
	    token = "";
	    while(st.hasMoreTokens())
	    	if(! " ".equals(token = st.nextToken()))
		    if(",".equals(token)) {
			// A comma closes the preceding entry, which is accepted only with link type OBJECTS-TO
			// or SUPPORTS; the revision node is added under a new link, and the link is attached
			// to the argument node.
			if (link_type.equals("OBJECTS-TO") || link_type.equals("SUPPORTS")) {
			    link = new RevLink(link_type, null);
			    tool.addNode(link, rev_node);
			    tool.addLink(anode, link); }
			else
			    System.out.println("Error - The specified link can't be accepted between an argument node and a revision node"); }
		    else {
			// Argument nodes are shared by name, so a later entry with the same argument reuses
			// the node found here.
			anode = tool.findArgNode(token);
			if (anode == null) {
			    anode = new ArgumentNode(token);
			    tool.addNode(anode);
			}
			if ("+".equals(token = st.nextToken())) {
			    link_type = st.nextToken();
			    if ("+".equals(token = st.nextToken())) {
			       	token = st.nextToken();
				rev_node = tool.findNode(token);
			}}}
			// The last entry has no trailing comma, so it is linked here after the loop, without
			// the link-type check. For a1+SUPPORTS+r1,a2+OBJECTS-TO+r2 the loop links a1 at the
			// comma and this step links a2; a trailing comma leaves token equal to , and skips
			// this step.
			if (!",".equals(token)) {
				link = new RevLink(link_type, null);
				tool.addNode(link, rev_node); 
				tool.addLink(anode, link); } }
    }

    /**
     * Pairs with stop(), which ends the view's observing.
     */
    public void start() {
        System.out.println("GraphDisplayApplet::start()");
	graphpanel.view.startObserving();
    }

    public void stop() {
        System.out.println("GraphDisplayApplet::stop()");
	graphpanel.view.stopObserving();
    }


    /**
     * GraphTool callbacks are overloaded by node type; for revision nodes, selection is only
     * recorded in rev_selected.
     */
    public void nodeSelected(ClassifTreeNode n) {
        System.out.println("GraphDisplayApplet::nodeSelected(" + n + ")");
        rev_selected = n;
    }

    public void nodeUnSelected(ClassifTreeNode n) {
        System.out.println("GraphDisplayApplet::nodeUnSelected(" + n + ")");
        rev_selected = null;
    }

    public void nodeOpened(ClassifTreeNode n) {
        System.out.println("GraphDisplayApplet::nodeOpened(" + n + ")");
    }

    public void nodeClosed(ClassifTreeNode n) {
        System.out.println("GraphDisplayApplet::nodeClosed(" + n + ")");
    	URL url;

    	if(n instanceof ClassifTreeNode) {
	        // Builds a path relative to prefix; for example, a node named Big Idea gives
	        // Big+Idea/Big+Idea.html.
	        try { String s = URLEncoder.encode(n.name());
			url = new URL(prefix, s + "/" + s + ".html"); }
		catch(MalformedURLException e) { url = null; }
	        getAppletContext().showDocument(url);
	}
    }

    public void nodeSelected(ArgumentNode n) {
        System.out.println("GraphDisplayApplet::nodeSelected(" + n + ")");
        arg_selected = n;

    }

    public void nodeUnSelected(ArgumentNode n) {
        System.out.println("GraphDisplayApplet::nodeUnSelected(" + n + ")");
        arg_selected = null;
    }

    public void nodeOpened(ArgumentNode n) {
        System.out.println("GraphDisplayApplet::nodeOpened(" + n + ")");

	URL url;
	if(n instanceof ArgumentNode) {
		try {
			// Resolved against prefix as a relative reference, so it replaces any part of prefix's
			// path after its last slash.
			url = new URL(prefix, "TRP/arg/change-argument/?argnode="+URLEncoder.encode(n.name()));}
		catch(MalformedURLException e) { url = null; }
		getAppletContext().showDocument(url);
	}
    }

    public void nodeClosed(ArgumentNode n) {
        System.out.println("GraphDisplayApplet::nodeClosed(" + n + ")");
        URL url;

        if(n instanceof ArgumentNode) {
      	    try { url = new URL(prefix, URLEncoder.encode(n.name())); }
     	    catch(MalformedURLException e) { url = null; }
            getAppletContext().showDocument(url);
        }
    }

    public void nodeAdded(ClassifTreeNode n1, ClassifTreeNode n2){
        System.out.println("GraphDisplayApplet::nodeAdded(" + n2.name() + ")");
    }

    public void nodeRemoved(ClassifTreeNode n) {
        System.out.println("GraphDisplayApplet::nodeRemoved(" + n.name() + ")");
    }

    public void nodeAdded(ArgGraph n1, ArgumentNode n2){
        System.out.println("GraphDisplayApplet::nodeAdded(" + n2.name() + ")");
    }

    public void linkAdded(ArgumentNode n1, RevLink n2){
        System.out.println("GraphDisplayApplet::linkAdded(" + n2 + ")");
    }

    public void nodeAdded(RevLink n1, ClassifTreeNode n2){
        System.out.println("GraphDisplayApplet::nodeAdded(RevLink, " + n2.name() + ")");
    }

    /**
     * Position and issue nodes and their links are not tracked by this applet.
     */
    public void nodeAdded(ArgumentNode n1, String d, PositionNode n2){}
    public void nodeRemoved(ArgumentNode n){}

    public void nodeSelected(PositionNode n) {}
    public void nodeUnSelected(PositionNode n) {}
    public void nodeOpened(PositionNode n) {}
    public void nodeClosed(PositionNode n) {}

    public void nodeAdded(PositionNode n1, String d, IssueNode n2){}
    public void nodeRemoved(PositionNode n){}

    public void nodeSelected(IssueNode n) {}
    public void nodeUnSelected(IssueNode n) {}
    public void nodeOpened(IssueNode n) {}
    public void nodeClosed(IssueNode n) {}

    public void nodeAdded(IssueNode n1, String d, ArgumentNode n2){}
    public void nodeAdded(IssueNode n1, String d, PositionNode n2){}
    public void nodeAdded(IssueNode n1, String d, IssueNode n2){}
    public void nodeRemoved(IssueNode n){}

    public void linkSelected(RevLink n){}
    public void linkUnSelected(RevLink n){}
    public void linkRemoved(Link n){}

    public void linkSelected(ArgumentLink n){}
    public void linkUnSelected(ArgumentLink n){}
    public void linkAdded(ArgumentNode n1, String d, PositionNode n2){}
    public void linkRemoved(ArgumentLink n){}

    public void linkSelected(PositionLink n){}
    public void linkUnSelected(PositionLink n){}
    public void linkAdded(PositionNode n1, String d, IssueNode n2){}
    public void linkRemoved(PositionLink n){}

    public void linkSelected(IssueLink n){}
    public void linkUnSelected(IssueLink n){}
    public void linkAdded(IssueNode n1, String d, ArgumentNode n2){}
    public void linkAdded(IssueNode n1, String d, PositionNode n2){}
    public void linkAdded(IssueNode n1, String d, IssueNode n2){}
    public void linkRemoved(IssueLink n){}

}
