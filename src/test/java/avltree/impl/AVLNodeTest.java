/*
 * Checks AVLNode's depth, its compare result and its text form, using a Box container whose
 * Compare always answers a value fixed at construction.
 */
package avltree.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import velsaVan.Container;
import velsaVan.HashableObject;

public class AVLNodeTest {

	/** A caller's container: its Compare answers a fixed value. */
	private static class Box implements Container {
		/**
		 * The contents always hash to 1; these tests only need the container to hold something.
		 */
		private HashableObject Contents = () -> 1;
		private final String Name;
		private final int Answer;

		Box(String Name, int Answer) {
			this.Name = Name;
			this.Answer = Answer;
		}

		public HashableObject getContents() { return Contents; }
		public void setContents(HashableObject HO) { Contents = HO; }
		public int Compare(Container CO) { return Answer; }
		public String toString() { return Name; }
	}

	@Test
	public void depthIsOneMoreThanTheDeeperChild() {
		AVLNode leaf = new AVLNode(new Box("a", 0));
		AVLNode two = new AVLNode(new Box("b", 0), leaf, null);
		assertEquals(1, leaf.getDepth());
		assertEquals(2, two.getDepth());
		assertEquals(3, new AVLNode(new Box("c", 0), null, two).getDepth());
		// The depth is one more than the deeper child's: max(1, 2) + 1 = 3, whichever side the
		// deeper child is on.
		assertEquals(3, new AVLNode(new Box("d", 0), leaf, two).getDepth());
	}

	@Test
	public void compareTreatsUnknownAnswersAsEqual() {
		// Each pair is {answer from Compare, expected compare result}: -1, 0 and 1 pass through
		// unchanged, while 5 and -7 both become 0.
		int[][] cases = {{-1, -1}, {0, 0}, {1, 1}, {5, 0}, {-7, 0}};
		for (int[] c : cases)
			assertEquals(c[1], new AVLNode(new Box("a", c[0])).compare(new Box("b", 0)));
	}

	@Test
	public void toStringNamesTheChildrenThatStand() {
		AVLNode node = new AVLNode(new Box("n", 0));
		// A new node starts at level 0 and shows only its own container.
		assertEquals("Level 0: n", node.toString());
		node.setLeft(new Box("l", 0));
		node.setLevel(2);
		// setLeft is given a bare container, and the text adds " || left" plus that container's
		// name.
		assertEquals("Level 2: n || left l", node.toString());
		node.setRight(new Box("r", 0));
		assertEquals("Level 2: n || left l | right r", node.toString());
		// With no left child, the right child follows "||" directly.
		assertEquals("Level 0: r || right n", new AVLNode(new Box("r", 0), null, new AVLNode(new Box("n", 0))).toString());
	}
}
