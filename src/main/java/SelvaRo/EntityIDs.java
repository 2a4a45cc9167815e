/*
 * Keeps a two-way mapping between entity names and integer ids, and in each direction the first
 * pairing seen is kept. Inserting ("f","3") and then ("g","3") maps 3 to "f", but maps both "f"
 * and "g" to 3.
 */
package SelvaRo;

import java.util.HashMap;
import java.util.Map;

public class EntityIDs {
	
	private Map< Integer, String> IdToEntity = new HashMap< Integer, String>();
	private Map< String, Integer> EntityToId = new HashMap< String, Integer>();
	
	public EntityIDs() {
		
	}

	
	public void insertEntity(String Entity, String ID) {
			int IDint;
			
			// An id that holds "M" loses its first character and is negated, so "M12" becomes -12.
			if (ID.contains("M")) {
				IDint = - Integer.parseInt(ID.substring(1,ID.length()));
			} else {
				IDint = Integer.parseInt(ID);
			}
			
			if (!IdToEntity.containsKey(IDint)) {
				IdToEntity.put(IDint, Entity);
			}
	
			if (!EntityToId.containsKey(Entity)) {
				EntityToId.put(Entity, IDint);
			}
	}
	
	public Integer getEntityId(String EntityName) {
		if (EntityToId.containsKey(EntityName)) {
			return EntityToId.get(EntityName);
		} else {
			// -2 marks a name that was never inserted.
			return -2;
		}
	}
	
	public String getEntityName(Integer EntityID) {
		if (IdToEntity.containsKey(EntityID)) {
			return IdToEntity.get(EntityID);
		} else {
			return "NOT_FOUND_IN_RSF";
		}
	}


	/**
	 * The getters return the live maps, and the setters below replace them by reference.
	 */
	public Map< String, Integer> getEntityToId() {
		return EntityToId;
	}


	public Map< Integer, String> getIdToEntity() {
		return IdToEntity;
	}


	public void setEntityToId(Map<String, Integer> eid) {
		EntityToId = eid;
	}


	public void setIdToEntity(Map<Integer, String> ide) {
		IdToEntity = ide;
	}
	
	
}
