package velsaVan;

//interface for Container objects in AVLTree
public interface Container {
	public HashableObject getContents();
	public void setContents(HashableObject HO);
	/**
	 * AVLNode passes -1, 0 and 1 through and treats other values as equal.
	 */
	public int Compare(Container CO);
}
