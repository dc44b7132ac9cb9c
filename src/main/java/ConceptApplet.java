/*
 * Builds a concept-creation form from applet parameters: a name field, a SlotsPanel fed with the
 * construc and nature value lists, and Create and Cancel buttons. Create packs every slot and the
 * concept name into a query string and sends the browser to the create-concept page under the
 * prefix URL and base path. Cancel returns to the base concept page.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Vector;

/**
 * Applet for creating concepts.
 */

public class ConceptApplet extends Applet {

    Panel c1, n2, s1;
    TextField Concept_name;
    SlotsPanel s_panel;
    Button Create_button, Cancel_button;
    Vector V_construc, V_nature;
    URL prefix;
    String base; // concept page to return to on cancel.

    public void init() {
        super.init();

	// get the URL prefix
        try { prefix = new URL(getParameter("prefix")); }
     	catch(MalformedURLException e) { prefix = null; }
	
	base = getParameter("base");

	int i = 1;
	String parameter;

	V_construc = new Vector();
	// Reads cons1, cons2, ... up to the first missing index, so a gap ends the list; the natu
	// parameters below are read the same way.
	while((parameter = getParameter("cons" + i)) != null) {
	    V_construc.addElement(parameter); i++; }

	i = 1; V_nature = new Vector();
	while((parameter = getParameter("natu" + i)) != null) {
	    V_nature.addElement(parameter); i++; }

	Concept_name = new TextField(30);
	Create_button = new Button("Create concept");
	Cancel_button = new Button("Cancel");

        setLayout(new BorderLayout(0, 0));
	c1 = new Panel();
        c1.setLayout(new BorderLayout(0, 0));

	n2 = new Panel();
        n2.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 15));
	n2.add(new Label("Concept name : "));
	n2.add(Concept_name); c1.add("North", n2);

	s_panel = new SlotsPanel(this, V_construc, V_nature);
	c1.add("Center", s_panel);
        add("Center", c1);

  	s1 = new Panel();
        s1.setLayout(new FlowLayout(FlowLayout.CENTER, 50, 20));
        s1.add(Create_button); s1.add(Cancel_button);
        add("South", s1);
    }

    public Insets insets() {
        return new Insets(2,2,2,2);
    }

    /**
     * Returns false for events that come from neither button, so AWT passes them on to the
     * container.
     */
    public boolean action(Event e, Object o) {
        String query;
        URL url = null;
	Slot aSlot;

	if(e.target == Create_button)
	    if(Concept_name.getText().equals("") || (s_panel.nb_s == 0))
		new ErrorDialog("Error message",
			"I need at least a concept name and one slot definition");
	    else {
	        query = "";
		// Walks the slots from last to first, so with two slots the query holds slot 1's four
		// fields, then slot 0's, then Kname; only type, name and Kname are URL-encoded.
		for(int i = s_panel.nb_s - 1; i >= 0; i--) {
		    aSlot = (Slot) s_panel.s_vector.elementAt(i);
		    query += "nature=" + aSlot.nature + "&";
		    query += "construc=" + aSlot.construc + "&";
		    query += "type=" + URLEncoder.encode(aSlot.type) + "&";
		    query += "name=" + URLEncoder.encode(aSlot.name) + "&";
		}
	        query += "Kname=" + URLEncoder.encode(Concept_name.getText());
		// Concatenates strings rather than resolving against prefix, so base is appended after
		// /edit/create-concept exactly as given.
		try { url = new URL(prefix + "/edit/create-concept" + base + "?" + query); }
		catch(MalformedURLException me) {}
		getAppletContext().showDocument(url, "_self");
	    }
	else if(e.target == Cancel_button) {
	    try { url = new URL(prefix + "/edit/get" + base); }
	    catch(MalformedURLException me) {}
	    getAppletContext().showDocument(url, "_self");
	}
	else return false;
	return true;
    }
}
