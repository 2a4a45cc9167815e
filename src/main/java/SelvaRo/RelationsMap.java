package SelvaRo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelationsMap {

	/**
	 * Counts every call, including edges that were already stored.
	 */
	private int InsertCount = 0;
	
	// Description of the "Relations" Map:
	// First Key = "RELATION"
	// Second Key = "FROM_ENTITY"
	// Third Key = "UP" (meaning called by them) or "DOWN" (meaning calls them)
	//
	// Example for Calls		|	
	//							|	
	// Calls / Entity_i / DOWN -> Entity_2, Entity_3, ...
	// Calls / Entity_i /   UP -> Entity_7, Entity_8, ...
	private Map< String , Map< Integer , Map<String , List< Integer >>>> Relations = new HashMap<String , Map< Integer , Map<String , List< Integer >>>>();
	
	
	public RelationsMap() {
		
	}

	public Map< String , Map< Integer , Map<String , List< Integer>>>> getRelations() {
		return Relations;
	}

	public void setRelations(Map< String , Map< Integer , Map<String , List< Integer>>>> relations) {
		Relations = relations;
	}
	
	/**
	 * Ids are parsed as in EntityIDs.insertEntity, so "M" ids become negative. Records toEntity
	 * under fromEntity's "down" and fromEntity under toEntity's "up". Repeated edges are stored
	 * once. The keys are lower-case "up" and "down", whatever case the header comment uses.
	 */
	public void insertNewEntry(String Relation, String fromEntityStr, String toEntityStr) {
		InsertCount++;
		
		int fromEntity, toEntity;
		
		if (fromEntityStr.contains("M")) {
			fromEntity = - Integer.parseInt(fromEntityStr.substring(1,fromEntityStr.length()));
		} else {
			fromEntity = Integer.parseInt(fromEntityStr);
		}
		
		if (toEntityStr.contains("M")) {
			toEntity = - Integer.parseInt(toEntityStr.substring(1,toEntityStr.length()));
		} else {
			toEntity = Integer.parseInt(toEntityStr);
		}
		
	
		// If search term did not exist as a "RELATION"
		if (!Relations.containsKey(Relation)) {
			Relations.put(Relation, new HashMap< Integer , Map<String , List< Integer>>>());
		}
		// selected Map now has all the directed relations concetring Relation
		Map< Integer , Map<String , List< Integer>>> selectedMap = Relations.get(Relation);
		
		// If current "fromEntity" did not exist in the selected Map
		// it will be updated with a "fromEntity" entry and a not populated map
		if (!selectedMap.containsKey(fromEntity)) {
			selectedMap.put(fromEntity, new HashMap<String , List< Integer>>());
		}
		Map<String , List< Integer>> UpOrDown = selectedMap.get(fromEntity);
		
		// If down relation did not exist.
		// Miss any up relation that might be there
		if (!UpOrDown.containsKey("down")) {
			if (!UpOrDown.containsKey("up")) {
				UpOrDown.put("up", new ArrayList<Integer>());
			}
			UpOrDown.put("down", new ArrayList<Integer>());
		
			UpOrDown.get("down").add(toEntity);
		
		// if down relation exist but the particular toEntity does not, then add it	
		} else if (!UpOrDown.get("down").contains(toEntity)) {
			UpOrDown.get("down").add(toEntity);
		}
		
		
		
		
		// for toEntity
		
		if (!selectedMap.containsKey(toEntity)) {
			selectedMap.put(toEntity, new HashMap<String , List< Integer>>());
		}	
		UpOrDown = selectedMap.get(toEntity);
		
		if (!UpOrDown.containsKey("up")) {
			if (!UpOrDown.containsKey("down")) {
				UpOrDown.put("down", new ArrayList<Integer>());
			}
			UpOrDown.put("up", new ArrayList<Integer>());
			UpOrDown.get("up").add(fromEntity);				
		} else if (!UpOrDown.get("up").contains(fromEntity)) {
			UpOrDown.get("up").add(fromEntity);
		}
		
	}
	
	public void printInsertCount() {
		System.out.println(InsertCount);
	}
	
}
