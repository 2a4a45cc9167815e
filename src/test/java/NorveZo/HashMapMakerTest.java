/*
 * Checks that HashMapMaker parses RSF lines (relation, source, target separated by tabs) into
 * entity ids and relation maps, and that the maps survive a round trip through the serialized
 * file. It also checks that missing or corrupt input leaves empty maps that still answer lookups.
 */
package NorveZo;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

import SelvaRo.EntityIDs;
import io.utils.InputReaderForRSF;

public class HashMapMakerTest {

	@Test
	public void rsfLinesAreReadAndReloadedFromTheSerFile() throws IOException {
		Files.createDirectories(Paths.get("target/rsf"));
		Files.write(Paths.get("target/rsf/maker_final.rsf"), String.join("\n",
				"Calls\t\"Quoted\"#M12\tbare",
				"Calls\t\"Quoted\"#M12\tbare",
				"Calls\tOther#M12\tthird#7", "").getBytes());
		HashMapMaker Built = new HashMapMaker("target/rsf/maker_final.rsf");
		Built.CreateHashMaps();
		// The test expects this to write target/rsf/maker.ser, which is the path read back below.
		Built.SerializeMAP();
		HashMapMaker HMP = new HashMapMaker();
		HMP.DeserializeMAP("target/rsf/maker.ser");

		assertEquals(Built.getRelationsMap().getRelations(), HMP.getRelationsMap().getRelations());
		EntityIDs EID = HMP.getEntityIDs();
		// The quotes are stripped and the "#M12" suffix gives id -12; "Other#M12" shares that id,
		// but the name kept for it is "Quoted".
		assertEquals(Integer.valueOf(-12), EID.getEntityId("Quoted"));
		assertEquals(Integer.valueOf(-12), EID.getEntityId("Other"));
		assertEquals("Quoted", EID.getEntityName(-12));
		// A name with no "#" part gets -1, while a name absent from the file gets -2.
		assertEquals(Integer.valueOf(-1), EID.getEntityId("bare"));
		assertEquals(Integer.valueOf(-2), EID.getEntityId("nobody"));
		assertEquals("NOT_FOUND_IN_RSF", EID.getEntityName(99));
		// The repeated line adds -1 only once, and Other's edge to 7 lands on the same id, giving
		// [-1, 7].
		assertEquals(List.of(-1, 7), HMP.getRelationsMap().getRelations().get("Calls").get(-12).get("down"));
	}

	@Test
	public void missingOrCorruptFilesKeepTheMapsUsable() throws IOException {
		// Opening and closing a reader on a file that does not exist must not throw.
		new InputReaderForRSF("target/rsf/none_final.rsf").closeBR();
		Files.createDirectories(Paths.get("target/rsf"));
		Files.write(Paths.get("target/rsf/corrupt.ser"), "not a map".getBytes());
		HashMapMaker HMP = new HashMapMaker();
		HMP.DeserializeMAP("target/rsf/corrupt.ser");
		HMP.DeserializeMAP("target/rsf/none.ser");
		assertEquals(Integer.valueOf(-2), HMP.getEntityIDs().getEntityId("main"));
		// With empty maps, a search answers a map whose only key is "empty".
		assertEquals("empty", new HashMapSearcher(HMP.getRelationsMap(), HMP.getEntityIDs())
				.searchByString(3, "Calls", "main").keySet().iterator().next());
	}
}
