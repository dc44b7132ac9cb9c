/*
 * Exercises the form applets (concept, cardinal, interval, type and bridge) and checks the exact
 * page each button asks the browser for. Each test starts an applet through Host with name/value
 * parameter pairs, sets fields and choices directly, and then posts AWT events so they reach the
 * applet's handlers. host.page() returns and removes the latest recorded page, so a null result
 * means every earlier request has already been read. Rejected input is checked by counting and
 * closing the visible ErrorDialogs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Event;

import org.junit.Test;

public class FormAppletsTest {

    /**
     * Passed as the prefix parameter, and every expected page starts with it.
     */
    static final String KB = "http://kb";
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own Host and
     * recorded pages never carry over between tests.
     */
    final Host host = new Host();

    /**
     * The consN and natuN pairs supply the choice items. Construction index 0 is atom and 1 is
     * set; nature index 0 is necessary and 1 is default. The URLs asserted below depend on this
     * order.
     */
    ConceptApplet concept() {
        return host.start(new ConceptApplet(), "prefix", KB, "base", "/vehicles",
            "cons1", "atom", "cons2", "set", "natu1", "necessary", "natu2", "default");
    }

    /**
     * Fills the slot form only. The caller then posts the button event that acts on the form.
     */
    void slot(SlotsPanel p, String name, String type, int construc, int nature) {
        p.T_name.setText(name);
        p.T_type.setText(type);
        p.C_construc.select(construc);
        p.C_nature.select(nature);
    }

    /**
     * After a successful add, modify or delete, the form is expected to return to an empty name
     * and the first item of both choices. The type field is not checked.
     */
    void assertFormCleared(SlotsPanel p) {
        assertEquals("", p.T_name.getText());
        assertEquals(0, p.C_construc.getSelectedIndex());
        assertEquals(0, p.C_nature.getSelectedIndex());
    }

    @Test
    public void conceptAddsModifiesAndDeletesSlotsThenCreates() {
        ConceptApplet a = concept();
        SlotsPanel p = a.s_panel;
        a.Concept_name.setText("Sports car");

        // Index 1 for both choices gives construc=set and nature=default in the final URL.
        slot(p, "wheels", "integer", 1, 1);
        Host.post(p.add_s, Event.ACTION_EVENT, null);
        assertFormCleared(p);
        slot(p, "colour", "string", 0, 1);
        Host.post(p.add_s, Event.ACTION_EVENT, null);
        assertFormCleared(p);
        // Slots keep the order in which they were added, so colour, added second, is list item 1.
        assertEquals("colour", p.L_slots.getItem(1));

        // Calling select() on an AWT List fires no event by itself, so LIST_SELECT is posted as
        // well; this loads wheels back into the form.
        p.L_slots.select(0);
        Host.post(p.L_slots, Event.LIST_SELECT, 0);
        assertEquals("wheels", p.T_name.getText());
        assertEquals("set", p.C_construc.getSelectedItem());
        // Only the type is edited, so the modified slot keeps set and default and now carries the
        // type small int.
        p.T_type.setText("small int");
        Host.post(p.mod_s, Event.ACTION_EVENT, null);
        assertFormCleared(p);

        // Removing colour leaves only wheels, so the create request lists a single slot.
        p.L_slots.select(1);
        Host.post(p.L_slots, Event.LIST_SELECT, 1);
        Host.post(p.rem_s, Event.ACTION_EVENT, null);
        assertFormCleared(p);
        assertEquals(1, p.nb_s);

        // Each slot is sent as nature, construc, type and name, with Kname (the concept name)
        // last. Spaces are form-encoded as +.
        Host.post(a.Create_button, Event.ACTION_EVENT, null);
        assertEquals(KB + "/edit/create-concept/vehicles?nature=default&construc=set"
            + "&type=small+int&name=wheels&Kname=Sports+car", host.page());
        // Cancel asks for the get page of the same path, with no form data.
        Host.post(a.Cancel_button, Event.ACTION_EVENT, null);
        assertEquals(KB + "/edit/get/vehicles", host.page());
    }

    @Test
    public void conceptErrorsShowADialogAndNoPage() {
        ConceptApplet a = concept();
        SlotsPanel p = a.s_panel;

        // The name is set but there are no slots, so Create is refused with a single dialog.
        a.Concept_name.setText("Car");
        Host.post(a.Create_button, Event.ACTION_EVENT, null);
        assertEquals(1, Host.errorDialogs());

        slot(p, "wheels", "integer", 0, 0);
        Host.post(p.add_s, Event.ACTION_EVENT, null);
        // A second slot reusing the name wheels is refused, so the slot count stays at 1.
        slot(p, "wheels", "float", 1, 1);
        Host.post(p.add_s, Event.ACTION_EVENT, null);
        assertEquals(1, Host.errorDialogs());
        assertEquals(1, p.nb_s);

        // An empty concept name is also refused. None of the three refusals requested a page, so
        // page() is null.
        a.Concept_name.setText("");
        Host.post(a.Create_button, Event.ACTION_EVENT, null);
        assertEquals(1, Host.errorDialogs());
        assertNull(host.page());
    }

    /**
     * The one deleted slot must leave no gap: each new slot lands at index i-1, and all ten are
     * sent.
     */
    @Test
    public void conceptAddsTenSlotsAfterADelete() {
        ConceptApplet a = concept();
        SlotsPanel p = a.s_panel;
        a.Concept_name.setText("Car");
        slot(p, "s0", "t", 0, 0);
        Host.post(p.add_s, Event.ACTION_EVENT, null);
        p.L_slots.select(0);
        Host.post(p.L_slots, Event.LIST_SELECT, 0);
        Host.post(p.rem_s, Event.ACTION_EVENT, null);

        // Built by prepending, so slots appear newest first. For i=2 the string reads
        // nature=necessary&construc=atom&type=t&name=s2&nature=necessary&construc=atom&type=t&name=s1&Kname=Car.
        String expected = "Kname=Car";
        for (int i = 1; i <= 10; i++) {
            slot(p, "s" + i, "t", 0, 0);
            Host.post(p.add_s, Event.ACTION_EVENT, null);
            assertFormCleared(p);
            assertEquals("s" + i, p.L_slots.getItem(i - 1));
            expected = "nature=necessary&construc=atom&type=t&name=s" + i + "&" + expected;
        }
        Host.post(a.Create_button, Event.ACTION_EVENT, null);
        assertEquals(KB + "/edit/create-concept/vehicles?" + expected, host.page());
    }

    @Test
    public void cardinalSetsTheIntervalWithPlusEncoded() {
        CardinalApplet a = host.start(new CardinalApplet(), "prefix", KB, "classslot", "/Car/wheels",
            "closed_b", "t", "begin", "1", "end", "5", "closed_e", "f");
        // Both parameters show as "[": t on the begin side and f on the end side give the same
        // bracket.
        assertEquals("[", a.interval_P.C_closed_begin.getSelectedItem());
        assertEquals("[", a.interval_P.C_closed_end.getSelectedItem());

        // With end choice index 0 the end bracket becomes "]". The interval "[ 1 +5 000 ]" is then
        // encoded with spaces as + and the literal + as %2B.
        a.interval_P.T_end.setText("+5 000");
        a.interval_P.C_closed_end.select(0);
        Host.post(a.Set_button, Event.ACTION_EVENT, null);
        assertEquals(KB + "/edit/set-classslot-card/Car/wheels?interval=[+1+%2B5+000+]", host.page());

        // With the begin field empty, Set sends no interval parameter at all.
        a.interval_P.T_begin.setText("");
        Host.post(a.Set_button, Event.ACTION_EVENT, null);
        assertEquals(KB + "/edit/set-classslot-card/Car/wheels", host.page());
        Host.post(a.Cancel_button, Event.ACTION_EVENT, null);
        assertEquals(KB + "/edit/get/Car/wheels", host.page());
    }

    @Test
    public void intervalEditsTheListThenSets() {
        // Intervals come from indexed parameter groups, and the first one is loaded into the form,
        // so the end field shows 130.
        IntervalApplet a = host.start(new IntervalApplet(), "prefix", KB, "classslot", "/Car/speed",
            "closed_b0", "t", "begin0", "0", "end0", "130", "closed_e0", "f",
            "closed_b1", "t", "begin1", "+200", "end1", "+300", "closed_e1", "t");
        assertEquals("130", a.interval_P.T_end.getText());

        a.list_intervals.select(1);
        Host.post(a.list_intervals, Event.LIST_SELECT, 1);
        assertEquals("+200", a.interval_P.T_begin.getText());
        // Modify rewrites the selected list item as bracket, begin, end and bracket, separated by
        // spaces.
        a.interval_P.T_end.setText("+400");
        Host.post(a.Mod_button, Event.ACTION_EVENT, null);
        assertEquals("[ +200 +400 ]", a.list_intervals.getItem(1));

        // Begin choice index 1 gives "]", as the added interval ]+500+600+] shows. Deleting item 0
        // (0 to 130) then leaves two items.
        a.interval_P.C_closed_begin.select(1);
        a.interval_P.T_begin.setText("500");
        a.interval_P.T_end.setText("600");
        Host.post(a.Add_button, Event.ACTION_EVENT, null);
        a.list_intervals.select(0);
        Host.post(a.Del_button, Event.ACTION_EVENT, null);
        assertEquals(2, a.list_intervals.countItems());

        // Each interval is sent as its own interval parameter, in list order.
        Host.post(a.Set_button, Event.ACTION_EVENT, null);
        assertEquals(KB + "/edit/set-classslot-intervals/Car/speed"
            + "?interval=[+%2B200+%2B400+]&interval=]+500+600+]", host.page());
        Host.post(a.Cancel_button, Event.ACTION_EVENT, null);
        assertEquals(KB + "/edit/get/Car/speed", host.page());
    }

    @Test
    public void typeKeepsOneClassPerConceptviewThenSets() {
        // Kview0 and Kview1 name the views, and tree0 and tree1 give their class trees in
        // parenthesised form. classe0 preselects Adult in persons.
        TypeApplet a = host.start(new TypeApplet(), "prefix", KB, "classslot", "/Car/owner",
            "Kview0", "persons", "Kview1", "companies",
            "tree0", "Person (Adult) (Child)", "tree1", "Company (Maker) (Dealer)", "classe0", "Adult@persons");

        TypeTreeDisplay persons = a.tree_display;
        // Clicking Child replaces Adult, and of Maker then Dealer only Dealer is kept. This shows
        // one class per view, with the view switched by posting the choice event.
        Host.click(persons.treepanel.view, Host.find(persons.root, "Child"));
        a.Kview_choice.select(1);
        Host.post(a.Kview_choice, Event.ACTION_EVENT, "companies");
        TypeTreeDisplay companies = a.tree_display;
        Host.click(companies.treepanel.view, Host.find(companies.root, "Maker"));
        Host.click(companies.treepanel.view, Host.find(companies.root, "Dealer"));
        Host.post(a.okay, Event.ACTION_EVENT, null);
        assertEquals(KB + "/edit/set-classslot-type/Car/owner?persons=Child&companies=Dealer", host.page());

        // Activating the Child@persons entry in the classes list is expected to drop it, so
        // persons leaves the URL.
        a.classes_list.select(0);
        Host.post(a.classes_list, Event.ACTION_EVENT, "Child@persons");
        Host.post(a.okay, Event.ACTION_EVENT, null);
        assertEquals(KB + "/edit/set-classslot-type/Car/owner?companies=Dealer", host.page());
        Host.post(a.cancel, Event.ACTION_EVENT, null);
        assertEquals(KB + "/edit/get/Car/owner", host.page());
    }

    /**
     * Shared bridge parameters. source0 preselects Car in vehicles.
     */
    static final String[] BRIDGE = { "prefix", KB, "Kview0", "vehicles", "Kview1", "materials",
        "tree0", "Vehicle (Car) (Bike)", "tree1", "Material (Metal (Steel)) (Wood)", "source0", "Car@vehicles" };

    /**
     * Appends the per-test pairs after the shared ones. Host.start reads every array as name/value
     * pairs, so the extra arguments must come in pairs.
     */
    BridgeApplet bridge(String... more) {
        String[] params = new String[BRIDGE.length + more.length];
        System.arraycopy(BRIDGE, 0, params, 0, BRIDGE.length);
        System.arraycopy(more, 0, params, BRIDGE.length, more.length);
        return host.start(new BridgeApplet(), params);
    }

    @Test
    public void bridgePicksSourcesAndTargetThenCreates() {
        BridgeApplet a = bridge("concept", "Car");
        a.bridge_name.setText("made of");

        BridgeTreeDisplay vehicles = a.tree_display;
        // Bike replaces Car as the vehicles source, so the URL carries vehicles=Bike only.
        Host.click(vehicles.treepanel.view, Host.find(vehicles.root, "Bike"));
        a.Kview_choice.select(1);
        Host.post(a.Kview_choice, Event.ACTION_EVENT, "materials");
        // With the target radio checked, a click fills the destination field instead of adding a
        // source.
        a.source_target.setSelectedCheckbox(a.check_target);
        BridgeTreeDisplay materials = a.tree_display;
        Host.click(materials.treepanel.view, Host.find(materials.root, "Steel"));
        assertEquals("Steel@materials", a.destination.getText());

        Host.post(a.okay, Event.ACTION_EVENT, null);
        // The concept name follows create-bridge with no slash between them, and the bridge name
        // comes last.
        assertEquals(KB + "/edit/create-bridgeCar?vehicles=Bike&materials=Steel&name=made+of", host.page());
        Host.post(a.cancel, Event.ACTION_EVENT, null);
        assertEquals(KB + "/edit/get/Car", host.page());
    }

    @Test
    public void bridgeModifiesANamedBridge() {
        // With bname and bridge given, OK sends modify-bridge. The target parameter supplies
        // materials=Wood, and the preselected source supplies vehicles=Car.
        BridgeApplet a = bridge("bname", "B1", "bridge", "B1", "target", "Wood@materials");
        Host.post(a.okay, Event.ACTION_EVENT, null);
        assertEquals(KB + "/edit/modify-bridgeB1?vehicles=Car&materials=Wood&name=B1", host.page());
        Host.post(a.cancel, Event.ACTION_EVENT, null);
        assertEquals(KB + "/edit/get/B1", host.page());
    }

    @Test
    public void bridgeErrorsShowADialogAndNoPage() {
        BridgeApplet a = bridge("concept", "Car");
        // Three refusals in turn: no bridge name, then no target, then the only source removed.
        // Each shows one dialog, and no page is requested.
        Host.post(a.okay, Event.ACTION_EVENT, null);
        assertEquals(1, Host.errorDialogs());

        a.bridge_name.setText("B1");
        Host.post(a.okay, Event.ACTION_EVENT, null);
        assertEquals(1, Host.errorDialogs());

        a.sources_list.select(0);
        Host.post(a.sources_list, Event.ACTION_EVENT, "Car@vehicles");
        a.destination.setText("Wood@materials");
        Host.post(a.okay, Event.ACTION_EVENT, null);
        assertEquals(1, Host.errorDialogs());
        assertNull(host.page());
    }
}
