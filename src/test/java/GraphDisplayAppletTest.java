/*
 * Checks the argument-graph applet: clicks on revisions and arguments in its GraphViewPanel, and
 * the links that its arggraph parameter yields. The applet is subclassed so each linkAdded call is
 * logged as "argument type revision". arggraph is a comma-separated list of argument+type+revision
 * triples.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import arggraph.ArgumentNode;
import arggraph.RevLink;
import tree.ClassifTreeNode;
import tree.TreeViewPanel;

public class GraphDisplayAppletTest {

    static final String PREFIX = "http://kb/base/";
    final Host host = new Host();
    final List<String> links = new ArrayList<String>();

    GraphDisplayApplet graph(String arggraph) {
        return host.start(new GraphDisplayApplet() {
            public void linkAdded(ArgumentNode n, RevLink link) {
                links.add(n.name() + " " + link.type + " " + link.revision.name());
            }
        }, "prefix", PREFIX, "revtree", "R0[P](R1[U](R2))(R3)", "arggraph", arggraph);
    }

    @Test
    public void closesARevisionAndClosesAndReopensAnArgument() {
        GraphDisplayApplet a = graph("A1+SUPPORTS+R1,A2+OBJECTS-TO+R2");
        TreeViewPanel view = a.graphpanel.view;
        ClassifTreeNode r1 = a.tool.findNode("R1");
        ArgumentNode a2 = a.tool.findArgNode("A2");

        // Two clicks on R1 select it and then close it, which requests R1's page.
        Host.click(view, r1);
        Host.click(view, r1);
        assertFalse(r1.isOpen());
        assertEquals(PREFIX + "R1/R1.html", host.page());

        // Selecting an argument deselects the revision. Further clicks on A2 request its page and
        // then its change-argument page.
        Host.click(view, a2);
        assertTrue(a2.isSelected());
        assertFalse(r1.isSelected());
        Host.click(view, a2);
        assertEquals(PREFIX + "A2", host.page());
        Host.click(view, a2);
        assertEquals(PREFIX + "TRP/arg/change-argument/?argnode=A2", host.page());
        // A click away from every node deselects A2 and requests no page.
        view.mouseDown(null, 1, 300);
        assertFalse(a2.isSelected());
        assertNull(host.page());
    }

    @Test
    public void linksArgumentsToRevisionsByName() {
        GraphDisplayApplet a = graph("A1+SUPPORTS+R1,A1+OBJECTS-TO+R3,A2+LIKES+R2,A2+OBJECTS-TO+R2");
        // The LIKES triple yields no link, while one argument may link to several revisions.
        assertEquals("[A1 SUPPORTS R1, A1 OBJECTS-TO R3, A2 OBJECTS-TO R2]", links.toString());
        // Arguments and revisions are searched separately, so their names never cross.
        assertNull(a.tool.findArgNode("R1"));
        assertNull(a.tool.findNode("A1"));
    }
}
