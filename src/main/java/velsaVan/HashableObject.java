package velsaVan;

//interface for object in each Container object used in AVLTree
public interface HashableObject {
	/**
	 * Read once when a node is built; the stored value is kept.
	 */
	public int getHash();
}
