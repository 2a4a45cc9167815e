/*
 * Builds the entity-id and relation maps from an RSF file, and saves or restores them with Java
 * serialization. CreateHashMaps takes each line parsed by the shared RSFLineConsumer and feeds it
 * into EntityIDs (name to id) and RelationsMap (relations between ids). The getters hand out these
 * live objects for searching. SerializeMAP writes the three maps as one map, and DeserializeMAP
 * swaps in maps read back from such a file.
 */
package NorveZo;

import SelvaRo.EntityIDs;
import SelvaRo.RSFLineConsumer;
import SelvaRo.RelationsMap;

import io.utils.InputReaderForRSF;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HashMapMaker {

	private EntityIDs EID = new EntityIDs();
	private RelationsMap RM = new RelationsMap();
	
	private InputReaderForRSF IRfRSF;
	
	private RSFLineConsumer Consumer = RSFLineConsumer.getInstance();
	
	private String FileName;
	
	/**
	 * With this constructor FileName and the reader stay null, so only DeserializeMAP and the
	 * getters can be used; CreateHashMaps and SerializeMAP need the file-name constructor.
	 */
	public HashMapMaker() {
		
	}
	
	public HashMapMaker(String FileName) {
		this.FileName = FileName;

		IRfRSF = new InputReaderForRSF(FileName);
	}
	
	public void CreateHashMaps() {
		
		// The consumer is one shared instance, so it is pointed at this file's reader before any
		// line is read.
		Consumer.setBufferedReader(IRfRSF.getBufferedReader());

		try {
			while(Consumer.isReady()) {
			
				Consumer.ConsumeLine();
			
				insertInEID(Consumer.getSource());
				insertInEID(Consumer.getDestination());
			
				// Index 0 of the relation is its name, and index 1 of the source and the
				// destination is their id text, which RelationsMap parses into ints itself.
				RM.insertNewEntry(Consumer.getRelation()[0], Consumer.getSource()[1], Consumer.getDestination()[1]);
			}
		} catch (IOException e) {
			System.out.println(e.getMessage() + "Consumer.isReady Threw an IOException!");
		}
		
		// The reader is closed after the loop, also when isReady threw.
		IRfRSF.closeBR();
	}
	
	/**
	 * Registers a [name, id] pair; a pair without an id part is stored under id "-1".
	 */
	private void insertInEID(String[] input) {
		if (input.length == 2) {
			EID.insertEntity(input[0], input[1]);
		} else {
			EID.insertEntity(input[0], "-1");
		}
	}
	
	
	public RelationsMap getRelationsMap() {
		return RM;
	}
	
	public EntityIDs getEntityIDs() {
		return EID;
	}
	
	
	public void SerializeMAP() {
	      Map<String, Map > RelAndEIDs  = new HashMap< String , Map >();

	      RelAndEIDs.put("Relations", RM.getRelations());
	      RelAndEIDs.put("EntityToId", EID.getEntityToId());
	      RelAndEIDs.put("IdToEntity", EID.getIdToEntity());
      
	      try {
	         FileOutputStream fileOut =
	         new FileOutputStream("./" + FileName.replace("_final.rsf", ".") + "ser");
	         ObjectOutputStream out = new ObjectOutputStream(fileOut);
	         out.writeObject(RelAndEIDs);
	         out.close();
	         fileOut.close();
	         System.out.println("Serialized data is saved in /" + FileName.replace("_final.rsf", ".") + "ser");
	      } catch (IOException ioe) {
	    	  System.out.println(ioe.getMessage() + " Exception thrown at Serialization...");
	      }
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void DeserializeMAP(String StoreFilename) {
	      Map<String, Map > RelAndEIDs  = new HashMap< String , Map >();

	      try (FileInputStream fileIn = new FileInputStream("./" + StoreFilename);
	    		  ObjectInputStream in = new ObjectInputStream(fileIn)) {
	         // Only the listed map, list, number and string classes may be read; "!*" rejects
	         // every other class in the stream.
	         in.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
	        		 "java.util.HashMap;java.util.Map$Entry;java.util.ArrayList;"
	        		 + "java.lang.Integer;java.lang.Number;java.lang.String;java.lang.Object;!*"));
	         RelAndEIDs = (Map) in.readObject();
	      } catch (IOException | ClassNotFoundException ioe) {
	    	  System.out.println(ioe.getMessage() + " Exception thrown at Deserialization...");
	    	  // The maps held before stay when reading fails.
	    	  return;
	      }

	      // The loaded maps replace the held ones by reference, so maps fetched earlier through
	      // getEntityToId, getIdToEntity or getRelations still point to the old ones.
	      EID.setEntityToId((Map<String, Integer>) RelAndEIDs.get("EntityToId"));
	      EID.setIdToEntity((Map<Integer, String>) RelAndEIDs.get("IdToEntity"));
	      RM.setRelations((Map<String, Map<Integer, Map<String, List<Integer>>>>) RelAndEIDs.get("Relations"));

	}
}
