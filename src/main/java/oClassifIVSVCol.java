/*
 * Applet that builds a coloured classification tree from the "tree" parameter, shows it in a
 * scrollable panel and moves the browser to a page when a node is selected or closed. init parses
 * the string into ClassifTreeNodes through a TreeTool and registers this applet as the tool's
 * observer. The select and close callbacks then resolve page URLs against the "prefix" parameter
 * and show them in the same frame. start and stop turn the view's observing on and off.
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

public class oClassifIVSVCol extends Applet implements TreeToolObserver
{
    URL prefix;

    // Test Data Structures
    Tree tree;
    TreeTool tool;

    // GUI stuff
    ScrollableTreeViewPanel treepanel;

    // Logicals
    ClassifTreeNode root;
    ClassifTreeNode selected;

    // Configuration
    public Color background_color = Color.white;

    public void init()
    {
	Dimension dim = size();

	// Where to look for html stuff:
	try {
	    // A malformed prefix leaves prefix null, so later URLs are resolved with no base.
	    prefix = new URL(getParameter("prefix"));
	} catch (MalformedURLException e) {
	    prefix = null;
	}

	root = new ClassifTreeNode("");
	tree = new Tree(root);
	tool = new TreeTool(tree);
	tool.addObserver(this);

	setLayout(new BorderLayout());

	treepanel = new ScrollableTreeViewPanel(tool, dim.width, dim.height);
	treepanel.view.background_color = Color.white;
	add("Center", treepanel);

	String classif_tree= getParameter("tree");

	// fill the tree

	ClassifTreeNode current;
	Stack parents= new Stack();
	StringTokenizer classif_sep;
	// Passing true returns each delimiter ( [ space ] ) as its own token, so the loop reacts to
	// structure as well as to names.
	classif_sep=new StringTokenizer(classif_tree,"([ ])",true);
	boolean in_selected=false;
	
	current=root;
	while (classif_sep.hasMoreTokens()) {
	    String node_string=classif_sep.nextToken();
	    if (" ".equals(node_string)) {}
	    else if ("(".equals(node_string)) {
		// Parentheses save and restore current, so each child needs its own pair: "A(B)(C)" gives
		// root A with children B and C, while "A(B C)" makes C a child of B because current moves
		// to each new node.
		parents.push(current);
	    }
	    else if (")".equals(node_string)) {
		// A ')' with no matching '(' makes pop throw EmptyStackException.
		current=(ClassifTreeNode)parents.pop();
	    }
	    else if ("[".equals(node_string)) {
		in_selected=true;
	    }
	    else if ("]".equals(node_string)) {
		in_selected=false;
	    }
	    else if (!in_selected) {
		// While the root still has an empty name, the first name token renames it instead of
		// adding a node.
		if ("".equals(root.name()))
		    { current.setName(node_string); }
		else {
		    ClassifTreeNode node=new ClassifTreeNode(node_string);
		    tool.addNode(current,node);
		    current=node;
		}
	    }
	    else if ("P".equals(node_string)) {
		current.color=Color.red;
	    }
	    else if ("I".equals(node_string)) {
		current.color=Color.blue;
	    }
	    else if ("V".equals(node_string)) {
		current.color=Color.green;
	    }
	    else if ("A".equals(node_string)) {
		current.color=Color.orange;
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

    public void nodeSelected(TreeNode node)
    {
	System.out.println("TreeTestApplet::nodeSelected(" + node + ")");
	selected = (ClassifTreeNode) node;

	/*
	 * Handle the selection event
	 */
	if (node instanceof ClassifTreeNode) {
	    URL url;

	    try {
		// The encoded name is resolved relative to prefix, e.g. "Big Cat" becomes "Big+Cat", which
		// is appended if prefix ends in a slash and otherwise replaces its last path segment.
		url = new URL(prefix, URLEncoder.encode(((ClassifTreeNode)node).name()));
	    } catch (MalformedURLException e) {
		System.out.println("Malformed URL: " + prefix + URLEncoder.encode(((ClassifTreeNode)node).name()));
		url = null;
	    }

	    getAppletContext().showDocument(url, "_self");
	}
    }

    public void nodeUnSelected(TreeNode node)
    {
	System.out.println("TreeTestApplet::nodeUnSelected(" + node + ")");
	selected = null;
    }

    public void nodeOpened(TreeNode node)
    {
	System.out.println("TreeTestApplet::nodeOpened(" + node + ")");
    }

    public void nodeClosed(TreeNode node)
    {
	System.out.println("TreeTestApplet::nodeClosed(" + node + ")");

	// See nodeSelected
	if (node instanceof ClassifTreeNode) {
	    URL url;

	    try {
		String name;

		name = URLEncoder.encode(((ClassifTreeNode)node).name());
		// Closing a node opens its own page one directory down, e.g. "Big+Cat/Big+Cat.html"
		// relative to prefix.
		url = new URL(prefix, name + "/" + name + ".html");
	    } catch (MalformedURLException e) {
		url = null;
	    }

	    getAppletContext().showDocument(url, "_self");
	}
    }

    public void nodeAdded(TreeNode parent, TreeNode node)
    {
	System.out.println("TreeTestApplet::nodeAdded(" + node + ")");
    }

    public void nodeRemoved(TreeNode node)
    {
	System.out.println("TreeTestApplet::nodeRemoved(" + node + ")");
    }

}
