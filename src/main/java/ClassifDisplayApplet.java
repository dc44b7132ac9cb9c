/*
 * Builds a classification tree from the "tree" parameter and shows it in a scrollable view. The
 * parameter uses a nested text form: names, parentheses for branches and a bracketed code that
 * colours the node named just before it. The applet registers with the TreeTool to observe its
 * events. start and stop switch the view's observing on and off. Closing a node opens a page named
 * after it under the prefix.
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

public class ClassifDisplayApplet extends Applet implements TreeToolObserver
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

	String token;
	Stack stack = new Stack();
	boolean wait_g_pos = false;
	ClassifTreeNode node_p,node_c;

	// Delimiters are returned as tokens. Spaces are not delimiters here, so the text between two
	// delimiters, spaces included, forms one token, and only a token that is exactly one space is
	// skipped.
	StringTokenizer tokens = new StringTokenizer(paramstr,"([])",true);
	node_p = root;
	node_c = root;
	while (tokens.hasMoreTokens()) {
	    token = tokens.nextToken();
	    if (!(" ".equals(token))) {
		if ("(".equals(token)) {
		    // "(" saves the current parent and ")" restores it. Without parentheses each new name
		    // would be nested under the one before it. "R(A)(B)" gives R with children A and B,
		    // while "R(A(C))" puts C under A.
		    stack.push(node_p);
		}
		else if (")".equals(token)) {
		    node_p = (ClassifTreeNode) stack.pop();
		}
		else if ("[".equals(token)) {
		    wait_g_pos = true;
		}
		else if ("]".equals(token)) {
		    wait_g_pos = false;
		}
		else {
		    if (!wait_g_pos) { // on attend le nom du concept
			// The first name fills the root's empty name and does not create a node. Every later
			// name becomes a child of node_p and then the new parent.
			if ("".equals(root.name()))
			    node_p.setName(token);
			else {
			    node_c = new ClassifTreeNode(token);
			    tool.addNode(node_p,node_c);
			    node_p = node_c;
			}
		    }
		    else { // on attend la position
			    // The code colours node_p, which is the node named just before the bracket: P
			    // green, U orange, any other code red.
			    if ("P".equals(token))
				node_p.color=Color.green;
			    else if ("U".equals(token))
				node_p.color=Color.orange;
			    else
				node_p.color=Color.red;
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
		// The address is resolved against the prefix: node "A B" gives A+B/A+B.html. Standard URL
		// resolution replaces the prefix's last path segment when the prefix does not end in "/".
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
