/*
 * A binary tree node that holds a Container, the hash of its contents, links to left and right
 * children, a depth and a level. Depth is worked out once, in the full constructor, from the
 * children's depths. Level is only stored here and shown by toString.
 */
package avltree.impl;

import velsaVan.Container;

public class AVLNode {	
	/**
	 * Taken from the contents once, at construction, so later changes to the contents do not
	 * update it.
	 */
	private int HashValue;
	private Container NodeData;
	private int level = 0;
	private int depth = 0;
	private AVLNode left = null;
	private AVLNode right = null;
	
	
	AVLNode(){
		
	}
	
	AVLNode(Container data) {
		this(data, null, null);
	}

	/**
	 * Depth is one more than the deeper child, and a missing child counts as zero. For example, a
	 * left child of depth 2 and no right child gives depth 3, and no children gives 1.
	 */
	AVLNode(Container data, AVLNode left, AVLNode right) {

		this.HashValue = data.getContents().getHash();
		this.NodeData = data;
		this.left = left;
		this.right = right;
		
		if((left == null)){
			if(right == null){
				setDepth(1);
			} else{
				setDepth(right.getDepth() + 1);
			}
			
		} else{
			if (right == null) {
				setDepth(left.getDepth() + 1);
			} else {
				setDepth(Math.max(left.getDepth(), right.getDepth()) + 1);
			}
		}
			
				

	}

	/**
	 * Passes on -1, 0 or 1 from the Container's Compare, and turns any other value, such as 2,
	 * into 0.
	 */
	public int compare(Container CO) {
		
		switch (this.NodeData.Compare(CO)){
		case -1: 
						return -1;
		case 0: 
						return 0;
		case 1: 
						return 1;
		default: return 0;
		
		}
	}
	
	public Container getNodeData() {
		return this.NodeData;
	}

	public AVLNode getLeft() {
		return this.left;
	}

	/**
	 * Replaces any subtree on this side with a new leaf of depth 1. This node's own depth is not
	 * recomputed.
	 */
	public void setLeft(Container Box) {
		this.left = new AVLNode(Box);
	}

	public AVLNode getRight() {
		return this.right;
	}

	public void setRight(Container Box) {
		this.right = new AVLNode(Box);
	}

	public int getDepth() {
		return this.depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public void setLevel(int newLevel) {
		this.level = newLevel;
	}

	public int getLevel() {
		return this.level;
	}

	/**
	 * Shows the level and data, then the data of each child that is present.
	 */
	@Override
	public String toString() {
		
		if ( this.getLeft() != null && this.getRight() != null)
			return "Level " + this.level + ": " + this.NodeData + " || " + "left " + this.getLeft().NodeData + " | "
					+ "right " + this.getRight().NodeData;
		
		if ( this.getLeft() != null && this.getRight() == null)
			return "Level " + this.level + ": " + this.NodeData + " || "  + "left " + this.getLeft().NodeData;
		
		if ( this.getLeft() == null && this.getRight() != null)
			return "Level " + this.level + ": " + this.NodeData + " || "+ "right "
					+ this.getRight().NodeData;
		
		else
			return "Level " + this.level + ": " + this.NodeData;
		
			     
		
	}

}
