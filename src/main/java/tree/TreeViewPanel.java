/*
 * Draws a TreeTool's tree as an indented outline joined by lines, and turns mouse clicks into
 * select, open and close requests on that tool. recomputeTree stores each node's x and y and the
 * tree's total extent in tsize, and painting reads those stored positions. The panel only updates
 * itself through the observer callbacks, so startObserving must run before it follows the tool.
 * Selection changes just repaint, while structural changes lay the tree out again first. Drawing
 * goes through an offscreen image, and an optional scroller shifts both the drawing and the click
 * coordinates.
 */
package tree;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

/**
 * Panel that draws the tree of a TreeTool and lets the user select,
 * open and close its nodes with the mouse.
 */
public class TreeViewPanel extends Panel implements TreeToolObserver{

  private TreeTool tool;
  ScrollerInterface scroller;

  /**
   * Set and cleared only by the tool's callbacks; mouseDown compares a clicked node with it to
   * choose between toggling and selecting.
   */
  TreeNode selected;

  Dimension psize;
  /**
   * Laid-out tree size plus a margin on each side; paint uses it as the scroll range.
   */
  Dimension tsize;

  /**
   * Rebuilt in paint when it is null or the panel size differs from offscreensize.
   */
  Image offscreen;
  Dimension offscreensize;
  Graphics offgraphics;

  public int horizontal_offset = 24;
  public int vertical_offset = 16;

  public Color line_color = Color.black;
  public Color background_color = Color.green;

  public TreeViewPanel(TreeTool t, int preferred_width, int preferred_height) {
    scroller = null;
    tool = t;
    psize = new Dimension(preferred_width,preferred_height);
    tsize = new Dimension(0,0);
  }

  public TreeViewPanel(TreeTool t, ScrollerInterface s,
                      int preferred_width, int preferred_height) {
    scroller = s;
    tool = t;
    psize = new Dimension(preferred_width,preferred_height);
    tsize = new Dimension(0,0);
  }

  public Dimension preferredSize(){
    return psize;
  }

  public void startObserving(){
    recomputeTree();
    tool.addObserver(this);
  }

  public void stopObserving(){
    tool.removeObserver(this);
  }

  public void nodeSelected(TreeNode node){
    selected = node;
    repaint();
  }

  public void nodeUnSelected(TreeNode node){
    selected = null;
    repaint();
  }

  public void nodeOpened(TreeNode node){
    fullUpdate();
  }

  public void nodeClosed(TreeNode node){
    fullUpdate();
  }

  public void nodeAdded(TreeNode parent,TreeNode node){
    fullUpdate();
  }

  public void nodeRemoved(TreeNode node){
    fullUpdate();
  }

  public void fullUpdate(){
    recomputeTree();
    // getting old stuff removed
    repaint();
  }

  // computes tree node from node in given position and returns it size
  // offset for this tree position is horizontal_offset and vertical_offset
  public Dimension computeTree(TreeNode node,int x,int y){
    TreeNode child = null;
    node.x = x;
    node.y = y;
    int hei = node.hei;
    int wid = node.wid;

    // Children start one horizontal_offset to the right and one vertical_offset below the node's
    // bottom edge.
    int cx = x + this.horizontal_offset;
    int cy = y + hei + this.vertical_offset;

    int nc = 0;
    if (node.isOpen()){// we can get childs only if he is not closed...
      nc = node.numberChilds();
    }

    for(int i = 0; i < nc; i++){
      child = node.getChild(i);
      Dimension size = computeTree(child,cx,cy);
      if (size.width + horizontal_offset> wid){
        // because of horizontal_offset...
        wid = size.width + horizontal_offset;
      }
      cy += size.height + vertical_offset;
    }
    // Removes the trailing gap. With y=16, hei=10, offsets 16 and one child of height 10: cy goes
    // 42 then 68, giving 68-16-16=36, which is 10+16+10. With no children the height is hei.
    int height = cy - y - vertical_offset;
    return new Dimension(wid,height);
  }

  public void recomputeTree(){
    int x = horizontal_offset;
    int y = vertical_offset;
    Dimension size = computeTree(tool.tree.root,x,y);
      // The origin offset counts as the left and top margin, and one more offset is added on the
      // right and bottom.
      tsize.width = x + size.width + this.horizontal_offset;
      tsize.height = y + size.height + this.vertical_offset;
  }

