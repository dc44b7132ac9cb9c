import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tree.NamedTreeNode;
import tree.TreeNode;
import tree.TreeViewPanel;

/**
 * Test stand-in for the applets' host: hands an applet its parameters, records the pages it asks
 * the browser to show, and acts as the user does.
 */
class Host {

    final List<String> shown = new ArrayList<String>();

    <T extends Applet> T start(T applet, String... params) {
        Map<String, String> values = new HashMap<String, String>();
        for (int i = 0; i < params.length; i += 2)
            values.put(params[i], params[i + 1]);
        AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { AppletContext.class }, (proxy, method, args) -> {
                if (method.getName().equals("showDocument"))
                    shown.add(String.valueOf(args[0]));
                return null;
            });
        applet.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { AppletStub.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                case "getParameter": return values.get(args[0]);
                case "getAppletContext": return context;
                case "isActive": return true;
                default: return null;
                }
            }));
        applet.setSize(500, 400);
        applet.init();
        applet.start();
        return applet;
    }

    /** The page asked for last, and forgets it. */
    String page() {
        return shown.isEmpty() ? null : shown.remove(shown.size() - 1);
    }

    static NamedTreeNode find(TreeNode node, String name) {
        if (name.equals(((NamedTreeNode) node).name()))
            return (NamedTreeNode) node;
        for (int i = 0; i < node.numberChilds(); i++) {
            NamedTreeNode found = find(node.getChild(i), name);
            if (found != null)
                return found;
        }
        return null;
    }

    /** A mouse click inside the node's box. */
    static void click(TreeViewPanel view, TreeNode node) {
        view.mouseDown(null, node.x + 2, node.y + 2);
    }

    /** An event from a component, passed up its containers as the host does. */
    static void post(Component target, int id, Object arg) {
        target.postEvent(new Event(target, id, arg));
    }

    /** Counts and closes the ErrorDialogs shown. */
    static int errorDialogs() {
        int n = 0;
        for (Frame f : Frame.getFrames())
            if (f instanceof ErrorDialog && f.isVisible()) {
                n++;
                f.dispose();
            }
        return n;
    }
}
