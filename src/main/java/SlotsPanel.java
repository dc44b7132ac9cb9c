/*
 * Edits a list of key slots, each made of a name, type, construc and nature. The constructor fills
 * the two choices from the given vectors and pre-fills the list with nb_rows blank rows. s_vector
 * holds the Slot objects, and its element i matches list row i for the first nb_s rows; the
 * remaining rows are blanks. handleEvent loads a selected slot into the fields. The Add, Modify
 * and Delete buttons update s_vector, the list and nb_s together, then clear the fields with raz
 * and refresh the choices with reinit.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Vector;

/**
 This class is the panel for edition of the slots list.

 */

class SlotsPanel extends Panel {

ConceptApplet outerparent;

  // initialisation des panels
  Panel ls_panel;
  Panel s_panel;
  Panel line1;
  Panel line2;
  Panel line3;
  Panel line4;
  Panel buttonp;
  Panel nord;
  Panel centre;
  Panel sud;

  // list des key slots
  List L_slots;

  // choix du construc
  TextField T_name, T_type;
  Choice C_construc;
  Choice C_nature;


  // boutons
  Button add_s;
  Button mod_s;
  Button rem_s;

  // Vector des keyslots
  Vector s_vector;
  /**
   * Number of real slots; list rows from nb_s onward are blank placeholders, and the count always
   * equals the size of s_vector.
   */
  int nb_s;

  // la liste de key slots a un nombre de ligne donnees
  final int nb_rows = 10;

  SlotsPanel(ConceptApplet pap, Vector constructs, Vector natures) {

	outerparent=pap;

    // initialisations
    C_construc = new Choice();
        for (int i=0; i<constructs.size(); i++)
              C_construc.addItem((String)constructs.elementAt(i));

    C_nature = new Choice();
        for (int i=0; i<natures.size(); i++)
              C_nature.addItem((String)natures.elementAt(i));

    // Ten blank rows give the list its full height before any slot exists; Add overwrites them
    // from the top.
    L_slots = new List(nb_rows, false);
    for (int i=0; i< nb_rows ;i++)
	L_slots.addItem("");

    T_name = new TextField(20);
    T_type = new TextField(20);

    add_s = new Button("Add");
    mod_s = new Button("Modify");
    rem_s = new Button("Delete");

    s_vector = new Vector();
    nb_s = 0;
    
    // nord du panel
    setLayout(new BorderLayout(0, 0));
    nord = new Panel();
    nord.setLayout(new FlowLayout(FlowLayout.LEFT,5,2));
    nord.add(new Label("  Key slots list :"));
    add("North",nord);

    // centre du panel
    centre = new Panel();
    centre.setLayout(new GridLayout(1,2,1,2));
    ls_panel = new Panel();
    ls_panel.setLayout(new FlowLayout(FlowLayout.LEFT,5,2));
    ls_panel.add(L_slots);
    centre.add(ls_panel);

    s_panel = new Panel();
    s_panel.setLayout(new GridLayout(4,1,5,2));
    // premiere ligne
    line1 = new Panel();
    line1.setLayout(new FlowLayout(FlowLayout.LEFT,5,2));
    line1.add(new Label("name :"));
    line1.add(T_name);
    s_panel.add(line1);
    // deuxieme ligne
    line2 = new Panel();
    line2.setLayout(new FlowLayout(FlowLayout.LEFT,5,2));
    line2.add(new Label("type  :"));
    line2.add(T_type);
    s_panel.add(line2);
    // troisieme ligne
    line3 = new Panel();
    line3.setLayout(new FlowLayout(FlowLayout.LEFT,5,2));
    line3.add(new Label("construc :"));
    line3.add(C_construc);
    s_panel.add(line3);
    // quatrieme ligne
    line4 = new Panel();
    line4.setLayout(new FlowLayout(FlowLayout.LEFT,5,2));
    line4.add(new Label("nature    :"));
    line4.add(C_nature);
    s_panel.add(line4);

    centre.add(s_panel);
    add("Center",centre);

    // sud du panel
    sud = new Panel();
    sud.setLayout(new GridLayout(1,2,1,2));

    buttonp = new Panel();
    buttonp.setLayout(new FlowLayout(FlowLayout.CENTER,10,2));
    buttonp.add(add_s);
    buttonp.add(mod_s);
    buttonp.add(rem_s);
    sud.add(buttonp);
    add("South",sud);

  }

  /**
   * Keeps a 2-pixel margin on every side, so children do not cover the outline that paint draws.
   */
  public Insets insets() {
    return new Insets(2,2,2,2);
  }

