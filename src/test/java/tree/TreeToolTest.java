/*
 * Checks TreeTool's adding and removing of nodes through a TreeViewPanel observer that logs
 * events. A node's toString is its path of child indices from the root, and removal renumbers it.
 */
package tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class TreeToolTest {

    final List<String> events = new ArrayList<String>();
    NamedTreeNode root, a, b, b1, c, c1;
    TreeTool tool;

    @Before
    public void build() {
        root = new NamedTreeNode("root");
        tool = new TreeTool(new Tree(root));
        // Only the two overridden callbacks log: an add logs the node's path, and a remove logs
        // its name.
        tool.addObserver(new TreeViewPanel(tool, 10, 10) {
            public void nodeAdded(TreeNode parent, TreeNode node) { events.add("added " + node); }
            public void nodeRemoved(TreeNode node) { events.add("removed " + ((NamedTreeNode) node).name()); }
        });
        a = add(root, "a");
        b = add(root, "b");
        b1 = add(b, "b1");
        c = add(root, "c");
        c1 = add(c, "c1");
    }

    NamedTreeNode add(TreeNode parent, String name) {
        NamedTreeNode node = new NamedTreeNode(name);
        tool.addNode(parent, node);
        return node;
    }

    @Test
    public void removeNodeAndNotifyRenumbersAndTellsOfEachNode() {
        // a, b, b1, c and c1 get the paths 0, 1, 10, 2 and 20.
        assertEquals("[added 0, added 1, added 10, added 2, added 20]", events.toString());
        events.clear();

        // Children are reported before their parent, and c shifts from path 2 to 1.
        tool.removeNodeAndNotify(b);
        assertEquals("[removed b1, removed b]", events.toString());
        assertEquals("1", c.toString());
        assertEquals("10", c1.toString());
        assertEquals(2, root.numberChilds());
    }

    @Test
    public void anEleventhChildKeepsAPathOfItsOwn() {
        NamedTreeNode k = null;
        // d through k make k the child at index 10, so its path could read like b1's path 10. The
        // test expects k1 to resolve under k, with b1 still a leaf.
        for (char name = 'd'; name <= 'k'; name++)
            k = add(root, String.valueOf(name));
        NamedTreeNode k1 = add(k, "k1");
        assertEquals(1, k.numberChilds());
        assertTrue(b1.isLeaf());
        assertEquals(k, new Tree(root).findParent(root, k1));
    }

    @Test
    public void removeNodeRenumbersAndTellsOfTheNode() {
        events.clear();
        // Only the removed node is reported. Later siblings shift down one index, so b1 becomes 00
        // and c1 becomes 10.
        tool.removeNode(a);
        assertEquals("[removed a]", events.toString());
        assertEquals("0", b.toString());
        assertEquals("00", b1.toString());
        assertEquals("10", c1.toString());
        assertFalse(root.isChild(c1));
    }
}