  // draws tree starting from node position
  public void drawTree(Graphics g,TreeNode node){
    int xc,yc,x1,x2,y1;
    int nc = 0;
    // The vertical connector runs at half the indent, from the node's bottom to the middle of its
    // last child.
    x1 = node.x + horizontal_offset/2;
    y1 = node.y + node.hei;
    // Stays -1 when no child is drawn, so the check below skips the vertical line.
    yc = -1;
    node.draw(g);
    if (node.isOpen()){
      nc = node.numberChilds();
    }
    for(int i = 0; i < nc; i++){
      TreeNode child = node.getChild(i);
      xc = child.x;
      yc = child.y + child.hei/2;
      g.setColor(line_color);
      g.drawLine(x1,yc,xc,yc);
      drawTree(g,child);
    }
    if (yc > 0){
      g.setColor(line_color);
      g.drawLine(x1,y1,x1,yc);
    }
  }

  public void update(Graphics g) {
    // we need this to surpase busy flashing
    offscreen = null;
    // Clearing offscreen makes paint redraw the whole tree on every update, instead of reusing the
    // image.
    paint(g);
  }

  public void paint(Graphics g) {
    Dimension d = size();

    if (offscreen == null ||
          d.width != offscreensize.width || d.height != offscreensize.height) {
      offscreen = createImage(d.width, d.height);
      offscreensize = d;
      if (offgraphics != null) offgraphics.dispose();
      offgraphics = offscreen.getGraphics();
      offgraphics.setFont(getFont());
      offgraphics.setColor(background_color);
      offgraphics.fillRect(0,0,d.width,d.height);
      if (scroller != null) {
        // transfering scroller into respective values and setting viewport position
        // according to scroller values
        int hp = scroller.getHorizontalScrollerVal();
        int vp = scroller.getVerticalScrollerVal();
        int view_w = d.width;
        int view_h = d.height;
        int virtual_w = tsize.width;
        int virtual_h = tsize.height;
        if (hp > virtual_w)
          hp = virtual_w;
        if (vp > virtual_h)
          vp = virtual_h;

        // Reports the value, the visible span, 0 as minimum and the tree size as maximum; the
        // clamping above keeps the value within the tree.
        scroller.setHorizontalScrollerValues(hp,view_w,0,virtual_w);
        scroller.setVerticalScrollerValues(vp,view_h,0,virtual_h);
        // Shifts drawing so that tree point (hp,vp) lands at the panel's top-left corner.
        offgraphics.translate(-hp,-vp);
      }
      // here is expensive tree redrawing...
      drawTree(offgraphics,tool.tree.root);
    }
    g.drawImage(offscreen, 0, 0, null);
  }

  // findes node inside the tree and returns it,NULL if not found
  public TreeNode findNode(TreeNode node,int x,int y) {
    TreeNode result = null;
    if (node.inside(x,y))
      return node;
    // The children of a closed node are hidden, at their last places
    if (node.isLeaf() || !node.isOpen())
      return null;
    int numberchilds = node.numberChilds();
    int i = 0;
    // Stops at the first child subtree that contains the point, so earlier children win where
    // nodes overlap.
    while((result == null) && (i< numberchilds)){
      result = findNode(node.getChild(i),x,y);
      i++;
    }
    return result;
  }

  public boolean mouseDown(Event e, int x, int y) {
    TreeNode node = null;
    if (scroller != null) {
      int hpv = scroller.getHorizontalScrollerVal();
      int vpv = scroller.getVerticalScrollerVal();
      // Turns panel coordinates into tree coordinates, mirroring the translate in paint.
      x += hpv;
      y += vpv;
    }
    node = findNode(tool.tree.root,x,y);
    if (node != null){
      // Clicking the selected node toggles it open or closed, clicking another node moves the
      // selection, and clicking empty space clears it. selected itself changes only when the tool
      // calls back.
      if (node == selected){
        if (node.isOpen()){
          tool.closeNode(node);
        } else {
          tool.openNode(node);
        }
      } else {
        if (selected != null){
          tool.unSelectNode(selected);
        }
        tool.selectNode(node);
      }
    } else {
      if (selected != null){
        tool.unSelectNode(selected);
      }
    }
    return true;
  }

}
