/*
 * Checks the tree-display applets by clicking nodes in their views and reading the requested pages
 * and the colours set by the bracket codes in the tree parameter. Typically a first click selects
 * a node, a second closes it and requests its .html page, and a third reopens it. Names with
 * spaces are +-encoded in page URLs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;

import org.junit.Test;

import tree.ClassifTreeNode;
import tree.NamedTreeNode;
import tree.TreeNode;
import tree.TreeViewPanel;

public class TreeAppletsTest {

    static final String PREFIX = "http://kb/base/";
    final Host host = new Host();

    @Test
    public void treeDisplayClosesAndOpensANode() {
        TreeDisplayApplet a = host.start(new TreeDisplayApplet(),
            "prefix", PREFIX, "tree", "Thing(Wild animal(Wolf))(Plant)");
        NamedTreeNode animal = Host.find(a.root, "Wild animal");
        TreeViewPanel view = a.treepanel.view;

        // The first click only selects the node and requests nothing; the third reopens it, also
        // without a page.
        Host.click(view, animal);
        assertTrue(animal.isSelected());
        assertNull(host.page());
        Host.click(view, animal);
        assertFalse(animal.isOpen());
        assertEquals(PREFIX + "Wild+animal/Wild+animal.html", host.page());
        Host.click(view, animal);
        assertTrue(animal.isOpen());
        assertNull(host.page());
    }

    @Test
    public void aClickWhereAHiddenNodeStoodSelectsTheVisibleOne() {
        TreeDisplayApplet a = host.start(new TreeDisplayApplet(),
            "prefix", PREFIX, "tree", "Thing(Animal(Dog))(Plant)");
        NamedTreeNode animal = Host.find(a.root, "Animal");
        NamedTreeNode dog = Host.find(a.root, "Dog");
        NamedTreeNode plant = Host.find(a.root, "Plant");
        TreeViewPanel view = a.treepanel.view;

        // Closing Animal hides Dog, and the layout moves Plant up to Dog's old y. A click at Dog's
        // stale coordinates therefore hits Plant, not the hidden Dog.
        Host.click(view, animal);
        Host.click(view, animal);
        // Plant moves up to where Dog stood
        assertEquals(dog.y, plant.y);
        Host.click(view, dog);
        assertTrue(plant.isSelected());
        assertFalse(dog.isSelected());
    }

    @Test
    public void classifDisplayColoursByCodeAndClosesANode() {
        ClassifDisplayApplet a = host.start(new ClassifDisplayApplet(),
            "prefix", PREFIX, "tree", "Vehicle[P](Car[U](Racing car[X]))(Bike)");
        ClassifTreeNode car = (ClassifTreeNode) Host.find(a.root, "Car");
        // Codes here: P green, U orange, X red, and no code black.
        assertEquals(Color.green, a.root.color);
        assertEquals(Color.orange, car.color);
        assertEquals(Color.red, ((ClassifTreeNode) Host.find(a.root, "Racing car")).color);
        assertEquals(Color.black, ((ClassifTreeNode) Host.find(a.root, "Bike")).color);

        Host.click(a.treepanel.view, car);
        Host.click(a.treepanel.view, car);
        assertEquals(PREFIX + "Car/Car.html", host.page());
    }

    @Test
    public void attachSelectsAClassForTheObject() {
        AttachApplet a = host.start(new AttachApplet(), "prefix", PREFIX,
            "tree", "Vehicle[P](Racing car[U])", "object", "edit/attach/Engine", "kview", "mechanics");
        NamedTreeNode car = Host.find(a.root, "Racing car");

        // The first click requests the object path with class and kview as its query. The second
        // click closes the node without a page.
        Host.click(a.treepanel.view, car);
        assertEquals(PREFIX + "edit/attach/Engine?class=Racing+car&kview=mechanics", host.page());
        Host.click(a.treepanel.view, car);
        assertFalse(car.isOpen());
        assertNull(host.page());
    }

    /**
     * Spaces around the codes are allowed, and this code set uses I, V and A.
     */
    static final String IVSN_TREE = "Vehicle [P] (Car [I] (Coupe [V])) (Bike [A])";

    void selectsAndClosesByNature(Applet applet, ClassifTreeNode root, TreeViewPanel view) {
        ClassifTreeNode car = (ClassifTreeNode) Host.find(root, "Car");
        assertEquals(Color.red, root.color);
        assertEquals(Color.blue, car.color);
        assertEquals(Color.green, ((ClassifTreeNode) Host.find(root, "Coupe")).color);
        assertEquals(Color.orange, ((ClassifTreeNode) Host.find(root, "Bike")).color);

        Host.click(view, car);
        assertEquals(PREFIX + "Car", host.page());
        Host.click(view, car);
        assertEquals(PREFIX + "Car/Car.html", host.page());
    }

    @Test
    public void classifIVSNSelectsAndCloses() {
        ClassifIVSN a = host.start(new ClassifIVSN(), "prefix", PREFIX, "tree", IVSN_TREE);
        selectsAndClosesByNature(a, a.root, a.treepanel.view);
    }

    @Test
    public void classifIVSVColSelectsAndCloses() {
        ClassifIVSVCol a = host.start(new ClassifIVSVCol(), "prefix", PREFIX, "tree", IVSN_TREE);
        selectsAndClosesByNature(a, a.root, a.treepanel.view);
    }

    @Test
    public void oClassifIVSVColSelectsAndCloses() {
        oClassifIVSVCol a = host.start(new oClassifIVSVCol(), "prefix", PREFIX, "tree", IVSN_TREE);
        selectsAndClosesByNature(a, a.root, a.treepanel.view);
    }

    @Test
    public void editTreeFormatSplitsNamesAtSpaces() {
        // Built directly with a null first argument. Names end at spaces, so "b c" makes b with
        // child c, and d[x] keeps its bracket as part of the name.
        EditTreeDisplay d = new EditTreeDisplay(null, new Dimension(100, 100), "a (b c) (d[x])");
        TreeNode b = d.root.getChild(0);
        assertEquals("a", d.root.name());
        assertEquals(2, d.root.numberChilds());
        assertEquals("b", ((NamedTreeNode) b).name());
        assertEquals("c", ((NamedTreeNode) b.getChild(0)).name());
        assertEquals("d[x]", ((NamedTreeNode) d.root.getChild(1)).name());
    }
}
