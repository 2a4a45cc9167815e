/*
 * Builds a four-step call chain, main#1 to Parser.parse#2 to Lexer.next#3 to Lexer.peek#4, plus
 * one MethodBelongsToClass fact. It then checks how HashMapSearcher limits search depth, follows
 * the relation it was last asked for, and leaves the stored relation lists untouched.
 */
package NorveZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class HashMapSearcherTest {

	/**
	 * Loaded once for the whole class and shared by every test, so no test may alter its maps.
	 */
	private static HashMapMaker HMP;

	@BeforeClass
	public static void load() throws IOException {
		Files.createDirectories(Paths.get("target/rsf"));
		Files.write(Paths.get("target/rsf/depth_final.rsf"), String.join("\n",
				"Calls\tmain#1\tParser.parse#2",
				"Calls\tParser.parse#2\tLexer.next#3",
				"Calls\tLexer.next#3\tLexer.peek#4",
				"MethodBelongsToClass\tParser.parse#2\tParser#10", "").getBytes());
		HMP = new HashMapMaker("target/rsf/depth_final.rsf");
		HMP.CreateHashMaps();
	}

	/**
	 * Each test takes a new searcher, because a searcher remembers the relation chosen by its last
	 * search.
	 */
	private HashMapSearcher searcher() {
		return new HashMapSearcher(HMP.getRelationsMap(), HMP.getEntityIDs());
	}

	@Test
	public void depthOneStopsAtDirectNeighbours() {
		assertEquals(List.of("Parser.parse"), searcher().searchByString(1, "Calls", "main").get("down"));
		// At depth 3, main reaches its callees at depths 1, 2 and 3, in that order.
		assertEquals(List.of("Parser.parse", "Lexer.next", "Lexer.peek"), searcher().searchByString(3, "main").get("down"));
	}

	@Test
	public void searchesLeaveTheStoredListsUnchanged() {
		HashMapSearcher HMS = searcher();
		HMS.searchByString(3, "Calls", "main");
		HMS.searchByString(3, "Lexer.peek");
		HMS.searchInDepth("down", 1, 3);
		Map<Integer, Map<String, List<Integer>>> Calls = HMP.getRelationsMap().getRelations().get("Calls");
		// If a search added its results to the stored lists, main's "down" list would grow beyond
		// [2].
		assertEquals(List.of(2), Calls.get(1).get("down"));
		assertEquals(List.of(3), Calls.get(4).get("up"));
	}

	@Test
	public void theRelationAskedForIsTheOneFollowed() {
		HashMapSearcher HMS = searcher();
		HMS.searchByInt(1, "MethodBelongsToClass", "2");
		// The searchByInt call chose MethodBelongsToClass, so id 2 gives its class 10 rather than
		// its callee 3.
		assertEquals(List.of(10), HMS.searchInDepth("down", 2, 3).get("down"));
		// Naming Calls again switches the searcher back to the call chain.
		assertEquals(List.of("Parser.parse", "Lexer.next", "Lexer.peek"), HMS.searchByString(3, "Calls", "main").get("down"));
	}

	@Test
	public void aMissingRelationAnswersOnlyEmpty() {
		// Both an unknown relation and an unknown id answer a map whose only key is "empty",
		// holding an empty list.
		assertEquals(Map.of("empty", List.of()), searcher().searchByString(3, "Include", "main"));
		assertEquals(Map.of("empty", List.of()), searcher().searchByInt(1, "Calls", "99"));
	}
}
