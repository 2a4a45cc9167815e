/*
 * Builds relation maps for a product from its RSF file or serialized file, and collects lists of
 * function/method names and class names. It then answers queries by searching those maps to a set
 * depth and reading the "up" and "down" lists in the result. FindRelations must run before any
 * query method, since they all read the maps and name lists it sets up. The main method loads the
 * maps, reads a term from standard input and prints the classes related to it.
 */
package branoDor;

import ClassesContainer.Classes;

import GalroNia.FunctionMethod;

import NorveZo.HashMapMaker;
import NorveZo.HashMapSearcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <h1>Main file</h1>
 * Main class for specific depth retrieval: reads a term from standard input
 * and prints out the classes found related to it
 *
 */
public class RelationSearcher {

	private HashMapMaker HMP;
	private FunctionMethod FM = null;
	private Classes Classes = null;
	private List<String> FunctionsMethodsStr = null;
	private List<String> ClassesStr = null;
	/**
	 * Set by FindRelations to a second instance that holds the maps, and read by every query
	 * method.
	 */
	private RelationSearcher RS = null;
	private static BufferedReader Cinbr = new BufferedReader(new InputStreamReader(System.in));
	/**
	 * The default search depth. getDefinedInClass raises it for a while, to at most 9, and then
	 * puts it back.
	 */
	private int depth = 3;
	
	public static void main(String[] args) {
		String TermS = "";
		RelationSearcher RS = new RelationSearcher();
		// With an empty product name, the files used are "_final.rsf" and ".ser".
		RS.FindRelations(TermS);
		
		try{
			System.out.println("and for which term :"); 
			TermS = Cinbr.readLine();
		}catch (IOException ioe){
			System.out.println(ioe.getMessage() + " IOException thrown at line 48 or 50 in RelationSearch " + 
								"trying to read from System.in");
		}
		
		// If reading fails, TermS stays empty and that empty term is searched.
		for (String ClassName : RS.getDefinedInClass(TermS)) 
			System.out.println(ClassName);		
	}
	

	public String[] search(String relation, String Entity) {
		String[] result = null;
		HashMapSearcher HMS = new HashMapSearcher(RS.HMP.getRelationsMap(), RS.HMP.getEntityIDs());
		// A relation that the RSF lacks answers only "empty", so no "down" list.
		result = HMS.searchByString(depth, relation, Entity).getOrDefault("down", new ArrayList<>()).toArray(new String[0]);
		return result;
	}

	// we search the FunctionsMethodsStr for the entity string
	public boolean isFunction(String Entity) {

		// The term is lower-cased before the exact comparison. A stored name matches only if it
		// equals that lower-cased form.
		for (String str : FunctionsMethodsStr)
			if (str.equals(Entity.toLowerCase()))
				return true;
		
		return false;

	}

	// we search the ClassesStr for the entity string
	public boolean isClass(String Entity) {

		for (String str : ClassesStr)
			if (str.equals(Entity.toLowerCase()))
				return true;

		return false;
	}


	public void FindRelations(String product){
		String FileName = "";
		int insert_Flag = 0;
		File root = new File("./");
		FileName = product + "_final.rsf";
		// an existing .ser file means the maps were already serialized
		for (String f : root.list()){
			if (f.contains(FileName.replace("_final.rsf", ".ser"))){
				insert_Flag = 1;
			}
		}
		
		RS = new RelationSearcher();
		if (insert_Flag == 0){
			// Builds the maps from the RSF and serializes them. Both branches then load the maps
			// back from product + ".ser".
			RS.HMP = new HashMapMaker(FileName);
			RS.HMP.CreateHashMaps();
			RS.HMP.SerializeMAP();
		} else {
			RS.HMP = new HashMapMaker();
		}
		FileName = product + ".ser";
		RS.HMP.DeserializeMAP(FileName);
		
		FM = new FunctionMethod(RS.HMP);
		FM.detectFunctionsMethods();
		FM.makeFunctionNames();
		
		Classes = new Classes(RS.HMP);
		Classes.detectClasses();
		Classes.makeClassNames();
		
		ClassesStr = Classes.getClasses();
		FunctionsMethodsStr = FM.getFunctionsMethods();
	
	}
	
	public List<String> getCalledFunctions(String TermS){
		
		String RelationS = "Calls";
		HashMapSearcher HMS = new HashMapSearcher(RS.HMP.getRelationsMap(), RS.HMP.getEntityIDs());
		Map<String, List<String>> result;
		result = HMS.searchByString(depth, RelationS, TermS);
		
		// Null when the result has no "down" key, for example when the relation is missing and
		// only "empty" comes back.
		return result.get("down");
	}
	
	public List<String> getCallingFunctions(String TermS){
		
		String RelationS = "Calls";
		HashMapSearcher HMS = new HashMapSearcher(RS.HMP.getRelationsMap(), RS.HMP.getEntityIDs());
		Map<String, List<String>> result;
		result = HMS.searchByString(depth, RelationS, TermS);
		
		return result.get("up");
	}
	
	public List<String> getDefinedInClass(String term){
		List<String> Container = new ArrayList<String>();
		Set<String> possibleContainer = new HashSet<String>();
		
		// Each relation is searched in turn for the term, in both directions.
		String[] Relations = {
                "FileBelongsToModule", "Include",
                "MacroDefinition", "ClassBelongsToFile",
                "InheritsFrom", "Typedef", "HasType",
                "MethodBelongsToClass",
                "HasTypeDef", "AttributeBelongsToClass",
                "DeclaredIn", "DefinedIn",
                "AccessibleEntityBelongsToFile",
                "Accesses", "UsesType", "Sets",
                "entityBelongsToBlock",
        };

		for (String s : Relations){
			HashMapSearcher HMS = new HashMapSearcher(RS.HMP.getRelationsMap(), RS.HMP.getEntityIDs());
			int depthbuf = depth;
			Map<String, List<String>> result;
			result = HMS.searchByString(depth, s, term);
			
			// widen the search depth until something is found, then restore it
			while (depth <= 8 && result.isEmpty()){
				depth++;
				result = HMS.searchByString(depth, s, term);
			}
			depth = depthbuf;

			// Only entities that isClass accepts are kept, from both directions; a relation that
			// the RSF lacks answers only "empty" and adds nothing.
			if (!result.containsKey("empty") && !result.get("up").isEmpty()){
				for (String i : result.get("up"))
				if (isClass(i))
					possibleContainer.add(i);	
			}
			
			if (!result.containsKey("empty") && !result.get("down").isEmpty()){
				for (String i : result.get("down"))
				if (isClass(i))
					possibleContainer.add(i);
			}
			
		}
		
		// The set drops names found through more than one relation or direction, so the order of
		// the returned list is not fixed.
		Container.addAll(possibleContainer);
		
		return Container;
	}
	
	public List<String> getFunctionMethod(){
		// Needs FindRelations first, which sets FM.
		return FM.getFunctionsMethods();
	}
	
	public HashMapMaker getHashMapMaker(){
		return RS.HMP;
	}
	
}
