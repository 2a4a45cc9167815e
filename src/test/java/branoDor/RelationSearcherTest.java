/*
 * Writes a small RSF graph of calls, method-to-class, class-to-file and inheritance facts, and
 * loads it into one shared RelationSearcher. It then checks the answers to class lookups,
 * case-blind name tests, call-chain walks and generic relation searches.
 */
package branoDor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

public class RelationSearcherTest {

	private static RelationSearcher RS = new RelationSearcher();

	@BeforeClass
	public static void load() throws IOException {
		Files.createDirectories(Paths.get("target/rsf"));
		Files.write(Paths.get("target/rsf/searcher_final.rsf"), String.join("\n",
				"Calls\tmain#1\tParser.parse#2",
				"Calls\tParser.parse#2\tLexer.next#3",
				"Calls\tLexer.next#3\tLexer.peek#4",
				"Calls\tLexer.peek#4\tLog.write(String)#5",
				"MethodBelongsToClass\tParser.parse#2\tParser#10",
				"MethodBelongsToClass\tLexer.next#3\tLexer#11",
				"ClassBelongsToFile\tParser#10\tparser.h#20",
				"ClassBelongsToFile\tLexer#11\tlexer.h#21",
				"ClassBelongsToFile\tBase#12\tbase.h#22",
				"ClassBelongsToFile\tRoot#13\troot.h#23",
				"InheritsFrom\tLexer#11\tBase#12",
				"InheritsFrom\tBase#12\tRoot#13", "").getBytes());
		// Given the path without the "_final.rsf" suffix; the file written above carries that
		// suffix.
		RS.FindRelations("target/rsf/searcher");
	}

	@Test
	public void definedInClassAnswersTheClassesOfATerm() {
		assertEquals(List.of("Lexer"), RS.getDefinedInClass("Lexer.next"));
		assertEquals(List.of("Parser"), RS.getDefinedInClass("Parser.parse"));
		// For a class, the answer is all of its ancestors along InheritsFrom: Lexer to Base to
		// Root. A set is compared because their order is not fixed.
		assertEquals(Set.of("Base", "Root"), new HashSet<>(RS.getDefinedInClass("Lexer")));
		assertTrue(RS.getDefinedInClass("nobody").isEmpty());
	}

	@Test
	public void functionAndClassNamesMatchWhateverTheCase() {
		assertTrue(RS.isFunction("LOG.WRITE(STRING)"));
		// Matches even without the "(String)" parameter list, and in any letter case.
		assertTrue(RS.isFunction("Log.write"));
		assertFalse(RS.isFunction("main"));
		assertTrue(RS.isClass("LEXER"));
		assertFalse(RS.isClass("Lexer.next"));
		// A file name is not a class, even though it appears in ClassBelongsToFile.
		assertFalse(RS.isClass("lexer.h"));
	}

	@Test
	public void callsAreFollowedToTheSearchDepth() {
		// Run twice to show that repeated calls give the same lists, with no state left over from
		// the first run.
		for (int i = 0; i < 2; i++) {
			// Log.write sits at depth 4 from main, past the search depth, so the list stops at
			// Lexer.peek.
			assertEquals(List.of("Parser.parse", "Lexer.next", "Lexer.peek"), RS.getCalledFunctions("main"));
			// The walk goes upward, nearest caller first.
			assertEquals(List.of("Lexer.next", "Parser.parse", "main"), RS.getCallingFunctions("Lexer.peek"));
		}
		assertTrue(RS.getCalledFunctions("nobody").isEmpty());
	}

	@Test
	public void searchAnswersWhatTheEntityPointsTo() {
		assertArrayEquals(new String[] {"Lexer"}, RS.search("MethodBelongsToClass", "Lexer.next"));
		assertArrayEquals(new String[] {"Parser.parse", "Lexer.next", "Lexer.peek"}, RS.search("Calls", "main"));
		assertEquals(0, RS.search("Calls", "nobody").length);
		// An unknown entity and an unknown relation both give an empty array, not an exception.
		assertEquals(0, RS.search("NoSuchRelation", "main").length);
	}

	@Test
	public void hashMapMakerIsTheLoadedOne() {
		// The id comes from the "Lexer#11" suffix in the loaded file.
		assertEquals(Integer.valueOf(11), RS.getHashMapMaker().getEntityIDs().getEntityId("Lexer"));
	}
}
