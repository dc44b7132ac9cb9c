/*
 * Builds a form for creating or modifying a bridge: a name field, a source/target switch, a kview
 * choice, a tree, a source list and a destination field. Each "treeN" parameter becomes one
 * BridgeTreeDisplay, and the kview choice picks which one is shown. Node picks in the shown tree
 * come back through select and unselect, which fill the source list or the destination with
 * "name@kview" entries. Ok turns those entries into a query and opens the create or modify page.
 * Cancel reopens the concept or bridge page. Whether the name field is editable records the mode:
 * concept is read only when creating and bridge only when modifying.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Vector;

public class BridgeApplet extends EditTreeDisplayApplet
{
    // composants
    Button okay;
    Button cancel;
    Choice Kview_choice;
    CheckboxGroup source_target;
    Checkbox check_source;
    Checkbox check_target;
    List sources_list;
    TextField bridge_name;
    TextField destination;

    // panels
    Panel paneln;
    Panel panelc;
    Panel panelcn;
    Panel panelcnl;
    Panel panelcs;
    Panel panelcs2;
    Panel panelcs3;
    Panel panels;

    // donnees
    String paramstr;
    String concept;
    String bridge;
    Vector trees;
    BridgeTreeDisplay tree_display;
    URL prefix;

    public void init()
    {
	// URL 
	try {
	    prefix = new URL(getParameter("prefix"));
	} 
	catch (MalformedURLException ex) {
	    prefix = null;
	}
	// Nom du bridge
	bridge_name = new TextField(40);
	// A given bname fixes the name and puts the applet in modify mode for "bridge". Without it the
	// name is editable and a new bridge is made for "concept". Later code only checks editability
	// to tell these apart.
	if ((paramstr = getParameter("bname")) != null) {
	    bridge_name.setText(paramstr);
	    bridge_name.setEditable(false);
	    bridge = getParameter("bridge");
	}
	else {
	    bridge_name.setEditable(true);
	    concept = getParameter("concept");
	}

	// Proposition source ou destination
	source_target = new CheckboxGroup();
	check_source = new Checkbox("Source conceptview",source_target,true);
	check_target = new Checkbox("Target conceptview",source_target,false);

	// Kview choix
	Kview_choice = new Choice();
	// Reads Kview0, Kview1, ... up to the first missing index. Position i in this choice must
	// match display i in trees, because action swaps displays by the selected index.
	for (int i=0;(paramstr = getParameter("Kview"+i))!= null;i++)
	    Kview_choice.addItem(paramstr);
	
	// Affichage arbres 
	Dimension d = size();
	trees = new Vector();
	// Same numbering scheme, tree0, tree1, ... Each display is given this applet so its selections
	// call back into select and unselect. The display at index 0 is the one shown first.
	for (int i=0;(paramstr = getParameter("tree"+i))!= null;i++) 
	    trees.addElement(new BridgeTreeDisplay(this,d,paramstr));
 	tree_display = ((BridgeTreeDisplay) trees.elementAt(0));

	// Concept source
	sources_list = new List();
	// Preset sources are read as "name@kview" text, the same form select builds and action splits
	// at the "@".
	for(int i=0;(paramstr = getParameter("source"+i)) != null;i++)
	    sources_list.addItem(paramstr);

	// Concept destination
	destination = new TextField(30);
	if((paramstr = getParameter("target"))!= null)
	    destination.setText(paramstr);
	else destination.setText("");

	// Bouton d'action
	okay = new Button("Ok");
	cancel = new Button("Cancel");

	// Layout
	setLayout(new BorderLayout(0,0));
	
	// Panel contenant le  nom du bridge
	paneln = new Panel();
	paneln.setLayout(new FlowLayout(FlowLayout.CENTER,5,20));
	paneln.add(new Label("Bridge name : "));
	paneln.add(bridge_name);
	this.add("North",paneln);

	// Panel contenant les arbres et les choix de conceptview, conceptviews 
	panelc = new Panel();
	panelc.setLayout(new BorderLayout(0,0));
	  // conceptviews choix
	  panelcn = new Panel();
	  panelcn.setLayout(new FlowLayout(FlowLayout.CENTER,5,2));
	    // choix source ou target
	    panelcnl = new Panel();
	    panelcnl.setLayout(new GridLayout(2,1));
	    panelcnl.add(check_source);
	    panelcnl.add(check_target);
	  panelcn.add(panelcnl);
	  panelcn.add(Kview_choice);
	panelc.add("North",panelcn);
	  // arbre
	panelc.add("Center",tree_display.treepanel);
	  // panel source destination
	  panelcs = new Panel();
	  panelcs.setLayout(new GridLayout(1,3,15,5));
	  panelcs.add(sources_list);
	    // source => destination
	    panelcs2 = new Panel();
	    panelcs2.setLayout(new FlowLayout(FlowLayout.CENTER));
	    panelcs2.add(new Label("=========>"));
	  panelcs.add(panelcs2);
	    // destination box
	    panelcs3 = new Panel();
	    panelcs3.setLayout(new FlowLayout(FlowLayout.CENTER));
	    panelcs3.add(destination);
	  panelcs.add(panelcs3);
	panelc.add("South",panelcs);

	this.add("Center",panelc);

	// Panel contenant les boutons Okay et cancel
	panels = new Panel();
	panels.setLayout(new FlowLayout(FlowLayout.CENTER,30,10));
	panels.add(okay);
	panels.add(cancel);
	this.add("South",panels);
    }

    public boolean action(Event e, Object what) {
	if ((e.target == Kview_choice)) {
 	    // Replaces the centre tree with the display whose index equals the chosen kview's index.
 	    // The validate call at the end of action lays out the new panel.
 	    panelc.remove(tree_display.treepanel);
  	    tree_display = (BridgeTreeDisplay) trees.elementAt(Kview_choice.getSelectedIndex());
 	    panelc.add("Center",tree_display.treepanel);
	}
	else if ((e.target == okay)) {
	    URL url = null;
	    String paramstr = "";
	    if (bridge_name.getText().equals("")) {
		new ErrorDialog("Create bridge error",
				"This bridge have no name, i can't create it !");
	    }
	    else if (sources_list.countItems() == 0) { 
		new ErrorDialog("Create bridge error",
				"I need one source class or more to make this bridge !");
	    }
	    else if (!destination.getText().equals("")) {
		// Each entry "name@kview" becomes kview=name&, with both parts encoded. Sources "A@k1" and
		// "B@k2", destination "C@k3" and name "br" give k1=A&k2=B&k3=C&name=br.
		for(int i=0;i<sources_list.countItems();i++)
		    paramstr+=
			URLEncoder.encode(sources_list.getItem(i).substring(sources_list.getItem(i).indexOf("@")+1,sources_list.getItem(i).length()))
		      +'='
		      +URLEncoder.encode(sources_list.getItem(i).substring(0,sources_list.getItem(i).indexOf("@")))
		      +"&";
		paramstr+=
		    URLEncoder.encode(destination.getText().substring(destination.getText().indexOf("@")+1,destination.getText().length()))
				+'='+
		URLEncoder.encode(destination.getText().substring(0,destination.getText().indexOf("@")))
				+"&name="+
		URLEncoder.encode(bridge_name.getText());
		
		String urlstr;
		// ajout du bridge au concept 	  
		if (bridge_name.isEditable())
		    urlstr = this.prefix+"/edit/create-bridge"+URLEncoder.encode(concept)+"?"+paramstr;
		else
		    urlstr = this.prefix+"/edit/modify-bridge"+URLEncoder.encode(bridge)+"?"+paramstr;
		try {
		    url = new URL (urlstr);
		}
		catch (MalformedURLException ex) {
		    url = null;
		}
		this.getAppletContext().showDocument(url,"_self");
	    }	
	    else {
		new ErrorDialog("Create bridge error",
				"I need the target class to make this bridge !");
	    }
	}
	else if ((e.target == cancel)) {
	    URL url = null;
	    String urlstr;

	    // Cancel uses the same mode test to go back to the concept's or the bridge's own page.
	    if(bridge_name.isEditable())
		urlstr = this.prefix+"/edit/get/"+this.concept;
	    else
		urlstr = this.prefix+"/edit/get/"+this.bridge;
	    try {
		url = new URL (urlstr);
	    }
	    catch (MalformedURLException ex) {
		url = null;
	    }
	    this.getAppletContext().showDocument(url,"_self");
	}		
	// suppression conceptview dans le sources_list
	else if ((e.target == sources_list) ) {
	    // AWT sends a List action on a double-click, so double-clicking a source removes it. A
	    // value of -1 means nothing is selected.
	    if (sources_list.getSelectedIndex() != -1)
		sources_list.delItem(sources_list.getSelectedIndex());
	}
	else return super.action(e,what);
	this.validate();	
	return true;
    }

    public void select(BridgeTreeDisplay display) {
	// unselect runs first and removes the entry already taken from the same kview. A new click in
	// a tree therefore replaces the earlier pick instead of adding beside it.
	String item=(display.selected.name())+'@'+Kview_choice.getSelectedItem();
	// declenchement unselect
 	this.unselect(display);
	// ajout du concept dans la liste
	if (check_source.getState()) {
	    sources_list.addItem(item);
	}
	else {
	    destination.setText(item);
	}
	this.validate();
    }
    public void unselect(BridgeTreeDisplay display) {
	boolean trouve;
	String s = " ";
	String kview=Kview_choice.getSelectedItem();

	trouve = false;
	// Compares the text after "@" with the current kview and stops at the first match. Only that
	// one source entry is removed.
	for (int i=0;trouve == false && i<= (sources_list.countItems()-1);i++) {
	    s = sources_list.getItem(i).substring(sources_list.getItem(i).indexOf("@")+1,sources_list.getItem(i).length());
	    if (s.equals(kview)) {
		trouve = true;
		sources_list.delItem(i);
	    } 
	}
	// The destination is cleared only when no source matched and its kview part equals the current
	// kview.
	if (trouve == false && ! destination.getText().equals("") 
	    && destination.getText().substring(destination.getText().indexOf("@")+1,destination.getText().length()).equals(kview)) {
	    trouve = true;
	    destination.setText("");
	} 
	this.validate();       
    }	    

}