  public void paint(Graphics g) {
    Dimension d = size();
    // width-1 and height-1 keep the right and bottom edges of the outline inside the panel.
    g.drawRect(0,0,d.width-1,d.height-1);
  }

  /**
   * Returns the entry fields to their start state: both texts empty and each choice on its first
   * item.
   */
  void raz() {
    T_name.setText("");
    T_type.setText("");
    C_construc.select(0);
    C_nature.select(0);
  }

  void reinit() {
    // retire puis remet les choix et revalide le panel
    line3.remove(C_construc);
    // Each choice is taken out and appended again right after its label, so the line keeps its
    // order and validate lays it out afresh.
    line3.add(C_construc);
    line4.remove(C_nature);
    line4.add(C_nature);
    validate();
  }

  public boolean handleEvent(Event event)
  {
    switch (event.id)
    {
      case Event.LIST_SELECT:
	{
	    int ind = L_slots.getSelectedIndex();
	    // Clicking a blank placeholder row (index at or beyond nb_s) changes nothing.
	    if (ind < nb_s)
	    {
		Slot slot = (Slot)s_vector.elementAt(ind);
		T_name.setText(slot.name);
		T_type.setText(slot.type);
		C_construc.select(slot.construc);
		C_nature.select(slot.nature);
                reinit();
	    }
	    return true;
        }
      case Event.LIST_DESELECT:
        {
            raz();
            reinit();
            return true;
      }
      case Event.ACTION_EVENT:
      {
  	      if (event.target == add_s)
        {
   	    // Add needs a non-empty name; with an empty one the event is still consumed below and
   	    // nothing changes.
   	    if (!(T_name.getText()).equals(""))
       {

   	    boolean exist=false;
	    // Names are compared with the first nb_s rows, which hold exactly the stored slot names,
	    // so blank placeholders never match a typed non-empty name.
	    for(int p=0;p<nb_s;p++) if(T_name.getText().equals(L_slots.getItem(p))) exist=true;
	      if(exist)
	      {
		    new ErrorDialog("Error message","This key slot name already exist !");
		    return true;
	      }
	
	  Slot slot = new Slot();
          slot.name = T_name.getText();
          slot.type = T_type.getText();
          slot.construc = C_construc.getSelectedItem();
          slot.nature = C_nature.getSelectedItem();

          s_vector.addElement(slot);
	  // si L_slots vide on inscrit sinon on ajoute
	  if (nb_s < L_slots.countItems()) { 
	    L_slots.delItem(nb_s);
	    L_slots.addItem(slot.name, nb_s); }
	  else {
	     L_slots.addItem(slot.name); }
	  nb_s++;

          raz();
          reinit();
          return true;
        }
  	  }
      else if (event.target == mod_s)
      {
  	    int ind = L_slots.getSelectedIndex();

  	    if ( (ind != -1) && (ind < nb_s) && (!(T_name.getText()).equals("")) )
        {
	    // As in Add, no other row may hold the new name.
	    for(int p=0;p<nb_s;p++) if(p!=ind && T_name.getText().equals(L_slots.getItem(p)))
	      {
		    new ErrorDialog("Error message","This key slot name already exist !");
		    return true;
	      }
          Slot slot = new Slot();
          slot.name = T_name.getText();
          slot.type = T_type.getText();
          slot.construc = C_construc.getSelectedItem();
          slot.nature = C_nature.getSelectedItem();

    	    // The new Slot replaces the old one at the same index, keeping row ind and element ind
    	    // matched.
    	    s_vector.removeElementAt(ind);
    	    s_vector.insertElementAt(slot, ind);
    	    L_slots.replaceItem(T_name.getText(), ind);
          raz();
          reinit();
        }
      }
      else if (event.target == rem_s)
      {
  	    int ind = L_slots.getSelectedIndex();

  	    // Delete acts only on a real slot row and only while the name field is non-empty; the row
  	    // removed is the selected one.
  	    if ( (ind != -1) && (ind < nb_s) && (!(T_name.getText()).equals("")) )
        {
        	// Removing the row shortens the list by one and no placeholder is restored: 3 slots
        	// and 7 blanks (10 rows) become 2 slots and 7 blanks (9 rows).
        	L_slots.delItem(ind);
        	s_vector.removeElementAt(ind);
        	nb_s--;
          raz();
          reinit();
	    }
	  }
    // Every action event is reported as handled, including button clicks that changed nothing.
    return true;
	  }
      default:
	return super.handleEvent(event);
    }
  }

}
