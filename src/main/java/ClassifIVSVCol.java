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

/*
 * Editor for classifications that allows editing concepts by choosing them in a tree.
 * Colours the nodes after their nature labels (P, I, V, A).
 */
public class ClassifIVSVCol extends Applet implements TreeToolObserver {

    /**
     * Base for page URLs. It is null when the prefix parameter is missing or malformed, and
     * relative page names then cannot be resolved.
     */
    URL prefix;

    ClassifTreeNode root;
    ClassifTreeNode selected;
    Tree tree;
    TreeTool tool;

    ScrollableTreeViewPanel treepanel;

    public Color background_color;

    /**
     * Constructs a tree editor applet.
     */
    public void init() {
        Dimension d = size();

	// get the URL prefix
        try { prefix = new URL(getParameter("prefix")); }
     	catch(MalformedURLException e) { prefix = null; }

        root = new ClassifTreeNode("");
	tree = new Tree(root);
	tool = new TreeTool(tree);
	tool.addObserver(this);

	// I lay them out
        setLayout(new BorderLayout());
        treepanel = new ScrollableTreeViewPanel(tool, d.width, d.height);
        treepanel.view.background_color = null;
	add("Center", treepanel);

        // The tree is passed as a parameter.
	String token;
        Stack stack = new Stack();
        boolean within_nature = false;
        // Delimiters are returned as tokens so the loop can see the structure. The tree parameter
        // must be present.
        StringTokenizer st = new StringTokenizer(getParameter("tree"), "([ ])", true);
        ClassifTreeNode node = root;
	ClassifTreeNode inode = root;

        while(st.hasMoreTokens())
            if(! " ".equals(token = st.nextToken()))
                if("(".equals(token))
                    stack.push(node);
                else if(")".equals(token))
		    node = (ClassifTreeNode) stack.pop();
		else if("[".equals(token))
		    within_nature = true;
		else if("]".equals(token))
		    within_nature = false;
                else if(! within_nature)
                    if("".equals(root.name()))
                        node.setName(token);
                    else {
		        // The first word only names the root. Once the root has a name, each word becomes
		        // a child of the current node and then the new current node.
		        inode = new ClassifTreeNode(token);
                        tool.addNode(node, inode);
                        node = inode;
                    }
                else if("P".equals(token))
		    node.color = Color.red;
                else if("I".equals(token))
		    node.color = Color.blue;
		else if("V".equals(token))
		    node.color = Color.green;
		else if("A".equals(token))
		    node.color = Color.orange;
	}

    public void start() {
        System.out.println("TreeTestApplet::start()");
	// Observing runs only while the applet is started, and stop() ends it.
	treepanel.view.startObserving();
    }

    public void stop() {
        System.out.println("TreeTestApplet::stop()");
	treepanel.view.stopObserving();
    }
    

    /**
     * When I receive this event, a concept whas selected. I inform the user of this event
     * and keep the reference to the selected concept.
     * @param n a reference to a node of the tree.
     */
    public void nodeSelected(TreeNode n) {
        System.out.println("TreeTestApplet::nodeSelected(" + n + ")");
        selected = (ClassifTreeNode) n;
    	URL url;

    	if(n instanceof ClassifTreeNode) {
      	    try { url = new URL(prefix, URLEncoder.encode(((ClassifTreeNode) n).name())); }
     	    catch(MalformedURLException e) { 
		System.out.println("Malformed URL: " + prefix + URLEncoder.encode(((ClassifTreeNode) n).name()));
		// url stays null when the name cannot be resolved.
		url = null; }
            getAppletContext().showDocument(url, "_self");
    	}
    }

    /**
     * Called when a concept is unselected. Keeps the notion that now no node is selected.
     * @param n a reference to the node of the tree.
     */
    public void nodeUnSelected(TreeNode n) {
        System.out.println("TreeTestApplet::nodeUnSelected(" + n + ")");
        selected = null;
    }

    /**
     * Called when a concept has opened.
     * @param n a reference to the node that opened.
     */
    public void nodeOpened(TreeNode n) {
        System.out.println("TreeTestApplet::nodeOpened(" + n + ")");
    }

    /**
     * Called when a concept has closed. The opening of an other page in the same
     * window then happens.
     * @param n a reference to the node that has closed.
     */
    public void nodeClosed(TreeNode n) {
        System.out.println("TreeTestApplet::nodeClosed(" + n + ")");
    	URL url;

    	if(n instanceof ClassifTreeNode) {
		try { String s = URLEncoder.encode(((ClassifTreeNode) n).name());
			// Closing a node opens its own page inside a folder of the same name. For example,
			// "Car" gives "Car/Car.html" under prefix.
			url = new URL(prefix, s + "/" + s + ".html"); }
		catch(MalformedURLException e) { url = null; }
		getAppletContext().showDocument(url, "_self"); }
    }

    /**
     * Notify of the addition to the classification.
     * @param n1 the parent node.
     * @param n2 the child node.
     */
    public void nodeAdded(TreeNode n1,TreeNode n2){
        System.out.println("TreeTestApplet::nodeAdded(" + n2 + ")");
    }

    /**
     * Notifies a concept has been deleted.
     */
    public void nodeRemoved(TreeNode n) {
        System.out.println("TreeTestApplet::nodeRemoved(" + n + ")");
    }

}
