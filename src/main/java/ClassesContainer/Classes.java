/*
 * Collects the names of classes from a loaded HashMapMaker: detectClasses gathers the ids whose
 * "ClassBelongsToFile" entry has a non-empty "down" list, makeClassNames turns those ids into
 * lower-cased names, and getClasses copies the names out. The calls must run in that order, or
 * later steps see an empty list.
 */
package ClassesContainer;

import NorveZo.HashMapMaker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class Classes {
		
	private HashMapMaker HMP;
	private List<Integer> ClassIDs = new ArrayList<Integer>();

	/**
	 * A set, so two ids that share a name give one entry.
	 */
	private Set<String> ClassesStr = new HashSet<String>();
	
	
	public Classes(HashMapMaker HMP) {
		this.HMP = HMP;
	}
	
	/**
	 * Collects every id that stands as the source of a "ClassBelongsToFile" fact (class to its
	 * file); each id is a key of the relation's map, so it comes once.
	 */
	public void detectClasses() {
		
		Map<Integer, Map<String, List<Integer>>> ClassBelongsToFile = HMP.getRelationsMap().getRelations().get("ClassBelongsToFile");
		
		for (Entry<Integer, Map<String, List<Integer>>> ClassEntry : ClassBelongsToFile.entrySet())
			if (!ClassEntry.getValue().get("down").isEmpty())
				ClassIDs.add(ClassEntry.getKey());
	}
	
	/**
	 * Stores each name lower-cased, as RelationSearcher.isClass compares lower-cased terms.
	 */
	public void makeClassNames() {
		for (Integer i : ClassIDs) {
			String name = HMP.getEntityIDs().getEntityName(i);
			
			// getEntityName answers this marker for ids the entity table cannot name, so those ids
			// add no class.
			if (!name.equals("NOT_FOUND_IN_RSF"))
				ClassesStr.add(name.toLowerCase());
		}
	}
	
	/**
	 * Returns a new list each call, in HashSet iteration order.
	 */
	public List<String> getClasses() {
		return new ArrayList<>(ClassesStr);
	}
	
}
