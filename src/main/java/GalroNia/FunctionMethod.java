/*
 * Collects the ids that appear as call targets in the "Calls" relation of a HashMapMaker's
 * relations map, then turns them into lowercase names. detectFunctionsMethods must run before
 * makeFunctionNames, because that method reads the ids gathered here, and getFunctionsMethods
 * returns the names that makeFunctionNames built.
 */
package GalroNia;

import SelvaRo.RelationsMap;

import NorveZo.HashMapMaker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class FunctionMethod {
		
	private HashMapMaker HMP;
	/**
	 * Call-target ids in first-seen order, each held once.
	 */
	private List<Integer> ThingsCalled = new ArrayList<Integer>();

	private Set<String> ThingsCalledStr = new HashSet<String>();
	
	
	public FunctionMethod(HashMapMaker HMP) {
		this.HMP = HMP;
	}
	
	public void detectFunctionsMethods() {
		
		RelationsMap RM = HMP.getRelationsMap();		

		Map< String , Map< Integer , Map< String , List< Integer >>>> Relations = RM.getRelations();
		
		Map<Integer, Map<String, List<Integer>>> Calls = Relations.get("Calls");
		
		Iterator<Entry<Integer, Map<String, List<Integer>>>> ICalls = Calls.entrySet().iterator();
		
		
		while(ICalls.hasNext()) {
			Entry<Integer, Map<String, List<Integer>>> ICallsEntry = ICalls.next();
			if (ICallsEntry.getValue() != null) {
				// Only the "down" lists are read, so an id is collected when it is the destination
				// of some "Calls" entry.
				Iterator<Integer> ICalled = ICallsEntry.getValue().get("down").iterator();
				while (ICalled.hasNext()) {
					int id = ICalled.next();
					
					if (!ThingsCalled.contains(id)) {
						ThingsCalled.add(id);
					}
					
				}
			}
		}
		
	}
	
	public void makeFunctionNames() {
		for (Integer i : ThingsCalled) {
			String name = HMP.getEntityIDs().getEntityName(i);
				
			if (name != "NOT_FOUND_IN_RSF" && !ThingsCalledStr.contains(name)) {
				name = name.toLowerCase();
				ThingsCalledStr.add(name);
				// For example, "Foo.Bar(int)" is stored as "foo.bar(int)" and also as "foo.bar",
				// the text before the first parenthesis.
				String[] parts = name.split("\\(");
				ThingsCalledStr.add(parts[0]);
				}
		}
	}
	
	
	public List<String> getFunctionsMethods() {
		// Returns a new list, so callers can change it without touching the set; its order follows
		// the HashSet.
		return new ArrayList<>(ThingsCalledStr);
	}
	
	
}
