/*
 * Answers neighbour queries on a RelationsMap, where each entity id has a "down" list
 * (destinations of its relations) and an "up" list (their sources). The searchByString methods
 * look up the entity's id by name, copy its direct neighbours in both directions, and extend each
 * direction with searchInDepth. They then turn the ids back into names. The relation being
 * searched is kept in RelationS, which searchInDepth reads, so every public search sets it before
 * recursing. A result holding only the key "empty" means the relation was not found.
 */
package NorveZo;

import SelvaRo.EntityIDs;
import SelvaRo.RelationsMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class HashMapSearcher {
	
	private RelationsMap RM;
	private EntityIDs EID;
	/**
	 * Relation followed by searchInDepth; it holds whatever the last search set.
	 */
	private String RelationS;
	/**
	 * Set only by searchByInt.
	 */
	private int TermID;
	
	public HashMapSearcher(RelationsMap RM, EntityIDs EID) {
		this.RM = RM;
		this.EID = EID;
	}

	/**
	 * Returns only the direct neighbours of a numeric id, and depth is not used. TermS must be an
	 * integer string, or parseInt throws NumberFormatException.
	 */
	public Map<String, List<Integer>> searchByInt(int depth, String RelationS, String TermS) {
		
		TermID = Integer.parseInt(TermS);
		this.RelationS = RelationS;
		Map<String, List<Integer>> result = new HashMap<>();
		
		if (RM.getRelations().containsKey(RelationS)) {
			if (RM.getRelations().get(RelationS).containsKey(TermID)) {
				// These are the map's own lists, not copies, so a caller that changes them changes
				// the relations.
				result.put("down", RM.getRelations().get(RelationS).get(TermID).get("down"));
				result.put("up", RM.getRelations().get(RelationS).get(TermID).get("up"));
			} else {
				result.put("empty", new ArrayList<Integer>());
			}
		} else {
			result.put("empty", new ArrayList<Integer>());
		}
		
		return result;
	}
	
	
	// how I am using this - for simple searching only (No Relation Specified)
	public Map<String, List<String>> searchByString(int depth, String Entity) {
		
		// This form always searches the "Calls" relation.
		String Relation = "Calls";
		this.RelationS = Relation;
		Map<String, List<Integer>> Intresult = new HashMap<>();
		Map<String, List<Integer>> resultNextCall = new HashMap<>();
		
		Map<String, List<String>> result = new HashMap<>();
		result.put("up", new ArrayList<>());
		result.put("down", new ArrayList<>());
		
		Map<String, Map<Integer, Map<String, List<Integer>>>> RelMap = RM.getRelations();
		Map<String, Integer> EtoID = EID.getEntityToId();
		Map<Integer, String> IDtoE = EID.getIdToEntity();
		
		
		// Search for RELATION given
		if (RelMap.containsKey(Relation)) {
			// An unknown name gives a null id, which matches no key. The result then has empty
			// "up" and "down" lists rather than the "empty" key, which only a missing relation
			// produces.
			if (RelMap.get(Relation).containsKey(EtoID.get(Entity))) {
				Intresult.put("down", new ArrayList<>(RelMap.get(Relation).get(EtoID.get(Entity)).get("down")));
				Intresult.put("up", new ArrayList<>(RelMap.get(Relation).get(EtoID.get(Entity)).get("up")));
				
				
				if (!Intresult.containsKey("empty")) {
					Iterator<Entry<String, List<Integer>>> IRiter = Intresult.entrySet().iterator();

					while (IRiter.hasNext()) {
						Entry<String, List<Integer>> IRentry = IRiter.next();
						if (IRentry.getValue() != null) {
							// Iterates a copy because addAll below grows the same list, so only
							// the direct neighbours are expanded here and deeper ones come from
							// the recursion. With depth 1, searchInDepth gets 0 and returns
							// "empty", leaving just direct neighbours; each extra level adds one
							// hop.
							Iterator<Integer> IRLiter = new ArrayList<>(IRentry.getValue()).iterator();
							while (IRLiter.hasNext()) {
								resultNextCall = searchInDepth(IRentry.getKey(), IRLiter.next(), depth - 1);
								if (!resultNextCall.containsKey("empty")) {
									// Ids reached through several paths are appended each time, so
									// the name lists can repeat.
									Intresult.get(IRentry.getKey()).addAll(resultNextCall.get(IRentry.getKey()));							
								}
							}
						}
					}
					
				// if it contain an empty key then do not search in depth
				}	
			} 
		} else {
			Intresult.put("empty", new ArrayList<Integer>());
		}
		
		if (!Intresult.containsKey("empty")) {
			Iterator<Entry<String, List<Integer>>> IRiter = Intresult.entrySet().iterator();
			while (IRiter.hasNext()) {
				Entry<String, List<Integer>> IRentry = IRiter.next();
				if (IRentry.getValue() != null) {
					Iterator<Integer> IRLiter = IRentry.getValue().iterator();
					while(IRLiter.hasNext()) {
						int id = IRLiter.next();
						result.get(IRentry.getKey()).add(IDtoE.get(id));
					}
				}
			}
			return result;
			
		} else {
			// A fresh map, so the caller sees only the "empty" key and no "up" or "down" lists.
			result = new HashMap<>();
			result.put("empty", new ArrayList<>());
			return result;
		}
	
	}

	
	
/**
 * Same walk as the one-argument form, but over the given relation, which is stored in RelationS
 * first so that searchInDepth follows it too.
 */
public Map<String, List<String>> searchByString(int depth, String Relation, String Entity) {
		
		this.RelationS = Relation;
		
		Map<String, List<Integer>> Intresult = new HashMap<>();
		Map<String, List<Integer>> resultNextCall = new HashMap<>();
		
		Map<String, List<String>> result = new HashMap<>();
		result.put("up", new ArrayList<>());
		result.put("down", new ArrayList<>());
		
		Map<String, Map<Integer, Map<String, List<Integer>>>> RelMap = RM.getRelations();
		Map<String, Integer> EtoID = EID.getEntityToId();
		Map<Integer, String> IDtoE = EID.getIdToEntity();
		
		
		// Search for RELATION given
		if (RelMap.containsKey(Relation)) {
			if (RelMap.get(Relation).containsKey(EtoID.get(Entity))) {
				Intresult.put("down", new ArrayList<>(RelMap.get(Relation).get(EtoID.get(Entity)).get("down")));
				Intresult.put("up", new ArrayList<>(RelMap.get(Relation).get(EtoID.get(Entity)).get("up")));
				
				
				if (!Intresult.containsKey("empty")) {
					Iterator<Entry<String, List<Integer>>> IRiter = Intresult.entrySet().iterator();

					while (IRiter.hasNext()) {
						Entry<String, List<Integer>> IRentry = IRiter.next();
						if (IRentry.getValue() != null) {
							Iterator<Integer> IRLiter = new ArrayList<>(IRentry.getValue()).iterator();
							while (IRLiter.hasNext()) {
								resultNextCall = searchInDepth(IRentry.getKey(), IRLiter.next(), depth - 1);
								if (!resultNextCall.containsKey("empty")) {
									Intresult.get(IRentry.getKey()).addAll(resultNextCall.get(IRentry.getKey()));							
								}
							}
						}
					}
					
				// if it contain an empty key then do not search in depth
				}	
			} 
		} else {
			Intresult.put("empty", new ArrayList<Integer>());
		}
		
		if (!Intresult.containsKey("empty")) {
			Iterator<Entry<String, List<Integer>>> IRiter = Intresult.entrySet().iterator();
			while (IRiter.hasNext()) {
				Entry<String, List<Integer>> IRentry = IRiter.next();
				if (IRentry.getValue() != null) {
					Iterator<Integer> IRLiter = IRentry.getValue().iterator();
					while(IRLiter.hasNext()) {
						int id = IRLiter.next();
						result.get(IRentry.getKey()).add(IDtoE.get(id));
					}
				}
			}
			return result;
			
		} else {
			result = new HashMap<>();
			result.put("empty", new ArrayList<>());
			return result;
		}
	
	}
	
	
	/**
	 * Follows direction from fromEntity for depth levels, appending deeper results onto a copy of
	 * that direction's list, so the map is never changed. Returns only "empty" at depth 0 or when
	 * the relation or entity is missing.
	 */
	public Map<String, List<Integer>> searchInDepth(String direction, Integer fromEntity, int depth) {
		
		Map<String, List<Integer>> resultInInt = new HashMap<>();
		Map<String, List<Integer>> resultNextCall = new HashMap<>();
		
		Map<String, Map<Integer, Map<String, List<Integer>>>> RelMap;
		
		
		
		if (depth == 0) {
				resultInInt.put("empty", new ArrayList<Integer>());
			return resultInInt;
		}
		
		RelMap = RM.getRelations();
		
		
		// Search for RELATION given
		if (RelMap.containsKey(RelationS)) {
			if (RelMap.get(RelationS).containsKey(fromEntity)) {
				// Only the one direction key is ever put, so the loop below runs for that entry
				// alone and the recursion keeps to the same direction.
				resultInInt.put(direction, new ArrayList<>(RelMap.get(RelationS).get(fromEntity).get(direction)));
				
				Iterator<Entry<String, List<Integer>>> RIIiter = resultInInt.entrySet().iterator();
				Iterator<Integer> RIILiter;
				Entry<String, List<Integer>> RIIentry;
				while(RIIiter.hasNext()) {
					RIIentry = RIIiter.next();
					// Copy again, since addAll below appends to this very list while it is being
					// walked.
					RIILiter = new ArrayList<>(RIIentry.getValue()).iterator();
					while (RIILiter.hasNext()) {
						resultNextCall = searchInDepth(RIIentry.getKey(), RIILiter.next(), depth - 1);
						if (!resultNextCall.containsKey("empty")) {
							// Deeper ids go after the direct ones. For example, from B at depth 2
							// with B→C and C→D, the list is [C], and the call on C at depth 1 adds
							// D, giving [C, D].
							resultInInt.get(direction).addAll(resultNextCall.get(direction));							
						}
					}	
				}
			} else {
				resultInInt.put("empty", new ArrayList<Integer>());
			}
		} else {
			resultInInt.put("empty", new ArrayList<Integer>());
		}
		
		return resultInInt;
	
	}

}
